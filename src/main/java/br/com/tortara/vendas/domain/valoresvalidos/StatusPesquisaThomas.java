/*
 * Gives each survey status a short indicator and an integer code from 0 to 4. It resolves a code
 * back to its status through a SparseArray built on first use. releaseMemory discards the array,
 * so the next lookup rebuilds it.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

public enum StatusPesquisaThomas {
    NAO_PESQUISAVEL_VIA_PEDIDO(" ", 0),
    PENDENTE_PESQUISA("P", 1),
    PESQUISA_RESPONDIDA_COMPLETO("*", 2),
    PESQUISA_RESPONDIDA_COM_MOTIVO("*N", 3),
    PESQUISA_MOTIVO_NAO_PESQUISA("N", 4);

    private static SparseArray<StatusPesquisaThomas> lookup = null;
    private String indicador;
    private int codigo;

    StatusPesquisaThomas(String indicador, int codigo) {
        this.indicador = indicador;
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * Fills the array by iterating values() keyed by codigo, then returns the live shared instance
     * rather than a copy.
     */
    public static SparseArray<StatusPesquisaThomas> getLookUp() {
        if (lookup == null) {
            lookup = new SparseArray<>();
            for (StatusPesquisaThomas status : values()) {
                lookup.put(status.codigo, status);
            }
        }
        return lookup;
    }

    /**
     * Returns null for any code outside 0 to 4.
     */
    public static StatusPesquisaThomas getByCodigo(int codigo) {
        return getLookUp().get(codigo);
    }

    public static void releaseMemory() {
        lookup = null;
    }
}
