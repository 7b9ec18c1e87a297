/*
 * Butter Knife binding for the fragment with the editable payment method. It looks up the spinner,
 * the product list and the three amount text views inside the given root view and assigns them to
 * the fragment's fields. unbind clears all five fields.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdutosFinalizarPedidoFragmentViewImpl_ViewBinding implements Unbinder {
  private ProdutosFinalizarPedidoFragmentViewImpl target;

  public ProdutosFinalizarPedidoFragmentViewImpl_ViewBinding(
      ProdutosFinalizarPedidoFragmentViewImpl target, View source) {
    // Every lookup below is required; a missing view or a view of the wrong type throws an
    // exception that names the field.
    this.target = target;

    target.spinnerFormasPagamento = Utils.findRequiredViewAsType(source, R.id.spinner_forma_pagamento_finalizar_pedido, "field 'spinnerFormasPagamento'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_produtos_finalizar_pedido, "field 'recyclerView'", RecyclerView.class);
    target.textViewValorTotal = Utils.findRequiredViewAsType(source, R.id.textview_produto_valor_total_finalizar_pedido, "field 'textViewValorTotal'", TextView.class);
    target.textViewDescontoTotal = Utils.findRequiredViewAsType(source, R.id.textview_produto_desconto_total_finalizar_pedido, "field 'textViewDescontoTotal'", TextView.class);
    target.textViewValorFinal = Utils.findRequiredViewAsType(source, R.id.textview_produto_valor_final_finalizar_pedido, "field 'textViewValorFinal'", TextView.class);
  }

  @Override
  public void unbind() {
    ProdutosFinalizarPedidoFragmentViewImpl target = this.target;
    // Clearing the target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerFormasPagamento = null;
    target.recyclerView = null;
    target.textViewValorTotal = null;
    target.textViewDescontoTotal = null;
    target.textViewValorFinal = null;
  }
}
