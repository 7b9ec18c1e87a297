/*
 * Binds the fragment's recyclerView field to the view with id recyclerview_sugestao_produtos on
 * construction and sets it back to null on unbind; a repeated unbind throws.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SugestaoProdutosFragmentViewImpl_ViewBinding implements Unbinder {
  private SugestaoProdutosFragmentViewImpl target;

  public SugestaoProdutosFragmentViewImpl_ViewBinding(SugestaoProdutosFragmentViewImpl target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing from the layout or its view
    // is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_sugestao_produtos, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SugestaoProdutosFragmentViewImpl target = this.target;
    // Because target is cleared right after this check, a second unbind call always reaches the
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
