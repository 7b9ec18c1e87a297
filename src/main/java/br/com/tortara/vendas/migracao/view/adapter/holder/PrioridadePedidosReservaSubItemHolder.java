/*
 * Shows one reserved order with a remove action. bind fills the order label and a three-decimal
 * volume and always shows a red-tinted remove icon, unlike the priority sub-item, which chooses
 * its icon by flag. A click on the action area sends the held item to
 * PrioridadePedidosListener.executarAcao and keeps the returned item for the next click.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class PrioridadePedidosReservaSubItemHolder extends AbstractHolder<PrioridadePedidosAgrupadoPedidos> {

    @BindView(R.id.textview_prioridade_pedidos_descricao)
    TextView textViewDescricaoPedido;

    @BindView(R.id.textview_prioridade_pedidos_volume)
    TextView textViewVolume;

    @BindView(R.id.layout_acoes_prioridade_pedido)
    LinearLayout layoutAcao;

    @BindView(R.id.imageview_prioridade_pedidos_acao)
    ImageView imageViewAcao;

    /**
     * Item from the last bind or the last executarAcao result; this is what the next click sends.
     */
    private PrioridadePedidosAgrupadoPedidos itemSelecionado;

    private PrioridadePedidosListener listenerAux;

    public PrioridadePedidosReservaSubItemHolder(View view, OnItemClickListener<PrioridadePedidosAgrupadoPedidos> listener, PrioridadePedidosListener listenerAux) {
        super(view, listener);
        this.listenerAux = listenerAux;
    }

    @Override
    public void bind(PrioridadePedidosAgrupadoPedidos item) {
        itemSelecionado = item;
        textViewDescricaoPedido.setText("Pedido ".concat(String.valueOf(
                item.getCodigoPedido())));
        // Three decimals in the default locale, e.g. 12.34567 becomes "12.346".
        textViewVolume.setText(String.format("%.3f", item.getVolumePedido()));
        imageViewAcao.setImageResource(R.drawable.ic_remove_circle);
        // The tint is resolved from listenerAux's context, so bind needs a non-null listenerAux
        // even though the click path checks for null.
        imageViewAcao.setColorFilter(ContextCompat.getColor(listenerAux.getContext(), R.color.red_300));
        layoutAcao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_acoes_prioridade_pedido:
                alterarIconeAcao();
                break;
        }
    }

    private void alterarIconeAcao() {
        if (listenerAux != null) {
            // The listener's return value replaces the held item, so the holder tracks whatever
            // change executarAcao applies.
            itemSelecionado = listenerAux.executarAcao(itemSelecionado);
        }
    }
}
