/*
 * Binds the list, progress bar and empty-state layout of PrioridadePedidosPrioridadeViewImpl to
 * views found under a given root view, and clears them on unbind. Only a root-view constructor
 * exists, so the caller supplies the fragment's inflated view.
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

public class PrioridadePedidosPrioridadeViewImpl_ViewBinding implements Unbinder {
  private PrioridadePedidosPrioridadeViewImpl target;

  @UiThread
  public PrioridadePedidosPrioridadeViewImpl_ViewBinding(PrioridadePedidosPrioridadeViewImpl target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_fragment_prioridade_pedidos_prioridade, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_prioridade_pedidos, "field 'progressBar'", ProgressBar.class);
    target.layoutSemInformacoes = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_prioridade_pedidos_prioridade, "field 'layoutSemInformacoes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrioridadePedidosPrioridadeViewImpl target = this.target;
    // Clearing target before the fields makes any repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.layoutSemInformacoes = null;
  }
}
