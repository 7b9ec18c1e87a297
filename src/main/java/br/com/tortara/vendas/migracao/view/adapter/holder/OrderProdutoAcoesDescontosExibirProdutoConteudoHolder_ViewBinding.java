/*
 * Connects the product code, description and quantity text views of a discount-trigger row to the
 * holder's fields, and detaches them on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderProdutoAcoesDescontosExibirProdutoConteudoHolder_ViewBinding implements Unbinder {
  private OrderProdutoAcoesDescontosExibirProdutoConteudoHolder target;

  public OrderProdutoAcoesDescontosExibirProdutoConteudoHolder_ViewBinding(OrderProdutoAcoesDescontosExibirProdutoConteudoHolder target,
      View source) {
    // The target is kept so that unbind can null the same fields later. Until then the holder's
    // views stay reachable through this object.
    this.target = target;

    target.codigo = Utils.findRequiredViewAsType(source, R.id.row_textview_produto_codigo_order_produto_acao_desconto_exibir, "field 'codigo'", TextView.class);
    target.descricao = Utils.findRequiredViewAsType(source, R.id.row_textview_produto_descricao_order_produto_acao_desconto_exibir, "field 'descricao'", TextView.class);
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.row_textview_produto_quantidade_order_produto_acao_desconto_exibir, "field 'quantidade'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProdutoAcoesDescontosExibirProdutoConteudoHolder target = this.target;
    // Clearing this.target before touching the fields makes the binding single-use. Any later
    // unbind finds null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codigo = null;
    target.descricao = null;
    target.quantidade = null;
  }
}
