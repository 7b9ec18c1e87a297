/*
 * Links a PesquisaThomasExtraMultiplaEscolhaDialog's question text, option list and close button
 * to views found by id inside a given root, and releases them on unbind. Each lookup fails at once
 * if the id is absent or the view has another type. unbind may run only once.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasExtraMultiplaEscolhaDialog_ViewBinding implements Unbinder {
  private PesquisaThomasExtraMultiplaEscolhaDialog target;

  @UiThread
  public PesquisaThomasExtraMultiplaEscolhaDialog_ViewBinding(
      PesquisaThomasExtraMultiplaEscolhaDialog target, View source) {
    this.target = target;

    target.textViewPergunta = Utils.findRequiredViewAsType(source, R.id.textview_pergunta_dialog_pesquisa_thomas_extra, "field 'textViewPergunta'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_opcoes_dialog_pesquisa_thomas_extra, "field 'recyclerView'", RecyclerView.class);
    target.buttonFechar = Utils.findRequiredViewAsType(source, R.id.button_fechar_dialog_pesquisa_thomas_extra, "field 'buttonFechar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesquisaThomasExtraMultiplaEscolhaDialog target = this.target;
    // Clearing target first makes any second unbind throw here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPergunta = null;
    target.recyclerView = null;
    target.buttonFechar = null;
  }
}
