/*
 * Shows a list of Combo objects in a RecyclerView, one row per combo, and leaves binding to
 * OrderCombosHolder. The click listener and the review flag from the constructor are passed
 * unchanged to every holder it creates. The list is held by reference, so changes made by the
 * caller appear only after the adapter is notified.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.migracao.view.adapter.holder.OrderCombosHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderComboClickListener;

import java.util.List;

public class OrderCombosAdapter extends AbstractAdapter<Combo, OrderCombosHolder> {

    /**
     * Public list shared with the caller. Its size and order define the rows, because getItemCount
     * and onBindViewHolder read it directly.
     */
    public List<Combo> listaCombos;
    private OnOrderComboClickListener onOrderComboClickListener;
    private boolean isReverPedido;

    public OrderCombosAdapter(List<Combo> combo, OnOrderComboClickListener listener, boolean isReverPedido) {
        listaCombos = combo;
        onOrderComboClickListener = listener;
        this.isReverPedido = isReverPedido;
    }

    @NonNull
    @Override
    public OrderCombosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recyclerview_order_combos, parent, false);

        return new OrderCombosHolder(itemView, onOrderComboClickListener, isReverPedido);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderCombosHolder holder, int position) {
        Combo combo = listaCombos.get(position);
        holder.bind(combo);
    }

    @Override
    public int getItemCount() {
        return listaCombos.size();
    }

    /**
     * Gives each position its own view type, so a holder is reused only for the same position.
     * With three combos the types are 0, 1 and 2, and no holder moves between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
