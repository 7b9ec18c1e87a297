/*
 * Presenter for the returnable-container step of finishing an order. When the view is ready, it
 * loads payment forms for the container items into a spinner with a preselected position. It then
 * hands the view an adapter over the order's items that requested containers. The preselected
 * position comes from the order itself in review mode, and otherwise from the session client's
 * default payment form.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.rules.FormaPagamentoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.VasilhamesFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.FinalizarPedidoVasilhameAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

import java.util.List;

/**
 * Fills the returnable-container items and their own payment-form spinner when finishing an order.
 */
public class VasilhamesFinalizarPedidoPresenter extends FragmentBasePresenterImpl<VasilhamesFinalizarPedidoView, FormaPagamentoRules> {

    private Order order;
    private boolean isReverPedido;
    /**
     * An index into the spinner adapter, not a payment-form code; getPositionFormaPagtoPadrao
     * turns a FormaPagamento into this index.
     */
    private int positionFormaPgtoPadrao = 0;

    public VasilhamesFinalizarPedidoPresenter(VasilhamesFinalizarPedidoView view) {
        super(view, new FormaPagamentoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // order must be set before onViewReady, since both the spinner and the adapter read it.
        setFormasPagamento();
        view.setAdapter(new FinalizarPedidoVasilhameAdapter(order.getOrderItemsComSolicitacaoDeVasilhame()));
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setReverPedido(boolean reverPedido) {
        this.isReverPedido = reverPedido;
    }

    private void setFormasPagamento() {
        // The first flag makes the financial additional use the vasilhame items and total.
        List<FormaPagamento> listaFormasPagamento = rule.carregarListaFormaPagamento(order, true, false, false);
        FormaPagamentoSpinnerAdapter adapter = new FormaPagamentoSpinnerAdapter(view.getActivity().getApplicationContext(), R.layout.spinner_item_layout, listaFormasPagamento);

        // When reviewing, the default is the vasilhame payment form already on the order. If no
        // code matches, position 0 is kept.
        if (isReverPedido) {
            for (FormaPagamento formaPagamento : listaFormasPagamento) {
                // Compares each payment form's code with the order's container payment code,
                // unboxed with intValue, and stops at the first hit. The adapter then converts
                // that entry into its spinner position.
                if (formaPagamento.getCodigo() == order.getCodigoFormaPagamentoVasilhame().intValue()) {
                    positionFormaPgtoPadrao = adapter.getPositionFormaPagtoPadrao(formaPagamento);
                    break;
                }
            }
        } else if (Session.getCliente().getFormaPagamentoPadrao() != null) {
            // Outside review mode, the session client's default form is used only if present; with
            // none, the spinner opens on position 0.
            positionFormaPgtoPadrao = adapter.getPositionFormaPagtoPadrao(Session.getCliente().getFormaPagamentoPadrao());
        }

        view.setSpinnerAdapter(adapter, positionFormaPgtoPadrao);
    }
}
