/*
 * Fills the holder's annotated TextView fields by looking up each resource id in the row view, and
 * clears them again on unbind. The constructor must run before the holder's bind, because bind
 * dereferences these fields.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FinalizarPedidoProdutoHolder_ViewBinding implements Unbinder {
  private FinalizarPedidoProdutoHolder target;

  public FinalizarPedidoProdutoHolder_ViewBinding(FinalizarPedidoProdutoHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. The quoted string names the field in that error message.
    target.textViewCodigoProduto = Utils.findRequiredViewAsType(source, R.id.textview_codigo_produto_finalizar_pedido, "field 'textViewCodigoProduto'", TextView.class);
    target.textViewDescricaoProduto = Utils.findRequiredViewAsType(source, R.id.textview_descricao_produto_finalizar_pedido, "field 'textViewDescricaoProduto'", TextView.class);
    target.textViewQuantidadeProduto = Utils.findRequiredViewAsType(source, R.id.textview_quantidade_produto_finalizar_pedido, "field 'textViewQuantidadeProduto'", TextView.class);
    target.textViewValorSemDescontoProduto = Utils.findRequiredViewAsType(source, R.id.textview_valor_sem_desconto_produto_finalizar_pedido, "field 'textViewValorSemDescontoProduto'", TextView.class);
    target.textViewTotalProduto = Utils.findRequiredViewAsType(source, R.id.textview_valor_total_produto_finalizar_pedido, "field 'textViewTotalProduto'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalizarPedidoProdutoHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCodigoProduto = null;
    target.textViewDescricaoProduto = null;
    target.textViewQuantidadeProduto = null;
    target.textViewValorSemDescontoProduto = null;
    target.textViewTotalProduto = null;
  }
}
