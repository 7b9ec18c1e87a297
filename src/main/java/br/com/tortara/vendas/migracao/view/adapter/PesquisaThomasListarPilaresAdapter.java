/*
 * Lists survey pillars in a RecyclerView, one PesquisaThomasPilar per row, through
 * PesquisaThomasListarPilaresHolder. The pillars come from the constructor's list, which
 * getItemCount and onBindViewHolder read directly. Each holder receives both listeners, one for
 * the regular survey and one for the extra survey, so any pillar row can trigger either.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.migracao.view.adapter.holder.PesquisaThomasListarPilaresHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtaClickListener;

import java.util.List;

public class PesquisaThomasListarPilaresAdapter extends AbstractAdapter<PesquisaThomasPilar, PesquisaThomasListarPilaresHolder> {

    /**
     * Caller-owned list read by reference. Its size gives the number of pillar rows, and editing
     * it needs an adapter notification.
     */
    private List<PesquisaThomasPilar> lista;
    private OnPesquisaThomasClickListener listenerPesquisaThomas;
    private OnPesquisaThomasExtaClickListener listenerPesquisaThomasExtra;

    public PesquisaThomasListarPilaresAdapter(List<PesquisaThomasPilar> lista, OnPesquisaThomasClickListener listenerPesquisaThomas, OnPesquisaThomasExtaClickListener listenerPesquisaThomasExtra) {
        this.lista = lista;
        this.listenerPesquisaThomas = listenerPesquisaThomas;
        this.listenerPesquisaThomasExtra = listenerPesquisaThomasExtra;
    }

    @NonNull
    @Override
    public PesquisaThomasListarPilaresHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_pilar_pesquisa_thomas, parent, false);
        // Both listeners are passed to every holder, so the holder decides which one a tap on its
        // pillar invokes.
        return new PesquisaThomasListarPilaresHolder(itemView, listenerPesquisaThomas, listenerPesquisaThomasExtra);
    }

    @Override
    public void onBindViewHolder(@NonNull PesquisaThomasListarPilaresHolder holder, int position) {
        PesquisaThomasPilar p = lista.get(position);
        holder.bind(p);
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
