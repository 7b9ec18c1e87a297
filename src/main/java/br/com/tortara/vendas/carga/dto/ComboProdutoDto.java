/*
 * Inserts one ComboProduto row holding a combo code, product code, price, quantity and operation
 * code, with a sequential _id. trySetChaveValor fills the fields from feed keys, and carregar
 * binds them in column order and inserts. Nothing here catches exceptions, so an insert failure
 * propagates out of carregar to its caller.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class ComboProdutoDto extends DtoBase {

    private static int autoIncrement;
    /**
     * The pre-increment of the shared static counter numbers objects 1, 2, 3 in creation order,
     * and this value is written to _id.
     */
    private int id = ++autoIncrement;
    private int codigoCombo;
    private int codigoProduto;
    private BigDecimal preco;
    private int quantidade;
    private int codigoNaturezaOperacao;

    public static final String INSERT_QUERY =
            "INSERT INTO ComboProduto " +
            "(_id, CodigoCombo, CodigoProduto, Preco, Quantidade, CodigoNaturezaOperacao) " +
            "VALUES (?, ?, ?, ?, ?, ?)";

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if(chave.equalsIgnoreCase("nCodigoCombo")) {
            codigoCombo = getIntValue(valor);
        } else if(chave.equalsIgnoreCase("nCodigoProduto")) {
            codigoProduto = getIntValue(valor);
        } else if(chave.equalsIgnoreCase("nPreco")) {
            preco = getBigDecimalValue(valor);
        } else if(chave.equalsIgnoreCase("nQuantidade")) {
            quantidade = getIntValue(valor, 0);
        } else if(chave.equalsIgnoreCase("nOperacao")) {
            // The feed key "nOperacao" is stored as codigoNaturezaOperacao and ends up in the
            // CodigoNaturezaOperacao column.
            codigoNaturezaOperacao = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Positions 1 to 6 must match the INSERT_QUERY column list; swapping two binds would put
        // values into the wrong columns.
        bind(1, id);
        bind(2, codigoCombo);
        bind(3, codigoProduto);
        bind(4, preco);
        bind(5, quantidade);
        bind(6, codigoNaturezaOperacao);
        executeInsert();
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
