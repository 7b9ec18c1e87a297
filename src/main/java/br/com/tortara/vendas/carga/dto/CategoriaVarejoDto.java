/*
 * Loads one retail category, a code and a description, into CategoriaVarejo from key/value pairs.
 * carregar binds the code as _id and the description, then inserts; getKey returns the same code.
 */
package br.com.tortara.vendas.carga.dto;

public class CategoriaVarejoDto extends DtoBase {

    public static final String

            INSERT_QUERY = "INSERT INTO CategoriaVarejo (_id, Descricao) VALUES (?,?)";

    /**
     * Primitive int, so it stays 0 if nCodigo never arrives.
     */
    private int codigo;
    private String descricao;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigo")) {
            codigo = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("sDescricao")) {
            descricao = valor;

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigo);
        bind(2, descricao);
        executeInsert();
    }

    @Override
    public int getKey() {
        return codigo;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
