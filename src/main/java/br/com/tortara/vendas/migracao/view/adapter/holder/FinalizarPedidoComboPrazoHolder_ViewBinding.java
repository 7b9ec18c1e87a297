/*
 * Finds the four TextViews of FinalizarPedidoComboPrazoHolder by id in source and assigns them to
 * the holder's fields, and unbind sets them back to null. Each lookup throws with the field name
 * in its message when the id is absent or does not hold a TextView.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FinalizarPedidoComboPrazoHolder_ViewBinding implements Unbinder {
  private FinalizarPedidoComboPrazoHolder target;

  public FinalizarPedidoComboPrazoHolder_ViewBinding(FinalizarPedidoComboPrazoHolder target,
      View source) {
    this.target = target;

    target.textViewCombo = Utils.findRequiredViewAsType(source, R.id.textview_combo_prazo_combo_finalizar_pedido, "field 'textViewCombo'", TextView.class);
    target.textViewQuantidade = Utils.findRequiredViewAsType(source, R.id.textview_combo_prazo_qtd_combo_finalizar_pedido, "field 'textViewQuantidade'", TextView.class);
    target.textViewFormaPgto = Utils.findRequiredViewAsType(source, R.id.textview_combo_prazo_forma_pgto_finalizar_pedido, "field 'textViewFormaPgto'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.textview_combo_prazo_total_combo_finalizar_pedido, "field 'textViewTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalizarPedidoComboPrazoHolder target = this.target;
    // Guards against a second unbind: target is set to null right after this check, so only the
    // first call reaches the field clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to its four views, so they can be freed while the holder is
    // still reachable.
    target.textViewCombo = null;
    target.textViewQuantidade = null;
    target.textViewFormaPgto = null;
    target.textViewTotal = null;
  }
}
