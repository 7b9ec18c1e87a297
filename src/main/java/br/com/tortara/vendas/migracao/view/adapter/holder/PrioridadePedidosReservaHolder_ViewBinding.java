/*
 * Wires PrioridadePedidosReservaHolder's client TextView and nested RecyclerView to the row layout
 * by id, and clears both in unbind. Nulling target first makes a repeated unbind throw
 * IllegalStateException instead of doing nothing.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrioridadePedidosReservaHolder_ViewBinding implements Unbinder {
    private PrioridadePedidosReservaHolder target;

    public PrioridadePedidosReservaHolder_ViewBinding(PrioridadePedidosReservaHolder target, View source) {
        this.target = target;

        target.textViewCliente = Utils.findRequiredViewAsType(source, R.id.textview_prioridade_pedidos_cliente, "field 'textViewCliente'", TextView.class);
        // Throws if the id is missing or the view is not a RecyclerView, and names the field in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_prioridade_pedidos, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrioridadePedidosReservaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewCliente = null;
        target.recyclerView = null;
    }
}
