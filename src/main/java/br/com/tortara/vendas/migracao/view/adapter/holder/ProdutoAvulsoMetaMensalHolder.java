/*
 * Fills one row of the monthly goal indicator for products listed apart, with four text fields:
 * short description, monthly goal, quantity gap and goal gap. It matches the monthly goal holder
 * except for the layout ids it binds.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.ProdutoMetaMensal;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class ProdutoAvulsoMetaMensalHolder extends AbstractHolder<ProdutoMetaMensal> {

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_gap_pto)
    TextView textViewGapPontoProdutoAvulso;

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_sku)
    TextView textViewSkuProdutoAvulso;

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_gap_qtd)
    TextView textViewGapQtdProdutoAvulso;

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_meta_mes)
    TextView textViewMetaMesProdutoAvulso;

    /**
     * Click handling is left to the base holder, which receives the listener here.
     */
    public ProdutoAvulsoMetaMensalHolder(View view, OnItemClickListener<ProdutoMetaMensal> onItemClickListener) {
        super(view, onItemClickListener);
    }

    @Override
    public void bind(ProdutoMetaMensal item) {
        textViewSkuProdutoAvulso.setText(item.getDescReduzida());

        // Each number is shown through String.valueOf with no currency or decimal formatting.
        textViewMetaMesProdutoAvulso.setText(String.valueOf(item.getMetaMes()));

        textViewGapQtdProdutoAvulso.setText(String.valueOf(item.getGapQtd()));

        textViewGapPontoProdutoAvulso.setText(String.valueOf(item.getGapMeta()));
    }
}
