/*
 * Lists IOrderItem rows in a FinalizarPedidoVasilhameHolder, with no click listener. The caller's
 * list is assigned directly, so it is kept by reference and no change notification is sent.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.FinalizarPedidoVasilhameHolder;

import java.util.List;

public class FinalizarPedidoVasilhameAdapter extends AbstractAdapter<IOrderItem, FinalizarPedidoVasilhameHolder> {

    public FinalizarPedidoVasilhameAdapter(List<IOrderItem> items) {
        super();
        this.items = items;
    }

    @NonNull
    @Override
    public FinalizarPedidoVasilhameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_finalizar_pedido_vasilhames, parent, false);
        return new FinalizarPedidoVasilhameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FinalizarPedidoVasilhameHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
     /**
      * Returning the position gives each row a distinct view type, so RecyclerView reuses a holder
      * only for the position it was created for. The layout inflated does not depend on the type.
      */
     @Override
    public int getItemViewType(int position) {
        return position;
    }
}
