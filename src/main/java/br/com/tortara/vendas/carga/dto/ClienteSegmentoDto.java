/*
 * Fills one ClienteSegmento row from key/value pairs and writes it in carregar. Every field is an
 * Integer, so a key that never arrives leaves null in its column. The _id comes from a class-wide
 * counter that is pre-incremented, so the first instance gets 1. Insert exceptions are caught and
 * logged with the full SQL text instead of reaching the caller.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteSegmentoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO ClienteSegmento (_id, CodigoCliente, CodigoSegmento, Ordem, CodigoTipoProduto)" +
            " VALUES (?, ?, ?, ?, ?)";
    private static int autoIncrement = 0;
    private Integer id;
    private Integer codigoCliente;
    private Integer codigoSegmento;
    private Integer ordem;
    private Integer codigoTipoProduto;

    public ClienteSegmentoDto() {
        super();

        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Keys compare case-insensitively; an unknown key is reported as not added and changes no
        // field.
        if (chave.equalsIgnoreCase("nCodigoCliente")) codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoSegmento")) codigoSegmento = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nOrdem")) ordem = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoTipoProduto")) codigoTipoProduto = getIntValue(valor);
        else return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {
        // The five binds must match the column order of INSERT_QUERY, with id first.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoSegmento);
        bind(4, ordem);
        bind(5, codigoTipoProduto);
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("CLIENTE_SEGMENTO", "Erro ao criar o segmento do cliente: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
