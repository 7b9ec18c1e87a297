/*
 * Fragment view contract that receives ready-made text for the order discount, total and final
 * value, and sets or disables the payment-method spinner.
 */
package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

public interface ProdutosFinalizarPedidoView extends FragmentBaseView  {
    void setDescontoTotalPedido(String descricao);

    void setValorTotalPedido(String descricao);

    void setSpinnerAdapter(FormaPagamentoSpinnerAdapter adapter, int index);

    void disableSpinnerAdapter();

    void setValorFinalPedido(String descricao);
}
