/*
 * Builds one ClienteTabelaPrecoFoco row from key/value pairs and inserts it in carregar, logging
 * any failure together with the full SQL. The client, product and price codes are Integers and
 * stay null if their key never arrives, while tabFoco is an int and defaults to 0. _id comes from
 * a class-wide counter that starts the first instance at 1.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteTabelaPrecoFocoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO ClienteTabelaPrecoFoco (_id, CodigoCliente, CodigoProduto, CodigoPrecoFoco, TabFoco) VALUES (?, ?, ?, ?, ?)";
    private static int autoIncrement = 0;
    private Integer id;
    private Integer codigoCliente;
    private Integer codigoProduto;
    private Integer codigoPrecoFoco;
    private int tabFoco;

    public ClienteTabelaPrecoFocoDto() {
        // Pre-increment shared by all instances, so ids run 1, 2, 3 within the process.
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Keys compare case-insensitively; an unmatched key is reported as not added.
        if (chave.equalsIgnoreCase("nCodigoCliente")) codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodProduto")) codigoProduto = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodTblPrecoFoco")) codigoPrecoFoco = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nTabFoco")) tabFoco = getIntValue(valor);
        else return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Positions 1 to 5 follow the column order of INSERT_QUERY.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoProduto);
        bind(4, codigoPrecoFoco);
        bind(5, tabFoco);
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("CLIENTE_TABELA_PRECO_FOCO", "Erro ao criar cliente tabela preço foco: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
