/*
 * Row holder for one band of a discount table that shows the band's start, end and discount, each
 * followed by a percent sign. Like the combo-product holder, it extends RecyclerView.ViewHolder
 * directly and binds its own views in the constructor.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.AcaoDescontoTabela;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OrderProdutoAcoesDescontosExibirDescontoTabelaConteudoHolder extends RecyclerView.ViewHolder{

  @BindView(R.id.row_textview_faixa_inicial_order_produto_acao_desconto_exibir)
  TextView faixaInicial;

  @BindView(R.id.row_textview_faixa_final_order_produto_acao_desconto_exibir)
  TextView faixaFinal;

  @BindView(R.id.row_textview_faixa_desconto_order_produto_acao_desconto_exibir)
  TextView faixaDesconto;

  public OrderProdutoAcoesDescontosExibirDescontoTabelaConteudoHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(AcaoDescontoTabela acaoDescontoTabela) {
    faixaInicial.setText(formatarFaixaInicial(acaoDescontoTabela));
    faixaFinal.setText(formatarFaixaFinal(acaoDescontoTabela));
    faixaDesconto.setText(formatarFaixaDesconto(acaoDescontoTabela));
  }

  private String formatarFaixaDesconto(AcaoDescontoTabela acaoDescontoTabela) {
    // The percent sign is appended after formatting, so NumberUtils only handles the number.
    return NumberUtils.formataDecimal(acaoDescontoTabela.getDesconto(), 2) + "%";
  }

  private String formatarFaixaFinal(AcaoDescontoTabela acaoDescontoTabela) {
    return NumberUtils.formataDecimal(acaoDescontoTabela.getFaixaFim(), 2) + "%";
  }

  private String formatarFaixaInicial(AcaoDescontoTabela acaoDescontoTabela) {
    // Unlike the other two columns, the start is formatted with 0 decimal places instead of 2.
    return NumberUtils.formataDecimal(acaoDescontoTabela.getFaixaInicio(), 0) + "%";
  }
}
