/*
 * Binds the fragment's recyclerView field to the view with id novo_produto_recycler on
 * construction and sets it back to null on unbind; a second unbind throws.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NovoProdutoFragmentViewImpl_ViewBinding implements Unbinder {
  private NovoProdutoFragmentViewImpl target;

  public NovoProdutoFragmentViewImpl_ViewBinding(NovoProdutoFragmentViewImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a RecyclerView,
    // naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.novo_produto_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NovoProdutoFragmentViewImpl target = this.target;
    // The reference is cleared before the field, so any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
