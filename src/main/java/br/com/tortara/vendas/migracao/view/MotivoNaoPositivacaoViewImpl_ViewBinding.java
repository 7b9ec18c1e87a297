/*
 * Butter Knife binding that finds the screen's recycler and toolbar in a view tree, stores them in
 * the activity's fields, and clears them again in unbind.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MotivoNaoPositivacaoViewImpl_ViewBinding implements Unbinder {
  private MotivoNaoPositivacaoViewImpl target;

  public MotivoNaoPositivacaoViewImpl_ViewBinding(MotivoNaoPositivacaoViewImpl target) {
    // With no source view given, the search runs over the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MotivoNaoPositivacaoViewImpl_ViewBinding(MotivoNaoPositivacaoViewImpl target,
      View source) {
    this.target = target;

    target.recyclerMotivos = Utils.findRequiredViewAsType(source, R.id.recyclerMotivos, "field 'recyclerMotivos'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MotivoNaoPositivacaoViewImpl target = this.target;
    // Unbind may run only once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMotivos = null;
    target.toolbar = null;
  }
}
