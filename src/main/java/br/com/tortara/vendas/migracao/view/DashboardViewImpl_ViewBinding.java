/*
 * Binds the list, progress bar and toolbar fields of DashboardViewImpl from a root view, which is
 * the activity's decor view when only the activity is passed, and clears them in unbind. No
 * listeners are set, so unbind only nulls the fields. Calling it twice throws
 * IllegalStateException.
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

public class DashboardViewImpl_ViewBinding implements Unbinder {
  private DashboardViewImpl target;

  @UiThread
  public DashboardViewImpl_ViewBinding(DashboardViewImpl activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DashboardViewImpl_ViewBinding(DashboardViewImpl target, View source) {
    this.target = target;

    // Throws, naming the field, if the ID is missing or the view is not of the expected type.
    target.recyclerViewMetas = Utils.findRequiredViewAsType(source, R.id.activity_dashboard_recyclerview_metas, "field 'recyclerViewMetas'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_dashboard_progressbar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind is caught by the null check.
    this.target = null;

    target.recyclerViewMetas = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
