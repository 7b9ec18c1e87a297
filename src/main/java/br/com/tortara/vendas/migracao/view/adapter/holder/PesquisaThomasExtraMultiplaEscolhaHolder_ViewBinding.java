/*
 * Wires the multiple-choice holder's row layout and checkable option text to views in the row and
 * releases them on unbind. The option view must be a CheckedTextView, since the holder sets its
 * checked state; a lookup fails fast when a view is missing or mistyped.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasExtraMultiplaEscolhaHolder_ViewBinding implements Unbinder {
  private PesquisaThomasExtraMultiplaEscolhaHolder target;

  public PesquisaThomasExtraMultiplaEscolhaHolder_ViewBinding(
      PesquisaThomasExtraMultiplaEscolhaHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_row_multipla_escolha_pesquisa_thomas_extra, "field 'layout'", ConstraintLayout.class);
    target.textViewOpcao = Utils.findRequiredViewAsType(source, R.id.textview_opcao_pesquisa_thomas_extra, "field 'textViewOpcao'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    PesquisaThomasExtraMultiplaEscolhaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.layout = null;
    target.textViewOpcao = null;
  }
}
