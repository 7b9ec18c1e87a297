/*
 * Fills one row of the monthly goal indicator with the product's short description, monthly goal,
 * quantity gap and goal gap, each written straight into its text view.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.ProdutoMetaMensal;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class ProdutoMetaMensalHolder extends AbstractHolder<ProdutoMetaMensal> {

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_textview_gap_pto)
    TextView textViewGapPonto;

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_textview_sku)
    TextView textViewSku;

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_textview_gap_qtd)
    TextView textViewGapQtd;

    @BindView(R.id.row_recyclerview_indicador_mensal_produtos_textview_meta_mes)
    TextView textViewMetaMes;

    public ProdutoMetaMensalHolder(View view, OnItemClickListener<ProdutoMetaMensal> onItemClickListener) {
        super(view, onItemClickListener);
    }

    @Override
    public void bind(ProdutoMetaMensal item) {
        // Numbers are shown through String.valueOf with no locale formatting, for example 1500 as
        // "1500".
        textViewSku.setText(item.getDescReduzida());

        textViewMetaMes.setText(String.valueOf(item.getMetaMes()));

        textViewGapQtd.setText(String.valueOf(item.getGapQtd()));

        textViewGapPonto.setText(String.valueOf(item.getGapMeta()));
    }
}
