/*
 * Lists Devolucao records from its own lista field, which drives both the count and the binding.
 * Each DevolucoesHolder also receives the click listener and the whole list at creation.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.migracao.view.adapter.holder.DevolucoesHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class DevolucoesAdapter extends AbstractAdapter<Devolucao, DevolucoesHolder> {

    private List<Devolucao> lista;
    public DevolucoesAdapter(List<Devolucao> lista, OnItemClickListener<Devolucao> listener){
        super(listener);
        this.lista = lista;
    }

    @NonNull
    @Override
    public DevolucoesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_devolucoes, parent, false);
        // The holder gets the full list, not just its own row, so changes made to lista are
        // visible to every holder.
        return new DevolucoesHolder(view, listener, lista);
    }

    @Override
    public void onBindViewHolder(@NonNull DevolucoesHolder holder, int position) {
        holder.bind(lista.get(position));
    }

    @Override
    public int getItemCount() {
        // Overrides the base count because the inherited items list is never filled in this
        // adapter.
        return this.lista.size();
    }
}
