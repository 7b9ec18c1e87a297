/*
 * A mutable data holder for a user's identity and working context: numeric code, name, unit,
 * sector, current date, version text, two weekday values and three boolean flags. Every accessor
 * just reads or writes its field with no validation, so unset object fields stay null and unset
 * flags stay false.
 */
package br.com.tortara.vendas.migracao.model;

import br.com.tortara.vendas.utils.DiaSemana;

import java.util.Date;

public class Usuario {

  /**
   * A boxed Integer, so it is null until set, and unboxing it into an int before then throws
   * NullPointerException.
   */
  private Integer codigo;
  private String nome;
  private String unidade;
  private String setor;
  /**
   * The getter returns the same Date instance it stores, so later changes to that object show up
   * here too.
   */
  private Date dataAtual;
  /**
   * Kept apart from diaSemana: setting one weekday field never changes the other.
   */
  private DiaSemana diaSemanaApp;
  private String versao;
  private DiaSemana diaSemana;
  private boolean habilitarAgendamentoPedido;
  private boolean cdd;
  private boolean cadastradorGCAD;

  public Integer getCodigo() {
    return codigo;
  }

  public void setCodigo(Integer codigo) {
    this.codigo = codigo;
  }

  public String getNome() {
    return nome;
  }

  public void setNome(String nome) {
    this.nome = nome;
  }

  public String getUnidade() {
    return unidade;
  }

  public void setUnidade(String unidade) {
    this.unidade = unidade;
  }

  public String getSetor() {
    return setor;
  }

  public void setSetor(String setor) {
    this.setor = setor;
  }

  public Date getDataAtual() {
    return dataAtual;
  }

  public void setDataAtual(Date dataAtual) {
    this.dataAtual = dataAtual;
  }

  public DiaSemana getDiaSemanaApp() {
    return diaSemanaApp;
  }

  public void setDiaSemanaApp(DiaSemana diaSemanaApp) {
    this.diaSemanaApp = diaSemanaApp;
  }

  public String getVersao() {
    return versao;
  }

  public void setVersao(String versao) {
    this.versao = versao;
  }

  public DiaSemana getDiaSemana() {
    return diaSemana;
  }

  public void setDiaSemana(DiaSemana diaSemana) {
    this.diaSemana = diaSemana;
  }

  public boolean isHabilitarAgendamentoPedido() {
    return habilitarAgendamentoPedido;
  }

  public void setHabilitarAgendamentoPedido(boolean habilitarAgendamentoPedido) {
    this.habilitarAgendamentoPedido = habilitarAgendamentoPedido;
  }

  public boolean isCdd() {
    return cdd;
  }

  public void setCdd(boolean cdd) {
    this.cdd = cdd;
  }

  public boolean isCadastradorGCAD() {
    return cadastradorGCAD;
  }

  public void setCadastradorGCAD(boolean cadastradorGCAD) {
    this.cadastradorGCAD = cadastradorGCAD;
  }
}
