/*
 * Row holder for one price band of a coverage pricing table. It shows the minimum and maximum
 * quantities of a Preco and its value as reais with two decimals. The views are bound in the
 * constructor, so bind can only follow construction.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

public class OrderProdutoDetalhesAcobHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.row_textview_produtos_detalhes_acob_quantidade_de)
  TextView quantidadeDe;

  @BindView(R.id.row_textview_produtos_detalhes_acob_quantidade_ate)
  TextView quantidadeAte;

  @BindView(R.id.row_textview_produtos_detalhes_acob_valor)
  TextView valorUnidade;


  public OrderProdutoDetalhesAcobHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  /**
   * Minimum and maximum are shown exactly as String.valueOf renders them, with no number
   * formatting.
   */
  public void bind(Preco preco) {
    this.quantidadeDe.setText(String.valueOf(preco.getMinimo()));
    this.quantidadeAte.setText(String.valueOf(preco.getMaximo()));
    this.valorUnidade.setText(formatarValor(preco.getValor()));

  }

  /**
   * Uses the child product code when it is positive, otherwise the product's own code. For
   * example, child code 0, code 77 and description "X" give "77 - X".
   */
  private String getDescricaoFormatada(ProdutoCombo preco) {
    return String.valueOf(preco.getCodigoProdutoFilho() > 0 ? preco.getCodigoProdutoFilho() : preco.getCodigo())
        .concat(" - ").concat(preco.getDescricao());
  }

  /**
   * The "R$ " prefix is joined to the two-decimal text from NumberUtils.formataDecimal.
   */
  private String formatarValor(BigDecimal valor) {
    return "R$ ".concat(NumberUtils.formataDecimal(valor, 2));
  }


}
