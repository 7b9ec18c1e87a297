/*
 * Binds the notice container and the list of HistoricoVendasDataViewImpl to views found under the
 * fragment's root, and clears both references on unbind.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoricoVendasDataViewImpl_ViewBinding implements Unbinder {
  private HistoricoVendasDataViewImpl target;

  @UiThread
  public HistoricoVendasDataViewImpl_ViewBinding(HistoricoVendasDataViewImpl target, View source) {
    // Both ids are required. A missing id or a widget of another type makes ButterKnife throw an
    // IllegalStateException that names the field.
    this.target = target;

    target.constraintAviso = Utils.findRequiredViewAsType(source, R.id.fragment_historico_vendas_constraint_aviso, "field 'constraintAviso'", ConstraintLayout.class);
    target.recyclerViewHistoricoData = Utils.findRequiredViewAsType(source, R.id.fragment_historico_vendas_recyclerview, "field 'recyclerViewHistoricoData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricoVendasDataViewImpl target = this.target;
    // A second unbind call throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintAviso = null;
    target.recyclerViewHistoricoData = null;
  }
}
