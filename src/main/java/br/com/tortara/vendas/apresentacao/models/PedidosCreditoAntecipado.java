/*
 * Mutable bean that groups three Pedido references (cobrança, venda and ajuste) under one object,
 * with a getter and setter for each. Every field starts null until its setter is called, and the
 * class does not check how the three orders relate to each other.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.domain.Pedido;

public class PedidosCreditoAntecipado {

    private Pedido pedidoCobranca;
    private Pedido pedidoVenda;
    private Pedido pedidoAjuste;

    public Pedido getPedidoCobranca() {
        return pedidoCobranca;
    }

    public void setPedidoCobranca(Pedido pedidoCobranca) {
        this.pedidoCobranca = pedidoCobranca;
    }

    public Pedido getPedidoVenda() {
        return pedidoVenda;
    }

    public void setPedidoVenda(Pedido pedidoVenda) {
        this.pedidoVenda = pedidoVenda;
    }

    public Pedido getPedidoAjuste() {
        return pedidoAjuste;
    }

    public void setPedidoAjuste(Pedido pedidoAjuste) {
        this.pedidoAjuste = pedidoAjuste;
    }
}
