/*
 * Presenter that asks the visits rules to load chart data for the selected route day and the
 * current day, and receives the result as their listener. An empty result makes the view show its
 * no-route message. Otherwise the bar data set, the bar data and a date string go to the view's
 * chart.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.rules.VisitasDiaRules;
import br.com.tortara.vendas.migracao.shared.CarregarVisitasDiaListener;
import br.com.tortara.vendas.migracao.shared.view.VisitasDiaView;
import br.com.tortara.vendas.utils.DiaSemana;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * Loads the day's visits chart for the route of the selected day.
 */
public class VisitasDiaPresenter extends BasePresenterImpl<VisitasDiaView, VisitasDiaRules>
        implements CarregarVisitasDiaListener {

    public VisitasDiaPresenter(VisitasDiaView view) {
        super(view, new VisitasDiaRules());
    }

    /**
     * Both must be set before onViewReady, because the load reads them at that point.
     */
    private DiaSemana diaSemanaRotaSelecionado;
    private DiaSemana diaSemanaAtual;

    @Override
    public void onViewReady() {
        super.onViewReady();
        getRule().carregarVisitasDia(this, diaSemanaRotaSelecionado, diaSemanaAtual);
    }

    @Override
    public void onEmpty() {
        // Both callbacks post to the UI thread, so the view is updated there whichever thread the
        // rules call back on.
        view.runOnUiThread(() -> {
            view.semInformacaoRota();
        });
    }

    @Override
    public void onLoad(BarDataSet barDataSet, BarData barData, String data) {
        view.runOnUiThread(() -> {
            view.dadosGrafico(barDataSet, barData, data);
        });
    }

    public void setDiaSemanaRotaSelecionado(DiaSemana diaSemanaRotaSelecionado) {
        this.diaSemanaRotaSelecionado = diaSemanaRotaSelecionado;
    }

    public void setDiaSemanaAtual(DiaSemana diaSemanaAtual) {
        this.diaSemanaAtual = diaSemanaAtual;
    }

}
