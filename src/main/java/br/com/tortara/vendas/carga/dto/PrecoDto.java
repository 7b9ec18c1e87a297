/*
 * Collects one Preco row from key/value pairs and inserts it. trySetChaveValor fills seven fields,
 * including the text table name sNmTabela. carregar binds the generated id plus the seven fields
 * in the column order of INSERT_QUERY. Unlike the other price objects here, it calls executeInsert
 * with no argument and does not catch, so a failing insert reaches whoever called carregar.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class PrecoDto extends DtoBase {

    /**
     * Shared by all instances; the first object gets id 1.
     */
    private static int autoIncrement;

    private int id;

    /**
     * The boxed fields stay null when their key is absent, but codigoTabPromax is an int and falls
     * back to 0.
     */
    private Integer codigo;
    private Integer minimo;
    private Integer maximo;
    private BigDecimal valor;
    private Integer indice;
    private String nmTabela;
    private int codigoTabPromax;

    public static final String INSERT_QUERY =
            "INSERT INTO Preco (_id, Codigo, Minimo, Maximo, Valor, Indice, NmTabela, CodigoTabPromax)" +
                    " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    public PrecoDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {

        if (key.equalsIgnoreCase("nCodigo")) {
            codigo = getIntValue(value);
        } else if (key.equalsIgnoreCase("nMinimo")) {
            minimo = getIntValue(value);
        } else if (key.equalsIgnoreCase("nMaximo")) {
            maximo = getIntValue(value);
        } else if (key.equalsIgnoreCase("nValor")) {
            valor = getBigDecimalValue(value);
        } else if (key.equalsIgnoreCase("nIndice")) {
            indice = getIntValue(value);
        } else if (key.equalsIgnoreCase("sNmTabela")) {
            // Stored as the raw text, with no conversion.
            nmTabela = value;
        } else if (key.equalsIgnoreCase("nCodigoTabPromax")) {
            codigoTabPromax = getIntValue(value);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        // Eight binds, in the order _id, Codigo, Minimo, Maximo, Valor, Indice, NmTabela,
        // CodigoTabPromax; reordering would mismatch the columns.
        bind(1, id);
        bind(2, codigo);
        bind(3, minimo);
        bind(4, maximo);
        bind(5, valor);
        bind(6, indice);
        bind(7, nmTabela);
        bind(8, codigoTabPromax);

        // There is no try/catch here, so an exception from the insert propagates out of carregar.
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
