/*
 * Fills the payment-method spinner and the list of combo-term items while an order is being
 * finished. onViewReady loads the payment methods for the order and chooses which spinner position
 * is preselected. In review mode, that is the method matching the order's own payment code.
 * Otherwise, it is the client's default for the first combo-term item. setOrder, and
 * setReverPedido when reviewing, must be called before onViewReady.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.rules.FormaPagamentoRules;
import br.com.tortara.vendas.migracao.shared.view.ComboPrazoFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.FinalizarPedidoComboPrazoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComboPrazoFinalizarPedidoPresenter extends FragmentBasePresenterImpl<ComboPrazoFinalizarPedidoView, FormaPagamentoRules> {

    private Order order;
    private List<FormaPagamento> listaFormasPagamento;
    private boolean isReverPedido;
    /**
     * Stays 0 when no matching or default method is found, so the spinner then starts on its first
     * entry.
     */
    private int positionFormaPgtoPadrao = 0;

    public ComboPrazoFinalizarPedidoPresenter(ComboPrazoFinalizarPedidoView view) {
        super(view, new FormaPagamentoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        setFormasPagamento();
        view.setAdapter(new FinalizarPedidoComboPrazoAdapter(order.getOrderItemsComboPrazo()));
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setReverPedido(boolean reverPedido) {
        this.isReverPedido = reverPedido;
    }

    private void setFormasPagamento() {
        listaFormasPagamento = new ArrayList<>();
        listaFormasPagamento = rule.carregarListaFormaPagamento(order, false, true, false);
        FormaPagamentoSpinnerAdapter comboPrazoSpinnerAdapter = new FormaPagamentoSpinnerAdapter(view.getActivity().getApplicationContext(), R.layout.spinner_item_layout, listaFormasPagamento);

        FormaPagamento formaPagtoPadrao = null;
        if (isReverPedido) {
            for (FormaPagamento formaPagamento : listaFormasPagamento) {
                // The first method whose code equals the order's payment code wins, and its
                // adapter position becomes the preselection.
                if (formaPagamento.getCodigo() == order.getCodigoFormaPagamento().intValue()) {
                    formaPagtoPadrao = formaPagamento;
                    positionFormaPgtoPadrao = comboPrazoSpinnerAdapter.getPositionFormaPagtoPadrao(formaPagtoPadrao);
                    break;
                }
            }

        } else {
            // Reads the first combo-term item, so the order must hold at least one; a null result
            // keeps position 0.
            formaPagtoPadrao = rule.carregarFormaPagamentoPadraoCombo(order.getCodigoCliente(), order.getOrderItemsComboPrazo().get(0).getCodigo());
            if (formaPagtoPadrao != null) {
                positionFormaPgtoPadrao = comboPrazoSpinnerAdapter.getPositionFormaPagtoPadrao(formaPagtoPadrao);
            }
        }

        // The chosen position is passed together with the adapter so the view can preselect it.
        view.setSpinnerAdapter(comboPrazoSpinnerAdapter, positionFormaPgtoPadrao);

    }
}
