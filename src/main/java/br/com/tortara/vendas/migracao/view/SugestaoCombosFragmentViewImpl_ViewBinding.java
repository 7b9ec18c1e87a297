/*
 * Binds the fragment's recyclerView field to the view with id recyclerview_sugestao_combos on
 * construction and sets it back to null on unbind; unbinding twice throws.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SugestaoCombosFragmentViewImpl_ViewBinding implements Unbinder {
  private SugestaoCombosFragmentViewImpl target;

  public SugestaoCombosFragmentViewImpl_ViewBinding(SugestaoCombosFragmentViewImpl target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view found is not a RecyclerView, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_sugestao_combos, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SugestaoCombosFragmentViewImpl target = this.target;
    // target is nulled just below, so this check catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
