/*
 * Checks a GTIN's length and digits with a regular expression, then recomputes its modulo 10 check
 * digit and compares it with the last digit.
 */
package br.com.tortara.vendas.utils;

/**
 * Validacao de codigos de barras numericos GTIN (EAN-8, UPC-A, EAN-13 e GTIN-14).
 */
public final class BarcodeUtil {

    private BarcodeUtil() {
    }

    /**
     * Aceita so digitos, com 8, 12, 13 ou 14 posicoes e digito verificador (modulo 10) correto.
     * Exemplo: "7891234567895" is valid.
     */
    public static boolean isCodigoBarrasValido(String codigoBarras) {
        // Lengths 9, 10 and 11 are rejected, and matches requires the whole string to be digits.
        if (codigoBarras == null || !codigoBarras.matches("\\d{8}|\\d{12,14}")) {
            return false;
        }
        int soma = 0;
        int ultimo = codigoBarras.length() - 1;
        // Da direita para a esquerda, sem o verificador, os pesos alternam 3 e 1.
        for (int i = ultimo - 1, peso = 3; i >= 0; i--, peso = 4 - peso) {
            soma += (codigoBarras.charAt(i) - '0') * peso;
        }
        // A sum of 94 gives (10 - 4) % 10 = 6; a sum ending in 0 gives 0, not 10.
        int digito = (10 - soma % 10) % 10;
        return digito == codigoBarras.charAt(ultimo) - '0';
    }
}
