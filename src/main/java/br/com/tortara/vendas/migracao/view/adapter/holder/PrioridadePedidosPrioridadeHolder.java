/*
 * Shows one client group in the priority list. bind writes the client description and fills a
 * nested vertical RecyclerView with that client's orders through
 * PrioridadePedidosPrioridadeSubItemAdapter. The PrioridadePedidosListener received at
 * construction is handed down to the sub-item adapter, so order-level actions reach the same
 * listener as the outer screen.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.PrioridadePedidos;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.view.adapter.PrioridadePedidosPrioridadeSubItemAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class PrioridadePedidosPrioridadeHolder extends AbstractHolder<PrioridadePedidos> {

    @BindView(R.id.textview_prioridade_pedidos_cliente)
    TextView textViewCliente;

    @BindView(R.id.recyclerview_prioridade_pedidos)
    RecyclerView recyclerView;

    /**
     * Kept only to pass to each new sub-item adapter; this holder never calls it itself.
     */
    private PrioridadePedidosListener listenerAux;

    public PrioridadePedidosPrioridadeHolder(View view, OnItemClickListener<PrioridadePedidos> listener, PrioridadePedidosListener listenerAux) {
        super(view, listener);
        this.listenerAux = listenerAux;
    }

    @Override
    public void bind(PrioridadePedidos item) {
        textViewCliente.setText(item.getDescricaoCliente());
        // A new adapter is built on every bind, so a recycled row shows only the newly bound
        // client's orders. Null is passed as the sub-item click listener, which leaves per-order
        // actions to listenerAux.
        recyclerView.setAdapter(new PrioridadePedidosPrioridadeSubItemAdapter(item.getListaPedidos(), null, listenerAux));
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
    }
}
