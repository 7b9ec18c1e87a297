/*
 * Binds the annotated fields of SaldoDescontoViewImpl to the views of its layout and clears them
 * on unbind. Each view is looked up by resource id and typed to its field's class, and the lookup
 * throws at bind time if the id is missing or the class differs.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaldoDescontoViewImpl_ViewBinding implements Unbinder {
  private SaldoDescontoViewImpl target;

  @UiThread
  public SaldoDescontoViewImpl_ViewBinding(SaldoDescontoViewImpl target) {
    // Looks up views in the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaldoDescontoViewImpl_ViewBinding(SaldoDescontoViewImpl target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_saldo_desconto, "field 'recyclerView'", RecyclerView.class);
    target.layoutSemInformacao = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_saldo_desconto, "field 'layoutSemInformacao'", ConstraintLayout.class);
    // The field named layout is typed CardView, so the view with this id must be a CardView.
    target.layout = Utils.findRequiredViewAsType(source, R.id.cardview_saldo_desconto, "field 'layout'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_saldo_desconto, "field 'progressBar'", ProgressBar.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.layout_scroll_saldo_desconto, "field 'view'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaldoDescontoViewImpl target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is nulled so that the activity no longer holds its views after unbind.
    target.recyclerView = null;
    target.layoutSemInformacao = null;
    target.layout = null;
    target.progressBar = null;
    target.view = null;
    target.toolbar = null;
  }
}
