/*
 * Shows one dated sale inside a product card of the sales history. The date is formatted as day,
 * month and year by Data.formataDataDiaMesAno, the value by Util.formataCurrency, and the quantity
 * as a plain integer. Click-listener handling is left to AbstractHolder.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

public class HistoricoVendasProdutoCardSubitemHolder extends AbstractHolder<HistoricoVendaAgrupadoData> {

    @BindView(R.id.row_recyclerview_historico_produto_card_subitem_textview_data)
    TextView textViewData;
    @BindView(R.id.row_recyclerview_historico_produto_card_subitem_textview_preco)
    TextView textViewPreco;
    @BindView(R.id.row_recyclerview_historico_produto_card_subitem_textview_quantidade)
    TextView textViewQuantidade;

    public HistoricoVendasProdutoCardSubitemHolder(View itemView, OnItemClickListener<HistoricoVendaAgrupadoData> itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void bind(HistoricoVendaAgrupadoData venda) {
        // Uses the same day-month-year formatter as the date card, so dates look the same in both
        // history views.
        textViewData.setText(Data.formataDataDiaMesAno(venda.getDataVenda()));
        textViewPreco.setText(Util.formataCurrency(venda.getValorVenda()));
        // The quantity is converted with intValue before printing, so a null from getQuantidade
        // throws here.
        textViewQuantidade.setText(Integer.toString(venda.getQuantidade().intValue()));
    }
}
