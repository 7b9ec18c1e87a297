/*
 * Keeps a customer's ClienteTelefone list for a RecyclerView and lets the screen edit and query
 * it. Rows use the telefones-pdv layout in TelefonesPdvHolder instances, which get both the item
 * click listener and a TelefonesPdvListener. The add and remove methods change the inherited items
 * list directly and refresh the whole view, and the query methods scan the same list to find a
 * number or count mobile phones.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.migracao.shared.TelefonesPdvListener;
import br.com.tortara.vendas.migracao.view.adapter.holder.TelefonesPdvHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class TelefonesPdvAdapter extends AbstractAdapter<ClienteTelefone, TelefonesPdvHolder> {

    private TelefonesPdvListener listenerAux;

    public TelefonesPdvAdapter(List<ClienteTelefone> items,
                               OnItemClickListener<ClienteTelefone> listener,
                               TelefonesPdvListener listenerAux) {
        super(listener);
        this.items = items;
        this.listenerAux = listenerAux;
    }

    @NonNull
    @Override
    public TelefonesPdvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_telefones_pdv, parent, false);

        return new TelefonesPdvHolder(view, listener, listenerAux);
    }

    @Override
    public void onBindViewHolder(@NonNull TelefonesPdvHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removerTelefone(ClienteTelefone telefone) {
        // Removes only the first element equal to telefone. The loop breaks right after remove, so
        // the iterator is not advanced over the modified list, which would otherwise throw
        // ConcurrentModificationException.
        for (ClienteTelefone tel : items) {
            if (tel.equals(telefone)) {
                items.remove(tel);
                break;
            }
        }

        // The full refresh runs even when nothing matched.
        notifyDataSetChanged();
    }

    public void adicionarTelefone(ClienteTelefone tel) {
        items.add(tel);

        notifyDataSetChanged();
    }

    public boolean existeTelefone(String numero) {
        for (ClienteTelefone telefone : items) {
            // The text is parsed on each iteration and compared as a number with getNumero; a
            // non-numeric string throws NumberFormatException, but only when the list is
            // non-empty. Example: "011987654321" parses to 11987654321, so leading zeros do not
            // matter.
            if (telefone.getNumero() == Long.parseLong(numero))
                return true;
        }

        return false;
    }

    public boolean existeTelefoneCelular() {
        for (ClienteTelefone telefone : items) {
            if (telefone.isCelular())
                return true;
        }

        return false;
    }

    /**
     * Counts every mobile entry; existeTelefoneCelular is true exactly when this count is above
     * zero.
     */
    public int quantidadeTelefoneCelular() {
        int qtade = 0;
        for (ClienteTelefone telefone : items) {
            if (telefone.isCelular())
                qtade++;
        }

        return qtade;
    }
}
