/*
 * Binds the info-screen widgets of InfoPdvViewImpl to their layout views and routes three tappable
 * areas (map icon, overdue-titles block, payment-method block) to the target's click methods. The
 * constructor resolves every view from source in one pass and keeps the three clickable views in
 * private fields. unbind must run at most once, after binding: it nulls the target's view fields
 * and detaches the three listeners.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfoPdvViewImpl_ViewBinding implements Unbinder {
  private InfoPdvViewImpl target;

  /**
   * Kept only so unbind can detach the map icon's click listener; the titles and payment-method
   * views have matching fields for the same reason.
   */
  private View viewMap;

  private View viewTitulosAtraso;

  private View viewFormaPagamento;

  public InfoPdvViewImpl_ViewBinding(final InfoPdvViewImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // ScrollView, so a layout change that drops or retypes any of these ids fails here and not
    // later as a null field.
    target.viewInfoPdv = Utils.findRequiredViewAsType(source, R.id.layout_info_pdv, "field 'viewInfoPdv'", ScrollView.class);
    target.textViewCodigoPdv = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_codigo_pdv, "field 'textViewCodigoPdv'", TextView.class);
    target.textViewCodigoTerritorio = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_codigo_territorio, "field 'textViewCodigoTerritorio'", TextView.class);
    target.textViewElDorado = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_eldorado, "field 'textViewElDorado'", TextView.class);
    target.textViewProgramaMercado = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_programa_mercado, "field 'textViewProgramaMercado'", TextView.class);
    target.textViewLimiteCredito = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_limite_credito, "field 'textViewLimiteCredito'", TextView.class);
    target.textViewValorTitulosVencer = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_valor_titulos_vencer, "field 'textViewValorTitulosVencer'", TextView.class);
    target.textViewFormaPagamentoPadrao = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_forma_pagamento_padrao, "field 'textViewFormaPagamentoPadrao'", TextView.class);
    target.textViewTituloFormaPagamentoPadrao = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_titulo_forma_pagamento_padrao, "field 'textViewTituloFormaPagamentoPadrao'", TextView.class);
    target.textViewIncrementoPrazo = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_incremento_prazo, "field 'textViewIncrementoPrazo'", TextView.class);
    target.textViewDataEntrega = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_data_entrega, "field 'textViewDataEntrega'", TextView.class);
    target.textViewDiasSemanaEntrega = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_dias_semana_entrega, "field 'textViewDiasSemanaEntrega'", TextView.class);
    target.textViewValorTitulosAtraso = Utils.findRequiredViewAsType(source, R.id.fragment_info_pdv_textview_titulos_atraso, "field 'textViewValorTitulosAtraso'", TextView.class);
    // The map icon is looked up once and then used three ways: cast into imageViewVendasPlus,
    // remembered in viewMap, and given the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_info_pdv_ic_map, "field 'imageViewVendasPlus' and method 'onClickMap'");
    target.imageViewVendasPlus = Utils.castView(view, R.id.fragment_info_pdv_ic_map, "field 'imageViewVendasPlus'", ImageView.class);
    viewMap = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first one is handled, so
    // onClickMap does not run twice on a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap();
      }
    });
    // The overdue-titles block is both stored in constraintLayoutTitulosAtraso and wired to
    // onClickSolicitar, so the whole block acts as the tap target.
    view = Utils.findRequiredView(source, R.id.fragment_info_pdv_constraint_titulos_atraso, "method 'onClickSolicitar'");
    target.constraintLayoutTitulosAtraso = Utils.castView(view, R.id.fragment_info_pdv_constraint_titulos_atraso, "field 'constraintLayoutTitulosAtraso'", ConstraintLayout.class);
    viewTitulosAtraso = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolicitar();
      }
    });
    // The payment-method block has no target field; it is found only to attach the
    // onClickConstraintFormaPagamento listener.
    view = Utils.findRequiredView(source, R.id.fragment_info_pdv_constraint_forma_pagamento, "method 'onClickConstraintFormaPagamento'");
    viewFormaPagamento = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConstraintFormaPagamento();
      }
    });
  }

  @Override
  public void unbind() {
    InfoPdvViewImpl target = this.target;
    // A second unbind call finds target already null and throws, because the first call cleared
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewInfoPdv = null;
    target.textViewCodigoPdv = null;
    target.textViewCodigoTerritorio = null;
    target.textViewElDorado = null;
    target.textViewProgramaMercado = null;
    target.textViewLimiteCredito = null;
    target.textViewValorTitulosVencer = null;
    target.textViewFormaPagamentoPadrao = null;
    target.textViewTituloFormaPagamentoPadrao = null;
    target.textViewIncrementoPrazo = null;
    target.textViewDataEntrega = null;
    target.textViewDiasSemanaEntrega = null;
    target.textViewValorTitulosAtraso = null;
    target.imageViewVendasPlus = null;
    target.constraintLayoutTitulosAtraso = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released target.
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewTitulosAtraso.setOnClickListener(null);
    viewTitulosAtraso = null;
    viewFormaPagamento.setOnClickListener(null);
    viewFormaPagamento = null;
  }
}
