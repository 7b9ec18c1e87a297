/*
 * Attaches a ProdutosDevolucaoHolder to its row with ButterKnife: the constructor finds the code,
 * description and quantity TextViews by id and writes them into the holder, and unbind releases
 * them.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdutosDevolucaoHolder_ViewBinding implements Unbinder {
  private ProdutosDevolucaoHolder target;

  public ProdutosDevolucaoHolder_ViewBinding(ProdutosDevolucaoHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, reporting the quoted field
    // name.
    target.textViewCodigo = Utils.findRequiredViewAsType(source, R.id.codigo_item, "field 'textViewCodigo'", TextView.class);
    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.desc_item, "field 'textViewDescricao'", TextView.class);
    target.textViewQuantidade = Utils.findRequiredViewAsType(source, R.id.qtd_item, "field 'textViewQuantidade'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind throws
    // instead of silently passing.
    ProdutosDevolucaoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCodigo = null;
    target.textViewDescricao = null;
    target.textViewQuantidade = null;
  }
}
