/*
 * Connects the order activity's toolbar, drawer, navigation view and subtitle views to its fields,
 * and clears them again. The constructor looks up each view by id in the source view and checks
 * its type; a missing or mismatched view raises an error that names the field. unbind nulls the
 * same seven fields and may run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class OrderActivityViewImpl_ViewBinding implements Unbinder {
  private OrderActivityViewImpl target;

  @UiThread
  public OrderActivityViewImpl_ViewBinding(OrderActivityViewImpl target) {
    // Without an explicit source view, the lookup covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivityViewImpl_ViewBinding(OrderActivityViewImpl target, View source) {
    this.target = target;

    // The field-name text is used only in the error raised when the view is absent or has the
    // wrong type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navViewOrder, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_order_menu, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_order_menu, "field 'toolbarTitle'", TextView.class);
    target.layoutToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_subtitle_order_menu, "field 'layoutToolbarSubtitle'", LinearLayout.class);
    target.textViewToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_order_menu, "field 'textViewToolbarSubtitle'", TextView.class);
    target.imageViewAgendar = Utils.findRequiredViewAsType(source, R.id.imageview_agendar_order_menu, "field 'imageViewAgendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivityViewImpl target = this.target;
    // Guards against a second unbind; the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to these views.
    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.layoutToolbarSubtitle = null;
    target.textViewToolbarSubtitle = null;
    target.imageViewAgendar = null;
  }
}
