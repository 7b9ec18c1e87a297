/*
 * Plain getter/setter bean pairing a numeric code with its description; an unset codigo reads as 0
 * and an unset descricao as null.
 */
package br.com.tortara.vendas.domain;

/**
 * Reason for a visit without an order (MotivoNaoPositivacao).
 */
public class MotivoNaoPositivacao {

    private int codigo;
    private String descricao;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
