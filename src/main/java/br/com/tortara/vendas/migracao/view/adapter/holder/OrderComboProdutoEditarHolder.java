/*
 * Row holder for a ProdutoCombo that shows a code-and-description label, the quantity and a unit
 * value with an R$ prefix. It extends RecyclerView.ViewHolder directly and binds its own views in
 * the constructor.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OrderComboProdutoEditarHolder extends RecyclerView.ViewHolder{

  @BindView(R.id.row_textview_produtos_descricao_order_combo_editar)
  TextView descricao;

  @BindView(R.id.row_textview_produtos_quantidade_order_combo_editar)
  TextView quantidade;

  @BindView(R.id.row_textview_produtos_valor_order_combo_editar)
  TextView valorUnidade;

  public OrderComboProdutoEditarHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(ProdutoCombo produtoCombo) {
    descricao.setText(getDescricaoFormatada(produtoCombo));
    quantidade.setText(String.valueOf(produtoCombo.getQuantidade()));
    valorUnidade.setText(formatarValor(produtoCombo));
  }

  private String getDescricaoFormatada(ProdutoCombo produtoCombo) {
    // A positive child product code takes precedence; zero or a negative value falls back to the
    // item's own code. For example, child 0 and code 15 gives "15 - description".
    int codigoProduto = produtoCombo.getCodigoProdutoFilho() > 0 ?
                        produtoCombo.getCodigoProdutoFilho() :
                        produtoCombo.getCodigo();
    return String.valueOf(codigoProduto).concat(" - ").concat(produtoCombo.getDescricao());
  }

  private String formatarValor(ProdutoCombo produtoCombo) {
    // The value is formatted with two decimal places.
    return "R$".concat(NumberUtils.formataDecimal(produtoCombo.getValor(), 2));
  }
}
