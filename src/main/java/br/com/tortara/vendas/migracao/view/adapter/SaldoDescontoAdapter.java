/*
 * Lists TipoProdutoSaldoDesconto groups, each parameterised with PdvSaldoDesconto, in a
 * RecyclerView. onCreateViewHolder inflates a saldo-desconto row into a SaldoDescontoHolder that
 * receives the click listener, and onBindViewHolder hands it the group at that position. Its own
 * list field, not the inherited one, drives both binding and getItemCount.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.TipoProdutoSaldoDesconto;
import br.com.tortara.vendas.migracao.view.adapter.holder.SaldoDescontoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class SaldoDescontoAdapter extends AbstractAdapter<TipoProdutoSaldoDesconto<PdvSaldoDesconto>, SaldoDescontoHolder> {

    /**
     * Caller-owned list; additions or removals need a notify call from the owner before the
     * RecyclerView reflects them.
     */
    private List<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> list;

    public SaldoDescontoAdapter(List<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> list,
                                OnItemClickListener<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> listener) {
        super(listener);
        this.list = list;
    }

    @NonNull
    @Override
    public SaldoDescontoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_saldo_desconto, parent, false);
        // The listener is the one stored by the super constructor, so every row reports clicks to
        // the same callback.
        return new SaldoDescontoHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SaldoDescontoHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
