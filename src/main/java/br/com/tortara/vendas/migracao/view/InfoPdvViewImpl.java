/*
 * Shows details of one point of sale in a fragment. The presenter writes codes, credit and overdue
 * amounts, payment terms and delivery data through the InformacaoPdvView setters. Taps on the map
 * icon, the payment-form block and the overdue-titles block are forwarded to presenter actions.
 * Two methods change only styling: one marks the payment-form title with a yellow circle, and the
 * other gives the overdue block an alert background. The fields come from the fragment_info_pdv
 * layout, so every setter assumes the views are bound.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.InfoPdvPresenter;
import br.com.tortara.vendas.migracao.shared.view.InformacaoPdvView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;
import butterknife.OnClick;

public class InfoPdvViewImpl extends BaseFragment<InfoPdvPresenter> implements InformacaoPdvView {

    @BindView(R.id.layout_info_pdv)
    ScrollView viewInfoPdv;
    @BindView(R.id.fragment_info_pdv_textview_codigo_pdv)
    TextView textViewCodigoPdv;
    @BindView(R.id.fragment_info_pdv_ic_map)
    ImageView imageViewVendasPlus;
    @BindView(R.id.fragment_info_pdv_textview_codigo_territorio)
    TextView textViewCodigoTerritorio;
    @BindView(R.id.fragment_info_pdv_textview_eldorado)
    TextView textViewElDorado;
    @BindView(R.id.fragment_info_pdv_textview_programa_mercado)
    TextView textViewProgramaMercado;
    @BindView(R.id.fragment_info_pdv_textview_limite_credito)
    TextView textViewLimiteCredito;
    @BindView(R.id.fragment_info_pdv_textview_titulos_atraso)
    TextView textViewValorTitulosAtraso;
    @BindView(R.id.fragment_info_pdv_textview_valor_titulos_vencer)
    TextView textViewValorTitulosVencer;
    @BindView(R.id.fragment_info_pdv_textview_titulo_forma_pagamento_padrao)
    TextView textViewTituloFormaPagamentoPadrao;
    @BindView(R.id.fragment_info_pdv_textview_forma_pagamento_padrao)
    TextView textViewFormaPagamentoPadrao;
    @BindView(R.id.fragment_info_pdv_textview_data_entrega)
    TextView textViewDataEntrega;
    @BindView(R.id.fragment_info_pdv_textview_dias_semana_entrega)
    TextView textViewDiasSemanaEntrega;
    @BindView(R.id.fragment_info_pdv_textview_incremento_prazo)
    TextView textViewIncrementoPrazo;
    @BindView(R.id.fragment_info_pdv_constraint_titulos_atraso)
    ConstraintLayout constraintLayoutTitulosAtraso;

    /**
     * Creates the fragment with an empty arguments bundle; no value is passed through it.
     */
    public static InfoPdvViewImpl newInstance() {
        Bundle bundle = new Bundle();
        InfoPdvViewImpl infoPdvViewImpl = new InfoPdvViewImpl();
        infoPdvViewImpl.setArguments(bundle);
        return infoPdvViewImpl;
    }

    @OnClick(R.id.fragment_info_pdv_ic_map)
    void onClickMap() {
        // The analytics event is logged before the presenter opens the map, so it is recorded even
        // if opening the map then fails.
        AnalyticsEvents.logTelaInfoPdv("MAPA_VENDAS_PLUS");
        presenter.openVendasPlus();
    }

    /**
     * The payment-form block has no field of its own; its id is bound only for this click.
     */
    @OnClick(R.id.fragment_info_pdv_constraint_forma_pagamento)
    void onClickConstraintFormaPagamento() {
        presenter.verificaAlteracoesDeSolicitacaoDePrazo();
    }

    @OnClick(R.id.fragment_info_pdv_constraint_titulos_atraso)
    void onClickSolicitar() {
        presenter.onClickSolicitar();
    }

    @Override
    public void setCodigoPdv(String codigoPdv) {
        textViewCodigoPdv.setText(codigoPdv);
    }

    @Override
    public void setVendasPlus(boolean habilitar) {
        // GONE hides the map icon and removes its space; a hidden icon can't be tapped, so
        // onClickMap is not reached.
        imageViewVendasPlus.setVisibility(habilitar ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCodigoTerritorio(String codigoTerritorio) {
        textViewCodigoTerritorio.setText(codigoTerritorio);
    }

    @Override
    public void setEldorado(String eldorado) {
        textViewElDorado.setText(eldorado);
    }

    @Override
    public void setProgramaMercado(String programaMercado) {
        textViewProgramaMercado.setText(programaMercado);
    }

    @Override
    public void setLimiteCredito(String limiteCredito) {
        textViewLimiteCredito.setText(limiteCredito);
    }

    @Override
    public void setValorTitulosAtraso(String valorTitulosAtraso) {
        textViewValorTitulosAtraso.setText(valorTitulosAtraso);
    }

    @Override
    public void setValorTitulosVencer(String valorTitulosVencer) {
        textViewValorTitulosVencer.setText(valorTitulosVencer);
    }

    @Override
    public void setFormaPagamentoPadrao(String formaPagamento) {
        textViewFormaPagamentoPadrao.setText(formaPagamento);
    }

    @Override
    public void setDataEntrega(String dataEntrega) {
        textViewDataEntrega.setText(dataEntrega);
    }

    @Override
    public void mostrarIndicadorJustifAprov() {
        // Sets only the end-side drawable and passes null for the other three sides, which clears
        // any start, top or bottom drawable on the title. The fragment must be attached, because
        // the circle is loaded through getContext().
        textViewTituloFormaPagamentoPadrao.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.yellow_circle), null);
    }

    @Override
    public void setTextDiasSemanaEntrega(String textDiasSemanaEntrega) {
        textViewDiasSemanaEntrega.setText(textDiasSemanaEntrega);
    }

    @Override
    public void mostrarAlertaSolicitarBoleto() {
        // Replaces the whole background of the overdue block with the alert drawable.
        constraintLayoutTitulosAtraso.setBackgroundResource(R.drawable.background_titulos_atraso);
    }

    @Override
    public void setIncrementePrazo(String incrementePrazo) {
        textViewIncrementoPrazo.setText(incrementePrazo);
    }

    @Override
    InfoPdvPresenter getPresenter() {
        // Reuses the presenter the fragment already holds and builds a new one, bound to this
        // view, only when there is none.
        return presenter != null ? presenter : new InfoPdvPresenter(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_info_pdv;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {

    }
}
