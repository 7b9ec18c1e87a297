/*
 * Looks up the notice container and the RecyclerView for HistoricoVendasProdutoViewImpl under the
 * given root and nulls both on unbind. The ids are those of the shared sales history layout.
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

public class HistoricoVendasProdutoViewImpl_ViewBinding implements Unbinder {
  private HistoricoVendasProdutoViewImpl target;

  @UiThread
  public HistoricoVendasProdutoViewImpl_ViewBinding(HistoricoVendasProdutoViewImpl target,
      View source) {
    // A missing id or a wrong widget type makes the required lookups throw an
    // IllegalStateException naming the field.
    this.target = target;

    target.constraintAviso = Utils.findRequiredViewAsType(source, R.id.fragment_historico_vendas_constraint_aviso, "field 'constraintAviso'", ConstraintLayout.class);
    target.recyclerViewHistoricoData = Utils.findRequiredViewAsType(source, R.id.fragment_historico_vendas_recyclerview, "field 'recyclerViewHistoricoData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricoVendasProdutoViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeat unbind into an IllegalStateException.
    this.target = null;

    target.constraintAviso = null;
    target.recyclerViewHistoricoData = null;
  }
}
