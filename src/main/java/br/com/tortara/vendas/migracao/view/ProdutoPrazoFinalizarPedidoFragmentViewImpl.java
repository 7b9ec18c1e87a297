/*
 * Fragment for the order-finishing step that shows an order's products, a payment-method spinner
 * that cannot be changed, and the order total. newInstance stores the order and the listener in
 * fields, and onCreate gives the order to the presenter. The setAdapter, setSpinnerAdapter and
 * setValorTotalPedido methods receive the list adapter, the spinner data and the total text. Each
 * spinner selection sends the selected payment method to the listener with the flags false, false,
 * true.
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
import br.com.tortara.vendas.migracao.presenter.ProdutoPrazoFinalizarPedidoPresenter;
import br.com.tortara.vendas.migracao.shared.OrderFormaPagamentoListener;
import br.com.tortara.vendas.migracao.shared.view.ProdutoPrazoFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

import butterknife.BindView;

public class ProdutoPrazoFinalizarPedidoFragmentViewImpl extends BaseFragment<ProdutoPrazoFinalizarPedidoPresenter> implements ProdutoPrazoFinalizarPedidoView {

    @BindView(R.id.recyclerview_produto_prazo_finalizar_pedido) RecyclerView recyclerView;
    @BindView(R.id.spinner_produto_prazo_forma_pagamento_finalizar_pedido) Spinner spinnerFormasPagamento;
    @BindView(R.id.textview_produto_prazo_valor_total_finalizar_pedido) TextView textViewValorTotal;

    private Order order;
    private OrderFormaPagamentoListener listener;

    /**
     * The order and the listener are kept only in fields; the arguments bundle set here carries
     * nothing.
     */
    public static ProdutoPrazoFinalizarPedidoFragmentViewImpl newInstance(Order order, OrderFormaPagamentoListener listener) {
        Bundle args = new Bundle();
        ProdutoPrazoFinalizarPedidoFragmentViewImpl fragment = new ProdutoPrazoFinalizarPedidoFragmentViewImpl();
        fragment.setArguments(args);
        fragment.order = order;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on newInstance having set the order; a fragment built any other way passes null
        // here.
        presenter.setOrder(this.order);
    }

    @Override
    ProdutoPrazoFinalizarPedidoPresenter getPresenter() {
        return new ProdutoPrazoFinalizarPedidoPresenter(this);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Spinner fires onItemSelected for the initial selection as well as for later ones, so the
        // listener is also called once the preset position is applied.
        spinnerFormasPagamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onOrderFormaPagamentoSelecionada(getFormaPagamentoSelecionada(), false,false,true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setSpinnerAdapter(FormaPagamentoSpinnerAdapter adapter, int position) {
        spinnerFormasPagamento.setAdapter(adapter);
        // The position comes from the caller. The spinner is then disabled, so this selection is
        // final and the user cannot change the payment method.
        spinnerFormasPagamento.setSelection(position);
        spinnerFormasPagamento.setEnabled(false);

    }

    public FormaPagamento getFormaPagamentoSelecionada() {
        // Returns null when the spinner has no selection.
        return (FormaPagamento) spinnerFormasPagamento.getSelectedItem();
    }

    /**
     * Takes text that is already formatted; nothing is calculated here.
     */
    public void setValorTotalPedido(String text) {
        textViewValorTotal.setText(text);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_produto_prazo_finalizar_pedido_view;
    }
}
