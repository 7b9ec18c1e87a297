/*
 * Binds seven text views and the GCAD layout of IdentificacaoPdvViewImpl, and routes clicks on
 * that layout to onClickGCAD. unbind nulls all eight fields and removes the click listener, which
 * holds the target.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdentificacaoPdvViewImpl_ViewBinding implements Unbinder {
  private IdentificacaoPdvViewImpl target;

  /**
   * Kept separately from target.layoutGCAD, so unbind can still reach the view to detach its
   * listener after the target's fields are cleared.
   */
  private View layoutGCADView;

  @UiThread
  public IdentificacaoPdvViewImpl_ViewBinding(final IdentificacaoPdvViewImpl target, View source) {
    this.target = target;

    View view;
    target.textViewCodigo = Utils.findRequiredViewAsType(source, R.id.textview_codigo_identificacao_pdv, "field 'textViewCodigo'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status_identificacao_pdv, "field 'textViewStatus'", TextView.class);
    target.textViewNome = Utils.findRequiredViewAsType(source, R.id.textview_nome_identificacao_pdv, "field 'textViewNome'", TextView.class);
    target.textViewRazao = Utils.findRequiredViewAsType(source, R.id.textview_razao_identificacao_pdv, "field 'textViewRazao'", TextView.class);
    target.textViewCpfCnpj = Utils.findRequiredViewAsType(source, R.id.textview_cpf_cnpj_identificacao_pdv, "field 'textViewCpfCnpj'", TextView.class);
    target.textViewInscricao = Utils.findRequiredViewAsType(source, R.id.textview_ie_identificacao_pdv, "field 'textViewInscricao'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textview_email_identificacao_pdv, "field 'textViewEmail'", TextView.class);
    // The view is fetched once under a description naming both the field and the method, so a
    // missing id reports both. castView then throws an IllegalStateException if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_gcad, "field 'layoutGCAD' and method 'onClickGCAD'");
    target.layoutGCAD = Utils.castView(view, R.id.layout_gcad, "field 'layoutGCAD'", LinearLayout.class);
    layoutGCADView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap calls onClickGCAD once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGCAD();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificacaoPdvViewImpl target = this.target;
    // A second unbind throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCodigo = null;
    target.textViewStatus = null;
    target.textViewNome = null;
    target.textViewRazao = null;
    target.textViewCpfCnpj = null;
    target.textViewInscricao = null;
    target.textViewEmail = null;
    target.layoutGCAD = null;

    // The anonymous listener captures target, so leaving it set would keep the fragment reachable
    // from the view.
    layoutGCADView.setOnClickListener(null);
    layoutGCADView = null;
  }
}
