/*
 * Shows one product card of the sales history: the product description and a nested vertical list
 * built from vendas.getVendas(). Each bind creates a fresh
 * HistoricoVendaProdutoCardSubItemAdapter, with null as its first argument, and a new vertical
 * LinearLayoutManager. This way a recycled card never keeps the previous product's nested list or
 * layout state.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.migracao.view.adapter.HistoricoVendaProdutoCardSubItemAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class HistoricoVendasPrudutoHolder extends AbstractHolder<HistoricoVendaAgrupadoProduto> {

    @BindView(R.id.row_recyclerview_historico_vendas_produto_card_textview_descricao)
    TextView textViewDescricao;

    @BindView(R.id.row_recycler_view_historico_vendas_produto_card_recyclerview_subitens)
    RecyclerView recyclerViewSubItems;

    public HistoricoVendasPrudutoHolder(View itemView, OnItemClickListener<HistoricoVendaAgrupadoProduto> itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void bind(HistoricoVendaAgrupadoProduto vendas) {
        textViewDescricao.setText(vendas.getDescricaoProduto());
        recyclerViewSubItems.setAdapter(new HistoricoVendaProdutoCardSubItemAdapter(null, vendas.getVendas()));
        recyclerViewSubItems.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
    }
}
