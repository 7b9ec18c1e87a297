/*
 * Binds the dated sale row's three TextViews into the holder by resource id, and clears them on
 * unbind so the holder keeps no view after release.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoricoVendasProdutoCardSubitemHolder_ViewBinding implements Unbinder {
  private HistoricoVendasProdutoCardSubitemHolder target;

  public HistoricoVendasProdutoCardSubitemHolder_ViewBinding(HistoricoVendasProdutoCardSubitemHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the view is not a TextView. The quoted
    // text names the field in the error.
    target.textViewData = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_produto_card_subitem_textview_data, "field 'textViewData'", TextView.class);
    target.textViewPreco = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_produto_card_subitem_textview_preco, "field 'textViewPreco'", TextView.class);
    target.textViewQuantidade = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_produto_card_subitem_textview_quantidade, "field 'textViewQuantidade'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoricoVendasProdutoCardSubitemHolder target = this.target;
    // Repeat unbind calls throw, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewData = null;
    target.textViewPreco = null;
    target.textViewQuantidade = null;
  }
}
