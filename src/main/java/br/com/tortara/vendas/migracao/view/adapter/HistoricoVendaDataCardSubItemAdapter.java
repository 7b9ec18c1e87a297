/*
 * Shows the products inside a date card as a nested list. Each row inflates the sub-item layout,
 * and binding hands the product at that position to a holder that also carries the click listener.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.migracao.view.adapter.holder.HistoricoVendasDataCardSubItemHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class HistoricoVendaDataCardSubItemAdapter extends AbstractAdapter<HistoricoVendaAgrupadoProduto, HistoricoVendasDataCardSubItemHolder> {

    public HistoricoVendaDataCardSubItemAdapter(OnItemClickListener<HistoricoVendaAgrupadoProduto> listener, List<HistoricoVendaAgrupadoProduto> itens) {
        super(listener);
        // Stored by reference in the inherited items field, which onBindViewHolder indexes by
        // position, so edits to the caller's list are seen on the next bind.
        this.items = itens;
    }

    @Override
    public HistoricoVendasDataCardSubItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_recyclerview_historico_data_card_subitem, parent, false);
        return new HistoricoVendasDataCardSubItemHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(HistoricoVendasDataCardSubItemHolder holder, int position) {
        HistoricoVendaAgrupadoProduto item = this.items.get(position);
        holder.bind(item);
    }
}
