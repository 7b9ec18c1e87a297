/*
 * Looks up the pillar holder's title and nested list views by id and sets them to null on unbind.
 * A missing view, or one of another type, fails at construction; a second unbind throws.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasListarPilaresHolder_ViewBinding implements Unbinder {
  private PesquisaThomasListarPilaresHolder target;

  public PesquisaThomasListarPilaresHolder_ViewBinding(PesquisaThomasListarPilaresHolder target,
      View source) {
    this.target = target;

    target.textViewMotivo = Utils.findRequiredViewAsType(source, R.id.titulo, "field 'textViewMotivo'", TextView.class);
    // The nested list must be a RecyclerView, since the holder sets its adapter and layout
    // manager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_embalagem_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PesquisaThomasListarPilaresHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMotivo = null;
    target.recyclerView = null;
  }
}
