/*
 * Binds the three views of the fragment's layout to its fields and clears them again on unbind.
 * The constructor must run against the inflated view before those fields are read, and unbind may
 * be called only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VasilhamesFinalizarPedidoFragmentViewImpl_ViewBinding implements Unbinder {
  private VasilhamesFinalizarPedidoFragmentViewImpl target;

  public VasilhamesFinalizarPedidoFragmentViewImpl_ViewBinding(
      VasilhamesFinalizarPedidoFragmentViewImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // requested type, and it names the field in the message.
    target.spinnerFormasPagamento = Utils.findRequiredViewAsType(source, R.id.spinner_vasilhame_forma_pagamento_finalizar_pedido, "field 'spinnerFormasPagamento'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_vasilhames_finalizar_pedido, "field 'recyclerView'", RecyclerView.class);
    target.textViewValorTotal = Utils.findRequiredViewAsType(source, R.id.textview_vasilhame_valor_total_finalizar_pedido, "field 'textViewValorTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    VasilhamesFinalizarPedidoFragmentViewImpl target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerFormasPagamento = null;
    target.recyclerView = null;
    target.textViewValorTotal = null;
  }
}
