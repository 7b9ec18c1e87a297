/*
 * Checks Brazilian CPF and CNPJ numbers by recomputing both check digits from the leading digits
 * with the modulo 11 rule and comparing the rebuilt string with the input.
 */
package br.com.tortara.vendas.utils;

/**
 * Validacao dos digitos verificadores de CPF e CNPJ. O texto deve conter so os digitos, ja
 * completados com zeros a esquerda.
 */
public final class Validator {

    private static final int[] PESOS_CPF = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final int[] PESOS_CNPJ = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    private Validator() {
    }

    /**
     * Sequencias de um so digito (ex.: "00000000000") sao invalidas.
     */
    public static boolean isCPF(String cpf) {
        // The back-reference (\d)\1{10} matches one digit repeated eleven times.
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}")) {
            return false;
        }
        int digito1 = calcularDigito(cpf.substring(0, 9), PESOS_CPF);
        // The second digit is computed over the first nine digits plus the first check digit, ten
        // digits in all.
        int digito2 = calcularDigito(cpf.substring(0, 9) + digito1, PESOS_CPF);
        return cpf.equals(cpf.substring(0, 9) + digito1 + digito2);
    }

    public static boolean isCNPJ(String cnpj) {
        if (cnpj == null || !cnpj.matches("\\d{14}") || cnpj.matches("(\\d)\\1{13}")) {
            return false;
        }
        int digito1 = calcularDigito(cnpj.substring(0, 12), PESOS_CNPJ);
        int digito2 = calcularDigito(cnpj.substring(0, 12) + digito1, PESOS_CNPJ);
        return cnpj.equals(cnpj.substring(0, 12) + digito1 + digito2);
    }

    /**
     * Modulo 11 com os pesos alinhados a direita: resto menor que 2 gives 0, senao 11 - resto.
     */
    private static int calcularDigito(String numero, int[] pesos) {
        int soma = 0;
        // The offset lines the last digit up with weight 2: nine CPF digits use weights 10 to 2,
        // ten use 11 to 2.
        int deslocamento = pesos.length - numero.length();
        for (int i = 0; i < numero.length(); i++) {
            soma += (numero.charAt(i) - '0') * pesos[deslocamento + i];
        }
        int resto = soma % 11;
        // Example: a sum of 162 leaves 8, giving 3; a sum of 154 leaves 0, giving 0.
        return resto < 2 ? 0 : 11 - resto;
    }
}
