/*
 * Builds one PrecoSegmento row, which links a product code and a price-table code to an optional
 * segment code, from key/value pairs. carregar then inserts it. trySetChaveValor fills the fields.
 * carregar binds the generated id and the three codes in column order and logs, without
 * rethrowing, any failure of the insert.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class PrecoSegmentoDto extends DtoBase {

    /**
     * Shared by all instances; the first object gets id 1.
     */
    private static int autoIncrement;

    private int id;

    private int codigoProduto;
    /**
     * Boxed so that it can stay null when no usable segment arrives.
     */
    private Integer codigoSegmento;
    private int codigoPreco;

    public static final String INSERT_QUERY = "INSERT INTO PrecoSegmento (_id, CodigoProduto, CodigoSegmento, CodigoPreco) VALUES (?, ?, ?, ?)";

    public PrecoSegmentoDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {

        if (key.equalsIgnoreCase("nCodigoProduto")) {
            codigoProduto = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodigoSegmento")) {
            // This uses the two-argument getIntValue with null. The field is written only for a
            // non-null result of 0 or more. A result of -1, or null, leaves codigoSegmento at its
            // prior value, which is null on a new object.
            Integer result = getIntValue(value, null);
            if (result != null && result > -1)
                codigoSegmento = result;
            if (result != null && result < 0)
                result = null;
        } else if (key.equalsIgnoreCase("nCodigoTblPreco")) {
            // nCodigoTblPreco fills codigoPreco, which goes to column CodigoPreco.
            codigoPreco = getIntValue(value);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        // The positions follow INSERT_QUERY: _id, CodigoProduto, CodigoSegmento, CodigoPreco.
        bind(1, id);
        bind(2, codigoProduto);
        bind(3, codigoSegmento);
        bind(4, codigoPreco);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("PRECO_SEGMENTO",
                    "Erro ao criar preço segmento: " + getSqlInsertCompleto() + " | " + ex.getMessage());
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
