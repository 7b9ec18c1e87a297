/*
 * Pins the rounding, formatting, escaping, padding and check-digit rules of NumberUtils,
 * StringUtils, Validator and BarcodeUtil with worked values. Each test calls the static methods
 * directly, with no Android setup. BigDecimal results are compared with equals, so both value and
 * scale must match.
 */
package br.com.tortara.vendas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Regras de NumberUtils, StringUtils, Validator e BarcodeUtil usadas nos totais do pedido e na
 * descarga (DescargaHelper). Os valores esperados vem do significado de cada regra.
 */
public class UtilsRegrasTest {

    /**
     * Built from text, so the scale is the number of written decimals: bd("2.35") has scale 2 and
     * is not equal to bd("2.350").
     */
    private static BigDecimal bd(String valor) {
        return new BigDecimal(valor);
    }

    @Test
    public void arredondarValorUsaDuasCasasHalfUp() {
        // 2.345 has a 5 after the second decimal, so it rounds up to 2.35, while 2.3449 has a 4
        // there and drops to 2.34.
        assertEquals(bd("2.35"), NumberUtils.arredondarValor(bd("2.345")));
        assertEquals(bd("2.34"), NumberUtils.arredondarValor(bd("2.3449")));
        // HALF_UP afasta o meio do zero tambem nos negativos.
        assertEquals(bd("-2.35"), NumberUtils.arredondarValor(bd("-2.345")));
    }

    @Test
    public void calcularPercentualDaParteSobreOTotalComQuatroCasas() {
        // The total comes first: 10 of 40 is 0.25, and times 100 that gives 25.0000 at four
        // decimals.
        assertEquals(bd("25.0000"), NumberUtils.calcularPercentual(bd("40"), bd("10")));
        assertEquals(bd("33.3333"), NumberUtils.calcularPercentual(bd("3"), bd("1")));
        // 2 of 3 is 66.666..., which rounds half up to 66.6667.
        assertEquals(bd("66.6667"), NumberUtils.calcularPercentual(bd("3"), bd("2")));
    }

    @Test
    public void calcularPercentualComTotalZeroDaZero() {
        // signum ignores scale, so a zero result of any scale passes, and a total written as 0.00
        // counts as zero too.
        assertEquals(0, NumberUtils.calcularPercentual(BigDecimal.ZERO, bd("10")).signum());
        assertEquals(0, NumberUtils.calcularPercentual(bd("0.00"), bd("10")).signum());
    }

    @Test
    public void dividirMantemQuatroCasasHalfUp() {
        // 45/30 is 1.5, padded to the fixed scale of four: 1.5000.
        assertEquals(bd("1.5000"), NumberUtils.dividir(bd("45"), bd("30")));
        // The int and Integer divisor overloads round the same way, so 2/3 gives 0.6667.
        assertEquals(bd("0.6667"), NumberUtils.dividir(bd("2"), 3));
        assertEquals(bd("0.3333"), NumberUtils.dividir(bd("1"), Integer.valueOf(3)));
    }

    @Test
    public void formataDecimalComPontoSemMilharESemNotacaoCientifica() {
        assertEquals("1234.50", NumberUtils.formataDecimal(bd("1234.5"), 2));
        assertEquals("1234567.0000", NumberUtils.formataDecimal(bd("1234567"), 4));
        // Exponent input is written out in full digits.
        assertEquals("10000000.00", NumberUtils.formataDecimal(bd("1E+7"), 2));
        // 0.00005 sits exactly at half a unit of the fourth decimal, so it rounds up to 0.0001.
        assertEquals("0.0001", NumberUtils.formataDecimal(bd("0.00005"), 4));
        // -1.235 rounds away from zero to -1.24.
        assertEquals("-1.24", NumberUtils.formataDecimal(bd("-1.235"), 2));
        // O double e lido pelo seu texto decimal: 1.005 arredonda para 1.01.
        assertEquals("1.01", NumberUtils.formataDecimal(1.005d, 2));
        assertEquals("0.00", NumberUtils.formataDecimal(0d, 2));
    }

