/*
 * Fills the list, empty-state layout and toolbar fields of TitulosEmAbertoViewImpl by id, from the
 * window's decor view or a given root, and unbind nulls them once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TitulosEmAbertoViewImpl_ViewBinding implements Unbinder {
  private TitulosEmAbertoViewImpl target;

  @UiThread
  public TitulosEmAbertoViewImpl_ViewBinding(TitulosEmAbertoViewImpl target) {
    // Searches from the window's decor view, so ids anywhere in the activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitulosEmAbertoViewImpl_ViewBinding(TitulosEmAbertoViewImpl target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or of another type, naming the field in the error.
    target.recyclerViewTitulosEmAberto = Utils.findRequiredViewAsType(source, R.id.activity_titulos_em_aberto_recyclerview, "field 'recyclerViewTitulosEmAberto'", RecyclerView.class);
    target.layoutSemInformacoes = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_titulos_em_aberto, "field 'layoutSemInformacoes'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitulosEmAbertoViewImpl target = this.target;
    // After the first unbind the target is null, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTitulosEmAberto = null;
    target.layoutSemInformacoes = null;
    target.toolbar = null;
  }
}
