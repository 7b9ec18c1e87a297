/*
 * Fragment for the order-finishing step with the product list, an editable payment-method spinner,
 * and the total, discount and final amounts. newInstance stores the order, the listener and the
 * review flag in fields, and onCreate gives the order and the flag to the presenter. Unlike the
 * fixed-payment fragment, the spinner stays enabled unless disableSpinnerAdapter is called. Each
 * selection is sent to the listener with the flags false, false, false, and an analytics event is
 * logged for every selection after the first.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.ProdutosFinalizarPedidoPresenter;
import br.com.tortara.vendas.migracao.shared.OrderFormaPagamentoListener;
import br.com.tortara.vendas.migracao.shared.view.ProdutosFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

import butterknife.BindView;

public class ProdutosFinalizarPedidoFragmentViewImpl extends BaseFragment<ProdutosFinalizarPedidoPresenter> implements ProdutosFinalizarPedidoView {

    @BindView(R.id.recyclerview_produtos_finalizar_pedido) RecyclerView recyclerView;
    @BindView(R.id.spinner_forma_pagamento_finalizar_pedido) Spinner spinnerFormasPagamento;
    @BindView(R.id.textview_produto_valor_total_finalizar_pedido) TextView textViewValorTotal;
    @BindView(R.id.textview_produto_desconto_total_finalizar_pedido) TextView textViewDescontoTotal;
    @BindView(R.id.textview_produto_valor_final_finalizar_pedido) TextView textViewValorFinal;

    private Order order;
    private OrderFormaPagamentoListener listener;
    private boolean isReverPedido;

    /**
     * The arguments bundle is empty; all three values live only in fields, so a fragment created
     * without this method has a null order and listener and a false review flag.
     */
    public static ProdutosFinalizarPedidoFragmentViewImpl newInstance(Order order, OrderFormaPagamentoListener listener, boolean isReverPedido) {
        Bundle args = new Bundle();
        ProdutosFinalizarPedidoFragmentViewImpl fragment = new ProdutosFinalizarPedidoFragmentViewImpl();
        fragment.setArguments(args);
        fragment.order = order;
        fragment.listener = listener;
        fragment.isReverPedido = isReverPedido;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setOrder(this.order);
        // The review flag reaches the presenter only here, after the order has been set.
        presenter.setReverPedido(this.isReverPedido);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The listener keeps its own flag, so each new listener starts again with the first
        // selection unlogged.
        spinnerFormasPagamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // The first selection is the initial one and is not logged as a change
            boolean formaPagamentoAlterada = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: the preset selection logs nothing and sets the flag; a later pick by
                // the user logs ALTERAR_FORMA_PAGAMENTO, and every pick is still forwarded.
                if(formaPagamentoAlterada){
                    AnalyticsEvents.logTelaPedido("ALTERAR_FORMA_PAGAMENTO");
                }
                formaPagamentoAlterada = true;
                // The fixed-payment fragment passes true as the last flag; this one passes false.
                listener.onOrderFormaPagamentoSelecionada(getFormaPagamentoSelecionada(), false, false, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    ProdutosFinalizarPedidoPresenter getPresenter() {
        return new ProdutosFinalizarPedidoPresenter(this);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setSpinnerAdapter(FormaPagamentoSpinnerAdapter adapter, int position) {
        spinnerFormasPagamento.setAdapter(adapter);
        spinnerFormasPagamento.setSelection(position);
    }

    @Override
    public void disableSpinnerAdapter() {
        spinnerFormasPagamento.setEnabled(false);
    }

    public FormaPagamento getFormaPagamentoSelecionada() {
        // Returns null when the spinner has no selection.
        return (FormaPagamento) spinnerFormasPagamento.getSelectedItem();
    }

    @Override
    public void setValorTotalPedido(String text) {
        textViewValorTotal.setText(text);
    }

    @Override
    public void setDescontoTotalPedido(String text) {
        textViewDescontoTotal.setText(text);
    }

    @Override
    public void setValorFinalPedido(String text) {
        textViewValorFinal.setText(text);
    }


    @Override
    int getLayoutId() {
        return R.layout.fragment_produtos_finalizar_pedido_view;
    }
}
