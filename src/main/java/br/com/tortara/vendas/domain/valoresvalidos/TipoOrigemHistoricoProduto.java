/*
 * Tags each product-history origin with a short string code and an integer code. It supports
 * lookup by either one through two lazily built maps that releaseMemory clears together.
 * isOrigemCombo groups the three combo origins, so a raw origin string can be tested without
 * resolving it first.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * termo "lookup" -> pesquisa
 **/
public enum TipoOrigemHistoricoProduto {
    COMBO("C", 0),
    DESAFIO("D", 1),
    PRODUTO_COMBO("H", 2),
    I("I", 3),
    SUGERIDO_AUX_EXECUCAO("S", 4),
    COMBO_PRAZO("CP", 5),
    PRECO_PONTUAL("P", 6),
    ACAO_COBERTURA("AC", 7),
    CREDITO_ANTECIPADO("CA", 8),
    COMBO_CREDITO_ANTECIPADO("CCA", 9),
    COMBO_PRAZAO("CPZ", 10),
    /**
     * SEM_ORIGEM uses code 99 and is declared before PDQ, whose code is 11. Integer codes
     * therefore do not follow declaration order.
     */
    SEM_ORIGEM("", 99),
    PDQ("Q", 11);

    private static SparseArray<TipoOrigemHistoricoProduto> lookup = null;
    private static HashMap<String, TipoOrigemHistoricoProduto> lookupByOrigem = null;
    private String origem;
    private int codigo;

    TipoOrigemHistoricoProduto(String origem, int codigo) {
        this.origem = origem;
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getOrigem() {
        return origem;
    }

    /**
     * Returns the shared array keyed by integer code, so 99 maps to SEM_ORIGEM and an unused code
     * such as 12 returns null.
     */
    public static SparseArray<TipoOrigemHistoricoProduto> getLookUp() {
        if (lookup == null) {
            lookup = new SparseArray<>();
            for (TipoOrigemHistoricoProduto tipo : values()) {
                lookup.put(tipo.codigo, tipo);
            }
        }
        return lookup;
    }

    public static TipoOrigemHistoricoProduto getByCodigo(int codigo) {
        return getLookUp().get(codigo);
    }

    /**
     * Matches the origin string exactly and case-sensitively, so "cp" finds nothing here even
     * though isOrigemCombo accepts it. Unknown strings and null return null.
     */
    public static TipoOrigemHistoricoProduto getByOrigem(String origem) {
        if (lookupByOrigem == null) {
            lookupByOrigem = new HashMap<>();
            for (TipoOrigemHistoricoProduto tipo : values()) {
                lookupByOrigem.put(tipo.origem, tipo);
            }
        }
        return lookupByOrigem.get(origem);
    }

    /**
     * Calls equalsIgnoreCase on the constants' own strings, so a null origin gives false rather
     * than throwing. C, CP and CCA return true in any case, while CPZ and CA return false.
     */
    public static boolean isOrigemCombo(String origem){
        return  COMBO.getOrigem().equalsIgnoreCase(origem) ||
                COMBO_PRAZO.getOrigem().equalsIgnoreCase(origem) ||
                TipoOrigemHistoricoProduto.COMBO_CREDITO_ANTECIPADO.getOrigem().equalsIgnoreCase(origem);
    }

    /**
     * Both maps are rebuilt on the next getByCodigo, getLookUp or getByOrigem call.
     */
    public static void releaseMemory() {
        lookup = null;
        lookupByOrigem = null;
    }

}
