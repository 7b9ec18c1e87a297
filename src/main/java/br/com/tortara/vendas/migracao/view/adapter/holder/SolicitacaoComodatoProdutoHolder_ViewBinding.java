/*
 * Looks up each of the seven views of SolicitacaoComodatoProdutoHolder by id in the row view and
 * assigns it to the matching package-private field. unbind sets them all back to null. The
 * holder's fields must be filled this way before its bind runs, since bind calls setText and
 * setOnClickListener on them.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolicitacaoComodatoProdutoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, so a second unbind can be detected.
   */
  private SolicitacaoComodatoProdutoHolder target;

  @UiThread
  public SolicitacaoComodatoProdutoHolder_ViewBinding(SolicitacaoComodatoProdutoHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent from the
    // row or the view has another type. A mismatched layout is therefore caught here, at binding
    // time.
    target.textViewMaterial = Utils.findRequiredViewAsType(source, R.id.textview_material_comodatar_ativo_giro, "field 'textViewMaterial'", TextView.class);
    target.textViewQuantidade = Utils.findRequiredViewAsType(source, R.id.textview_quantidade_comodatar_ativo_giro, "field 'textViewQuantidade'", TextView.class);
    target.textViewData = Utils.findRequiredViewAsType(source, R.id.textview_data_solicitacao_comodatar_ativo_giro, "field 'textViewData'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status_comodatar_ativo_giro, "field 'textViewStatus'", TextView.class);
    target.textViewSolicitacao = Utils.findRequiredViewAsType(source, R.id.textview_solicitacao_comodatar_ativo_giro, "field 'textViewSolicitacao'", TextView.class);
    target.textViewProduto = Utils.findRequiredViewAsType(source, R.id.textview_produto_comodatar_ativo_giro, "field 'textViewProduto'", TextView.class);
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageview_delete_comodatar_ativo_giro, "field 'imageViewDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitacaoComodatoProdutoHolder target = this.target;
    // The target is cleared before the views, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references means the holder no longer keeps the row's views reachable.
    target.textViewMaterial = null;
    target.textViewQuantidade = null;
    target.textViewData = null;
    target.textViewStatus = null;
    target.textViewSolicitacao = null;
    target.textViewProduto = null;
    target.imageViewDelete = null;
  }
}
