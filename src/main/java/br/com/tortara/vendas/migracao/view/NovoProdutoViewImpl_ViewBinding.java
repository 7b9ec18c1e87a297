/*
 * Connects the layout views to the add-product activity's fields and clears them again. Each view
 * is looked up by id in the source view, checked against the expected type, and assigned to its
 * field. unbind sets those fields to null and may be called only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.view.custom.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NovoProdutoViewImpl_ViewBinding implements Unbinder {
  private NovoProdutoViewImpl target;

  @UiThread
  public NovoProdutoViewImpl_ViewBinding(NovoProdutoViewImpl target) {
    // With no source view given, the lookup runs on the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovoProdutoViewImpl_ViewBinding(NovoProdutoViewImpl target, View source) {
    this.target = target;

    // The text labels each field in the error that Butter Knife raises when a required view is
    // missing or has the wrong type.
    target.textViewInfoTop = Utils.findRequiredViewAsType(source, R.id.textview_info_top_novo_produto_activity, "field 'textViewInfoTop'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_novo_produto, "field 'viewPager'", CustomViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_novo_produto, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NovoProdutoViewImpl target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewInfoTop = null;
    target.viewPager = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
