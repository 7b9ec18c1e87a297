/*
 * Fills every view field of the order product card holder by id and releases them on unbind. The
 * constructor runs the lookups against the card's root view, and unbind nulls the same fourteen
 * fields so the holder stops referencing the card's views. Calling unbind twice throws.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderProdutosHolder_ViewBinding implements Unbinder {
  private OrderProdutosHolder target;

  /**
   * If any id is missing, or a typed lookup finds the wrong widget class, construction throws with
   * the field name in the message. The card layout must therefore contain all fourteen views.
   */
  public OrderProdutosHolder_ViewBinding(OrderProdutosHolder target, View source) {
    this.target = target;

    target.flagAcaoDeDesconto = Utils.findRequiredViewAsType(source, R.id.imageview_flag_acao_de_descont_order_view, "field 'flagAcaoDeDesconto'", ImageView.class);
    target.descricaoProduto = Utils.findRequiredViewAsType(source, R.id.textview_descricao_produto_order_view, "field 'descricaoProduto'", TextView.class);
    // Fields declared as plain View use findRequiredView, which checks only that the view exists,
    // so any widget type under these ids is accepted.
    target.linearlayoutSugestaoVolumePreco = Utils.findRequiredView(source, R.id.linearlayout_sugestao_volume_preco_order_view, "field 'linearlayoutSugestaoVolumePreco'");
    target.quantidateSugestao = Utils.findRequiredViewAsType(source, R.id.textview_quantidade_sugestao_order_view, "field 'quantidateSugestao'", TextView.class);
    target.precoSelecionado = Utils.findRequiredViewAsType(source, R.id.textview_preco_selecionado_order_view, "field 'precoSelecionado'", TextView.class);
    target.linearlayoutPontosRealizadoMeta = Utils.findRequiredView(source, R.id.linearlayout_pontos_realizado_meta_order_view, "field 'linearlayoutPontosRealizadoMeta'");
    target.pontosRealizadoDia = Utils.findRequiredViewAsType(source, R.id.textview_produto_pontos_realizado_dia_order_view, "field 'pontosRealizadoDia'", TextView.class);
    target.linhaRealizadoMeta = Utils.findRequiredView(source, R.id.view_linha_pontos_realizado_meta_order_view, "field 'linhaRealizadoMeta'");
    target.pontosMetaDia = Utils.findRequiredViewAsType(source, R.id.textview_produto_pontos_meta_dia_order_view, "field 'pontosMetaDia'", TextView.class);
    target.editarPreco = Utils.findRequiredViewAsType(source, R.id.imageview_editar_preco_order_view, "field 'editarPreco'", ImageView.class);
    target.flagAcob = Utils.findRequiredViewAsType(source, R.id.textview_flag_acob_order_view, "field 'flagAcob'", TextView.class);
    target.acob = Utils.findRequiredViewAsType(source, R.id.imageview_flag_acob_order_view, "field 'acob'", ImageView.class);
    target.linhaCardRodape = Utils.findRequiredView(source, R.id.view_linha_card_rodape_order_view, "field 'linhaCardRodape'");
    // The edit area must be a ConstraintLayout to match the field's type. A different container
    // under this id fails the typed lookup.
    target.layoutEditarQuantidadePreco = Utils.findRequiredViewAsType(source, R.id.layout_acao_editar_quantidade_preco_order_view, "field 'layoutEditarQuantidadePreco'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local and nulled before clearing, which makes the binding
    // single-use; a second call sees null and throws IllegalStateException.
    OrderProdutosHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null. Its bind method and click handlers dereference
    // them, so the holder must not be bound again.
    target.flagAcaoDeDesconto = null;
    target.descricaoProduto = null;
    target.linearlayoutSugestaoVolumePreco = null;
    target.quantidateSugestao = null;
    target.precoSelecionado = null;
    target.linearlayoutPontosRealizadoMeta = null;
    target.pontosRealizadoDia = null;
    target.linhaRealizadoMeta = null;
    target.pontosMetaDia = null;
    target.editarPreco = null;
    target.flagAcob = null;
    target.acob = null;
    target.linhaCardRodape = null;
    target.layoutEditarQuantidadePreco = null;
  }
}
