/*
 * Loads non-positivation figures for a pie chart. onViewReady asks NaoPositivacaoRules to load
 * data for diaSemanaAtual, with this presenter as listener, and the rule answers through onEmpty
 * or onLoad. Both callbacks switch to the UI thread before touching the view, so they can be
 * called from a background thread.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.rules.NaoPositivacaoRules;
import br.com.tortara.vendas.migracao.shared.CarregarNaoPositivacaoListener;
import br.com.tortara.vendas.migracao.shared.view.NaoPositivacaoView;
import br.com.tortara.vendas.utils.DiaSemana;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class NaoPositivacaoPresenter extends BasePresenterImpl<NaoPositivacaoView, NaoPositivacaoRules>
        implements CarregarNaoPositivacaoListener {

    public NaoPositivacaoPresenter(NaoPositivacaoView view) {
        super(view, new NaoPositivacaoRules());
    }

    /**
     * Must be set through setDiaSemanaAtual before onViewReady; otherwise the rule receives null.
     */
    private DiaSemana diaSemanaAtual;

    @Override
    public void onViewReady() {
        super.onViewReady();
        getRule().carregarNaoPositivacao(this, diaSemanaAtual);
    }

    @Override
    public void onEmpty() {
        view.runOnUiThread(() -> {
            view.semInformacoes();
        });
    }

    @Override
    public void onLoad(PieDataSet dataSet, PieData data, int total) {
        view.runOnUiThread(() -> {
            view.dadosGrafico(dataSet, data, total);
        });
    }

    public void setDiaSemanaAtual(DiaSemana diaSemanaAtual) {
        this.diaSemanaAtual = diaSemanaAtual;
    }

}
