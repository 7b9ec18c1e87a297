/*
 * Value object holding a code, a description and an action number, all set once through the
 * constructor, with no accessors to read them back.
 */
package br.com.tortara.vendas.domain;

/**
 * Reason for not reading an investment in the loan audit (MotivoNaoLeituraInvestimento).
 */
public class MotivoNaoLeituraInvestimento {

    private int codigo;
    private String descricao;
    private int acao;

    public MotivoNaoLeituraInvestimento(int codigo, String descricao, int acao) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.acao = acao;
    }
}
