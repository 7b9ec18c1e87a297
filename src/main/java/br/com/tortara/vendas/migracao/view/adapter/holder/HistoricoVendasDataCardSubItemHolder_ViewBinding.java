/*
 * Connects the sub-item holder's three TextViews to the row view by resource id. Unbind
 * disconnects them and leaves the holder's fields null.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoricoVendasDataCardSubItemHolder_ViewBinding implements Unbinder {
  private HistoricoVendasDataCardSubItemHolder target;

  public HistoricoVendasDataCardSubItemHolder_ViewBinding(HistoricoVendasDataCardSubItemHolder target,
      View source) {
    this.target = target;

    // The order of these lookups does not matter. Each one throws if its id is missing or the view
    // is not a TextView.
    target.textViewDescricaoProduto = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_data_card_subitem_textview_descricao, "field 'textViewDescricaoProduto'", TextView.class);
    target.textViewQuantidade = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_data_card_subitem_textview_quantidade, "field 'textViewQuantidade'", TextView.class);
    target.textViewPreco = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_data_card_subitem_textview_preco, "field 'textViewPreco'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoricoVendasDataCardSubItemHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDescricaoProduto = null;
    target.textViewQuantidade = null;
    target.textViewPreco = null;
  }
}
