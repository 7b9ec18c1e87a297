/*
 * Wires the description and quantity TextViews of ConsultarComodatosDetalheHolder by id. unbind
 * nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsultarComodatosDetalheHolder_ViewBinding implements Unbinder {
  private ConsultarComodatosDetalheHolder target;

  @UiThread
  public ConsultarComodatosDetalheHolder_ViewBinding(ConsultarComodatosDetalheHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order; the first missing or mismatched view throws and leaves the later
    // field unassigned.
    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.textview_descricao_consultar_comodatos_detalhe, "field 'textViewDescricao'", TextView.class);
    target.textViewQuantidade = Utils.findRequiredViewAsType(source, R.id.textview_quantidade_consultar_comodatos_detalhe, "field 'textViewQuantidade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the target field be cleared before the views, so the
    // already-cleared check works on a repeat call.
    ConsultarComodatosDetalheHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDescricao = null;
    target.textViewQuantidade = null;
  }
}
