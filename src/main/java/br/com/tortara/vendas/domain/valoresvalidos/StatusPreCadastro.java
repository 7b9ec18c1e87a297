/*
 * Maps pre-registration statuses to one-letter codes and labels. It resolves a code back to a
 * status through a map built on the first lookup and released by releaseMemory.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import java.util.HashMap;

public enum StatusPreCadastro {
    APROVADO("A", "Aprovado"),
    REPROVADO("R", "Reprovado"),
    PENDENTE("P", "Pendente"),
    NOVO("N", "Novo");

    private static HashMap<String, StatusPreCadastro> lookup = null;
    private String sigla;
    private String descricao;

    StatusPreCadastro(String sigla, String descricao) {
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
     * Codes are case-sensitive, so "a" finds nothing. Any unknown code, or null, returns null; the
     * map rebuilds itself after releaseMemory.
     */
    public static StatusPreCadastro getBySigla(String sigla) {
        if (lookup == null) {
            lookup = new HashMap<>();
            for (StatusPreCadastro cadastro : values()) {
                lookup.put(cadastro.sigla, cadastro);
            }
        }
        return lookup.get(sigla);
    }

    public static void releaseMemory() {
        lookup = null;
    }

}
