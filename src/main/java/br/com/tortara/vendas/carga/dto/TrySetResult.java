/*
 * Outcome reported when a key/value pair is offered to a DTO.
 */
package br.com.tortara.vendas.carga.dto;

public enum TrySetResult {
    ENTIDADE_CORRESPONDENTE,
    VALOR_ADICIONADO,
    CHAVE_VALOR_NAO_ADICIONADA;
}
