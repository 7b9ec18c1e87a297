/*
 * Names the operation natures, a normal one plus several bonus kinds, with codes 0 to 7. It maps a
 * code back to its constant through a SparseArray built on first use.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

/**
 * termo "lookup" -> pesquisa
 **/
public enum TipoNaturezaOperacao {
    NORMAL(0),
    BONIFICACAO_DESIN(1),
    BONIFICACAO_POR_AP(2),
    BONIFICACAO_PROMOC(3),
    BONIFICACAO_PVS(4),
    BONIFICACAO_DESPESA(5),
    BONIFICACAO_EXCLUSIV(6),
    AS(7);

    private static SparseArray<TipoNaturezaOperacao> lookup = null;
    private int codigo;

    TipoNaturezaOperacao(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * Builds the array once and returns that same instance afterward. Nothing in this enum resets
     * it, so it is kept once built.
     */
    public static SparseArray<TipoNaturezaOperacao> getLookUp() {
        if (lookup == null) {
            lookup = new SparseArray<>();
            for (TipoNaturezaOperacao tipo : values()) {
                lookup.put(tipo.codigo, tipo);
            }
        }
        return lookup;
    }

    /**
     * Any code outside 0 to 7 returns null.
     */
    public static TipoNaturezaOperacao getByCodigo(int codigo) {
        return getLookUp().get(codigo);
    }
}
