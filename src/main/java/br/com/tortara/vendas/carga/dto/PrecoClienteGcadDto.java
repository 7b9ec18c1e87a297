/*
 * Turns key/value pairs into one PrecoClienteGcad row that holds a product code and two BigDecimal
 * prices, then inserts it. trySetChaveValor maps nCodProduto, nPrecoMinimo and nTtvPlanejado.
 * carregar binds the id and those three values in column order and logs, without rethrowing, any
 * failure of the insert.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class PrecoClienteGcadDto extends DtoBase {

    /**
     * Shared by every instance; the first object created gets id 1.
     */
    private static int autoIncrement;

    private int id;
    private int codigoProduto;

    /**
     * Both prices stay null if their key is never set, while codigoProduto, an int, defaults to 0.
     */
    private BigDecimal ttvMinimo;
    private BigDecimal ttvPlanejado;

    public static final String INSERT_QUERY =
            "INSERT INTO PrecoClienteGcad (_id, CodigoProduto, PrecoMinimo, PrecoPlanejado) VALUES (? ,?, ?, ?)";

    public PrecoClienteGcadDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {

        if (key.equalsIgnoreCase("nCodProduto")) {
            codigoProduto = getIntValue(value);
        } else if (key.equalsIgnoreCase("nPrecoMinimo")) {
            // nPrecoMinimo fills ttvMinimo, which is bound to column PrecoMinimo.
            ttvMinimo = getBigDecimalValue(value);
        } else if (key.equalsIgnoreCase("nTtvPlanejado")) {
            ttvPlanejado = getBigDecimalValue(value);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        // The bind positions follow INSERT_QUERY: _id, CodigoProduto, PrecoMinimo, PrecoPlanejado.
        bind(1, id);
        bind(2, codigoProduto);
        bind(3, ttvMinimo);
        bind(4, ttvPlanejado);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("Preco cliente GCAD",
                    "Erro ao criar o preco cliente GCAD: " + getSqlInsertCompleto() + " | " + ex.getMessage());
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
