/*
 * Binds the survey screen's question list and toolbar to their views and wires the finish button
 * to onClickFinalizar. The one-argument constructor uses the activity window's decor view as the
 * root. unbind clears the fields, detaches the button's click listener and may run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PesquisaExecucaoViewImpl_ViewBinding implements Unbinder {
  private PesquisaExecucaoViewImpl target;

  private View viewFinalizar;

  public PesquisaExecucaoViewImpl_ViewBinding(PesquisaExecucaoViewImpl target) {
    this(target, target.getWindow().getDecorView());
  }

  public PesquisaExecucaoViewImpl_ViewBinding(final PesquisaExecucaoViewImpl target, View source) {
    this.target = target;

    target.listViewPergutas = Utils.findRequiredViewAsType(source, R.id.activity_pesquisa_execucao_listview_perguntas, "field 'listViewPergutas'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    // The button is required even though no field holds it, because the click handler must attach
    // to it.
    View view = Utils.findRequiredView(source, R.id.activity_pesquisa_execucao_fab_finalizar, "method 'onClickFinalizar'");
    viewFinalizar = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // trigger finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFinalizar();
      }
    });
  }

  @Override
  public void unbind() {
    PesquisaExecucaoViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewPergutas = null;
    target.toolbar = null;

    // The button reference is kept only so its listener can be removed here.
    viewFinalizar.setOnClickListener(null);
    viewFinalizar = null;
  }
}
