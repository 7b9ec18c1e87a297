/*
 * Wires the description, quantity and unit-value TextViews of an OrderComboProdutoEditarHolder
 * from the source view. Each lookup uses findRequiredViewAsType, so a layout missing any of these
 * ids fails at bind time rather than later. unbind clears all three fields.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderComboProdutoEditarHolder_ViewBinding implements Unbinder {
  private OrderComboProdutoEditarHolder target;

  public OrderComboProdutoEditarHolder_ViewBinding(OrderComboProdutoEditarHolder target, View source) {
    this.target = target;

    target.descricao = Utils.findRequiredViewAsType(source, R.id.row_textview_produtos_descricao_order_combo_editar, "field 'descricao'", TextView.class);
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.row_textview_produtos_quantidade_order_combo_editar, "field 'quantidade'", TextView.class);
    target.valorUnidade = Utils.findRequiredViewAsType(source, R.id.row_textview_produtos_valor_order_combo_editar, "field 'valorUnidade'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderComboProdutoEditarHolder target = this.target;
    // Guards against a second unbind once target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descricao = null;
    target.quantidade = null;
    target.valorUnidade = null;
  }
}
