/*
 * Binds the annotated fields of ResumoVolumeViewImpl to the views of its layout and clears them
 * again on unbind. Each lookup goes by resource id and fails at bind time if a view is missing or
 * of another type, so the layout and the fields must stay in step.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResumoVolumeViewImpl_ViewBinding implements Unbinder {
  private ResumoVolumeViewImpl target;

  @UiThread
  public ResumoVolumeViewImpl_ViewBinding(ResumoVolumeViewImpl target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumoVolumeViewImpl_ViewBinding(ResumoVolumeViewImpl target, View source) {
    this.target = target;

    // The field description string appears in the exception that is thrown when the id is absent
    // or the view has the wrong class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_resumo_volume, "field 'recyclerView'", RecyclerView.class);
    target.layoutSemInformacao = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_resumo_volume, "field 'layoutSemInformacao'", ConstraintLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_resumo_volume, "field 'layout'", ConstraintLayout.class);
    target.cardResumo = Utils.findRequiredViewAsType(source, R.id.cardview_resumo_volume, "field 'cardResumo'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumoVolumeViewImpl target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSemInformacao = null;
    target.layout = null;
    target.cardResumo = null;
    target.toolbar = null;
  }
}
