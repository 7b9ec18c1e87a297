/*
 * Wraps BigDecimal arithmetic so amounts share one rounding rule (HALF_UP) and fixed scales: two
 * places for money, four for quotients and percentages, and a chosen count for text output.
 */
package br.com.tortara.vendas.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Operacoes e formatacao de valores numericos. Os textos usam ponto como separador decimal e
 * nenhum separador de milhar, como esperado na descarga. Exemplo: 1234.5 com 2 casas gives
 * "1234.50".
 */
public final class NumberUtils {

    /**
     * Shared constant, so percentage math does not build a new 100 on each call.
     */
    public static final BigDecimal BD_CEM = new BigDecimal(100);

    /**
     * Casas decimais mantidas pelas divisoes.
     */
    private static final int CASAS_DIVISAO = 4;

    private NumberUtils() {
    }

    /**
     * Arredonda para 2 casas (HALF_UP). Exemplo: 1.235 gives 1.24.
     */
    public static BigDecimal arredondarValor(BigDecimal valor) {
        return valor.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Percentual que valorParte representa de valorTotal. Exemplo: 10 de 40 gives 25.0000. Um total
     * zero gives zero.
     */
    public static BigDecimal calcularPercentual(BigDecimal valorTotal, BigDecimal valorParte) {
        // Uses compareTo rather than equals, since equals also compares scale and would miss 0.00;
        // the check keeps divide from throwing ArithmeticException.
        if (valorTotal.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        return valorParte.multiply(BD_CEM).divide(valorTotal, CASAS_DIVISAO, RoundingMode.HALF_UP);
    }

    /**
     * Divide com 4 casas (HALF_UP). Exemplo: 45 / 30 gives 1.5000.
     */
    public static BigDecimal dividir(BigDecimal dividendo, BigDecimal divisor) {
        // A zero divisor throws ArithmeticException; the Integer overload also throws
        // NullPointerException on a null divisor while unboxing.
        return dividendo.divide(divisor, CASAS_DIVISAO, RoundingMode.HALF_UP);
    }

    public static BigDecimal dividir(BigDecimal dividendo, int divisor) {
        return dividir(dividendo, BigDecimal.valueOf(divisor));
    }

    public static BigDecimal dividir(BigDecimal dividendo, Integer divisor) {
        return dividir(dividendo, divisor.intValue());
    }

    public static BigDecimal multiplicar(BigDecimal valor, BigDecimal multiplicador) {
        return valor.multiply(multiplicador);
    }

    public static BigDecimal multiplicar(BigDecimal valor, int multiplicador) {
        return valor.multiply(BigDecimal.valueOf(multiplicador));
    }

    /**
     * Resto da divisao. Exemplo: 123.00 mod 2 gives 1.00.
     */
    public static BigDecimal mod(BigDecimal valor, int divisor) {
        // The remainder keeps the sign of valor: -3 mod 2 gives -1.
        return valor.remainder(BigDecimal.valueOf(divisor));
    }

    /**
     * Compara por valor; dois nulos sao iguais.
     */
    public static boolean equals(Integer valor1, Integer valor2) {
        return valor1 == null ? valor2 == null : valor1.equals(valor2);
    }

    public static String formataDecimal(BigDecimal valor, int casasDecimais) {
        // toPlainString never uses exponent notation: 0.0000001 with 8 places gives "0.00000010"
        // instead of the "1.0E-7" that toString gives.
        return valor.setScale(casasDecimais, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formataDecimal(double valor, int casasDecimais) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 stays 2.675 and rounds to
        // "2.68" with 2 places, where the exact binary value would round to 2.67.
        return formataDecimal(BigDecimal.valueOf(valor), casasDecimais);
    }

    /**
     * Como formataDecimal, mas um valor nulo gives valorNulo.
     */
    public static String formataDecimalNull(BigDecimal valor, int casasDecimais, String valorNulo) {
        return valor == null ? valorNulo : formataDecimal(valor, casasDecimais);
    }

    public static String formataDecimalNull(Double valor, int casasDecimais, String valorNulo) {
        return valor == null ? valorNulo : formataDecimal(valor, casasDecimais);
    }
}
