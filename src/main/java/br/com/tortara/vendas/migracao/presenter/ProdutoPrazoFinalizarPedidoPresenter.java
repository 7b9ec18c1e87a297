/*
 * Fills the deferred-term products screen of the order being finished: the item list with the
 * order's extra days, and a payment-method spinner that starts on the customer's default method
 * when one exists. setOrder must be called before onViewReady, which reads the order right away.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.rules.FormaPagamentoRules;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.ProdutoPrazoFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.FinalizarPedidoProdutoPrazoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

import java.util.List;

public class ProdutoPrazoFinalizarPedidoPresenter extends FragmentBasePresenterImpl<ProdutoPrazoFinalizarPedidoView, OrderRules> {

    private Order order;
    private int positionFormaPgtoPadrao = 0;

    public ProdutoPrazoFinalizarPedidoPresenter(ProdutoPrazoFinalizarPedidoView view) {
        super(view, new OrderRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // The day increment stored on the order goes to the adapter along with the deferred-term
        // items.
        int qtdDias = this.order.getQuantidadeDiasIncrementoPrazo();

        setFormaPagamento();
        view.setAdapter(new FinalizarPedidoProdutoPrazoAdapter(this.order.getOrderItemsProdutoPrazo(), qtdDias));
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    private void setFormaPagamento() {
        FormaPagamentoRules formaPagamentoRules = new FormaPagamentoRules();
        List<FormaPagamento> lista = formaPagamentoRules.carregarListaFormaPagamento(this.order, false, false, true);
        FormaPagamentoSpinnerAdapter adapter = new FormaPagamentoSpinnerAdapter(view.getActivity().getApplicationContext(), R.layout.spinner_item_layout, lista);

        if (Session.getCliente().getFormaPagamentoPadrao() != null) {
            // The position stays 0, the first entry, when the customer has no default payment
            // method.
            positionFormaPgtoPadrao = adapter.getPositionFormaPagtoPadrao(Session.getCliente().getFormaPagamentoPadrao());
        }

        view.setSpinnerAdapter(adapter, positionFormaPgtoPadrao);
    }
}
