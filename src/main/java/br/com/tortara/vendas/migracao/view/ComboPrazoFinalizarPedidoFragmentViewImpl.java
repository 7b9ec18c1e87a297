/*
 * Shows a payment-method spinner, a list and the order total while an order is being finalized.
 * newInstance stores the order, the listener and the review flag on the instance, and onCreate
 * hands the order and the flag to the presenter. setAdapter, setSpinnerAdapter and
 * setValorTotalPedido fill the views when they are called. Each spinner selection is reported to
 * the listener together with the chosen FormaPagamento.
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
import br.com.tortara.vendas.migracao.presenter.ComboPrazoFinalizarPedidoPresenter;
import br.com.tortara.vendas.migracao.shared.OrderFormaPagamentoListener;
import br.com.tortara.vendas.migracao.shared.view.ComboPrazoFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

import butterknife.BindView;

public class ComboPrazoFinalizarPedidoFragmentViewImpl extends BaseFragment<ComboPrazoFinalizarPedidoPresenter> implements ComboPrazoFinalizarPedidoView {

    private OrderFormaPagamentoListener listener;
    private Order order;
    private boolean isReverPedido;

    @BindView(R.id.spinner_combo_prazo_forma_pagamento_finalizar_pedido)
    Spinner spinnerFormasPagamento;
    @BindView(R.id.recyclerview_combo_prazo_finalizar_pedido)
    RecyclerView recyclerView;
    @BindView(R.id.textview_combo_prazo_valor_total_finalizar_pedido)
    TextView textViewValorTotal;

    /**
     * The arguments Bundle stays empty. The order, the listener and the review flag live only in
     * instance fields, which onCreate and the spinner callback read.
     */
    public static ComboPrazoFinalizarPedidoFragmentViewImpl newInstance(Order order, OrderFormaPagamentoListener listener, boolean isReverPedido) {
        Bundle args = new Bundle();
        ComboPrazoFinalizarPedidoFragmentViewImpl fragment = new ComboPrazoFinalizarPedidoFragmentViewImpl();
        fragment.setArguments(args);
        fragment.order = order;
        fragment.listener = listener;
        fragment.isReverPedido = isReverPedido;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // presenter is used right after super.onCreate, so it must exist by then. The order and
        // the flag are handed over here, before the view is built.
        super.onCreate(savedInstanceState);
        presenter.setOrder(order);
        presenter.setReverPedido(isReverPedido);
    }

    @Override
    ComboPrazoFinalizarPedidoPresenter getPresenter() {
        return new ComboPrazoFinalizarPedidoPresenter(this);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        // Each call sets a fresh vertical, non-reversed LinearLayoutManager, replacing any earlier
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        spinnerFormasPagamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onOrderFormaPagamentoSelecionada(getFormaPagamentoSelecionada(), false, true, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setSpinnerAdapter(FormaPagamentoSpinnerAdapter adapter, int selectedFormaPagamentoPosition) {
        // The adapter has to be set before setSelection, because the position indexes into the
        // adapter's items.
        spinnerFormasPagamento.setAdapter(adapter);
        spinnerFormasPagamento.setSelection(selectedFormaPagamentoPosition);
    }

    public FormaPagamento getFormaPagamentoSelecionada(){
        // getSelectedItem returns null when nothing is selected, and the cast passes that null on
        // unchanged.
        return (FormaPagamento) spinnerFormasPagamento.getSelectedItem();
    }

    public void setValorTotalPedido(String valorTotal){
        textViewValorTotal.setText(valorTotal);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_combo_prazo_finalizar_pedido_view;
    }
}
