package br.com.tortara.vendas.migracao.shared.view;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * View that draws a pie chart from the given data set, data and overall total, or shows a
 * no-information state.
 */
public interface NaoPositivacaoView extends BaseView {
    void dadosGrafico(PieDataSet pieDataSet, PieData pieData, int totalGeral);
    void semInformacoes();
}
