/*
 * Assigns the TextView with id texto from the source view to a MotivoNaoPositivacaoHolder, and
 * nulls it on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MotivoNaoPositivacaoHolder_ViewBinding implements Unbinder {
  private MotivoNaoPositivacaoHolder target;

  public MotivoNaoPositivacaoHolder_ViewBinding(MotivoNaoPositivacaoHolder target, View source) {
    this.target = target;

    target.texto = Utils.findRequiredViewAsType(source, R.id.texto, "field 'texto'", TextView.class);
  }

  @Override
  public void unbind() {
    MotivoNaoPositivacaoHolder target = this.target;
    // The null check on target allows exactly one unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texto = null;
  }
}
