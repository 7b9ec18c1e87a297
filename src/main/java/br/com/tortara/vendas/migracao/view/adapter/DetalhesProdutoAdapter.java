/*
 * Lists HistoricoVenda entries from its own historico field, which drives both getItemCount and
 * onBindViewHolder. The inherited items list stays empty, so the base setItems methods do not
 * change the rows shown. Each holder receives the click listener.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.HistoricoVenda;
import br.com.tortara.vendas.migracao.view.adapter.holder.DetalhesProdutoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class DetalhesProdutoAdapter extends AbstractAdapter<HistoricoVenda, DetalhesProdutoHolder> {

    private List<HistoricoVenda> historico;

    public DetalhesProdutoAdapter(List<HistoricoVenda> historico, OnItemClickListener<HistoricoVenda> listener){
        super(listener);
        this.historico = historico;
    }

    @NonNull
    @Override
    public DetalhesProdutoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_detalhes_produto, parent, false);
        return new DetalhesProdutoHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DetalhesProdutoHolder holder, int position) {
        holder.bind(this.historico.get(position));
    }

    @Override
    public int getItemCount() {
        // Must read the same list that onBindViewHolder indexes. The inherited count would be zero
        // here.
        return this.historico.size();
    }
}
