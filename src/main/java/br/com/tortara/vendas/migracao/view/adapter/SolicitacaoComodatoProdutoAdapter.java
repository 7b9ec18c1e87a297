/*
 * Lists SolicitacaoComodatoProduto entries in a RecyclerView, inflating comodatar-ativo-giro rows
 * into SolicitacaoComodatoProdutoHolder instances that are bound to the entry at their position.
 * Clicks go through the adapter's own OnComodatarAGClickListener rather than the base-class
 * listener, because the implicit no-argument super constructor runs here.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.migracao.view.adapter.holder.SolicitacaoComodatoProdutoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnComodatarAGClickListener;

import java.util.List;

public class SolicitacaoComodatoProdutoAdapter extends AbstractAdapter<SolicitacaoComodatoProduto, SolicitacaoComodatoProdutoHolder> {

    private OnComodatarAGClickListener<SolicitacaoComodatoProduto> comodatarAGClickListener;

    public SolicitacaoComodatoProdutoAdapter(List<SolicitacaoComodatoProduto> items,
                                             OnComodatarAGClickListener<SolicitacaoComodatoProduto> comodatarAGClickListener) {
        // Stored in the inherited items field, so the item count is left to AbstractAdapter.
        this.items = items;
        this.comodatarAGClickListener = comodatarAGClickListener;
    }

    @NonNull
    @Override
    public SolicitacaoComodatoProdutoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recyclerview_comodatar_ativo_giro, parent, false);

        // The holder gets the comodato listener, not the inherited listener field.
        return new SolicitacaoComodatoProdutoHolder(view, comodatarAGClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SolicitacaoComodatoProdutoHolder holder, int positio) {
        holder.bind(items.get(positio));
    }
}
