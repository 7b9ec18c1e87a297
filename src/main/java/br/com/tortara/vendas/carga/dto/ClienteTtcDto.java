/*
 * Builds one ClienteTtc row for a customer/product pair from key/value pairs and inserts it.
 * trySetChaveValor maps the feed keys to fields, including a BigDecimal value and a boolean flag.
 * carregar then binds them to the five placeholders of INSERT_QUERY and inserts, logging any
 * failure instead of throwing.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class ClienteTtcDto extends DtoBase {

    private static int autoIncrement;
    /**
     * Numbered from 1 through the shared static counter and returned by getKey; INSERT_QUERY has
     * no _id column, so this number is not written to the row.
     */
    private int id = ++autoIncrement;
    private int codigoCliente;
    private int codigoProduto;
    private BigDecimal ttc;
    private int analise;
    private boolean aderido;

    public static final String INSERT_QUERY =
            "INSERT INTO ClienteTtc " +
                    "(CodigoCliente, CodigoProduto, ValorTtc, Analise, Aderido) " +
                    "VALUES (?, ?, ?, ?, ?)";

    public ClienteTtcDto() {

    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoProduto")) {
            codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTTC")) {
            ttc = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("bAderido")) {
            aderido = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nAnalsAdesao")) {
            analise = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Bind order follows the column list: client, product, ValorTtc, Analise, Aderido; ttc is
        // bound as it stands and is still null if no "nTTC" pair arrived.
        bind(1, codigoCliente);
        bind(2, codigoProduto);
        bind(3, ttc);
        bind(4, analise);
        bind(5, aderido);

        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("CLIENTE_TTC", "Erro ao criar o TTC do cliente: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
