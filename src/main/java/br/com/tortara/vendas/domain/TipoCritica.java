/*
 * Bare pair of public fields, a code and a description, with no accessors.
 */
package br.com.tortara.vendas.domain;

public class TipoCritica {
    public int codigo;
    public String descricao;
}
