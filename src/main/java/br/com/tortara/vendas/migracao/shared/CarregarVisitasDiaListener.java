/*
 * Callback that receives a bar chart data set, its chart data and a String, or a bare onEmpty
 * call.
 */
package br.com.tortara.vendas.migracao.shared;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public interface CarregarVisitasDiaListener {

    void onLoad(BarDataSet barDataSet, BarData barData, String data);

    void onEmpty();
}
