/*
 * Assembles one ClienteProdutoFoco row from key/value pairs and inserts it in carregar, logging a
 * failure instead of rethrowing it. The insert lists no _id, so the counter-based id is used only
 * by getKey. valorObjetivo is the one nullable field, since its parse falls back to null rather
 * than a number. IndicadorPossuiObjetivo comes from an S flag.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteProdutoFocoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO ClienteProdutoFoco (CodigoCliente, CodigoProduto,  ValorObjetivo, IndicadorPossuiObjetivo) VALUES (?, ?, ?, ?)";
    private static int autoIncrement = 0;
    private int id;
    private int codigoCliente;
    private int codigoProduto;
    private Integer valorObjetivo;
    private boolean indicadorPossuiObjetivo;

    public ClienteProdutoFocoDto() {
        super();

        // Pre-incremented, so the first instance gets 1.
        id = ++autoIncrement;
    }


    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoProduto")) codigoProduto = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nObjMenosReal")) valorObjetivo = getIntValue(valor, (Integer) null);
        else if (chave.equalsIgnoreCase("bTemObjetivo")) indicadorPossuiObjetivo = "S".equalsIgnoreCase(valor);
        else return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // The four binds follow the column order of INSERT_QUERY, starting with the client because
        // id is not bound.
        bind(1, codigoCliente);
        bind(2, codigoProduto);
        bind(3, valorObjetivo);
        bind(4, indicadorPossuiObjetivo);
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("CLIENTE_PRODUTO_FOCO", "Erro ao criar o cliente produto foco: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
