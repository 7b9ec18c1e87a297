/*
 * Lists IOrderItem rows in a FinalizarPedidoComboPrazoHolder, with no click listener. The caller's
 * list is kept directly and sends no change notification.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.FinalizarPedidoComboPrazoHolder;

import java.util.List;

public class FinalizarPedidoComboPrazoAdapter extends AbstractAdapter<IOrderItem, FinalizarPedidoComboPrazoHolder> {

    public FinalizarPedidoComboPrazoAdapter(List<IOrderItem> items) {
        super();
        this.items = items;
    }

    @NonNull
    @Override
    public FinalizarPedidoComboPrazoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_finalizar_pedido_combo_prazo, parent, false);
        return new FinalizarPedidoComboPrazoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FinalizarPedidoComboPrazoHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView's pool only reuses
     * a holder for the same position. onCreateViewHolder ignores the type and inflates the same
     * layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
