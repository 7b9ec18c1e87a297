/*
 * Marks one product as whole by running an UPDATE instead of an insert, while going through the
 * same insert path as the other loaders.
 */
package br.com.tortara.vendas.carga.dto;

public class InteiraDto extends DtoBase {
    /**
     * The single placeholder is the product _id, filled from nCodProduto in carregar.
     */
    public static final String INSERT_QUERY = "UPDATE Produto SET Inteira = 1 WHERE _id = ?";
    /**
     * The counter only gives each instance a key; it plays no part in the UPDATE.
     */
    private static int autoIncrement = 0;

    private int id;
    private int codigoProduto;

    public InteiraDto () {
        autoIncrement++;
        id = autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigoProduto);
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
