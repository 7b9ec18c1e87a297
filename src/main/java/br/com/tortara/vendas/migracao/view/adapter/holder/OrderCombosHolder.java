/*
 * Row holder for a Combo in an order that shows code and description, suggested quantity and
 * price, and attaches click handlers. A tap on the row toggles selection through
 * OnOrderComboClickListener. It picks the normal add/remove callbacks or the review-order
 * callbacks according to isReverPedido, which is fixed at construction. Taps on the quantity, the
 * price or the edit icon open editing, selecting the combo first if needed. After each action the
 * background color is recomputed from the combo's selected flag.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderComboClickListener;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OrderCombosHolder extends AbstractHolder<Combo> {

  @BindView(R.id.textview_descricao_combo_order_view)
  TextView descricaoCombo;
  @BindView(R.id.textview_quantidade_sugestao_combo_order_view)
  TextView quantidadeSugestao;
  @BindView(R.id.textview_preco_selecionado_combo_order_view)
  TextView precoSelecionado;
  @BindView(R.id.imageview_editar_combo_order_view)
  ImageView imageviewEditar;

  private OnOrderComboClickListener onOrderComboClickListener;
  /**
   * Set once per holder; it picks both the callback set used in onSelecionar and the color used
   * for a selected row.
   */
  private boolean isReverPedido;

  public OrderCombosHolder(View itemView, OnOrderComboClickListener onOrderComboClickListener, boolean isReverPedido) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.onOrderComboClickListener = onOrderComboClickListener;
    this.isReverPedido = isReverPedido;
  }

  @Override
  public void bind(Combo object) {
    descricaoCombo.setText(String.valueOf(object.getCodigo()).concat(" - ").concat(object.getDescricao()));
    quantidadeSugestao.setText(String.valueOf(object.getQuantidadeSelecionada()));
    precoSelecionado.setText("R$ ".concat(NumberUtils.formataDecimal(object.getPreco(), 2)));

    // The listeners are reattached on every bind so the lambdas capture the combo now shown, not
    // one from an earlier row this holder displayed.
    itemView.setOnClickListener(view -> onSelecionar(object));
    quantidadeSugestao.setOnClickListener(view -> onEditar(object));
    precoSelecionado.setOnClickListener(view -> onEditar(object));
    imageviewEditar.setOnClickListener(view -> onEditar(object));

    setBackgroundColor(object.isSelecionado());
  }

  private void onEditar(Combo object) {
    // Selecting before editing means an edit on an unselected combo first triggers the add (or
    // review-select) callback and then the edit callback.
    if (!object.isSelecionado())
      onSelecionar(object);
    onOrderComboClickListener.onOrderComboEditarAcionar(object);
  }

  private void onSelecionar(Combo object) {
    if (!isReverPedido) {
      if (object.isSelecionado())
        onOrderComboClickListener.onOrderComboRemovido(object);
      else onOrderComboClickListener.onOrderComboAdicionado(object);
    } else if (object.isSelecionado()) {
      onOrderComboClickListener.onOrderComboDesselecionadoReverPedido(object);
    } else {
      onOrderComboClickListener.onOrderComboSelecionadoReverPedido(object);
    }
    // The flag is read again after the callback, so the color follows whatever state the listener
    // left on the combo.
    setBackgroundColor(object.isSelecionado());
  }

  private void setBackgroundColor(boolean selecionado) {
    Context context = itemView.getContext();
    if (selecionado) {
      if(isReverPedido){
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.item_selecionado_rever_pedido));
      } else {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.produto_cerveja_selecionado));
      }
    } else {
      itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }
  }
}
