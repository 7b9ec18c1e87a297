/*
 * Shows monthly-goal entries per product, inflating the product row layout and leaving each row to
 * ProdutoMetaMensalHolder with the item click listener. It differs from the loose-product adapter
 * only in row layout and holder type; items go through setItems and the count is inherited.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.ProdutoMetaMensal;
import br.com.tortara.vendas.migracao.view.adapter.holder.ProdutoMetaMensalHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ProdutoMetaMensalAdapter extends AbstractAdapter<ProdutoMetaMensal, ProdutoMetaMensalHolder> {
    public ProdutoMetaMensalAdapter(List<ProdutoMetaMensal> items, OnItemClickListener<ProdutoMetaMensal> listener) {
        super(listener);
        setItems(items);
    }

    @Override
    public ProdutoMetaMensalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_indicador_mensal_produtos, parent, false);
        return new ProdutoMetaMensalHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ProdutoMetaMensalHolder holder, int position) {
        holder.bind(items.get(position));
    }

}
