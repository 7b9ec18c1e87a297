/*
 * Fills the public texto field of a MotivoNaoPesquisaThomasHolder with the TextView found in the
 * source view, and releases it on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MotivoNaoPesquisaThomasHolder_ViewBinding implements Unbinder {
  private MotivoNaoPesquisaThomasHolder target;

  public MotivoNaoPesquisaThomasHolder_ViewBinding(MotivoNaoPesquisaThomasHolder target,
      View source) {
    this.target = target;

    target.texto = Utils.findRequiredViewAsType(source, R.id.textview_motivo_nao_pesquisa_thomas, "field 'texto'", TextView.class);
  }

  @Override
  public void unbind() {
    MotivoNaoPesquisaThomasHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texto = null;
  }
}
