/*
 * Lists Cliente rows with their synchronization status, one ClienteUploadItemHolder per row, bound
 * to the client at that position. The item click listener is passed to each holder.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.migracao.view.adapter.holder.ClienteUploadItemHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ClienteUploadItemsAdapter extends AbstractAdapter<Cliente, ClienteUploadItemHolder> {

    public ClienteUploadItemsAdapter(List<Cliente> clientesNaoSendos, OnItemClickListener<Cliente> listener) {
        super(listener);
        // This calls setItems(List), so the given list is kept by reference rather than copied,
        // and the base sends a change notification.
        setItems(clientesNaoSendos);
    }

    @NonNull
    @Override
    public ClienteUploadItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_status_sincronizacao_pdv, parent,false);
        return new ClienteUploadItemHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ClienteUploadItemHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
