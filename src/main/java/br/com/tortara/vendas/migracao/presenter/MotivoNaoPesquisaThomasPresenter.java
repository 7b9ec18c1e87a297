/*
 * Lists reasons for not doing the survey and returns the chosen one to the calling screen. The
 * constructor loads the list from PesquisaThomasRules, wraps it in an adapter that reports clicks
 * back to this presenter, and gives it to the view. A click finishes the view with RESULT_OK and
 * the reason code.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.os.Bundle;

import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.migracao.rules.PesquisaThomasRules;
import br.com.tortara.vendas.migracao.shared.view.MotivoNaoPesquisaThomasView;
import br.com.tortara.vendas.migracao.view.adapter.MotivoNaoPesquisaThomasAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class MotivoNaoPesquisaThomasPresenter extends BasePresenterImpl<MotivoNaoPesquisaThomasView,
        PesquisaThomasRules> implements OnItemClickListener<MotivoNaoPesquisa> {

    private MotivoNaoPesquisaThomasAdapter adapter;

    public MotivoNaoPesquisaThomasPresenter(MotivoNaoPesquisaThomasView view) {
        super(view, new PesquisaThomasRules());
        // The list is loaded synchronously here, on whichever thread constructs the presenter.
        adapter = new MotivoNaoPesquisaThomasAdapter(carregarListaMotivoNaoPesquisa(), this);
        this.view.setAdapter(adapter);
    }

    private List<MotivoNaoPesquisa> carregarListaMotivoNaoPesquisa() {
        return getRule().getListaMotivoNaoPesquisaThomas();
    }

    @Override
    public void onItemClick(MotivoNaoPesquisa motivoNaoPesquisa) {
        Bundle bundle = new Bundle();
        // The caller must read the code under this exact key.
        bundle.putInt("motivo_nao_pesquisa_thomas", motivoNaoPesquisa.getCodigo());
        this.view.finish(Activity.RESULT_OK, bundle);
    }

    /**
     * This overload is empty, so taps reported with a position produce no result.
     */
    @Override
    public void onItemClick(MotivoNaoPesquisa motivoNaoPesquisa, int position) {

    }
}
