/*
 * Holds the description and quantity of one item. The owning ComodatoCliente can be set but not
 * read back through this class.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.migracao.model.ComodatoCliente;

/**
 * Item of a loan contract (ComodatoItem).
 */
public class ComodatoItem {

    private ComodatoCliente comodato;
    private String descricao;
    /**
     * Integer, so null means no quantity was set, distinct from 0.
     */
    private Integer quantidade;

    public void setComodato(ComodatoCliente comodato) {
        this.comodato = comodato;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }
}
