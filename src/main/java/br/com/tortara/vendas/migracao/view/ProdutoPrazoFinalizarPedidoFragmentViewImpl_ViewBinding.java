/*
 * Butter Knife binding for the fragment with the fixed payment method. It assigns the spinner, the
 * product list and the total text view from the given root view, and unbind clears them.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdutoPrazoFinalizarPedidoFragmentViewImpl_ViewBinding implements Unbinder {
  private ProdutoPrazoFinalizarPedidoFragmentViewImpl target;

  public ProdutoPrazoFinalizarPedidoFragmentViewImpl_ViewBinding(
      ProdutoPrazoFinalizarPedidoFragmentViewImpl target, View source) {
    // The source is the root view passed in by the caller; the lookups only search within it.
    this.target = target;

    target.spinnerFormasPagamento = Utils.findRequiredViewAsType(source, R.id.spinner_produto_prazo_forma_pagamento_finalizar_pedido, "field 'spinnerFormasPagamento'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_produto_prazo_finalizar_pedido, "field 'recyclerView'", RecyclerView.class);
    target.textViewValorTotal = Utils.findRequiredViewAsType(source, R.id.textview_produto_prazo_valor_total_finalizar_pedido, "field 'textViewValorTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ProdutoPrazoFinalizarPedidoFragmentViewImpl target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerFormasPagamento = null;
    target.recyclerView = null;
    target.textViewValorTotal = null;
  }
}
