/*
 * Binds the number text and the call, SMS and delete icons of TelefonesPdvHolder from the row view
 * into its fields. unbind releases all four and throws IllegalStateException if called again.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TelefonesPdvHolder_ViewBinding implements Unbinder {
  private TelefonesPdvHolder target;

  @UiThread
  public TelefonesPdvHolder_ViewBinding(TelefonesPdvHolder target, View source) {
    this.target = target;

    // Each id must be present in the row with the stated type; otherwise the lookup fails with an
    // error naming the field.
    target.telefone = Utils.findRequiredViewAsType(source, R.id.textview_telefone_pdv, "field 'telefone'", TextView.class);
    target.imageViewTelefone = Utils.findRequiredViewAsType(source, R.id.imageview_telefone_pdv, "field 'imageViewTelefone'", ImageView.class);
    target.imageViewSMS = Utils.findRequiredViewAsType(source, R.id.imageview_sms_telefone_pdv, "field 'imageViewSMS'", ImageView.class);
    target.imageViewExcluir = Utils.findRequiredViewAsType(source, R.id.imageview_excluir_telefone_pdv, "field 'imageViewExcluir'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelefonesPdvHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telefone = null;
    target.imageViewTelefone = null;
    target.imageViewSMS = null;
    target.imageViewExcluir = null;
  }
}
