/*
 * Binds the three widgets of ComboPrazoFinalizarPedidoFragmentViewImpl by id under a given root,
 * and unbind clears them again. Every lookup is required, so a missing id or a view of another
 * class fails at binding time, with the field named in the message.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComboPrazoFinalizarPedidoFragmentViewImpl_ViewBinding implements Unbinder {
  private ComboPrazoFinalizarPedidoFragmentViewImpl target;

  public ComboPrazoFinalizarPedidoFragmentViewImpl_ViewBinding(
      ComboPrazoFinalizarPedidoFragmentViewImpl target, View source) {
    this.target = target;

    target.spinnerFormasPagamento = Utils.findRequiredViewAsType(source, R.id.spinner_combo_prazo_forma_pagamento_finalizar_pedido, "field 'spinnerFormasPagamento'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_combo_prazo_finalizar_pedido, "field 'recyclerView'", RecyclerView.class);
    target.textViewValorTotal = Utils.findRequiredViewAsType(source, R.id.textview_combo_prazo_valor_total_finalizar_pedido, "field 'textViewValorTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ComboPrazoFinalizarPedidoFragmentViewImpl target = this.target;
    // Because this.target is cleared before the fields, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerFormasPagamento = null;
    target.recyclerView = null;
    target.textViewValorTotal = null;
  }
}
