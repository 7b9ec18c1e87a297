/*
 * Lists IOrderItem rows in a FinalizarPedidoProdutoHolder, with no click listener. The caller's
 * list is assigned directly, so it is kept by reference and no change notification is sent.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.FinalizarPedidoProdutoHolder;

import java.util.List;

public class FinalizarPedidoProdutoAdapter extends AbstractAdapter<IOrderItem, FinalizarPedidoProdutoHolder> {

    public FinalizarPedidoProdutoAdapter(List<IOrderItem> items) {
        super();
        this.items = items;
    }

    @NonNull
    @Override
    public FinalizarPedidoProdutoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_finalizar_pedido_produtos, parent, false);
        return new FinalizarPedidoProdutoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FinalizarPedidoProdutoHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position becomes its own view type, so a recycled holder is only rebound to the row it
     * was created for. The layout inflated is the same for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
