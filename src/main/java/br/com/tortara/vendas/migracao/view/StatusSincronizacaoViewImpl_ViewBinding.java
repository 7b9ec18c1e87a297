/*
 * Binds the annotated fields of StatusSincronizacaoViewImpl to its layout's views and clears them
 * on unbind. Lookups are by resource id and fail at bind time if a view is missing.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StatusSincronizacaoViewImpl_ViewBinding implements Unbinder {
  private StatusSincronizacaoViewImpl target;

  @UiThread
  public StatusSincronizacaoViewImpl_ViewBinding(StatusSincronizacaoViewImpl target) {
    // Searches from the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusSincronizacaoViewImpl_ViewBinding(StatusSincronizacaoViewImpl target, View source) {
    this.target = target;

    target.recyclerViewClientUploadItems = Utils.findRequiredViewAsType(source, R.id.acitivity_status_sincronizacao_recyclerview_client_uploaditems, "field 'recyclerViewClientUploadItems'", RecyclerView.class);
    target.constraintMensagem = Utils.findRequiredViewAsType(source, R.id.acitivity_status_sincronizacao_constraint_mensagem, "field 'constraintMensagem'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.acitivity_status_sincronizacao_progressbar, "field 'progressBar'", ProgressBar.class);
    // The field is a plain View, so the untyped lookup is used and any view class is accepted for
    // this id.
    target.topMensagemUrlInvalida = Utils.findRequiredView(source, R.id.acitivity_status_cardView_top_mensagem_url_invalida_client_uploaditems, "field 'topMensagemUrlInvalida'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusSincronizacaoViewImpl target = this.target;
    // A repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is cleared so that the activity no longer holds its views after unbind.
    target.recyclerViewClientUploadItems = null;
    target.constraintMensagem = null;
    target.progressBar = null;
    target.topMensagemUrlInvalida = null;
    target.toolbar = null;
  }
}
