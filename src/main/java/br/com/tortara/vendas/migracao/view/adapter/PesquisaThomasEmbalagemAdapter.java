/*
 * Displays a list of PesquisaThomasControleResposta entries, one row each, through
 * PesquisaThomasEmbalagemHolder. The rows come from the list passed to the constructor, not from
 * the base class's items. The single click listener is handed to every holder it creates.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.migracao.view.adapter.holder.PesquisaThomasEmbalagemHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;

import java.util.List;

public class PesquisaThomasEmbalagemAdapter extends AbstractAdapter<List<PesquisaThomasControleResposta>, PesquisaThomasEmbalagemHolder> {

    /**
     * Row source for getItemCount and onBindViewHolder. The adapter reads it by reference, so the
     * caller owns its contents and must notify the adapter after editing it.
     */
    private List<PesquisaThomasControleResposta> lista;
    private OnPesquisaThomasClickListener listenerPesquisa;

    public PesquisaThomasEmbalagemAdapter(List<PesquisaThomasControleResposta> lista, OnPesquisaThomasClickListener listenerPesquisa) {
        this.lista = lista;
        this.listenerPesquisa = listenerPesquisa;
    }

    @NonNull
    @Override
    public PesquisaThomasEmbalagemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_embalagem_pesquisa_thomas, parent, false);
        return new PesquisaThomasEmbalagemHolder(itemView, listenerPesquisa);
    }

    @Override
    public void onBindViewHolder(@NonNull PesquisaThomasEmbalagemHolder holder, int position) {
        // Each row is bound to one element of lista, even though the adapter's type parameter is a
        // whole list.
        PesquisaThomasControleResposta pesquisaThomasControleResposta = lista.get(position);
        holder.bind(pesquisaThomasControleResposta);
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
