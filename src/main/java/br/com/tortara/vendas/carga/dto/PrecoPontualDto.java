/*
 * Builds one PrecoPontual row, which ties a client code and a product code to a BigDecimal price,
 * from key/value pairs. carregar then inserts it. trySetChaveValor accepts nCodCliente,
 * nCodProduto and nPrecoPontual in any letter case. carregar binds the generated id and those
 * fields in the column order of INSERT_QUERY and logs a failed insert instead of rethrowing.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class PrecoPontualDto extends DtoBase {

    /**
     * Shared by every instance; pre-increment from 0 makes the first id 1.
     */
    private static int autoIncrement;

    private int id;

    private int codigoCliente;
    private int codigoProduto;
    /**
     * This stays null if nPrecoPontual never arrives; the two int codes default to 0.
     */
    private BigDecimal precoPontual;

    public static final String INSERT_QUERY = "INSERT INTO PrecoPontual (_id, CodigoCliente, CodigoProduto, PrecoPontual) VALUES (?, ?, ?, ?)";

    public PrecoPontualDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {

        if (key.equalsIgnoreCase("nCodCliente")) {
            codigoCliente = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodProduto")) {
            codigoProduto = getIntValue(value);
        } else if (key.equalsIgnoreCase("nPrecoPontual")) {
            precoPontual = getBigDecimalValue(value);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        // The positions follow INSERT_QUERY: _id, CodigoCliente, CodigoProduto, PrecoPontual.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoProduto);
        bind(4, precoPontual);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("PRECO_PONTUAL",
                    "Erro ao criar o preço pontual: " + getSqlInsertCompleto() + " | " + ex.getMessage());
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
