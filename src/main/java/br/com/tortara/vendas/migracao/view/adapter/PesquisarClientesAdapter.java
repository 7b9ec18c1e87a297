/*
 * Shows a searchable list of clients in a RecyclerView and narrows it through Android's Filter
 * mechanism. Two lists are kept: listaTodos holds every client passed in and only the constructor
 * assigns it, while lista is what rows and the count read. getFilter builds a Filter whose
 * performFiltering picks matches from listaTodos off the UI thread and whose publishResults swaps
 * lista on the UI thread and redraws. Both fields start as the same list object.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.migracao.view.adapter.holder.PesquisarClientesHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PesquisarClientesAdapter extends AbstractAdapter<Cliente, PesquisarClientesHolder> implements Filterable {

    /**
     * Source for every search, so clearing the search can always bring back all clients.
     */
    private List<Cliente> listaTodos;
    /**
     * Currently displayed clients; replaced by publishResults and read by onBindViewHolder and
     * getItemCount.
     */
    private List<Cliente> lista;

    public PesquisarClientesAdapter(List<Cliente> lista, OnItemClickListener<Cliente> listener) {
        super(listener);
        this.lista = lista;
        this.listaTodos = lista;
    }

    @Override
    public PesquisarClientesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_pesquisar_clientes, parent, false);
        return new PesquisarClientesHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PesquisarClientesHolder holder, int position) {
        holder.bind(lista.get(position));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence parametro) {
                List<Cliente> clientes;
                String buscar = parametro.toString();
                // An empty search hands back listaTodos itself rather than a copy.
                if (buscar.isEmpty()) {
                    clientes = listaTodos;
                }
                else {
                    clientes = new ArrayList<>();
                    for (Cliente cliente : listaTodos) {
                        // A client matches when its code as text contains the search as typed, or
                        // its name or address contains the upper-cased search; e.g. "12" matches
                        // code 3120, and "silva" is tested as "SILVA", so lower-case letters
                        // stored in a name or address never match.
                        if (String.valueOf(cliente.getCodigo()).contains(buscar) || cliente.getNome().contains(buscar.toUpperCase()) || cliente.getEndereco().contains(buscar.toUpperCase()))
                            clientes.add(cliente);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = clientes;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence parametroOcorrencias, FilterResults resultado) {
                lista = (ArrayList<Cliente>) resultado.values;
                // The whole list may have changed, so every row is redrawn rather than specific
                // positions.
                notifyDataSetChanged();
            }
        };
    }

}
