/*
 * View contract through which a presenter reaches the hosting Activity and installs any
 * BaseAdapter subclass.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;
import android.widget.BaseAdapter;

public interface PesquisaExecucaoView extends BaseView {
    Activity getActivity();
    <A extends BaseAdapter> void setAdapter(A baseAdapter);
}
