/*
 * Shows the survey's extra entries, one PesquisaThomasControleRespostaExtra per row, through
 * PesquisaThomasExtraHolder. Rows and count come from the list given to the constructor, not from
 * the base items. Each holder receives the same extra-click listener, which then reacts to rows on
 * their own.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.migracao.view.adapter.holder.PesquisaThomasExtraHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtaClickListener;

import java.util.List;

public class PesquisaThomasExtraAdapter extends AbstractAdapter<PesquisaThomasControleRespostaExtra, PesquisaThomasExtraHolder> {

    /**
     * Held by reference and read by getItemCount and onBindViewHolder. An empty list simply gives
     * zero rows.
     */
    private List<PesquisaThomasControleRespostaExtra> lista;
    private OnPesquisaThomasExtaClickListener listenerPesquisaExtra;

    public PesquisaThomasExtraAdapter(List<PesquisaThomasControleRespostaExtra> lista, OnPesquisaThomasExtaClickListener listenerTipoPesquisaExtra) {
        this.lista = lista;
        this.listenerPesquisaExtra = listenerTipoPesquisaExtra;
    }

    @NonNull
    @Override
    public PesquisaThomasExtraHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_pesquisa_thomas_extra, parent, false);
        // The listener is attached once per holder at creation, and bind later supplies the row
        // data.
        return new PesquisaThomasExtraHolder(itemView, listenerPesquisaExtra);
    }

    @Override
    public void onBindViewHolder(@NonNull PesquisaThomasExtraHolder holder, int position) {
        PesquisaThomasControleRespostaExtra pesquisaThomasControleRespostaExtra = lista.get(position);
        holder.bind(pesquisaThomasControleRespostaExtra);
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
