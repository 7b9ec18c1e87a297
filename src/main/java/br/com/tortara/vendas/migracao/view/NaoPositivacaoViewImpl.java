/*
 * Activity that shows non-positivation figures as a pie chart, or a placeholder layout when there
 * is nothing to show. The weekday to report on arrives in the intent extras under DIA_SEMANA_ATUAL
 * and is passed to the presenter. Calls to semInformacoes and dadosGrafico switch between the
 * placeholder and the chart. The toolbar serves as the action bar, and its up arrow behaves like
 * back.
 */
package br.com.tortara.vendas.migracao.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.NaoPositivacaoPresenter;
import br.com.tortara.vendas.migracao.shared.view.NaoPositivacaoView;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class NaoPositivacaoViewImpl extends BaseActivity<NaoPositivacaoPresenter> implements NaoPositivacaoView {

	public static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";

	@BindView(R.id.piechart_nao_positivacao)
	PieChart pieChart;

	@BindView(R.id.layout_sem_informacao_nao_positivacao)
	ConstraintLayout layoutSemInformacao;

	@BindView(R.id.toolbar_top)
	Toolbar toolbar;

	@Override
	NaoPositivacaoPresenter getPresenter() {
		// Returns the field when it is set; otherwise builds a presenter for this view and returns
		// it without storing it in the field.
		if (presenter == null)
			return new NaoPositivacaoPresenter(this);
		return presenter;
	}

	@Override
	int getLayoutView() {
		return R.layout.activity_nao_positivacao;
	}

	@Override
	protected void onViewReady() {
		super.onViewReady();
		setSupportActionBar(toolbar);
		setTitle("Não positivação");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	protected void getExtras(Bundle extras) {
		if (extras != null && extras.containsKey(DIA_SEMANA_ATUAL)) {
			// Acts only when the key is present; the extra is cast to DiaSemana, so a value of any
			// other type throws ClassCastException.
			this.presenter.setDiaSemanaAtual((DiaSemana) extras.getSerializable(DIA_SEMANA_ATUAL));
		}
	}

	@Override
	public void changeLayout() {
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up navigation reuses the back behaviour; returning true marks the event as handled.
		onBackPressed();
		return true;
	}

	@Override
	public void semInformacoes() {
		this.layoutSemInformacao.setVisibility(View.VISIBLE);
		this.pieChart.setVisibility(View.GONE);
	}

	@Override
	public void dadosGrafico(PieDataSet pieDataSet, PieData pieData, int total) {
		// The placeholder is hidden before the total is checked, so with total 0 the placeholder
		// goes away and the chart is left untouched.
		this.layoutSemInformacao.setVisibility(View.GONE);
		if(total > 0) {
			pieData.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value) {
					// Slice values are shown as whole numbers by truncation, for example 3.7 shows
					// as "3".
					return "" + (int) value;
				}
			});

			pieChart.setData(pieData);
			// Nine colours are assigned in slice order and reused from the first for any further
			// slices, so a tenth slice repeats the first colour.
			pieDataSet.setColors(
					Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
					Color.rgb(106, 150, 31), Color.rgb(179, 100, 53), Color.rgb(192, 255, 140),
					Color.rgb(255, 247, 140), Color.rgb(255, 208, 140), Color.rgb(140, 234, 255));
			pieChart.animateXY(800, 800);

			pieChart.setDrawEntryLabels(false);
			pieChart.setUsePercentValues(false);
			// For a total of 12, the centre reads "TOTAL" with "12" on the line below.
			pieChart.setCenterText("TOTAL\n" + total);
			pieChart.setCenterTextSize(18f);
			pieChart.setHoleRadius(40f);
			pieChart.setTransparentCircleRadius(50f);
			// An empty description replaces the chart's default description text.
			Description description = new Description();
			description.setText("");
			pieChart.setDescription(description);
			pieChart.getLegend().setWordWrapEnabled(true);

			// Forces a redraw so that the new data and styling are drawn.
			pieChart.invalidate();
		}
	}
}
