/*
 * Wires PrioridadePedidosReservaSubItemHolder's four fields to the row layout by id: the order
 * label, the volume, the action area and the action icon. unbind releases them again. unbind nulls
 * its own target reference before clearing the fields, so calling it twice throws
 * IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrioridadePedidosReservaSubItemHolder_ViewBinding implements Unbinder {
    private PrioridadePedidosReservaSubItemHolder target;

    public PrioridadePedidosReservaSubItemHolder_ViewBinding(PrioridadePedidosReservaSubItemHolder target, View source) {
        this.target = target;

        target.textViewDescricaoPedido = Utils.findRequiredViewAsType(source, R.id.textview_prioridade_pedidos_descricao, "field 'textViewDescricaoPedido'", TextView.class);
        target.textViewVolume = Utils.findRequiredViewAsType(source, R.id.textview_prioridade_pedidos_volume, "field 'textViewVolume'", TextView.class);
        // The action area must be a LinearLayout, since the holder attaches its click listener to
        // it. Each lookup throws if the id is missing or the view has another type.
        target.layoutAcao = Utils.findRequiredViewAsType(source, R.id.layout_acoes_prioridade_pedido, "field 'layoutAcao'", LinearLayout.class);
        target.imageViewAcao = Utils.findRequiredViewAsType(source, R.id.imageview_prioridade_pedidos_acao, "field 'imageViewAcao'", ImageView.class);
    }

    @Override
    public void unbind() {
        PrioridadePedidosReservaSubItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewDescricaoPedido = null;
        target.textViewVolume = null;
        target.layoutAcao = null;
        target.imageViewAcao = null;
    }
}
