/*
 * Shows MotivoNaoPesquisa entries as a clickable list, inflating one row for each holder and
 * binding the entry at each position.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.migracao.view.adapter.holder.MotivoNaoPesquisaThomasHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class MotivoNaoPesquisaThomasAdapter extends AbstractAdapter<MotivoNaoPesquisa, MotivoNaoPesquisaThomasHolder> {

    /**
     * Kept in its own field instead of the inherited items field, which is why getItemCount is
     * overridden below to report this list's size.
     */
    private List<MotivoNaoPesquisa> listaMotivoNaoPesquisa;

    public MotivoNaoPesquisaThomasAdapter(List<MotivoNaoPesquisa> listaMotivoNaoPesquisa, OnItemClickListener<MotivoNaoPesquisa> listener) {
        super(listener);
        this.listaMotivoNaoPesquisa = listaMotivoNaoPesquisa;
    }

    @Override
    public MotivoNaoPesquisaThomasHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_motivo_nao_pesquisa_thomas, parent, false);
        return new MotivoNaoPesquisaThomasHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(MotivoNaoPesquisaThomasHolder holder, int position) {
        MotivoNaoPesquisa item = listaMotivoNaoPesquisa.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // Counting and binding both read listaMotivoNaoPesquisa, so a position passed to
        // onBindViewHolder always exists in it; the list must not be null.
        return this.listaMotivoNaoPesquisa.size();
    }
}
