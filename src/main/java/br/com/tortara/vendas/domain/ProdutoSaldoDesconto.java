/*
 * Pairs a description with a BigDecimal order discount. Both come from the constructor and can be
 * replaced later through the setters, with no null check.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

public class ProdutoSaldoDesconto {

    private String descricao;
    private BigDecimal descPedido;

    public ProdutoSaldoDesconto(String descricao, BigDecimal descPedido) {
        this.descricao = descricao;
        this.descPedido = descPedido;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public BigDecimal getDescPedido() {
        return descPedido;
    }

    public void setDescPedido(BigDecimal descPedido) {
        this.descPedido = descPedido;
    }


}
