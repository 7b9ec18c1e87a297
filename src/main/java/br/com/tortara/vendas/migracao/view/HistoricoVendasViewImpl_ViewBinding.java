/*
 * Binds the ViewPager and toolbar of HistoricoVendasViewImpl and clears them on unbind.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoricoVendasViewImpl_ViewBinding implements Unbinder {
  private HistoricoVendasViewImpl target;

  @UiThread
  public HistoricoVendasViewImpl_ViewBinding(HistoricoVendasViewImpl target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricoVendasViewImpl_ViewBinding(HistoricoVendasViewImpl target, View source) {
    this.target = target;

    // Both lookups are required and throw an IllegalStateException naming the field if the id is
    // absent or belongs to another widget type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_historico_vendas_viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricoVendasViewImpl target = this.target;
    // Repeat unbind calls throw because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
  }
}
