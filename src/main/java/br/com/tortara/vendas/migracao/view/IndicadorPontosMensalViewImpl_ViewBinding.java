/*
 * Connects IndicadorPontosMensalViewImpl's view fields to the widgets of its inflated layout. The
 * constructor finds each widget by id under a root view and assigns it to the matching field, and
 * unbind later sets every one of those fields back to null. The binder keeps its target only
 * between those two steps, so unbind may run once and a second call throws. Every lookup is
 * required, so a layout that lacks one of the ids, or holds a widget of another type under it,
 * fails during binding instead of leaving a null field.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IndicadorPontosMensalViewImpl_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the guard against unbinding twice.
   */
  private IndicadorPontosMensalViewImpl target;

  public IndicadorPontosMensalViewImpl_ViewBinding(IndicadorPontosMensalViewImpl target) {
    // Uses the window's decor view as the root, so the activity's content must already be
    // inflated, and the search covers the whole window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public IndicadorPontosMensalViewImpl_ViewBinding(IndicadorPontosMensalViewImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or when the widget is not
    // of the given class; the quoted field name is used in that error message.
    target.constraintLayoutBeer = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_constraint_beer, "field 'constraintLayoutBeer'", ConstraintLayout.class);
    target.constraintLayoutNab = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_constraint_nab, "field 'constraintLayoutNab'", ConstraintLayout.class);
    target.cardViewProdutos = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_produtos_inteiros, "field 'cardViewProdutos'", CardView.class);
    target.cardViewProdutosAvulsos = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_cardview_produtos_avulsos, "field 'cardViewProdutosAvulsos'", CardView.class);
    target.textViewInfoCliente = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_info_cliente, "field 'textViewInfoCliente'", TextView.class);
    target.textViewDataRef = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_data_ref, "field 'textViewDataRef'", TextView.class);
    target.textViewPontosMetaTotal = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_pontos_meta_total, "field 'textViewPontosMetaTotal'", TextView.class);
    target.textViewPontosMetaTotalCerveja = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_pontos_meta_beer, "field 'textViewPontosMetaTotalCerveja'", TextView.class);
    target.textViewPontosMetaTotalNab = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_pontos_meta_nab, "field 'textViewPontosMetaTotalNab'", TextView.class);
    target.textViewPontosRealTotal = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_pontos_real_total, "field 'textViewPontosRealTotal'", TextView.class);
    target.textViewPontosMetaRealCerveja = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_pontos_real_beer, "field 'textViewPontosMetaRealCerveja'", TextView.class);
    target.textViewPontosMetaRealNab = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_pontos_real_nab, "field 'textViewPontosMetaRealNab'", TextView.class);
    target.textViewPorcentagemAdesaoTotal = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_porcentagem_total, "field 'textViewPorcentagemAdesaoTotal'", TextView.class);
    target.textViewPorcentagemAdesaoCerveja = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_porcentagem_beer, "field 'textViewPorcentagemAdesaoCerveja'", TextView.class);
    target.textViewPorcentagemAdesaoNab = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_porcentagem_nab, "field 'textViewPorcentagemAdesaoNab'", TextView.class);
    target.recyclerViewProdutos = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_recyclerview_produtos, "field 'recyclerViewProdutos'", RecyclerView.class);
    target.recyclerViewProdutosAvulsos = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_recyclerview_produtos_avulsos, "field 'recyclerViewProdutosAvulsos'", RecyclerView.class);
    target.textViewTextoGapPdvIdeal = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_texto_gap_pdv_ideal, "field 'textViewTextoGapPdvIdeal'", TextView.class);
    target.textViewPontosPdvIdeal = Utils.findRequiredViewAsType(source, R.id.activity_indicador_mensal_textview_pontos_pdv_ideal, "field 'textViewPontosPdvIdeal'", TextView.class);
    target.textViewTituloCardProdutosInteiros = Utils.findRequiredViewAsType(source, R.id.textview_heading_produtos_inteiro, "field 'textViewTituloCardProdutosInteiros'", TextView.class);
    // The toolbar is bound last even though onViewReady uses it, which works because every field
    // is assigned before this constructor returns.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    IndicadorPontosMensalViewImpl target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here and nulling every field below leaves the activity holding no
    // widget references, so setters called afterwards throw NullPointerException.
    this.target = null;

    target.constraintLayoutBeer = null;
    target.constraintLayoutNab = null;
    target.cardViewProdutos = null;
    target.cardViewProdutosAvulsos = null;
    target.textViewInfoCliente = null;
    target.textViewDataRef = null;
    target.textViewPontosMetaTotal = null;
    target.textViewPontosMetaTotalCerveja = null;
    target.textViewPontosMetaTotalNab = null;
    target.textViewPontosRealTotal = null;
    target.textViewPontosMetaRealCerveja = null;
    target.textViewPontosMetaRealNab = null;
    target.textViewPorcentagemAdesaoTotal = null;
    target.textViewPorcentagemAdesaoCerveja = null;
    target.textViewPorcentagemAdesaoNab = null;
    target.recyclerViewProdutos = null;
    target.recyclerViewProdutosAvulsos = null;
    target.textViewTextoGapPdvIdeal = null;
    target.textViewPontosPdvIdeal = null;
    target.textViewTituloCardProdutosInteiros = null;
    target.toolbar = null;
  }
}
