/*
 * View contract through which a presenter sets the toolbar and title texts and reaches the
 * Activity, with request codes and a result key shared with sibling views.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

public interface PesquisaThomasDetalhesPesquisaView extends BaseView {

    String UPDATE_VIEW = "updateView";

    String MOTIVO_NAO_PESQUISA_THOMAS = "motivo_nao_pesquisa_thomas";
    /**
     * 11 equals REQUEST_CODE_NAO_PESQUISA in the extra-survey view, and 13 equals REQUEST_PESQUISA
     * in the pillar list view.
     */
    int REQUEST_CODE_NAO_PESQUISA = 11;
    int REQUEST_PESQUISA = 13;


    void setInformacaoToolbar(String informacaoTooblar);

    void setarInformacaoTituloPesquisa(String informacaoTitulo);

    Activity getActivity();

}
