/*
 * Stores one bonus motivator, made of a code plus a full and an abbreviated description, from
 * key/value pairs into BonificacaoMotivador. The code read from nMotivador is used both as the _id
 * column and as getKey, so no counter is involved. carregar binds the three fields in query order
 * and inserts.
 */
package br.com.tortara.vendas.carga.dto;

public class BonificacaoMotivadorDto extends DtoBase {

    public static final String INSERT_QUERY =
            "INSERT INTO BonificacaoMotivador (_id, Descricao, DescricaoAbreviada) VALUES (?, ?, ?)";

    private Integer id;
    private String descricao, descricaoAbreviada;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nMotivador")) {
            // This value doubles as the row key; getKey unboxes it.
            id = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("sMotivador")) {
            descricao = valor;

        } else if (chave.equalsIgnoreCase("sAbreviada")) {
            descricaoAbreviada = valor;

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, descricao);
        bind(3, descricaoAbreviada);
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
