/*
 * View contract that pairs request codes and a result key with access to the Activity and its
 * FragmentManager.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public interface PesquisaThomasDetalhesPesquisaExtraView extends BaseView {

    String UPDATE_VIEW = "updateView";

    String MOTIVO_NAO_PESQUISA_THOMAS = "motivo_nao_pesquisa_thomas";
    /**
     * These names and values also appear in the sibling Pesquisa Thomas views, so changing one
     * side alone would make the codes disagree.
     */
    int REQUEST_PESQUISA_EXTRA = 10;
    int REQUEST_CODE_NAO_PESQUISA = 11;

    FragmentManager obterFragmentManager();

    Activity getActivity();

}
