/*
 * Collects one link between a product group and a returnable-stock collection from key/value pairs
 * and inserts it as a row. trySetChaveValor fills the two codes, then carregar binds them to the
 * two placeholders in column order and runs the insert.
 */
package br.com.tortara.vendas.carga.dto;

public class GrupoProdutoEstoqueRetornavelDto extends DtoBase {

    public static final String INSERT_QUERY =
            "INSERT INTO GrupoProdutoEstoqueRetornavel ( CodigoGrupoProduto, CodigoColetaEstoqueRetornavel ) " +
            "VALUES (?, ?)";

    /**
     * Shared by every instance, so ids run 1, 2, 3 in construction order. The id is only returned
     * by getKey and is not written to the table.
     */
    private static int autoIncrement = 0;
    private int id;

    private int codigoGrupoProduto;
    private int codigoColetaEstoqueRetornavel;

    public GrupoProdutoEstoqueRetornavelDto() {
        autoIncrement++;

        this.id = autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        TrySetResult result = TrySetResult.VALOR_ADICIONADO;

        if (chave.equalsIgnoreCase("nCodigoGrupo")) {
            this.codigoGrupoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoColetaEstoqueRet")) {
            this.codigoColetaEstoqueRetornavel = getIntValue(valor);
        } else {
            result = TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return result;
    }

    @Override
    public void carregar() {
        bind(1, codigoGrupoProduto);
        bind(2, codigoColetaEstoqueRetornavel);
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
