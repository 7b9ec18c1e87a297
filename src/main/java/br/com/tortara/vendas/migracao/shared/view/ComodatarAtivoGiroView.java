package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Loan request view that toggles an empty-list message and exposes its Activity and
 * FragmentManager; request code 13 marks a view update.
 */
public interface ComodatarAtivoGiroView extends BaseView {
    int REQUEST_CODE_UPDATE_VIEW = 13;

    void showMessageSemSolicitacoes(boolean visibility);

    Activity getActivity();

    FragmentManager obterFragmentManager();
}
