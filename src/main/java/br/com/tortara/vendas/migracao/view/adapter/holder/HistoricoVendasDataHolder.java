/*
 * Shows one date card of the sales history: the formatted sale date and a nested vertical list of
 * that date's products. Each bind builds a new HistoricoVendaDataCardSubItemAdapter over
 * vendas.getVendas(), passing null as its first argument. As a result, the nested list always
 * matches the card's current data after the card is recycled.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.migracao.view.adapter.HistoricoVendaDataCardSubItemAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

public class HistoricoVendasDataHolder extends AbstractHolder<HistoricoVendaAgrupadoData> {

    @BindView(R.id.row_recyclerview_historico_vendas_data_card_textview_data)
    TextView textViewData;

    @BindView(R.id.row_recyclerview_historico_vendas_data_card_recyclerview_produtos)
    RecyclerView recyclerViewProdutos;

    public HistoricoVendasDataHolder(View itemView, OnItemClickListener<HistoricoVendaAgrupadoData> itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void bind(HistoricoVendaAgrupadoData vendas) {
        textViewData.setText(Data.formataDataDiaMesAno(vendas.getDataVenda()));
        recyclerViewProdutos.setAdapter(new HistoricoVendaDataCardSubItemAdapter(null, vendas.getVendas()));
        // A new LinearLayoutManager is also set on every bind. Because reverseLayout is false, the
        // sub-items are laid out top to bottom in normal order.
        recyclerViewProdutos.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
    }
}
