/*
 * Fills one GrupoProduto row from key/value pairs and inserts it, using the incoming nCodigo as
 * _id. If that key never arrives, id is 0.
 */
package br.com.tortara.vendas.carga.dto;

public class GrupoProdutoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO GrupoProduto  (_id, Descricao, IndicadorEstoqueRetornavel)  VALUES (?, ?, ?)";

    private int id;
    private String descricao;
    private boolean indicadorEstoqueRetornavel;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Calling equalsIgnoreCase on the literal makes a null valor give false, and only S in
        // either case gives true.
        if (chave.equalsIgnoreCase("nCodigo"))
            id = getIntValue(valor);
        else if (chave.equalsIgnoreCase("sDescricao"))
            descricao = valor;
        else if (chave.equalsIgnoreCase("bIndicadorEstoqueRet"))
            this.indicadorEstoqueRetornavel = "S".equalsIgnoreCase(valor);
        else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, descricao);
        bind(3, indicadorEstoqueRetornavel);

        // No catch: an insert failure propagates to the caller.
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
