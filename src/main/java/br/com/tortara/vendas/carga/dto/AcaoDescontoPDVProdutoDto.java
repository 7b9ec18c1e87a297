/*
 * Holds one customer-and-product requirement of a discount action. trySetChaveValor builds it from
 * key/value pairs, and carregar binds each field to its matching placeholder and inserts one
 * AcaoDescontoPdvProduto row. The row id comes from a counter shared by all instances, so ids run
 * 1, 2, 3 in the order the objects are created.
 */
package br.com.tortara.vendas.carga.dto;

public class AcaoDescontoPDVProdutoDto extends DtoBase {

    private static int autoIncrement = 1;
    public static final String INSERT_QUERY = "INSERT INTO AcaoDescontoPdvProduto (_id, CodigoAcao, CodigoCliente, "
            + "CodigoProduto, GrupoProduto, Quantidade) "
            + "VALUES (?, ?, ?, "
            + "?, ?, ?)";

    private int id;
    private int codigoAcao;
    private int codigoCliente;
    private int codigoProduto;
    private int codigoGrupoProduto;
    private int quantidadeProduto;

    public AcaoDescontoPDVProdutoDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodAcao")) {
            this.codigoAcao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCliente")) {
            this.codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nGrupoProduto")) {
            this.codigoGrupoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nQtMinimaProduto")) {
            // The nQtMinimaProduto value is what the Quantidade column receives.
            this.quantidadeProduto = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Bind indices must follow the column order of INSERT_QUERY, where positions 1 to 6 line
        // up with _id through Quantidade.
        bind(1, id);
        bind(2, codigoAcao);
        bind(3, codigoCliente);
        bind(4, codigoProduto);
        bind(5, codigoGrupoProduto);
        bind(6, quantidadeProduto);
        executeInsert(false);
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
