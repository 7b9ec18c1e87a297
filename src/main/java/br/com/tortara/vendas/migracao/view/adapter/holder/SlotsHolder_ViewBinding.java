/*
 * Binds a SlotsHolder to its row with ButterKnife: the constructor locates the status ImageView
 * and the description, order and discount TextViews by id and writes them into the holder, and
 * unbind nulls them and its own target reference.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SlotsHolder_ViewBinding implements Unbinder {
  private SlotsHolder target;

  public SlotsHolder_ViewBinding(SlotsHolder target, View source) {
    this.target = target;

    // The status view must be an ImageView and the rest TextViews; a missing id or another type
    // throws, naming the quoted field.
    target.imageViewStatus = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_slots_imgv_status, "field 'imageViewStatus'", ImageView.class);
    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_slots_textview_descricao, "field 'textViewDescricao'", TextView.class);
    target.textViewOrdem = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_slots_textview_ordem, "field 'textViewOrdem'", TextView.class);
    target.textViewValorDesconto = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_slots_textview_valor_desconto, "field 'textViewValorDesconto'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target first makes a second unbind fail immediately with IllegalStateException.
    SlotsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewStatus = null;
    target.textViewDescricao = null;
    target.textViewOrdem = null;
    target.textViewValorDesconto = null;
  }
}
