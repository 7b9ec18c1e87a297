/*
 * Inserts one ComodatoItem row with a contract number, a description and a quantity.
 * trySetChaveValor fills these from the feed keys, then carregar binds them in column order and
 * inserts. Any failure is logged instead of thrown.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ComodatoItemDto extends DtoBase {

    /**
     * Static and shared by all instances; each constructor call adds 1, and getKey returns the
     * running total rather than a per-object number.
     */
    private static int id;
    private Long codigoComodato;
    private String descricao;
    private int quantidade;

    public static final String INSERT_QUERY =
                "INSERT INTO ComodatoItem " +
                "(CodigoComodato, Descricao, Quantidade) " +
                "VALUES (?, ?, ?)";

    public ComodatoItemDto() {
        id++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if(chave.equalsIgnoreCase("nContrato")) {

            // Reads the same "nContrato" key that ComodatoDto stores in contrato and binds as its
            // _id; here it goes to the CodigoComodato column.
            codigoComodato = getLongValue(valor, null);

        } else if(chave.equalsIgnoreCase("sDescricao")) {

            descricao = valor;

        } else if(chave.equalsIgnoreCase("nQuantidade")) {

            quantidade = getIntValue(valor);

        } else {

            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, codigoComodato);
        bind(2, descricao);
        bind(3, quantidade);

        try {

            executeInsert(false);

        } catch (Exception e) {

            Log.w("COMODATO_ITEM", "Erro ao criar o item do comodato: " + getSqlInsertCompleto() + " | " + e.getMessage());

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
