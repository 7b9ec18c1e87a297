/*
 * Enumerates the scopes a delivery fee can apply to, with codes 0 to 3. A lazily built SparseArray
 * maps codes back to constants.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

public enum TipoTaxaEntrega {

    TODOS(0),
    SEGMENTO(1),
    SETOR(2),
    MUNICIPIO(3);

    private int codigo;
    private static SparseArray<TipoTaxaEntrega> lookup = null;

    TipoTaxaEntrega(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * Because this method is public, callers receive the cached map itself. It is built on the
     * first call and rebuilt after releaseMemory.
     */
    public static SparseArray<TipoTaxaEntrega> getLookUp() {

        if (lookup == null) {
            lookup = new SparseArray<>();
            for (TipoTaxaEntrega tipoTaxaEntrega : TipoTaxaEntrega.values()) {
                lookup.put(tipoTaxaEntrega.codigo, tipoTaxaEntrega);
            }
        }

        return lookup;
    }

    public static TipoTaxaEntrega getByCodigo(int codigo) {

        return getLookUp().get(codigo);
    }

    public static void releaseMemory() {
        lookup = null;
    }

}
