/*
 * Connects the edit-item dialog's fields to their layout views and releases them again. The
 * constructor looks up each view by id in the given root and assigns it, cast to the field's type,
 * to the matching field of the target. unbind clears the same fields and drops the target so the
 * views are not held after teardown. The constructor needs an inflated root that contains every
 * id, and unbind can run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderProdutoEditarFragmentViewImpl_ViewBinding implements Unbinder {
  private OrderProdutoEditarFragmentViewImpl target;

  /**
   * Every lookup is required. A missing id or a wrong view type fails here with the field name in
   * the message, instead of leaving a null field for later code.
   */
  public OrderProdutoEditarFragmentViewImpl_ViewBinding(OrderProdutoEditarFragmentViewImpl target,
      View source) {
    this.target = target;

    target.titulo = Utils.findRequiredViewAsType(source, R.id.textview_titulo_order_produto_editar, "field 'titulo'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_para_max_zoom_e_fonte_order_produto_editar, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_order_produto_editar, "field 'progressBar'", ProgressBar.class);
    target.quantidadeRemover5 = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_remover_5_order_produto_editar, "field 'quantidadeRemover5'", ImageView.class);
    target.quantidadeRemover = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_remover_order_produto_editar, "field 'quantidadeRemover'", ImageView.class);
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.editext_quantidate_order_produto_editar, "field 'quantidade'", EditText.class);
    target.quantidadeAdicionar = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_adicionar_order_produto_editar, "field 'quantidadeAdicionar'", ImageView.class);
    target.quantidadeAdicionar5 = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_adicionar_5_order_produto_editar, "field 'quantidadeAdicionar5'", ImageView.class);
    target.preco = Utils.findRequiredViewAsType(source, R.id.editext_preco_order_produto_editar, "field 'preco'", EditText.class);
    target.btnPrecos = Utils.findRequiredViewAsType(source, R.id.btn_produto_precos_order_produto_editar, "field 'btnPrecos'", Button.class);
    target.detalhes = Utils.findRequiredViewAsType(source, R.id.btn_detalhes_order_produto_editar, "field 'detalhes'", Button.class);
    target.confirmar = Utils.findRequiredViewAsType(source, R.id.btn_confirmar_order_produto_editar, "field 'confirmar'", Button.class);
    target.valorPolitica = Utils.findRequiredViewAsType(source, R.id.textview_titulo_valor_politica_order_produto_editar, "field 'valorPolitica'", TextView.class);
    target.valorDesconto = Utils.findRequiredViewAsType(source, R.id.textview_titulo_valor_desconto_order_produto_editar, "field 'valorDesconto'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProdutoEditarFragmentViewImpl target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fourteen bound view fields are cleared. The product, listener and other state on
    // the target are left as they are.
    target.titulo = null;
    target.scrollView = null;
    target.progressBar = null;
    target.quantidadeRemover5 = null;
    target.quantidadeRemover = null;
    target.quantidade = null;
    target.quantidadeAdicionar = null;
    target.quantidadeAdicionar5 = null;
    target.preco = null;
    target.btnPrecos = null;
    target.detalhes = null;
    target.confirmar = null;
    target.valorPolitica = null;
    target.valorDesconto = null;
  }
}
