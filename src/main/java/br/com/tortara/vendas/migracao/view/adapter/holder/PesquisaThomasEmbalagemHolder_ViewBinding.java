/*
 * Resolves the packaging holder's description, row and answered-icon views by id and clears them
 * on unbind. A missing or mistyped view fails during construction; unbind runs once and then
 * throws.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasEmbalagemHolder_ViewBinding implements Unbinder {
  private PesquisaThomasEmbalagemHolder target;

  public PesquisaThomasEmbalagemHolder_ViewBinding(PesquisaThomasEmbalagemHolder target,
      View source) {
    this.target = target;

    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.desc_embalagem, "field 'textViewDescricao'", TextView.class);
    // The row is looked up as a ConstraintLayout, so the view under row_recycler must be of that
    // class.
    target.row = Utils.findRequiredViewAsType(source, R.id.row_recycler, "field 'row'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_respondida_pesquisa_thomas, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PesquisaThomasEmbalagemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call hits the guard above.
    this.target = null;

    target.textViewDescricao = null;
    target.row = null;
    target.imageView = null;
  }
}
