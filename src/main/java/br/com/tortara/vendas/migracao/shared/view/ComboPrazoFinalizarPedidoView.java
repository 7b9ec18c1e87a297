package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

/**
 * Fragment that shows payment term options in a spinner and preselects the entry matching the
 * given id.
 */
public interface ComboPrazoFinalizarPedidoView extends FragmentBaseView {

    void setSpinnerAdapter(final FormaPagamentoSpinnerAdapter adapter, final int selectedId);

}
