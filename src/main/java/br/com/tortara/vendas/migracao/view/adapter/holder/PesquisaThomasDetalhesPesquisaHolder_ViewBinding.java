/*
 * Fills the holder's code label, answer text and tap layout from the row view, and sets them to
 * null on unbind. Each lookup is required, so a layout missing any of the three ids fails at
 * construction rather than at the first bind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasDetalhesPesquisaHolder_ViewBinding implements Unbinder {
  private PesquisaThomasDetalhesPesquisaHolder target;

  public PesquisaThomasDetalhesPesquisaHolder_ViewBinding(PesquisaThomasDetalhesPesquisaHolder target,
      View source) {
    this.target = target;

    target.textViewCodigo = Utils.findRequiredViewAsType(source, R.id.codigo_item, "field 'textViewCodigo'", TextView.class);
    // The answer field is typed TextView, so the view under desc_item may be any TextView
    // subclass.
    target.editTextDescricao = Utils.findRequiredViewAsType(source, R.id.desc_item, "field 'editTextDescricao'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_responder_pesquisa_thomas, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PesquisaThomasDetalhesPesquisaHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCodigo = null;
    target.editTextDescricao = null;
    target.layout = null;
  }
}
