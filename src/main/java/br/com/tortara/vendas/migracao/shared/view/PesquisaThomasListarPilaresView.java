/*
 * View contract that receives a boolean through dadosInformados and exposes the Activity, with
 * request codes 10 and 13 shared with the detail views.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

public interface PesquisaThomasListarPilaresView extends BaseView {

    String UPDATE_VIEW = "updateView";

    int REQUEST_PESQUISA_EXTRA = 10;
    int REQUEST_PESQUISA = 13;


    void dadosInformados(boolean dadosInformados);

    Activity getActivity();
}
