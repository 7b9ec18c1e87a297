/*
 * Looks up the four TextViews of the term row by resource id and stores them in the holder's
 * fields. On unbind it nulls them, so the holder stops referencing the row's views.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FinalizarPedidoProdutoPrazoHolder_ViewBinding implements Unbinder {
  private FinalizarPedidoProdutoPrazoHolder target;

  public FinalizarPedidoProdutoPrazoHolder_ViewBinding(FinalizarPedidoProdutoPrazoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or does not point to a
    // TextView. A layout change therefore shows up when this object is constructed rather than at
    // bind.
    target.textViewProduto = Utils.findRequiredViewAsType(source, R.id.row_textview_produto_prazo_produto_finalizar_pedido, "field 'textViewProduto'", TextView.class);
    target.textViewPrazo = Utils.findRequiredViewAsType(source, R.id.row_textview_produto_prazo_prazo_finalizar_pedido, "field 'textViewPrazo'", TextView.class);
    target.textViewQuantidade = Utils.findRequiredViewAsType(source, R.id.row_textview_produto_prazo_qtd_finalizar_pedido, "field 'textViewQuantidade'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.row_textview_produto_prazo_total_finalizar_pedido, "field 'textViewTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalizarPedidoProdutoPrazoHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewProduto = null;
    target.textViewPrazo = null;
    target.textViewQuantidade = null;
    target.textViewTotal = null;
  }
}
