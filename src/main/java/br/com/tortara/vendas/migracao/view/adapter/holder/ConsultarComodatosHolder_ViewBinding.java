/*
 * Looks up the three views of ConsultarComodatosHolder by id in the given source view and stores
 * them in the holder's fields, and unbind clears them again. Each lookup through
 * Utils.findRequiredViewAsType fails with an error naming the field when the id is missing or
 * holds another view type.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsultarComodatosHolder_ViewBinding implements Unbinder {
  private ConsultarComodatosHolder target;

  public ConsultarComodatosHolder_ViewBinding(ConsultarComodatosHolder target, View source) {
    this.target = target;

    target.textViewNumeroContrato = Utils.findRequiredViewAsType(source, R.id.textview_numero_contrato_consultar_comodatos, "field 'textViewNumeroContrato'", TextView.class);
    target.textViewDataVigencia = Utils.findRequiredViewAsType(source, R.id.textview_data_vigencia_consultar_comodatos, "field 'textViewDataVigencia'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_detalhe_consultar_comodatos, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultarComodatosHolder target = this.target;
    // Only the first unbind succeeds: target is set to null right after this check, so a repeated
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNumeroContrato = null;
    target.textViewDataVigencia = null;
    target.recyclerView = null;
  }
}
