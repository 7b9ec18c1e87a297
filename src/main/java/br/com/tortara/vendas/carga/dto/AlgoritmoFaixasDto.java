/*
 * Writes one AlgFaixas row linking a band code and an indicator code to an attainment value, with
 * _id from a class-wide counter set at construction.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class AlgoritmoFaixasDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO AlgFaixas (_id, CodFaixa, CodIndicador, Atingimento) VALUES (?, ?, ?, ?)";

    private static int autoIncrement = 0;

    private BigDecimal atingimento;

    /**
     * Boxed, so codes missing from the record are bound as null.
     */
    private Integer codFaixa;

    private Integer codIndicador;

    private int id;

    public AlgoritmoFaixasDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nFaixa")) {
            this.codFaixa = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nCodigoIndicador")) {
            this.codIndicador = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nAtingimento")) {
            this.atingimento = getBigDecimalValue(valor);

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codFaixa);
        bind(3, this.codIndicador);
        bind(4, this.atingimento);

        // Not wrapped in try/catch, unlike most of the DTOs beside it, so an insert failure
        // propagates to whoever called carregar.
        executeInsert(false);
    }

    @Override
    public int getKey() {
        // The same value that carregar binds to _id.
        return this.id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
