/*
 * Looks up the three TextViews and the edit ImageView of an OrderCombosHolder in the source view
 * and assigns them to its fields; unbind releases all four. Each lookup uses
 * findRequiredViewAsType, which fails when the id is absent or the view has another type.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderCombosHolder_ViewBinding implements Unbinder {
  private OrderCombosHolder target;

  public OrderCombosHolder_ViewBinding(OrderCombosHolder target, View source) {
    this.target = target;

    target.descricaoCombo = Utils.findRequiredViewAsType(source, R.id.textview_descricao_combo_order_view, "field 'descricaoCombo'", TextView.class);
    target.quantidadeSugestao = Utils.findRequiredViewAsType(source, R.id.textview_quantidade_sugestao_combo_order_view, "field 'quantidadeSugestao'", TextView.class);
    target.precoSelecionado = Utils.findRequiredViewAsType(source, R.id.textview_preco_selecionado_combo_order_view, "field 'precoSelecionado'", TextView.class);
    target.imageviewEditar = Utils.findRequiredViewAsType(source, R.id.imageview_editar_combo_order_view, "field 'imageviewEditar'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderCombosHolder target = this.target;
    // With target already null, a further unbind throws, so cleanup happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descricaoCombo = null;
    target.quantidadeSugestao = null;
    target.precoSelecionado = null;
    target.imageviewEditar = null;
  }
}
