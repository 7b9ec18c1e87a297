/*
 * Binds the code and description TextViews of a NovoProdutoHolder from the source view, and clears
 * both fields on unbind so the holder stops referencing the row's views.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NovoProdutoHolder_ViewBinding implements Unbinder {
  private NovoProdutoHolder target;

  public NovoProdutoHolder_ViewBinding(NovoProdutoHolder target, View source) {
    this.target = target;

    target.codigo = Utils.findRequiredViewAsType(source, R.id.textview_codigo_novo_produto, "field 'codigo'", TextView.class);
    target.descricao = Utils.findRequiredViewAsType(source, R.id.textview_descricao_novo_produto, "field 'descricao'", TextView.class);
  }

  @Override
  public void unbind() {
    NovoProdutoHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codigo = null;
    target.descricao = null;
  }
}
