/*
 * Gives each client advance-credit status a display indicator and an integer code from 0 to 5. It
 * maps a code back to its status through a SparseArray that getLookUp builds on demand and
 * releaseMemory drops.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

public enum StatusCreditoAntecipadoCliente {
    NAO_PARTICIPANTE(" ", 0),
    ELEGIVEL("*", 1),
    ADERIDO_NOVO("a", 2),
    ADERIDO_NOVO_COM_PENDENCIA("a*", 3),
    NAO_ADERIU_MOTIVO_REVERSIVEL("?", 4),
    ADERIDO("A", 5);

    private static SparseArray<StatusCreditoAntecipadoCliente> lookup = null;
    private String indicador;
    private int codigo;

    StatusCreditoAntecipadoCliente(String indicador, int codigo) {
        this.indicador = indicador;
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * Returns the shared array itself, not a copy. A caller that changes it therefore changes what
     * getByCodigo finds until releaseMemory forces a rebuild.
     */
    public static SparseArray<StatusCreditoAntecipadoCliente> getLookUp() {
        if (lookup == null) {
            lookup = new SparseArray<>();
            for (StatusCreditoAntecipadoCliente status : values()) {
                lookup.put(status.codigo, status);
            }
        }
        return lookup;
    }

    /**
     * SparseArray.get yields null for a missing key, so an unknown code such as 6 returns null.
     */
    public static StatusCreditoAntecipadoCliente getByCodigo(int codigo) {
        return getLookUp().get(codigo);
    }

    public static void releaseMemory() {
        lookup = null;
    }

    /**
     * Builds the text by concatenation with single quotes. For example, ADERIDO_NOVO gives
     * {'codigo': 2, 'indicador': 'a'}.
     */
    public String toJsonString() {
        return "{'codigo': " + codigo + ", 'indicador': '" + indicador + "'}";
    }
}
