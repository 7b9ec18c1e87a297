/*
 * Binds the five views that PrioridadePedidosViewImpl declares with @BindView (pager, tabs, the
 * two counter text views and the toolbar) to views found under a root, and releases them on
 * unbind. The one-argument constructor uses the activity window's decor view as that root, so the
 * content view must already be set when binding happens.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class PrioridadePedidosViewImpl_ViewBinding implements Unbinder {
  private PrioridadePedidosViewImpl target;

  @UiThread
  public PrioridadePedidosViewImpl_ViewBinding(PrioridadePedidosViewImpl target) {
    // Delegates to the root-view constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrioridadePedidosViewImpl_ViewBinding(PrioridadePedidosViewImpl target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, makes this throw
    // immediately.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_prioridade_pedidos, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_prioridade_pedidos, "field 'tabLayout'", TabLayout.class);
    target.textViewQuantidadePdvDisponivel = Utils.findRequiredViewAsType(source, R.id.textview_pdv_disponivel_prioridade_pedidos, "field 'textViewQuantidadePdvDisponivel'", TextView.class);
    target.textViewVolumeDisponivel = Utils.findRequiredViewAsType(source, R.id.textview_volume_disponivel_prioridade_pedidos, "field 'textViewVolumeDisponivel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrioridadePedidosViewImpl target = this.target;
    // The local copy and early null make a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not used after
    // unbind.
    target.viewPager = null;
    target.tabLayout = null;
    target.textViewQuantidadePdvDisponivel = null;
    target.textViewVolumeDisponivel = null;
    target.toolbar = null;
  }
}
