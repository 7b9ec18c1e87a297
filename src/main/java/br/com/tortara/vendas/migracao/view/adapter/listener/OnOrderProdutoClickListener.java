/*
 * Callbacks for one product of an order: selected or deselected on order review, Acob details,
 * edit requested, the edit screen's details button, removed and added.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

import br.com.tortara.vendas.domain.Produto;

public interface OnOrderProdutoClickListener {

    void onOrderProdutoSelecionadoReverPedido(Produto produto);

    void onOrderProdutoDesselecionadoReverPedido(Produto produto);

    void onOrderProdutoDetalhesAcob(Produto produto);

    void onOrderProdutoEditarAcionar(Produto produto);

    void onOrderProdutoEditarBtnDetalhesClick(Produto produto);

    void onOrderProdutoRemovido(Produto produto);

    void onOrderProdutoAdicionado(Produto produto);
}
