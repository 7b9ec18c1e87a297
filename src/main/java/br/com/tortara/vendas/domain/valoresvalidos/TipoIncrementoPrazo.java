/*
 * Pairs each term-increment option with an integer code and a one-character type. It finds the
 * option for a type character through a map built on first use and never released.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import java.util.HashMap;

public enum TipoIncrementoPrazo {
    COBRAR_ADF(0, 'S'),
    NAO_COBRAR_ADF(1, 'N'),
    MANTER_DO_CLIENTE(2, 'C'),
    PRAZO_PRORROGADO(3, 'P');

    private static HashMap<Character, TipoIncrementoPrazo> lookupByOrigem = null;
    private int codigo;
    private char tipo;

    TipoIncrementoPrazo(int codigo, char tipo) {
        this.codigo = codigo;
        this.tipo = tipo;
    }

    public int getCodigo() {
        return codigo;
    }

    public char getTipo() {
        return tipo;
    }

    /**
     * Keys are boxed Character values and matching is exact, so 'S' and 's' differ. For example,
     * 'C' returns MANTER_DO_CLIENTE, while an unknown character returns null.
     */
    public static TipoIncrementoPrazo getByOrigem(char tipo) {
        if (lookupByOrigem == null) {
            lookupByOrigem = new HashMap<>();
            for (TipoIncrementoPrazo item : values()) {
                lookupByOrigem.put(item.tipo, item);
            }
        }
        return lookupByOrigem.get(tipo);
    }

}
