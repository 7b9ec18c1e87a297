/*
 * Binds the extra-survey holder's description text and answered icon to the row view and clears
 * both on unbind. Each lookup throws if the id is missing or the view is not of the expected type.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasExtraHolder_ViewBinding implements Unbinder {
  private PesquisaThomasExtraHolder target;

  public PesquisaThomasExtraHolder_ViewBinding(PesquisaThomasExtraHolder target, View source) {
    this.target = target;

    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.textview_descricao_pesquisa_extra, "field 'textViewDescricao'", TextView.class);
    target.imageViewRespondida = Utils.findRequiredViewAsType(source, R.id.imageview_respondida_pesquisa_thomas_extra, "field 'imageViewRespondida'", ImageView.class);
  }

  @Override
  public void unbind() {
    PesquisaThomasExtraHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDescricao = null;
    target.imageViewRespondida = null;
  }
}
