/*
 * Lists groups of orders on the priority tab, each group holding its own list of orders, and
 * applies the user's choice for one order. Rows get both the item click listener and the extra
 * PrioridadePedidosListener through their holders. priorizarReservarPedido either takes an order
 * out of its group (code "R") or stores the code on the order, then redraws every row.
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
import br.com.tortara.vendas.migracao.view.adapter.holder.PrioridadePedidosPrioridadeHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class PrioridadePedidosPrioridadeAdapter extends AbstractAdapter<PrioridadePedidos, PrioridadePedidosPrioridadeHolder> {

    private PrioridadePedidosListener listenerAux;

    public PrioridadePedidosPrioridadeAdapter(List<PrioridadePedidos> items, OnItemClickListener<PrioridadePedidos> listener, PrioridadePedidosListener listenerAux) {
        super(listener);
        this.items = items;
        this.listenerAux = listenerAux;
    }

    @Override
    public PrioridadePedidosPrioridadeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_prioridade_pedidos, parent, false);
        return new PrioridadePedidosPrioridadeHolder(view, listener, listenerAux);
    }

    @Override
    public void onBindViewHolder(@NonNull PrioridadePedidosPrioridadeHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * codPrioridadeReserva must not be null, since equals is called on it. "R" removes the order
     * from this tab's data; any other code is stored on the order and the order stays in place.
     * Either way the whole list is redrawn.
     */
    public void priorizarReservarPedido(PrioridadePedidosAgrupadoPedidos pedido, String codPrioridadeReserva) {
        if (codPrioridadeReserva.equals("R"))
            reservarPedido(pedido);
        else
            pedido.setPriorizadoReservadoPedido(codPrioridadeReserva);
        notifyDataSetChanged();
    }

    private void reservarPedido(PrioridadePedidosAgrupadoPedidos pedido) {
        // Removes the order from the first group that contains it; later groups are not searched.
        for (PrioridadePedidos prioridadePedido : items) {
            if (prioridadePedido.getListaPedidos().contains(pedido)) {
                prioridadePedido.getListaPedidos().remove(pedido);
                break;
            }
        }
        // Then drops the first group found empty, breaking right after the removal so items is not
        // iterated again once changed. Only one empty group goes per call; e.g. with groups A (one
        // order) and B (already empty), reserving A's order removes B, the first empty one met,
        // and A stays empty.
        for (PrioridadePedidos prioridadePedido : items) {
            if (prioridadePedido.getListaPedidos().isEmpty()) {
                items.remove(prioridadePedido);
                break;
            }
        }
    }
}
