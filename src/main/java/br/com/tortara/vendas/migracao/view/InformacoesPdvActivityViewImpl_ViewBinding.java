/*
 * Binds the pager and toolbar of the PDV info activity to their views, and releases them in
 * unbind. unbind may run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.view.custom.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InformacoesPdvActivityViewImpl_ViewBinding implements Unbinder {
  private InformacoesPdvActivityViewImpl target;

  public InformacoesPdvActivityViewImpl_ViewBinding(InformacoesPdvActivityViewImpl target) {
    // With no explicit source the activity's decor view is searched, so the ids must be present in
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public InformacoesPdvActivityViewImpl_ViewBinding(InformacoesPdvActivityViewImpl target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_informacoes_pdv, "field 'viewPager'", CustomViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InformacoesPdvActivityViewImpl target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
  }
}
