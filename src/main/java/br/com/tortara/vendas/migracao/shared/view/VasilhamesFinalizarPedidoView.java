/*
 * Fragment view contract that sets a payment-method spinner adapter together with an index into
 * it.
 */
package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

public interface VasilhamesFinalizarPedidoView extends FragmentBaseView  {

    void setSpinnerAdapter(FormaPagamentoSpinnerAdapter adapter, int index);
}