    @Test
    public void formataDecimalNullDevolveOTextoDoNulo() {
        // A null value gives the fallback text as it is, whatever number of decimals is asked for.
        assertEquals("0.00", NumberUtils.formataDecimalNull((BigDecimal) null, 2, "0.00"));
        assertEquals("", NumberUtils.formataDecimalNull((Double) null, 4, ""));
        // When a value is present the fallback is ignored: 3.14159 at four decimals is 3.1416.
        assertEquals("3.1416", NumberUtils.formataDecimalNull(bd("3.14159"), 4, "0"));
    }

    @Test
    public void transferirStrParaXmlEscapaOsCincoReservados() {
        assertEquals("a &lt;b&gt; &amp; &quot;c&quot; &apos;d&apos;",
                StringUtils.transferirStrParaXml("a <b> & \"c\" 'd'"));
        // O & original e escapado uma vez so, sem escapar de novo o que foi gerado.
        assertEquals("&amp;lt;", StringUtils.transferirStrParaXml("&lt;"));
        // Accented letters pass unchanged, with no numeric character references.
        assertEquals("Pão de açúcar", StringUtils.transferirStrParaXml("Pão de açúcar"));
        // Null comes back as null, not as an empty string.
        assertNull(StringUtils.transferirStrParaXml(null));
    }

    @Test
    public void trocarNuloUsaOValorNuloSoQuandoNulo() {
        assertEquals("0", StringUtils.trocarNulo(null, "0"));
        assertEquals("42", StringUtils.trocarNulo(42, "0"));
        // An empty string is not null, so it is returned instead of being replaced by "0".
        assertEquals("", StringUtils.trocarNulo("", "0"));
    }

    @Test
    public void zerosEsquerdaCompletaAteOTamanhoSemCortar() {
        assertEquals("000042", StringUtils.zerosEsquerda(42, 6));
        assertEquals("000", StringUtils.zerosEsquerda(0, 3));
        // A value longer than the size is returned whole, not cut to 6 digits.
        assertEquals("1234567", StringUtils.zerosEsquerda(1234567, 6));
    }

    @Test
    public void validatorConfereDigitosDoCpf() {
        assertTrue(Validator.isCPF("52998224725"));
        assertFalse(Validator.isCPF("52998224724"));
        // All ones pass the check-digit arithmetic: the first digit's sum is 54, and 54 mod 11 =
        // 10 gives 1. So this rejection does not come from the digits.
        assertFalse(Validator.isCPF("11111111111"));
        // Punctuated input is refused, and only the 11 bare digits are accepted.
        assertFalse(Validator.isCPF("529.982.247-25"));
    }

    @Test
    public void validatorConfereDigitosDoCnpj() {
        assertTrue(Validator.isCNPJ("11222333000181"));
        // The same number with its last check digit changed from 1 to 0.
        assertFalse(Validator.isCNPJ("11222333000180"));
        assertFalse(Validator.isCNPJ("00000000000000"));
    }

    @Test
    public void barcodeConfereDigitoModulo10PorTamanho() {
        // Worked EAN-13: the first 12 digits, weighted 1,3,1,3... from the left, sum to 135, and
        // 10 minus 5 gives the check digit 5.
        assertTrue(BarcodeUtil.isCodigoBarrasValido("7891234567895")); // EAN-13
        assertTrue(BarcodeUtil.isCodigoBarrasValido("96385074")); // EAN-8
        assertTrue(BarcodeUtil.isCodigoBarrasValido("036000291452")); // UPC-A
        assertFalse(BarcodeUtil.isCodigoBarrasValido("7891234567896"));
        // Nine digits is not among the accepted lengths, whatever its check digit.
        assertFalse(BarcodeUtil.isCodigoBarrasValido("123456789")); // 9 digitos
    }
}
