/*
 * Pairs each due-date increment option with an integer code and a one-character type. It finds the
 * option for a type character through a map built on first use and never released.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import java.util.HashMap;

public enum TipoIncrementoVencimento {
    PRAZO_NUMERO_DIAS(0, 'P'),
    DATA_FIXA_PRAZO(1, 'D'),
    CLIENTE_PRAZO(2, 'C');

    private static HashMap<Character, TipoIncrementoVencimento> lookupByOrigem = null;
    private int codigo;
    private char tipo;

    TipoIncrementoVencimento(int codigo, char tipo) {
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
     * Keys are boxed Character values and matching is exact, so 'D' and 'd' differ. For example,
     * 'C' returns CLIENTE_PRAZO, while an unknown character returns null.
     */
    public static TipoIncrementoVencimento getByOrigem(char tipo) {
        if (lookupByOrigem == null) {
            lookupByOrigem = new HashMap<>();
            for (TipoIncrementoVencimento item : values()) {
                lookupByOrigem.put(item.tipo, item);
            }
        }
        return lookupByOrigem.get(tipo);
    }

}
