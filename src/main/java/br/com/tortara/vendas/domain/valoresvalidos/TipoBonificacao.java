/*
 * Maps bonus types to integer codes 1 and 2, and resolves a code to its type through a SparseArray
 * built on first use.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

public enum TipoBonificacao {
    VALOR(1), QUANTIDADE(2);

    private static SparseArray<TipoBonificacao> lookup = null;
    private int codigo;

    TipoBonificacao(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * No method here resets the array, so once built it stays for the life of the class. Codes
     * other than 1 and 2 return null through getByCodigo.
     */
    public static SparseArray<TipoBonificacao> getLookUp() {
        if (lookup == null) {
            lookup = new SparseArray<>();
            for (TipoBonificacao tipo : values()) {
                lookup.put(tipo.codigo, tipo);
            }
        }
        return lookup;
    }

    public static TipoBonificacao getByCodigo(int codigo) {
        return getLookUp().get(codigo);
    }

}
