/*
 * Maps each request outcome to its one-letter code; getSigla gives that code, and there is no
 * lookup from letter back to constant.
 */
package br.com.tortara.vendas.enuns;

/**
 * Status of a client's term request, as held in Cliente.StSolicitacao.
 */
public enum StatusSolicitacaoPrazoEnum {
    APROVADA("A"),
    APROVADA_PARCIALMENTE("P"),
    REPROVADA("R");

    private String sigla;

    StatusSolicitacaoPrazoEnum(String sigla) {
        this.sigla = sigla;
    }

    public String getSigla() {
        return sigla;
    }
}
