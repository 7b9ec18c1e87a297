/*
 * Presents SolicitacaoComodatoQuantidade entries in a RecyclerView, one solicitar-comodato row
 * each. Every SolicitarComodatoHolder receives the whole list at creation as well as the item
 * bound to it, so the holders and the adapter work on the same list object.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.migracao.view.adapter.holder.SolicitarComodatoHolder;

import java.util.List;

public class SolicitarComodatoAdapter extends AbstractAdapter<SolicitacaoComodatoQuantidade, SolicitarComodatoHolder> {

    /**
     * Public and passed to every holder by reference, so changes to its contents are seen by the
     * adapter and the holders alike; assigning a new list here does not reach holders already
     * created.
     */
    public List<SolicitacaoComodatoQuantidade> lista;

    public SolicitarComodatoAdapter(List<SolicitacaoComodatoQuantidade> lista) {
        this.lista = lista;
    }

    @NonNull
    @Override
    public SolicitarComodatoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_solicitar_comodato, parent, false);
        return new SolicitarComodatoHolder(view, lista);
    }

    @Override
    public void onBindViewHolder(@NonNull SolicitarComodatoHolder holder, int position) {
        holder.bind(lista.get(position));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
