/*
 * An activity that shows one day's visit figures as a bar chart with a percentage text, or an
 * empty-state layout when there is nothing to show. getExtras passes the optional selected-route
 * day and current day to the presenter. semInformacaoRota and dadosGrafico switch the screen
 * between the empty state and the chart.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.VisitasDiaPresenter;
import br.com.tortara.vendas.migracao.shared.view.VisitasDiaView;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class VisitasDiaViewImpl extends BaseActivity<VisitasDiaPresenter> implements VisitasDiaView {

    /**
     * Intent extra keys read in getExtras; each value is expected to be a serialized DiaSemana.
     */
    public static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";
    public static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @BindView(R.id.barchart_visitas_dia)
    BarChart barChart;

    @BindView(R.id.layout_sem_informacao_visitas_dia)
    ConstraintLayout layoutSemInformacoes;

    @BindView(R.id.textview_porcentagem_positivacao_visitas_dia)
    TextView textViewPorcentagemPositivacao;

    @Override
    public void semInformacaoRota() {
        // Empty state: shows the placeholder and hides both the chart and the percentage text.
        layoutSemInformacoes.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
        textViewPorcentagemPositivacao.setVisibility(View.GONE);
    }

    @Override
    public void dadosGrafico(BarDataSet dataSet, BarData data, String valorPorcentagem) {

        layoutSemInformacoes.setVisibility(View.GONE);
        textViewPorcentagemPositivacao.setText(valorPorcentagem);
        // Drops the fraction from every bar value label: a value of 12.7 is drawn as "12", because
        // the int cast truncates toward zero.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value);
            }
        });

        barChart.setData(data);
        // The colours are applied to the data set after it is attached to the chart, and the
        // invalidate at the end makes the chart draw with them; COLORFUL_COLORS is reused in turn
        // across the bars.
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        // The bars grow vertically over 800 milliseconds.
        barChart.animateY(800);
        Description description = new Description();
        // An empty description text keeps the chart from drawing its default description label.
        description.setText("");
        barChart.setDescription(description);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setDrawLabels(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setDrawLabels(false);
        barChart.setScaleEnabled(false);

        // These are index-based labels: IndexAxisValueFormatter maps x = 1 to "Previstas" through
        // x = 4 to "Não Positivadas", and the empty first entry covers x = 0.
        List<String> nomesLegendas = new ArrayList<>();
        nomesLegendas.add("");
        nomesLegendas.add("Previstas");
        nomesLegendas.add("Visitadas");
        nomesLegendas.add("Positivadas");
        nomesLegendas.add("Não Positivadas");

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // Re-enables the labels that were turned off a few lines above on this same axis; the last
        // setting wins, so the category names are shown.
        xAxis.setDrawLabels(true);
        // Granularity 1 keeps labels at whole x values, so each index lands on exactly one name
        // instead of repeating between bars.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(0);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(nomesLegendas));

        barChart.getLegend().setEnabled(false);
        // Forces a redraw so the data, colours and axis settings applied above appear together.
        barChart.invalidate();
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle("Visitas do dia");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void getExtras(Bundle extras) {
        // Extras are optional: a null bundle or an absent key leaves the presenter's day values
        // untouched, while a present key must hold a DiaSemana or the cast fails.
        if (extras != null) {
            if (extras.containsKey(DIA_SEMANA_ROTA_SELECIONADA)) {
                presenter.setDiaSemanaRotaSelecionado((DiaSemana) extras.getSerializable(DIA_SEMANA_ROTA_SELECIONADA));
            }
            if (extras.containsKey(DIA_SEMANA_ATUAL)) {
                presenter.setDiaSemanaAtual((DiaSemana) extras.getSerializable(DIA_SEMANA_ATUAL));
            }
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button; returning true reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void changeLayout() {

    }

    @Override
    VisitasDiaPresenter getPresenter() {
        // Reuses the existing presenter when one is already set; otherwise it creates one bound to
        // this view.
        return presenter == null ? new VisitasDiaPresenter(this) : presenter;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_visitas_dia;
    }

    @Override
    public Activity getActivity() {
        return VisitasDiaViewImpl.this;
    }
}
