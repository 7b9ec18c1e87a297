/*
 * Binds the list, progress bar and empty-state layout of PrioridadePedidosReservaViewImpl to views
 * under a given root view, and nulls them on unbind. The caller must pass the fragment's inflated
 * view, since no window-based constructor exists.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrioridadePedidosReservaViewImpl_ViewBinding implements Unbinder {
  private PrioridadePedidosReservaViewImpl target;

  @UiThread
  public PrioridadePedidosReservaViewImpl_ViewBinding(PrioridadePedidosReservaViewImpl target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so the reservation layout must define
    // all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_fragment_prioridade_pedidos_reserva, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_reserva_pedidos, "field 'progressBar'", ProgressBar.class);
    target.layoutSemInformacoes = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_prioridade_pedidos_reserva, "field 'layoutSemInformacoes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrioridadePedidosReservaViewImpl target = this.target;
    // Taking target into a local and nulling the field first means a second unbind throws instead
    // of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.layoutSemInformacoes = null;
  }
}
