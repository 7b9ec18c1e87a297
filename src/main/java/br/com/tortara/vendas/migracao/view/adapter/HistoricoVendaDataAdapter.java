/*
 * Lists sales-history entries grouped by date in a RecyclerView. Each row inflates a date card
 * layout, and its holder, which receives the click listener, is filled from the entry at that
 * position.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.migracao.view.adapter.holder.HistoricoVendasDataHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class HistoricoVendaDataAdapter extends AbstractAdapter<HistoricoVendaAgrupadoData, HistoricoVendasDataHolder> {

    public HistoricoVendaDataAdapter(OnItemClickListener<HistoricoVendaAgrupadoData> listener, List<HistoricoVendaAgrupadoData> itens) {
        super(listener);
        // The caller's list is stored by reference in the inherited items field, so after changing
        // it the caller must call a notify method on this adapter before the list redraws.
        this.items = itens;
    }

    @Override
    public HistoricoVendasDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_recyclerview_historico_venda_data_card, parent, false);
        return new HistoricoVendasDataHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(HistoricoVendasDataHolder holder, int position) {
        HistoricoVendaAgrupadoData item = this.items.get(position);
        holder.bind(item);
    }
}
