/*
 * Enumerates the answer types a survey question can take, each with a display label and a numeric
 * code. A code is resolved back to its constant through a lazily built SparseArray that can be
 * dropped and rebuilt.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

public enum TipoRespostaPesquisaThomas {

    TEXTO("Texto", 1),
    LISTA_SIMPLES("Lista Simples", 2),
    INTEIRO("Inteiro", 3),
    DECIMAL("Decimal", 4),
    DATA("Data", 5),
    HORA("Hora", 6),
    BOOLEANO("Booleano", 7),
    FOTO("Foto", 8),
    MULTIPLA_ESCOLHA("Multipla Escolha", 9);

    private int codigo;
    private String tipo;
    private static SparseArray<TipoRespostaPesquisaThomas> lookup = null;

    TipoRespostaPesquisaThomas(String tipo, int codigo) {
        this.tipo = tipo;
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getTipo() {
        return tipo;
    }

    /**
     * Builds the code-to-constant map on first use from values(). Later calls reuse it until
     * releaseMemory clears it.
     */
    private static SparseArray<TipoRespostaPesquisaThomas> getLookUp() {

        if (lookup == null) {
            lookup = new SparseArray<>();
            for (TipoRespostaPesquisaThomas tipoRespostaPesquisaThomas : values()) {
                lookup.put(tipoRespostaPesquisaThomas.codigo, tipoRespostaPesquisaThomas);
            }
        }

        return lookup;
    }

    /**
     * Returns null for a code with no constant, such as 0 or 10; a code of 9 gives
     * MULTIPLA_ESCOLHA.
     */
    public static TipoRespostaPesquisaThomas getByCodigo(int codigo) {

        return getLookUp().get(codigo);

    }

    /**
     * Frees only the cached map; the next getByCodigo rebuilds it, so lookups keep working.
     */
    public static void releaseMemory() {
        lookup = null;
    }


}
