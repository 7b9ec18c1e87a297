/*
 * Holds one customer's adesão record for a group: minimum and maximum totals, a pending flag, a
 * status, the current and previous non-adesão reasons, and an adherence flag, with plain accessors
 * and no logic.
 */
package br.com.tortara.vendas.domain;

public class ClienteAderentePrazao100 {

  /**
   * Every field except aderido has package access, so classes in this package can read and write
   * them without the accessors.
   */
  int codigoCliente;
  int codigoGrupo;
  int totalMaximoAdesao;
  int totalMinimoAdesao;
  boolean emPendencia;
  int statusAdesao;
  int motivoNaoAdesao;
  int motivoNaoAdesaoAnterior;
  /**
   * Set on its own; nothing here derives it from statusAdesao or keeps the two consistent.
   */
  private boolean aderido;

  public int getCodigoCliente() {
    return codigoCliente;
  }

  public void setCodigoCliente(int codigoCliente) {
    this.codigoCliente = codigoCliente;
  }

  public int getStatusAdesao() {
    return statusAdesao;
  }

  public void setStatusAdesao(int statusAdesao) {
    this.statusAdesao = statusAdesao;
  }

  public int getMotivoNaoAdesao() {
    return motivoNaoAdesao;
  }

  public void setMotivoNaoAdesao(int motivoNaoAdesao) {
    this.motivoNaoAdesao = motivoNaoAdesao;
  }

  public int getTotalMinimoAdesao() {
    return totalMinimoAdesao;
  }

  public void setTotalMinimoAdesao(int totalMinimoAdesao) {
    this.totalMinimoAdesao = totalMinimoAdesao;
  }

  public int getTotalMaximoAdesao() {
    return totalMaximoAdesao;
  }

  public void setTotalMaximoAdesao(int totalMaximoAdesao) {
    this.totalMaximoAdesao = totalMaximoAdesao;
  }

  public boolean isEmPendencia() {
    return emPendencia;
  }

  public void setEmPendencia(boolean emPendencia) {
    this.emPendencia = emPendencia;
  }

  public int getCodigoGrupo() {
    return codigoGrupo;
  }

  public void setCodigoGrupo(int codigoGrupo) {
    this.codigoGrupo = codigoGrupo;
  }

  public int getMotivoNaoAdesaoAnterior() {
    return motivoNaoAdesaoAnterior;
  }

  public void setMotivoNaoAdesaoAnterior(int motivoNaoAdesaoAnterior) {
    this.motivoNaoAdesaoAnterior = motivoNaoAdesaoAnterior;
  }
    public boolean isAderido() {
        return this.aderido;
    }

    public void setAderido(boolean aderido) {
        this.aderido = aderido;
    }
}
