/*
 * Wires a ProdutosFocoPdvHolder to its row layout with ButterKnife, assigning the product and
 * objective TextViews at construction and nulling them and the held target on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdutosFocoPdvHolder_ViewBinding implements Unbinder {
  private ProdutosFocoPdvHolder target;

  public ProdutosFocoPdvHolder_ViewBinding(ProdutosFocoPdvHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes the lookup throw, reporting the quoted
    // field name.
    target.textViewProduto = Utils.findRequiredViewAsType(source, R.id.textview_produto_produtos_foco_pdv, "field 'textViewProduto'", TextView.class);
    target.textViewObjReal = Utils.findRequiredViewAsType(source, R.id.textview_obj_produtos_foco_pdv, "field 'textViewObjReal'", TextView.class);
  }

  @Override
  public void unbind() {
    ProdutosFocoPdvHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewProduto = null;
    target.textViewObjReal = null;
  }
}
