/*
 * Binds seven TextView fields of ContatoPdvViewImpl from a root view and clears them in unbind.
 * There is only the two-argument constructor, so the caller must pass the fragment's inflated
 * layout as the source. unbind must run once; a second call throws IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContatoPdvViewImpl_ViewBinding implements Unbinder {
  private ContatoPdvViewImpl target;

  @UiThread
  public ContatoPdvViewImpl_ViewBinding(ContatoPdvViewImpl target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its ID is absent from the fragment layout or
    // is not a TextView.
    target.textViewEndereco = Utils.findRequiredViewAsType(source, R.id.textview_endereco_contato_pdv, "field 'textViewEndereco'", TextView.class);
    target.textViewComplemento = Utils.findRequiredViewAsType(source, R.id.textview_complemento_contato_pdv, "field 'textViewComplemento'", TextView.class);
    target.textViewCelular = Utils.findRequiredViewAsType(source, R.id.textview_celular_contato_pdv, "field 'textViewCelular'", TextView.class);
    target.textViewBairro = Utils.findRequiredViewAsType(source, R.id.textview_bairro_contato_pdv, "field 'textViewBairro'", TextView.class);
    target.textViewCEP = Utils.findRequiredViewAsType(source, R.id.textview_cep_contato_pdv, "field 'textViewCEP'", TextView.class);
    target.textViewCidade = Utils.findRequiredViewAsType(source, R.id.textview_cidade_contato_pdv, "field 'textViewCidade'", TextView.class);
    target.textViewEstado = Utils.findRequiredViewAsType(source, R.id.textview_estado_contato_pdv, "field 'textViewEstado'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContatoPdvViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets a repeated unbind fail at the check above instead of running
    // again.
    this.target = null;

    // Clearing the fields lets the old views be collected while the fragment object lives on. Any
    // setter called after unbind would throw NullPointerException.
    target.textViewEndereco = null;
    target.textViewComplemento = null;
    target.textViewCelular = null;
    target.textViewBairro = null;
    target.textViewCEP = null;
    target.textViewCidade = null;
    target.textViewEstado = null;
  }
}
