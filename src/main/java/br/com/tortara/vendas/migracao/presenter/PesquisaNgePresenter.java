/*
 * Presenter for a survey screen whose only action, finalizarPesquisa, sets RESULT_OK on the view's
 * activity and finishes it without a result intent or extras.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;

import br.com.tortara.vendas.migracao.rules.PesquisaNgeRules;
import br.com.tortara.vendas.migracao.shared.view.PesquisaNgeView;

public class PesquisaNgePresenter extends BasePresenterImpl<PesquisaNgeView, PesquisaNgeRules> {

    public PesquisaNgePresenter(PesquisaNgeView view) {
        super(view, new PesquisaNgeRules());
    }

    public void finalizarPesquisa() {
        view.getActivity().setResult(Activity.RESULT_OK);
        view.getActivity().finish();
    }
}
