/*
 * Connects a ProdutoMetaMensalHolder to its row layout using ButterKnife: the constructor looks up
 * four TextViews in the given view by id and stores them in the holder's fields, and unbind later
 * clears those fields and the stored holder reference.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdutoMetaMensalHolder_ViewBinding implements Unbinder {
  private ProdutoMetaMensalHolder target;

  public ProdutoMetaMensalHolder_ViewBinding(ProdutoMetaMensalHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view is
    // not a TextView, so the layout must contain all four ids.
    target.textViewGapPonto = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_textview_gap_pto, "field 'textViewGapPonto'", TextView.class);
    target.textViewSku = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_textview_sku, "field 'textViewSku'", TextView.class);
    target.textViewGapQtd = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_textview_gap_qtd, "field 'textViewGapQtd'", TextView.class);
    target.textViewMetaMes = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_textview_meta_mes, "field 'textViewMetaMes'", TextView.class);
  }

  @Override
  public void unbind() {
    ProdutoMetaMensalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewGapPonto = null;
    target.textViewSku = null;
    target.textViewGapQtd = null;
    target.textViewMetaMes = null;
  }
}
