/*
 * Holds one tier of a segment's scaled financial-additional table and writes it as an
 * AdicionalFinanceiroEscalonado row. A tier has range bounds, a factor, scaled and fixed values
 * and four weekly percentages. The constructor assigns a provisional code from a class counter,
 * and trySetChaveValor may replace it with a code from the record. carregar binds that code as
 * _id, together with the ten other fields in column order.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class AdicionalFinanceiroEscalonadoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO AdicionalFinanceiroEscalonado (_id, " +
            "CodigoSegmento, Minimo, Maximo, FatorAdicionalFinanceiro, AdicionalFinanceiroEscalonado, " +
            "AdicionalFinanceiroFixo, PercentualSemana1, PercentualSemana2, PercentualSemana3, " +
            "PercentualSemana4) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Advanced on every construction, even when nCodigo later overrides the code, so counter
     * values and stored ids can diverge.
     */
    private static int autoIncrement = 0;

    private BigDecimal adicionalFinanceiroEscalonado;

    private BigDecimal adicionalFinanceiroFixo;

    private Integer codigoSegmento;

    private BigDecimal fatorAdicionalFinanceiro;

    private BigDecimal maximo;

    private BigDecimal minimo;

    private BigDecimal percentualSemana1;

    private BigDecimal percentualSemana2;

    private BigDecimal percentualSemana3;

    private BigDecimal percentualSemana4;

    /**
     * Serves both as the _id bound in carregar and as the getKey result.
     */
    private Integer codigo;

    public AdicionalFinanceiroEscalonadoDto() {
        this.codigo = ++autoIncrement;
    }


    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigo")) {
            // A code from the source replaces the counter value. For example, the third instance
            // built starts at 3, and a record carrying nCodigo 17 makes both _id and getKey 17.
            this.codigo = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nCdSegMercado")) {
            this.codigoSegmento = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nMinimo")) {
            this.minimo = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nMaximo")) {
            this.maximo = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nfatorADF")) {
            // The key is written "nfatorADF" with a lowercase f, but it still matches "nFatorADF"
            // because the comparison ignores case.
            this.fatorAdicionalFinanceiro = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nADFEscalonado")) {
            this.adicionalFinanceiroEscalonado = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nADFFixo")) {
            this.adicionalFinanceiroFixo = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nPerSemana1")) {
            this.percentualSemana1 = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nPerSemana2")) {
            this.percentualSemana2 = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nPerSemana3")) {
            this.percentualSemana3 = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nPerSemana4")) {
            this.percentualSemana4 = getBigDecimalValue(valor);

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Eleven binds fill the eleven placeholders, in the same order as the column list.
        bind(1, this.codigo);
        bind(2, this.codigoSegmento);
        bind(3, this.minimo);
        bind(4, this.maximo);
        bind(5, this.fatorAdicionalFinanceiro);
        bind(6, this.adicionalFinanceiroEscalonado);
        bind(7, this.adicionalFinanceiroFixo);
        bind(8, this.percentualSemana1);
        bind(9, this.percentualSemana2);
        bind(10, this.percentualSemana3);
        bind(11, this.percentualSemana4);

        // Called without the boolean argument the other DTOs pass, and with no try/catch, so any
        // exception reaches the caller.
        executeInsert();
    }


    @Override
    public int getKey() {
        return this.codigo;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
