/*
 * View contract that receives a prepared MPAndroidChart bar data set with a comparison caption,
 * shows a no-route state and exposes the Activity.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public interface VisitasDiaView extends BaseView {

    void dadosGrafico(BarDataSet barDataSet, BarData data, String descComparacao);

    void semInformacaoRota();

    Activity getActivity();
}
