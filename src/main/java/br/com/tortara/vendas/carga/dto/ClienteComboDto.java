/*
 * Links a client to a combo, with an optional payment form and a flexible-quantity flag, and
 * writes the link to ClienteCombo. trySetChaveValor turns a payment form of 0 into null and turns
 * bFlexivel into a boolean. carregar binds the four values in query order and inserts, logging any
 * failure with the full SQL instead of propagating it.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteComboDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO ClienteCombo (CodigoCliente, CodigoCombo, CodigoFormaPagamento, QuantidadeFlexivel) VALUES (?, ?, ?, ?)";
    private int codigoCliente, codigoCombo;
    private boolean quantidadeFlexivel;
    private Integer codigoFormaPagamento;
    /**
     * Per-class sequence used only as getKey; ClienteCombo has no column for it.
     */
    private int id;

    private static int autoIncrement;

    public ClienteComboDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoCombo")) {
            codigoCombo = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamento")) {
            codigoFormaPagamento = getIntValue(valor);

            // The null check comes first so that the comparison with 0 never unboxes a null.
            if (codigoFormaPagamento != null && codigoFormaPagamento == 0)
                codigoFormaPagamento = null;
        } else if (chave.equalsIgnoreCase("bFlexivel")) {
            // Null or any text other than S or s yields false.
            quantidadeFlexivel = "S".equalsIgnoreCase(valor);
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigoCliente);
        bind(2, codigoCombo);
        bind(3, codigoFormaPagamento);
        bind(4, quantidadeFlexivel);
        try {
            executeInsert(false);
        } catch ( Exception e) {
            Log.w("CLIENTE_COMBO", "Erro ao criar o combo do cliente: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
