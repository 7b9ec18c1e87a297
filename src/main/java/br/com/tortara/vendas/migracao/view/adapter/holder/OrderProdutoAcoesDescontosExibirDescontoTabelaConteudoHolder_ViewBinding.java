/*
 * Wires the three text views of a discount-range table row into the holder's fields and clears
 * them again on unbind. The constructor looks each view up by id and type, and unbind works only
 * once; a second call throws.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderProdutoAcoesDescontosExibirDescontoTabelaConteudoHolder_ViewBinding implements Unbinder {
  private OrderProdutoAcoesDescontosExibirDescontoTabelaConteudoHolder target;

  /**
   * Each lookup is required. Utils.findRequiredViewAsType throws when the id is absent or the view
   * has another type, and names the field in the message.
   */
  public OrderProdutoAcoesDescontosExibirDescontoTabelaConteudoHolder_ViewBinding(OrderProdutoAcoesDescontosExibirDescontoTabelaConteudoHolder target,
      View source) {
    this.target = target;

    target.faixaInicial = Utils.findRequiredViewAsType(source, R.id.row_textview_faixa_inicial_order_produto_acao_desconto_exibir, "field 'faixaInicial'", TextView.class);
    target.faixaFinal = Utils.findRequiredViewAsType(source, R.id.row_textview_faixa_final_order_produto_acao_desconto_exibir, "field 'faixaFinal'", TextView.class);
    target.faixaDesconto = Utils.findRequiredViewAsType(source, R.id.row_textview_faixa_desconto_order_produto_acao_desconto_exibir, "field 'faixaDesconto'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProdutoAcoesDescontosExibirDescontoTabelaConteudoHolder target = this.target;
    // Reading the field into a local and nulling it first makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faixaInicial = null;
    target.faixaFinal = null;
    target.faixaDesconto = null;
  }
}
