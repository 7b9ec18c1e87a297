/*
 * Pairs each request origin with a one-letter code and a display label. It resolves a code back to
 * its constant through a map that is built on first use and discarded by releaseMemory.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import java.util.HashMap;

public enum OrigemSolicitacaoComodato {
    SIV("S", "Siv"), PROMAX("P", "Promax"), VENDAS("V", "Vendas");

    private static HashMap<String, OrigemSolicitacaoComodato> lookup = null;
    private String sigla;
    private String descricao;

    OrigemSolicitacaoComodato(String sigla, String descricao) {
        this.sigla = sigla;
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getSigla() {
        return sigla;
    }

    /**
     * Builds the code-to-constant map on the first call and reuses it until releaseMemory clears
     * it. Lookup is exact and case-sensitive, so "s" finds nothing. Because HashMap accepts a null
     * key, both an unknown code and null return null rather than throwing.
     */
    public static OrigemSolicitacaoComodato getBySigla(String sigla) {
        if (lookup == null) {
            lookup = new HashMap<>();
            for (OrigemSolicitacaoComodato comodato : values()) {
                lookup.put(comodato.sigla, comodato);
            }
        }
        return lookup.get(sigla);
    }

    public static void releaseMemory() {
        lookup = null;
    }
}
