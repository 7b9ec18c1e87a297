/*
 * Connects a HistoricoVendasPrudutoHolder to the views of its row. The constructor looks up the
 * description TextView and the sub-item RecyclerView inside the given source view and stores them
 * in the holder's fields. unbind clears both fields again.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoricoVendasPrudutoHolder_ViewBinding implements Unbinder {
  private HistoricoVendasPrudutoHolder target;

  public HistoricoVendasPrudutoHolder_ViewBinding(HistoricoVendasPrudutoHolder target,
      View source) {
    this.target = target;

    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_vendas_produto_card_textview_descricao, "field 'textViewDescricao'", TextView.class);
    target.recyclerViewSubItems = Utils.findRequiredViewAsType(source, R.id.row_recycler_view_historico_vendas_produto_card_recyclerview_subitens, "field 'recyclerViewSubItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoricoVendasPrudutoHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDescricao = null;
    target.recyclerViewSubItems = null;
  }
}
