/*
 * Looks up the product-name and quantity TextViews of a NotaFiscalDevolucaoHolder in the source
 * view and writes them into its fields. unbind detaches both, so the holder no longer points at
 * the row's views.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotaFiscalDevolucaoHolder_ViewBinding implements Unbinder {
  private NotaFiscalDevolucaoHolder target;

  public NotaFiscalDevolucaoHolder_ViewBinding(NotaFiscalDevolucaoHolder target, View source) {
    this.target = target;

    target.nomeProduto = Utils.findRequiredViewAsType(source, R.id.textview_nf_produto, "field 'nomeProduto'", TextView.class);
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.textview_nf_quantidade_prd, "field 'quantidade'", TextView.class);
  }

  @Override
  public void unbind() {
    NotaFiscalDevolucaoHolder target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nomeProduto = null;
    target.quantidade = null;
  }
}
