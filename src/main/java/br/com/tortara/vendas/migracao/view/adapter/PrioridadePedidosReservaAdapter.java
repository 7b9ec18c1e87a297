/*
 * Lists groups of orders on the reserve tab, using the same row layout as the priority tab but
 * with PrioridadePedidosReservaHolder. removerPedidoLista takes one order out of its group, drops
 * an emptied group and redraws.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.PrioridadePedidos;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.view.adapter.holder.PrioridadePedidosReservaHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class PrioridadePedidosReservaAdapter extends AbstractAdapter<PrioridadePedidos, PrioridadePedidosReservaHolder> {

    private PrioridadePedidosListener listenerAux;

    public PrioridadePedidosReservaAdapter(List<PrioridadePedidos> items, OnItemClickListener<PrioridadePedidos> listener, PrioridadePedidosListener listenerAux) {
        super(listener);
        this.items = items;
        this.listenerAux = listenerAux;
    }

    @Override
    public PrioridadePedidosReservaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_prioridade_pedidos, parent, false);
        return new PrioridadePedidosReservaHolder(view, listener, listenerAux);
    }

    @Override
    public void onBindViewHolder(@NonNull PrioridadePedidosReservaHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Removes pedido from the first group containing it, then removes the first group found empty;
     * each loop breaks right after its change, so items is never iterated after being modified. If
     * no group contains pedido, only an already empty group, if any, is dropped. The redraw
     * happens in every case.
     */
    public void removerPedidoLista(final PrioridadePedidosAgrupadoPedidos pedido) {
        for (PrioridadePedidos prioridadePedido : items) {
            if (prioridadePedido.getListaPedidos().contains(pedido)) {
                prioridadePedido.getListaPedidos().remove(pedido);
                break;
            }
        }
        for (PrioridadePedidos prioridadePedido : items) {
            if (prioridadePedido.getListaPedidos().isEmpty()) {
                items.remove(prioridadePedido);
                break;
            }
        }
        notifyDataSetChanged();
    }

}
