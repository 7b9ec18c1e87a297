/*
 * Maps a survey result item from key/value pairs into one PesquisaResultadoItem row: client,
 * question, survey, brand, material, outcome, value, investment flag, attribute and suggestion.
 * trySetChaveValor converts codes with getIntValue and the value with getBigDecimalValue, and sets
 * three flags by comparing the text with "S". carregar binds all eleven columns in order, the
 * first being a per-instance sequence number. Unlike the loaders that wrap the insert in
 * try/catch, carregar here does not catch any exception from executeInsert, so it reaches the
 * caller.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class PesquisaResultadoItemDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO PesquisaResultadoItem (_id, CodigoCliente, CodigoPergunta, CodigoPesquisa, CodigoMarcaProduto, CodigoMaterial, "
            + " Resultado, ValorResultado, Investimento, AtributoThomas, Sugerido) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private static int autoIncrement = 0;
    private int id = ++autoIncrement;
    private Integer codigoCliente;
    private Integer codigoPergunta;
    private Integer codigoPesquisa;
    private Integer codigoMarcaProduto;
    private Integer codigoMaterial;
    /**
     * These Boolean wrappers stay null until their key is seen, so an item that never gets
     * sTextoResultado binds a null result, not false.
     */
    private Boolean resultado;
    private BigDecimal valorResultado;
    private Boolean indicadorInvestimento;
    private Integer codigoAtributoThomas;
    private Boolean sugerido;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoPergunta")) {
            codigoPergunta = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoPesquisa")) {
            codigoPesquisa = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoMarcaProduto")) {
            codigoMarcaProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoMaterial")) {
            codigoMaterial = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sTextoResultado")) {
            // Only "S" or "s" gives true; "N", an empty string or any other text gives false. A
            // null valor throws NullPointerException, because the method is called on it.
            resultado = valor.equalsIgnoreCase("S");
        } else if (chave.equalsIgnoreCase("nValorResultado")) {
            valorResultado = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("bIndicadorInvestimento")) {
            indicadorInvestimento = valor.equalsIgnoreCase("S");
        } else if (chave.equalsIgnoreCase("nCodigoAtributoThomas")) {
            codigoAtributoThomas = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("bSugerido")) {
            sugerido = valor.equalsIgnoreCase("S");
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoPergunta);
        bind(4, codigoPesquisa);
        bind(5, codigoMarcaProduto);
        bind(6, codigoMaterial);
        // Positions 7 to 11 must follow the INSERT_QUERY column order: Resultado, ValorResultado,
        // Investimento, AtributoThomas, Sugerido.
        bind(7, resultado);
        bind(8, valorResultado);
        bind(9, indicadorInvestimento);
        bind(10, codigoAtributoThomas);
        bind(11, sugerido);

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
