/*
 * Shows MotivoNaoPositivacao options as clickable rows. The holder receives the listener once when
 * it is created, and each bind passes the option at that position.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.MotivoNaoPositivacao;
import br.com.tortara.vendas.migracao.view.adapter.holder.MotivoNaoPositivacaoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class MotivoNaoPositivacaoAdapter extends AbstractAdapter<MotivoNaoPositivacao, MotivoNaoPositivacaoHolder> {

    /**
     * Uses its own list field rather than the inherited items field; counting and binding both
     * read it, so they agree.
     */
    private List<MotivoNaoPositivacao> motivos;

    public MotivoNaoPositivacaoAdapter(List<MotivoNaoPositivacao> motivos, OnItemClickListener<MotivoNaoPositivacao> listener) {
        super(listener);
        this.motivos = motivos;
    }

    @Override
    public MotivoNaoPositivacaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View row = inflater.inflate(R.layout.motivo_nao_positivacao_lista, parent, false);
        return new MotivoNaoPositivacaoHolder(row, listener);
    }

    @Override
    public void onBindViewHolder(MotivoNaoPositivacaoHolder holder, int position) {
        holder.bind(motivos.get(position));
    }

    @Override
    public int getItemCount() {
        // The list from the constructor must not be null, since its size is read here without a
        // check.
        return motivos.size();
    }
}
