/*
 * Binds the prioritize dialog's nine widgets to fields of OrderPriorizarFragmentViewImpl and
 * clears them again on unbind. The fragment sets up its own click handling, so this binding
 * registers no listeners and unbind only nulls fields. The constructor runs against the inflated
 * dialog view. Each lookup fails with an exception naming the field if the id is missing from the
 * layout or has another type.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderPriorizarFragmentViewImpl_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second call finds null and throws.
   */
  private OrderPriorizarFragmentViewImpl target;

  public OrderPriorizarFragmentViewImpl_ViewBinding(OrderPriorizarFragmentViewImpl target,
      View source) {
    this.target = target;

    target.titulo = Utils.findRequiredViewAsType(source, R.id.textview_order_priorizar_cabecalho, "field 'titulo'", TextView.class);
    target.mensagemConfirmacao = Utils.findRequiredViewAsType(source, R.id.textview_order_priorizar_mensagem_confirmacao, "field 'mensagemConfirmacao'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_priorizar_pedido, "field 'progressBar'", ProgressBar.class);
    // Both buttons are bound as plain fields. OrderPriorizarFragmentViewImpl attaches their
    // listeners in onViewReady.
    target.btnConfirmar = Utils.findRequiredViewAsType(source, R.id.btn_sim, "field 'btnConfirmar'", Button.class);
    target.btnNormal = Utils.findRequiredViewAsType(source, R.id.btn_nao, "field 'btnNormal'", Button.class);
    target.volumeDisponivel = Utils.findRequiredViewAsType(source, R.id.textview_volume_consumido, "field 'volumeDisponivel'", TextView.class);
    target.pdvDisponivel = Utils.findRequiredViewAsType(source, R.id.textview_pdv_quantidade, "field 'pdvDisponivel'", TextView.class);
    target.volumePedido = Utils.findRequiredViewAsType(source, R.id.textview_volume_atual_consumido, "field 'volumePedido'", TextView.class);
    target.layoutPriorizar = Utils.findRequiredViewAsType(source, R.id.linearlayout_order_priorizar, "field 'layoutPriorizar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderPriorizarFragmentViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog's old views be released while the fragment object lives
    // on.
    target.titulo = null;
    target.mensagemConfirmacao = null;
    target.progressBar = null;
    target.btnConfirmar = null;
    target.btnNormal = null;
    target.volumeDisponivel = null;
    target.pdvDisponivel = null;
    target.volumePedido = null;
    target.layoutPriorizar = null;
  }
}
