/*
 * Assigns the row's four TextViews to the holder's fields by resource id, and releases them on
 * unbind. The field textViewVTotalProduto is filled from the total id.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FinalizarPedidoVasilhameHolder_ViewBinding implements Unbinder {
  private FinalizarPedidoVasilhameHolder target;

  public FinalizarPedidoVasilhameHolder_ViewBinding(FinalizarPedidoVasilhameHolder target,
      View source) {
    this.target = target;

    // Throws at construction if the layout lacks this id or the view is not a TextView. The quoted
    // field name appears in that error.
    target.textViewProduto = Utils.findRequiredViewAsType(source, R.id.textview_vasilhame_produto_finalizar_pedido, "field 'textViewProduto'", TextView.class);
    target.textViewQtdProduto = Utils.findRequiredViewAsType(source, R.id.textview_vasilhame_qtd_produto_finalizar_pedido, "field 'textViewQtdProduto'", TextView.class);
    target.textViewQtdVasilhame = Utils.findRequiredViewAsType(source, R.id.textview_vasilhame_qtd_vasilhame_finalizar_pedido, "field 'textViewQtdVasilhame'", TextView.class);
    target.textViewVTotalProduto = Utils.findRequiredViewAsType(source, R.id.textview_vasilhame_total_produto_finalizar_pedido, "field 'textViewVTotalProduto'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalizarPedidoVasilhameHolder target = this.target;
    // Unbind works only once: after target is nulled, a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewProduto = null;
    target.textViewQtdProduto = null;
    target.textViewQtdVasilhame = null;
    target.textViewVTotalProduto = null;
  }
}
