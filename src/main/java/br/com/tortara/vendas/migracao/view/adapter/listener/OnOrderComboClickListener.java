/*
 * Callbacks for one combo of an order: edit requested, removed, added, and selected or deselected
 * on order review.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

import br.com.tortara.vendas.domain.Combo;

public interface OnOrderComboClickListener {

    void onOrderComboEditarAcionar(Combo combo);

    void onOrderComboRemovido(Combo combo);

    void onOrderComboAdicionado(Combo combo);

    void onOrderComboDesselecionadoReverPedido(Combo combo);

    void onOrderComboSelecionadoReverPedido(Combo combo);
}
