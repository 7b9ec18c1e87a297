/*
 * Fills the nested list inside a product card with date-grouped entries. It works like the
 * sub-list of the date card with the roles swapped: the items here are HistoricoVendaAgrupadoData
 * rather than products.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.migracao.view.adapter.holder.HistoricoVendasProdutoCardSubitemHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class HistoricoVendaProdutoCardSubItemAdapter extends AbstractAdapter<HistoricoVendaAgrupadoData, HistoricoVendasProdutoCardSubitemHolder> {

    public HistoricoVendaProdutoCardSubItemAdapter(OnItemClickListener<HistoricoVendaAgrupadoData> listener, List<HistoricoVendaAgrupadoData> itens) {
        super(listener);
        // Stored by reference in the inherited items field; the caller keeps ownership, and
        // changes need a notify call to appear.
        this.items = itens;
    }

    @Override
    public HistoricoVendasProdutoCardSubitemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_recyclerview_historico_produto_card_subitem, parent, false);
        return new HistoricoVendasProdutoCardSubitemHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(HistoricoVendasProdutoCardSubitemHolder holder, int position) {
        HistoricoVendaAgrupadoData item = this.items.get(position);
        holder.bind(item);
    }
}
