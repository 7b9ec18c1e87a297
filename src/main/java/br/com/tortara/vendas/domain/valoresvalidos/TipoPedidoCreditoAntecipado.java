/*
 * Classifies orders under the advance-credit scheme by integer code. It maps a code back to its
 * type through a SparseArray built on first use and dropped by releaseMemory.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

/**
 * Codes skip 2, so getByCodigo(2) returns null, as does any code below 0 or above 10.
 */
public enum TipoPedidoCreditoAntecipado {
    VENDA(0),
    CA_ADESAO(1),
    CA_COBRANCA(3),
    CA_AJUSTE(4),
    CA_MANUTENCAO_REDUCAO(5),
    CAOE_ADESAO(6),
    CAOE_COBRANCA(7),
    CAOE_AJUSTE(8),
    CAOE_MANUTENCAO_REDUCAO(9),
    PRAZAO_100(10);

    private static SparseArray<TipoPedidoCreditoAntecipado> lookup = null;
    private int codigo;

    TipoPedidoCreditoAntecipado(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * Returns the shared array itself, rebuilt from values() on the first call after
     * releaseMemory.
     */
    public static SparseArray<TipoPedidoCreditoAntecipado> getLookUp() {
        if (lookup == null) {
            lookup = new SparseArray<>();
            for (TipoPedidoCreditoAntecipado tipo : values()) {
                lookup.put(tipo.codigo, tipo);
            }
        }
        return lookup;
    }

    public static TipoPedidoCreditoAntecipado getByCodigo(int codigo) {
        return getLookUp().get(codigo);
    }

    /**
     * Dropping the array only frees it until the next getLookUp or getByCodigo call rebuilds it.
     */
    public static void releaseMemory() {
        lookup = null;
    }
}
