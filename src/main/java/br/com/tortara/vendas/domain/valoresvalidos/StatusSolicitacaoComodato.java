/*
 * Lists request statuses, each with a one-letter code and a label, and resolves either one back to
 * a constant through two separate lazy maps. Several constants share the code S, so lookup by code
 * cannot reach all of them, while each label is distinct. releaseMemory drops both maps together.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import java.util.HashMap;

public enum StatusSolicitacaoComodato {
    /**
     * SOLICITACAO, PRE_APROVADO, BLOQUEADO and CRITICADA all use code S, so only their labels tell
     * them apart.
     */
    SOLICITACAO("S", "Solicitação"), PEDIDO("P", "Pedido"), CANCELADO("C", "Cancelado"), EXPIRADO("E", "Expirado"), REPROVADO(
            "R", "Reprovado"), EFETIVADO("F", "Efetivado"), NAO_ENVIADO("N", "Não enviado"), PRE_APROVADO("S", "Pré Aprovado"),
    BLOQUEADO("S", "Bloqueada"), CRITICADA("S", "Criticar");

    private static HashMap<String, StatusSolicitacaoComodato> lookup = null;
    private static HashMap<String, StatusSolicitacaoComodato> lookupByDescricao = null;
    private String sigla;
    private String descricao;

    StatusSolicitacaoComodato(String sigla, String descricao) {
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
     * The containsKey check keeps the first constant declared for each code. getBySigla("S")
     * therefore returns SOLICITACAO, never PRE_APROVADO, BLOQUEADO or CRITICADA. Without the
     * check, the last one, CRITICADA, would overwrite it.
     */
    public static StatusSolicitacaoComodato getBySigla(String sigla) {
        if (lookup == null) {
            lookup = new HashMap<>();
            for (StatusSolicitacaoComodato comodato : values()) {
                if (!lookup.containsKey(comodato.sigla)) {
                    lookup.put(comodato.sigla, comodato);
                }
            }
        }
        return lookup.get(sigla);
    }

    /**
     * Labels are unique, so every constant can be found here. Matching is exact, including accents
     * and case, and an unknown label returns null.
     */
    public static StatusSolicitacaoComodato getByDescricao(String descricao) {
        if (lookupByDescricao == null) {
            lookupByDescricao = new HashMap<>();
            for (StatusSolicitacaoComodato comodato : values()) {
                lookupByDescricao.put(comodato.descricao, comodato);
            }
        }
        return lookupByDescricao.get(descricao);
    }

    /**
     * Clears both maps. Each one rebuilds independently on its next lookup.
     */
    public static void releaseMemory() {
        lookup = null;
        lookupByDescricao = null;
    }

}
