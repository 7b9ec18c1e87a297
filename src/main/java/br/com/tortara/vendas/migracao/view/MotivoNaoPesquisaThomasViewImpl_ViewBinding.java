/*
 * Binds the toolbar and the RecyclerView of MotivoNaoPesquisaThomasViewImpl by id, and clears both
 * fields in unbind. No click handlers are installed. A second unbind throws because the stored
 * target is nulled on the first call.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MotivoNaoPesquisaThomasViewImpl_ViewBinding implements Unbinder {
  private MotivoNaoPesquisaThomasViewImpl target;

  /**
   * Uses the window's decor view as the root, so both ids must be in the activity layout.
   */
  public MotivoNaoPesquisaThomasViewImpl_ViewBinding(MotivoNaoPesquisaThomasViewImpl target) {
    this(target, target.getWindow().getDecorView());
  }

  public MotivoNaoPesquisaThomasViewImpl_ViewBinding(MotivoNaoPesquisaThomasViewImpl target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or not of the requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    target.recyclerViewMotivoNaoPesquisaThomas = Utils.findRequiredViewAsType(source, R.id.recyclerview_motivo_nao_pesquisa_thomas, "field 'recyclerViewMotivoNaoPesquisaThomas'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MotivoNaoPesquisaThomasViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewMotivoNaoPesquisaThomas = null;
  }
}
