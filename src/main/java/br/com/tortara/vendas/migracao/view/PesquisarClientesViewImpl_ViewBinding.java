/*
 * Binds the three views that PesquisarClientesViewImpl declares with @BindView to the views of its
 * layout, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view; the two-argument one searches any given root.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisarClientesViewImpl_ViewBinding implements Unbinder {
  private PesquisarClientesViewImpl target;

  @UiThread
  public PesquisarClientesViewImpl_ViewBinding(PesquisarClientesViewImpl target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PesquisarClientesViewImpl_ViewBinding(PesquisarClientesViewImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so a
    // layout lacking one of these ids fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pesquisar_clientes, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_pesquisar_clientes, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesquisarClientesViewImpl target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of silently clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
