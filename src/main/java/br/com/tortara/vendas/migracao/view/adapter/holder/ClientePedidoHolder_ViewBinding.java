/*
 * Connects ClientePedidoHolder's eight annotated fields to views in the row layout and releases
 * them again. The constructor resolves each id with findRequiredViewAsType, which throws when the
 * view is missing or of another type and names the field in its message. unbind drops the target
 * reference first, so a second call throws IllegalStateException. It then nulls every bound field,
 * so the holder keeps no view references.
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

public class ClientePedidoHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; also marks that the bindings are already cleared.
   */
  private ClientePedidoHolder target;

  @UiThread
  public ClientePedidoHolder_ViewBinding(ClientePedidoHolder target, View source) {
    this.target = target;

    // The string argument names the field only for the error raised when the lookup fails.
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_imageview_delete, "field 'imageViewDelete'", ImageView.class);
    target.textViewPedido = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_textview_pedido, "field 'textViewPedido'", TextView.class);
    target.textViewValorCheioTotal = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_textview_valor_total_cheio, "field 'textViewValorCheioTotal'", TextView.class);
    target.textViewValorDesconto = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_textview_valor_desconto, "field 'textViewValorDesconto'", TextView.class);
    target.textViewValorTotal = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_textview_valor_total, "field 'textViewValorTotal'", TextView.class);
    target.textViewDataPedido = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_textview_data_pedido, "field 'textViewDataPedido'", TextView.class);
    target.textViewDataAgendamento = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_textview_data_agendamento, "field 'textViewDataAgendamento'", TextView.class);
    target.textViewDescricaoNaturezaOperacao = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_pedidos_textview_descricao_no, "field 'textViewDescricaoNaturezaOperacao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // holder.
    ClientePedidoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewDelete = null;
    target.textViewPedido = null;
    target.textViewValorCheioTotal = null;
    target.textViewValorDesconto = null;
    target.textViewValorTotal = null;
    target.textViewDataPedido = null;
    target.textViewDataAgendamento = null;
    target.textViewDescricaoNaturezaOperacao = null;
  }
}
