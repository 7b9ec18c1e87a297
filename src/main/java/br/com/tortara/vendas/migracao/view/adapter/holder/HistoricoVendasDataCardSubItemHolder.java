/*
 * Shows one product line inside a date card of the sales history: description, sold quantity, and
 * sale value formatted as currency by Util.formataCurrency. The click listener is handed to
 * AbstractHolder through super. This class does no view binding of its own, so the annotated
 * fields must be filled before bind runs.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class HistoricoVendasDataCardSubItemHolder extends AbstractHolder<HistoricoVendaAgrupadoProduto> {

    @BindView(R.id.row_recyclerview_historico_data_card_subitem_textview_descricao)
    TextView textViewDescricaoProduto;
    @BindView(R.id.row_recyclerview_historico_data_card_subitem_textview_preco)
    TextView textViewPreco;
    @BindView(R.id.row_recyclerview_historico_data_card_subitem_textview_quantidade)
    TextView textViewQuantidade;

    public HistoricoVendasDataCardSubItemHolder(View itemView, OnItemClickListener<HistoricoVendaAgrupadoProduto> itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void bind(HistoricoVendaAgrupadoProduto produto) {
        textViewDescricaoProduto.setText(produto.getDescricaoProduto());
        // The quantity prints as a plain integer with no digit grouping, so 1200 shows as "1200".
        textViewQuantidade.setText(Integer.toString(produto.getQuantidadeVenda()));
        String preco = Util.formataCurrency(produto.getValorVenda());
        textViewPreco.setText(preco);
    }
}
