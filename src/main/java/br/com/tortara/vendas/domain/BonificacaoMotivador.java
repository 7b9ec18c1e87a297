/*
 * Setter-filled holder. codigo, descricao and combinacao can be written but not read back through
 * this class, while descricaoAbreviada, the two codes and tipoAcao have getters.
 */
package br.com.tortara.vendas.domain;

/**
 * Reason for a bonus (BonificacaoMotivador), joined with the Bonificacao that uses it.
 */
public class BonificacaoMotivador {

    private int codigo;
    private String descricao;
    private String descricaoAbreviada;
    /**
     * Integer field behind an int setter, like codigoAssociacao below. It reads null only while
     * the setter has never run, and once set it cannot return to null.
     */
    private Integer codigoMotivador;
    private Integer codigoAssociacao;
    private int combinacao;
    private int tipoAcao;

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricaoAbreviada() {
        return descricaoAbreviada;
    }

    public void setDescricaoAbreviada(String descricaoAbreviada) {
        this.descricaoAbreviada = descricaoAbreviada;
    }

    public Integer getCodigoMotivador() {
        return codigoMotivador;
    }

    public void setCodigoMotivador(int codigoMotivador) {
        this.codigoMotivador = codigoMotivador;
    }

    public Integer getCodigoAssociacao() {
        return codigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        this.codigoAssociacao = codigoAssociacao;
    }

    public void setCombinacao(int combinacao) {
        this.combinacao = combinacao;
    }

    public int getTipoAcao() {
        return tipoAcao;
    }

    public void setTipoAcao(int tipoAcao) {
        this.tipoAcao = tipoAcao;
    }
}
