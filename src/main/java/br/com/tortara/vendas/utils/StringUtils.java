/*
 * Builds text pieces: comma lists and IN placeholders for SQL, path endings, zero-padded numbers,
 * substitutes for null and XML-escaped values; montarSeletorOperadorIN delegates to
 * repeatAndJoinByComma.
 */
package br.com.tortara.vendas.utils;

import br.com.tortara.mobile.common.StrUtils;

import java.util.List;

/**
 * Operacoes com textos usadas na montagem de SQL, nomes de arquivo e da descarga.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String str) {
        return StrUtils.isNullOrEmpty(str);
    }

    public static String ensureSlashInTheEnd(String str) {
        // Example: "vendas" gives "vendas/" and "vendas/" stays as it is; a null string throws
        // NullPointerException.
        return str.endsWith("/") ? str : str + "/";
    }

    public static String join(List<String> valores, String separador) {
        StringBuilder sb = new StringBuilder();
        // The separator goes before every value but the first, so an empty list gives "" and ["a",
        // "b"] with ";" gives "a;b".
        for (int i = 0; i < valores.size(); i++) {
            if (i > 0) {
                sb.append(separador);
            }
            sb.append(valores.get(i));
        }
        return sb.toString();
    }

    /**
     * Repete o texto separado por virgulas. Exemplo: ("?", 3) gives "?,?,?".
     */
    public static String repeatAndJoinByComma(String str, int quantidade) {
        StringBuilder sb = new StringBuilder();
        // Zero or a negative quantidade gives an empty string.
        for (int i = 0; i < quantidade; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Parametros de um operador IN. Exemplo: 3 gives "?,?,?".
     */
    public static String montarSeletorOperadorIN(int quantidade) {
        return repeatAndJoinByComma("?", quantidade);
    }

    /**
     * Completa com zeros a esquerda. Exemplo: (42, 6) gives "000042".
     */
    public static String zerosEsquerda(long valor, int tamanho) {
        // The width is a minimum, so a longer value is not cut: (1234567, 6) gives "1234567", and
        // (-42, 6) gives "-00042".
        return String.format("%0" + tamanho + "d", valor);
    }

    /**
     * Texto do valor, ou valorNulo quando o valor for nulo.
     */
    public static String trocarNulo(Object valor, String valorNulo) {
        return valor == null ? valorNulo : valor.toString();
    }

    /**
     * Escapa os caracteres reservados do XML para o texto poder ir dentro de uma tag. Nulo fica
     * nulo.
     */
    public static String transferirStrParaXml(String str) {
        if (str == null) {
            return null;
        }
        // The & is replaced first; done later, it would turn the &lt; made for < into &amp;lt;.
        return str.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
