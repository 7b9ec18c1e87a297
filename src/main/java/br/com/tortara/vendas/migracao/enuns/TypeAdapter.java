/*
 * Enumerates two item kinds, QUESTION and ANSWER_PRODUCT, with no data attached.
 */
package br.com.tortara.vendas.migracao.enuns;

public enum TypeAdapter {

    /**
     * Pergunta
     */
    QUESTION,

    /**
     * Resposta
     */
    ANSWER_PRODUCT;

}
