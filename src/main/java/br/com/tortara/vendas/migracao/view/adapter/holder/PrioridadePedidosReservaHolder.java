/*
 * Shows one client group in the reservation list. bind writes the client description and fills the
 * nested vertical RecyclerView with the client's orders through
 * PrioridadePedidosReservaSubItemAdapter. It follows the same pattern as
 * PrioridadePedidosPrioridadeHolder but with the reservation sub-item adapter, and forwards the
 * same PrioridadePedidosListener to it.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.PrioridadePedidos;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.view.adapter.PrioridadePedidosReservaSubItemAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class PrioridadePedidosReservaHolder extends AbstractHolder<PrioridadePedidos> {

    @BindView(R.id.textview_prioridade_pedidos_cliente)
    TextView textViewCliente;

    @BindView(R.id.recyclerview_prioridade_pedidos)
    RecyclerView recyclerView;

    private PrioridadePedidosListener listenerAux;

    public PrioridadePedidosReservaHolder(View view, OnItemClickListener<PrioridadePedidos> listener, PrioridadePedidosListener listenerAux) {
        super(view, listener);
        this.listenerAux = listenerAux;
    }

    @Override
    public void bind(PrioridadePedidos prioridadePedidos) {
        textViewCliente.setText(prioridadePedidos.getDescricaoCliente());
        // A fresh adapter on each bind replaces whatever a recycled row showed. The null argument
        // sets no per-order click listener, so order actions go only through listenerAux.
        recyclerView.setAdapter(new PrioridadePedidosReservaSubItemAdapter(prioridadePedidos.getListaPedidos(),
                null, listenerAux));
        // The layout manager is also replaced on every bind; orders are listed top to bottom, not
        // reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
    }
}
