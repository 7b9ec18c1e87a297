/*
 * Attaches the three views the returns activity needs (list, empty-state layout, toolbar) by
 * looking them up by id under a root view. unbind detaches them again and can run only once per
 * binding.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DevolucoesViewImpl_ViewBinding implements Unbinder {
  private DevolucoesViewImpl target;

  @UiThread
  public DevolucoesViewImpl_ViewBinding(DevolucoesViewImpl target) {
    // With no root given, the activity window's decor view is used, so every view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevolucoesViewImpl_ViewBinding(DevolucoesViewImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_devolucoes, "field 'recyclerView'", RecyclerView.class);
    target.layoutSemInformacao = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_devolucao, "field 'layoutSemInformacao'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevolucoesViewImpl target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSemInformacao = null;
    target.toolbar = null;
  }
}
