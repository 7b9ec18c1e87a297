/*
 * Lists the individual orders inside one group on the priority tab, inflating the sub-item row for
 * each. Every holder receives both the item click listener and the PrioridadePedidosListener, and
 * bind gets the order at its position.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.view.adapter.holder.PrioridadePedidosPrioridadeSubItemHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class PrioridadePedidosPrioridadeSubItemAdapter extends AbstractAdapter<PrioridadePedidosAgrupadoPedidos, PrioridadePedidosPrioridadeSubItemHolder> {

    private PrioridadePedidosListener listenerAux;

    public PrioridadePedidosPrioridadeSubItemAdapter(List<PrioridadePedidosAgrupadoPedidos> items, OnItemClickListener<PrioridadePedidosAgrupadoPedidos> listener, PrioridadePedidosListener listenerAux) {
        super(listener);
        this.items = items;
        this.listenerAux = listenerAux;
    }

    @Override
    public PrioridadePedidosPrioridadeSubItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_prioridade_pedidos_subitem, parent, false);
        return new PrioridadePedidosPrioridadeSubItemHolder(view, listener, listenerAux);
    }

    @Override
    public void onBindViewHolder(@NonNull PrioridadePedidosPrioridadeSubItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands a
     * holder created for one position to another; e.g. rows 0 and 3 each keep their own holder.
     * The cost is one inflated row per position, with no recycling across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
