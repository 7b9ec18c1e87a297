/*
 * Looks up the quantity-from, quantity-to and unit-value text views of a price-band row, assigns
 * them to the holder, and clears them on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderProdutoDetalhesAcobHolder_ViewBinding implements Unbinder {
  private OrderProdutoDetalhesAcobHolder target;

  /**
   * The constructor throws and names the field if the row layout lacks any of the three ids or
   * holds a non-TextView under one.
   */
  public OrderProdutoDetalhesAcobHolder_ViewBinding(OrderProdutoDetalhesAcobHolder target,
      View source) {
    this.target = target;

    target.quantidadeDe = Utils.findRequiredViewAsType(source, R.id.row_textview_produtos_detalhes_acob_quantidade_de, "field 'quantidadeDe'", TextView.class);
    target.quantidadeAte = Utils.findRequiredViewAsType(source, R.id.row_textview_produtos_detalhes_acob_quantidade_ate, "field 'quantidadeAte'", TextView.class);
    target.valorUnidade = Utils.findRequiredViewAsType(source, R.id.row_textview_produtos_detalhes_acob_valor, "field 'valorUnidade'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProdutoDetalhesAcobHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantidadeDe = null;
    target.quantidadeAte = null;
    target.valorUnidade = null;
  }
}
