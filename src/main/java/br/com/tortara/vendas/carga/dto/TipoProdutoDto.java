/*
 * Turns an nCodigo/sDesc pair into one TipoProduto row; the code becomes its _id and is also the
 * key reported by getKey.
 */
package br.com.tortara.vendas.carga.dto;

public class TipoProdutoDto extends DtoBase {

    public static final String INSERT_QUERY = " INSERT INTO TipoProduto (_id, Descricao) VALUES (?, ?)";

    private int codigo;
    private String descricao;

    @Override
    public TrySetResult trySetChaveValor(String chave, String descricao) {

        if (chave.equalsIgnoreCase("nCodigo")) {
            codigo = getIntValue(descricao);
        } else if (chave.equalsIgnoreCase("sDesc")) {
            this.descricao = descricao;
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigo);
        bind(2, descricao);
        // Nothing here catches errors from executeInsert, so any exception it throws reaches the
        // caller.
        executeInsert();
    }

    @Override
    public int getKey() {
        return codigo;
    }

    /**
     * Returns a literal with the same text as INSERT_QUERY, so a change to the query must be made
     * in both places.
     */
    @Override
    public String getInsertQuery() {
        return " INSERT INTO TipoProduto (_id, Descricao) VALUES (?, ?)";
    }
}
