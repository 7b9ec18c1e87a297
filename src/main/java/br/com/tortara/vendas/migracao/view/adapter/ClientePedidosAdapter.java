/*
 * Lists PedidoResumo rows, each bound by a ClientePedidoHolder that receives the rever listener.
 * The no-argument base constructor leaves the inherited click listener null. The given list is
 * assigned directly, so the adapter shows the caller's list, and changes to it appear only after a
 * notify call.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PedidoResumo;
import br.com.tortara.vendas.migracao.view.adapter.holder.ClientePedidoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnReverClickListener;

import java.util.List;

public class ClientePedidosAdapter extends AbstractAdapter<PedidoResumo, ClientePedidoHolder> {

    /**
     * The only listener given to holders. The inherited click listener stays null in this adapter.
     */
    private OnReverClickListener<PedidoResumo> reverClickListener;

    public ClientePedidosAdapter(List<PedidoResumo> pedidos, OnReverClickListener<PedidoResumo> reverClickListener) {
        super();
        this.items = pedidos;
        this.reverClickListener = reverClickListener;
    }

    @NonNull
    @Override
    public ClientePedidoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_pedidos, parent, false);
        return new ClientePedidoHolder(view, reverClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientePedidoHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
