/*
 * Fills the date card holder's RecyclerView and TextView fields from the row view by resource id,
 * and nulls them on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoricoVendasDataHolder_ViewBinding implements Unbinder {
  private HistoricoVendasDataHolder target;

  public HistoricoVendasDataHolder_ViewBinding(HistoricoVendasDataHolder target, View source) {
    this.target = target;

    // Looked up as a RecyclerView, so the id must point to a RecyclerView or construction throws.
    target.recyclerViewProdutos = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_vendas_data_card_recyclerview_produtos, "field 'recyclerViewProdutos'", RecyclerView.class);
    target.textViewData = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_historico_vendas_data_card_textview_data, "field 'textViewData'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoricoVendasDataHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewProdutos = null;
    target.textViewData = null;
  }
}
