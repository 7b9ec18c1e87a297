/*
 * Bean for one option of a question, filled through setters. codigo can be written but not read
 * back, while codigoOpcao and descricao have getters.
 */
package br.com.tortara.vendas.domain;

/**
 * Option of a Thomas survey question (PesquisaThomasPerguntaOpcao).
 */
public class PesquisaThomasPerguntaOpcao {

    /**
     * Both int codes read as 0 when never set.
     */
    private int codigo;
    private int codigoOpcao;
    private String descricao;

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigoOpcao() {
        return codigoOpcao;
    }

    public void setCodigoOpcao(int codigoOpcao) {
        this.codigoOpcao = codigoOpcao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
