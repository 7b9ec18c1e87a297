/*
 * Shows one order inside a client's priority group and lets the user toggle it. bind fills the
 * order label and volume. It shows a green-tinted remove icon when the order's flag is "X" and an
 * add icon otherwise, then registers the holder as click listener of the action area. A click
 * hands the held item to PrioridadePedidosListener.executarAcao and keeps the item it returns, so
 * the next click acts on the updated item.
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

public class PrioridadePedidosPrioridadeSubItemHolder extends AbstractHolder<PrioridadePedidosAgrupadoPedidos> {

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

    public PrioridadePedidosPrioridadeSubItemHolder(View view, OnItemClickListener<PrioridadePedidosAgrupadoPedidos> listener, PrioridadePedidosListener listenerAux) {
        super(view, listener);
        this.listenerAux = listenerAux;
    }

    @Override
    public void bind(PrioridadePedidosAgrupadoPedidos item) {
        itemSelecionado = item;
        textViewDescricaoPedido.setText("Pedido ".concat(String.valueOf(
                item.getCodigoPedido())));
        // Three decimals in the default locale, e.g. 2.5 becomes "2.500", or "2,500" where the
        // comma is the decimal mark.
        textViewVolume.setText(String.format("%.3f", item.getVolumePedido()));
        // Only the exact string "X" selects the remove icon; any other value, including lower-case
        // "x", takes the add icon.
        if (item.getPriorizadoReservadoPedido().equals("X")) {
            imageViewAcao.setImageResource(R.drawable.ic_remove_circle);
            // The colour is resolved from listenerAux's context, so this branch needs a non-null
            // listenerAux at bind time.
            imageViewAcao.setColorFilter(ContextCompat.getColor(listenerAux.getContext(), R.color.green_300));
        } else {
            imageViewAcao.setImageResource(R.drawable.ic_add_circle);
        }
        layoutAcao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_acoes_prioridade_pedido:
                // Only the action area's id is handled; clicks from any other view id are ignored.
                alterarIconeAcao();
        }
    }

    private void alterarIconeAcao() {
        if (listenerAux != null) {
            itemSelecionado = listenerAux.executarAcao(itemSelecionado);
        }
    }
}
