/*
 * Assigns the four @BindView fields of ConsultarComodatosViewImpl from a root view and clears them
 * again in unbind. The one-argument constructor uses the activity's decor view as the root. No
 * click listeners are set, so unbind only nulls the fields; calling it a second time throws
 * IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsultarComodatosViewImpl_ViewBinding implements Unbinder {
  private ConsultarComodatosViewImpl target;

  @UiThread
  public ConsultarComodatosViewImpl_ViewBinding(ConsultarComodatosViewImpl activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ConsultarComodatosViewImpl_ViewBinding(ConsultarComodatosViewImpl target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view has a different type, and the exception
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.progressbar_consultar_comodatos, "field 'loading'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_consultar_comodatos, "field 'recyclerView'", RecyclerView.class);
    target.layoutSemInformacoes = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_consultar_comodato, "field 'layoutSemInformacoes'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultarComodatosViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;

    // After this the activity's view fields are null, and any presenter callback that reaches them
    // would throw NullPointerException.
    target.toolbar = null;
    target.loading = null;
    target.recyclerView = null;
    target.layoutSemInformacoes = null;
  }
}
