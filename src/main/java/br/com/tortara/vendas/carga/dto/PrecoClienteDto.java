/*
 * Builds one PrecoCliente row from key/value pairs and inserts it. trySetChaveValor fills the
 * product, client and price-table codes. carregar then binds them after the generated id and runs
 * INSERT_QUERY, logging a failure instead of rethrowing it.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class PrecoClienteDto extends DtoBase {

    /**
     * Shared by all instances; pre-increment from 0 makes the first id 1.
     */
    private static int autoIncrement;

    private Integer id;

    /**
     * These are boxed, so a code whose key never arrives stays null and carregar passes null for
     * that column.
     */
    private Integer codigoProduto;
    private Integer codigoCliente;
    private Integer codigoFaixaPrecoCliente;

    public static final String INSERT_QUERY = "INSERT INTO PrecoCliente (_id, CodigoProduto, CodigoCliente, CodigoFaixaPrecoCliente) VALUES (?, ?, ?, ?)";

    public PrecoClienteDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {

        if (key.equalsIgnoreCase("nCodigoProduto")) {
            codigoProduto = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodigoTblPreco")) {
            // The nCodigoTblPreco key fills codigoFaixaPrecoCliente, which goes to column
            // CodigoFaixaPrecoCliente.
            codigoFaixaPrecoCliente = getIntValue(value);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoProduto);
        bind(3, codigoCliente);
        bind(4, codigoFaixaPrecoCliente);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("PRECO_CLIENTE",
                    "Erro ao criar o preço do cliente: " + getSqlInsertCompleto() + " | " + ex.getMessage());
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
