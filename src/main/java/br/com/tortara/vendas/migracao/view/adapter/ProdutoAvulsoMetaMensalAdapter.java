/*
 * Shows monthly-goal entries for loose products in a RecyclerView, inflating the loose-product row
 * layout and leaving each row's display to ProdutoAvulsoMetaMensalHolder with the item click
 * listener. Items go to the base adapter through setItems and are read back from its items field;
 * the item count is inherited from AbstractAdapter.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.ProdutoMetaMensal;
import br.com.tortara.vendas.migracao.view.adapter.holder.ProdutoAvulsoMetaMensalHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ProdutoAvulsoMetaMensalAdapter  extends  AbstractAdapter<ProdutoMetaMensal, ProdutoAvulsoMetaMensalHolder> {
    public ProdutoAvulsoMetaMensalAdapter(List<ProdutoMetaMensal> items, OnItemClickListener<ProdutoMetaMensal> listener) {
        super(listener);
        setItems(items);
    }

    @Override
    public ProdutoAvulsoMetaMensalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_indicador_mensal_produtos_avulsos, parent, false);
        return new ProdutoAvulsoMetaMensalHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ProdutoAvulsoMetaMensalHolder holder, int position) {
        holder.bind(items.get(position));
    }

}
