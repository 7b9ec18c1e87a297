/*
 * Shows a dialog asking whether to prioritize an order, fills in available volume, order volume
 * and point-of-sale count, and reports the user's choice to the listener given at creation.
 * newInstance stores the order and listener and creates the presenter, and onCreate gives the
 * presenter the order again. updateFinalizaCalculos may switch the dialog from prioritizing to
 * reserving. The confirm button reads confirmarAcao only when clicked, so that switch takes effect
 * even though the listener was set earlier.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.OrderPriorizarFragmentPresenter;
import br.com.tortara.vendas.migracao.shared.OrderPriorizarListener;
import br.com.tortara.vendas.migracao.shared.view.OrderPriorizarFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.utils.Log;

import butterknife.BindView;

import java.math.BigDecimal;

public class OrderPriorizarFragmentViewImpl extends BaseDialogFragment<OrderPriorizarFragmentPresenter> implements OrderPriorizarFragmentView {

    private Order order;

    @BindView(R.id.textview_order_priorizar_cabecalho)
    TextView titulo;

    @BindView(R.id.textview_order_priorizar_mensagem_confirmacao)
    TextView mensagemConfirmacao;

    @BindView(R.id.progressBar_priorizar_pedido)
    ProgressBar progressBar;

    @BindView(R.id.btn_sim)
    Button btnConfirmar;

    @BindView(R.id.btn_nao)
    Button btnNormal;

    @BindView(R.id.textview_volume_consumido)
    TextView volumeDisponivel;

    @BindView(R.id.textview_pdv_quantidade)
    TextView pdvDisponivel;

    @BindView(R.id.textview_volume_atual_consumido)
    TextView volumePedido;

    @BindView(R.id.linearlayout_order_priorizar)
    ConstraintLayout layoutPriorizar;

    private OrderPriorizarListener listener;

    /**
     * Action sent when the confirm button is pressed. It starts as "X" and becomes "R" once
     * updateFinalizaCalculos finds no balance; nothing sets it back.
     */
    private String confirmarAcao = "X";

    public static OrderPriorizarFragmentViewImpl newInstance(Order order, OrderPriorizarListener listener) {
        OrderPriorizarFragmentViewImpl fragment = new OrderPriorizarFragmentViewImpl();
        fragment.order = order;
        fragment.listener = listener;
        fragment.presenter = fragment.getPresenter();
        fragment.presenter.setOrder(order);
        return fragment;
    }

    @Override
    OrderPriorizarFragmentPresenter getPresenter() {
        return new OrderPriorizarFragmentPresenter(this);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // The lambda reads the field at click time, not at registration, so it sees a later change
        // to "R". The other button always sends "N".
        btnConfirmar.setOnClickListener(v -> OrderPriorizarFragmentViewImpl.this.onClick(confirmarAcao));
        btnNormal.setOnClickListener(v -> OrderPriorizarFragmentViewImpl.this.onClick("N"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setOrder(order);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        layoutPriorizar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        layoutPriorizar.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFinalizaCalculos(BigDecimal volumeDisponivel, BigDecimal volumePedido, int quantidadePdv) {
        // %.3f uses the default locale, so 12.5 shows as 12.500, or as 12,500 under a Portuguese
        // locale.
        OrderPriorizarFragmentViewImpl.this.volumeDisponivel.setText(String.format("%.3f", volumeDisponivel));
        OrderPriorizarFragmentViewImpl.this.pdvDisponivel.setText(String.valueOf(quantidadePdv));
        OrderPriorizarFragmentViewImpl.this.volumePedido.setText(String.format("%.3f", volumePedido));

        // Reserve replaces prioritize when no point of sale is left or the order uses up all
        // available volume. For example, 10.000 available and 10.000 ordered gives 0, which counts
        // as no balance.
        if(quantidadePdv < 1 || (volumeDisponivel.doubleValue() - volumePedido.doubleValue() <= 0)) {
            titulo.setText("Reservar Pedido");
            mensagemConfirmacao.setText("Sem saldo para priorizar pedido. Deseja reservar o pedido?");
            confirmarAcao = "R";
        }
    }

    private void onClick(String confirmarAcao) {
        // The dialog is dismissed before the event is logged and the listener is told, so the
        // listener runs with the dialog already closing.
        dismiss();

        // Both "X" and "R" fall into the else branch and are logged as PRIORIZAR_PEDIDO_SIM.
        if (confirmarAcao.equals("N"))
            AnalyticsEvents.logTelaPedido("PRIORIZAR_PEDIDO_NAO");
        else
            AnalyticsEvents.logTelaPedido("PRIORIZAR_PEDIDO_SIM");

        listener.onOrderConfirmar(confirmarAcao);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        Log.i("OrderPriorizarAdapter", "Método não implementado");
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_order_priorizar;
    }
}
