/*
 * Lists IOrderItem rows in a FinalizarPedidoProdutoPrazoHolder, with no click listener. The
 * caller's list is kept directly, and each holder receives diasPrazo when it is created.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.FinalizarPedidoProdutoPrazoHolder;

import java.util.List;

public class FinalizarPedidoProdutoPrazoAdapter extends AbstractAdapter<IOrderItem, FinalizarPedidoProdutoPrazoHolder> {

    /**
     * Each holder gets this value in its constructor, not at bind time, so a holder keeps the
     * value it had when it was created.
     */
    private Integer diasPrazo;

    public FinalizarPedidoProdutoPrazoAdapter(List<IOrderItem> items, Integer diasPrazo) {
        super();
        this.items = items;
        this.diasPrazo = diasPrazo;
    }

    @NonNull
    @Override
    public FinalizarPedidoProdutoPrazoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_finalizar_pedido_produto_prazo, parent, false);
        return new FinalizarPedidoProdutoPrazoHolder(view, diasPrazo);
    }

    @Override
    public void onBindViewHolder(@NonNull FinalizarPedidoProdutoPrazoHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position becomes its own view type, so the pool never hands a holder built for one row
     * to another row. onCreateViewHolder inflates the same layout whatever the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
