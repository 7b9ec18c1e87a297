/*
 * Lists ClienteResumo rows and gives each ClientesRotaHolder two callbacks: the inherited item
 * click listener and a separate menu item listener. The caller's list is kept by reference through
 * the list-first base constructor.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.migracao.view.adapter.holder.ClientesRotaHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnMenuItemClickListener;

import java.util.List;

public class ClientesRotaAdapter extends AbstractAdapter<ClienteResumo, ClientesRotaHolder> {

    private OnMenuItemClickListener<ClienteResumo> menuItemClickListener;

    public ClientesRotaAdapter(List<ClienteResumo> clientesResumo, OnItemClickListener<ClienteResumo> itemClickListener,
                               OnMenuItemClickListener<ClienteResumo> menuItemClickListener) {
        // This base constructor assigns the list without calling setItems, so it makes no copy and
        // sends no change notification.
        super(clientesResumo, itemClickListener);

        this.menuItemClickListener = menuItemClickListener;
    }

    @NonNull
    @Override
    public ClientesRotaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_clientes_rota, parent, false);
        return new ClientesRotaHolder(view, listener, menuItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientesRotaHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
