/*
 * Shows a payment-method spinner, a list and a total text used when finishing an order.
 * newInstance stores the order, the listener and the review flag in fields, and onCreate hands the
 * order and the flag to the presenter. setAdapter, setSpinnerAdapter and setValorTotalPedido fill
 * the screen when called. Every spinner selection is forwarded to the listener along with the
 * FormaPagamento now shown.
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
import br.com.tortara.vendas.migracao.presenter.VasilhamesFinalizarPedidoPresenter;
import br.com.tortara.vendas.migracao.shared.OrderFormaPagamentoListener;
import br.com.tortara.vendas.migracao.shared.view.VasilhamesFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;

import butterknife.BindView;

public class VasilhamesFinalizarPedidoFragmentViewImpl extends BaseFragment<VasilhamesFinalizarPedidoPresenter> implements
        VasilhamesFinalizarPedidoView {


    @BindView(R.id.spinner_vasilhame_forma_pagamento_finalizar_pedido)
    Spinner spinnerFormasPagamento;

    @BindView(R.id.recyclerview_vasilhames_finalizar_pedido)
    RecyclerView recyclerView;

    @BindView(R.id.textview_vasilhame_valor_total_finalizar_pedido)
    TextView textViewValorTotal;

    /**
     * Receives each payment selection made in the spinner; it is set only through newInstance.
     */
    private OrderFormaPagamentoListener listener;

    private Order order;

    private boolean isReverPedido;

    public VasilhamesFinalizarPedidoFragmentViewImpl() {
    }

    public static VasilhamesFinalizarPedidoFragmentViewImpl newInstance(Order order,
                                                                        OrderFormaPagamentoListener listener,
                                                                        boolean isReverPedido) {
        // The arguments Bundle stays empty; the order, the listener and the flag are assigned
        // straight to the fields of the new instance.
        Bundle args = new Bundle();

        VasilhamesFinalizarPedidoFragmentViewImpl fragment = new VasilhamesFinalizarPedidoFragmentViewImpl();
        fragment.setArguments(args);
        fragment.order = order;
        fragment.listener = listener;
        fragment.isReverPedido = isReverPedido;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the order and review flag captured in newInstance to the presenter in onCreate,
        // which runs before the fragment's view is created.
        presenter.setOrder(order);
        presenter.setReverPedido(isReverPedido);
    }

    @Override
    VasilhamesFinalizarPedidoPresenter getPresenter() {
        return new VasilhamesFinalizarPedidoPresenter(this);
    }


    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        // A new vertical, non-reversed LinearLayoutManager is installed on every call, after the
        // adapter, so items stack top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        spinnerFormasPagamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the item the spinner now shows, read back through
                // getFormaPagamentoSelecionada rather than derived from position; the three flags
                // are passed as fixed values.
                listener.onOrderFormaPagamentoSelecionada(getFormaPagamentoSelecionada(), true, false, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setSpinnerAdapter(FormaPagamentoSpinnerAdapter adapter, int position) {
        spinnerFormasPagamento.setAdapter(adapter);
        // Selects the given index right after the adapter is attached; position is an index into
        // that adapter's items.
        spinnerFormasPagamento.setSelection(position);
    }

    public FormaPagamento getFormaPagamentoSelecionada() {
        // Casts whatever the spinner holds, so the adapter's items must be FormaPagamento; with no
        // selection, getSelectedItem returns null and this method returns null too.
        return (FormaPagamento) spinnerFormasPagamento.getSelectedItem();
    }

    public void setValorTotalPedido(String valorTotal) {
        textViewValorTotal.setText(valorTotal);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_vasilhames_finalizar_pedido_view;
    }
}
