/*
 * Binds MenuViewImpl's drawer, navigation view, toolbar and toolbar title, and forwards
 * toolbar-title clicks to onClickToolbar through a debounced listener. The header TextViews are
 * not bound here. unbind clears the four fields and the title's listener, and may run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class MenuViewImpl_ViewBinding implements Unbinder {
  private MenuViewImpl target;

  private View toolbarTitleView;

  /**
   * Searches the activity window's decor view, so every id must be present in the activity layout.
   */
  public MenuViewImpl_ViewBinding(MenuViewImpl target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuViewImpl_ViewBinding(final MenuViewImpl target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_rota_menu, "field 'toolbar'", Toolbar.class);
    // The title view is both a field and a click source, so one lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_title_rota_menu, "field 'toolbarTitle' and method 'onClickToolbar'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title_rota_menu, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    MenuViewImpl target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    // The listener is removed from the stored view reference because the target's field has just
    // been nulled.
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
  }
}
