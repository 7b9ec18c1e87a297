/*
 * Holds public mutable fields with no behaviour, so callers read and write them directly.
 */
package br.com.tortara.vendas.domain;

public class Critica {
    public int codigo;
    public String descricao;
    public boolean habilitado;
    public int ordem;
}
