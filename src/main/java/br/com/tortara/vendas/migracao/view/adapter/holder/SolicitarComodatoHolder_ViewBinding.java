/*
 * Looks up the two text views of SolicitarComodatoHolder by id in the row view and stores them in
 * the holder's fields. unbind clears both fields and throws IllegalStateException if it is called
 * a second time.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolicitarComodatoHolder_ViewBinding implements Unbinder {
  private SolicitarComodatoHolder target;

  @UiThread
  public SolicitarComodatoHolder_ViewBinding(SolicitarComodatoHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not a
    // TextView.
    target.embalagem = Utils.findRequiredViewAsType(source, R.id.descricao_embalagem, "field 'embalagem'", TextView.class);
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.quantidade_descricao, "field 'quantidade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitarComodatoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.embalagem = null;
    target.quantidade = null;
  }
}
