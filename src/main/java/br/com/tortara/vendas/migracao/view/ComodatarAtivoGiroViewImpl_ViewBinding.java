/*
 * Binds the toolbar, progress bar, list and empty-state card of ComodatarAtivoGiroViewImpl, and
 * wires the solicitar layout's click to onClickSolicitar. unbind releases both the fields and that
 * click listener.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComodatarAtivoGiroViewImpl_ViewBinding implements Unbinder {
  private ComodatarAtivoGiroViewImpl target;

  private View layoutSolicitar;

  /**
   * The activity form of the constructor binds against the window's decor view, so the content
   * view must already be set when it runs.
   */
  public ComodatarAtivoGiroViewImpl_ViewBinding(ComodatarAtivoGiroViewImpl target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComodatarAtivoGiroViewImpl_ViewBinding(final ComodatarAtivoGiroViewImpl target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_comodatar_ativo_giro, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_comodatar_ativo_giro, "field 'recyclerView'", RecyclerView.class);
    target.cardViewSemSolicitacoes = Utils.findRequiredViewAsType(source, R.id.cardview_sem_solicitacoes_comodatar_ativo_giro, "field 'cardViewSemSolicitacoes'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layout_solicitar_comodatar_ativo_giro, "method 'onClickSolicitar'");
    layoutSolicitar = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClickSolicitar
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolicitar();
      }
    });
  }

  @Override
  public void unbind() {
    ComodatarAtivoGiroViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.cardViewSemSolicitacoes = null;
    target.toolbar = null;

    // The clickable layout is not a field of the target, so its reference is kept here. That lets
    // unbind remove the listener, which would otherwise still call into the cleared target.
    layoutSolicitar.setOnClickListener(null);
    layoutSolicitar = null;
  }
}
