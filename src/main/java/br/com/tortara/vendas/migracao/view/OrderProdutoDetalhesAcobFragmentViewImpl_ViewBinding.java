/*
 * Binds the six widgets of the ACOB product details dialog to fields of
 * OrderProdutoDetalhesAcobFragmentViewImpl and nulls them on unbind, registering no listeners. The
 * constructor runs against the inflated dialog view. A missing id or a view of another type ends
 * in an exception naming the field.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderProdutoDetalhesAcobFragmentViewImpl_ViewBinding implements Unbinder {
  private OrderProdutoDetalhesAcobFragmentViewImpl target;

  public OrderProdutoDetalhesAcobFragmentViewImpl_ViewBinding(
      OrderProdutoDetalhesAcobFragmentViewImpl target, View source) {
    this.target = target;

    target.titulo = Utils.findRequiredViewAsType(source, R.id.textview_titulo_produto_acob, "field 'titulo'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_order_produto_detalhes_acob, "field 'progressBar'", ProgressBar.class);
    // The content container is looked up without a type check because its field is declared as
    // plain View, so any view class in the layout is accepted.
    target.scrollviewConteudo = Utils.findRequiredView(source, R.id.scrollview_conteudo_order_produto_detalhes_acob, "field 'scrollviewConteudo'");
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.textview_titulo_produto_quantidade_disponivel_acob, "field 'quantidade'", TextView.class);
    target.tabelaConteudoProdutos = Utils.findRequiredViewAsType(source, R.id.linearLayout_tabela_conteudo_produtos_order_tabela_faixa, "field 'tabelaConteudoProdutos'", LinearLayout.class);
    target.confirmar = Utils.findRequiredViewAsType(source, R.id.btn_sair_order_produto_detalhes_acob, "field 'confirmar'", Button.class);
  }

  @Override
  public void unbind() {
    OrderProdutoDetalhesAcobFragmentViewImpl target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titulo = null;
    target.progressBar = null;
    target.scrollviewConteudo = null;
    target.quantidade = null;
    target.tabelaConteudoProdutos = null;
    target.confirmar = null;
  }
}
