/*
 * Callback that receives a pie chart data set, its chart data and an int percent, or a bare
 * onEmpty call.
 */
package br.com.tortara.vendas.migracao.shared;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public interface CarregarNaoPositivacaoListener {

    void onLoad(PieDataSet pieDataSet, PieData pieData, int percent);

    void onEmpty();
}
