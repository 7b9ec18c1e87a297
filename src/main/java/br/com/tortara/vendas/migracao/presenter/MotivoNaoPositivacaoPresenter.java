/*
 * Lists non-positivation reasons and returns the chosen one to the calling screen. The constructor
 * loads them through MotivoNaoPositivacaoRules, builds an adapter with this presenter as click
 * listener, and sets it on the view. A click ends the view with RESULT_OK.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.os.Bundle;

import br.com.tortara.vendas.domain.MotivoNaoPositivacao;
import br.com.tortara.vendas.migracao.rules.MotivoNaoPositivacaoRules;
import br.com.tortara.vendas.migracao.shared.view.MotivoNaoPositivacaoView;
import br.com.tortara.vendas.migracao.view.adapter.MotivoNaoPositivacaoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class MotivoNaoPositivacaoPresenter extends BasePresenterImpl<MotivoNaoPositivacaoView,
        MotivoNaoPositivacaoRules> implements OnItemClickListener<MotivoNaoPositivacao> {

    private MotivoNaoPositivacaoAdapter motivoAdapter;

    public MotivoNaoPositivacaoPresenter(MotivoNaoPositivacaoView view) {
        super(view, new MotivoNaoPositivacaoRules());
        motivoAdapter = new MotivoNaoPositivacaoAdapter(carregaMotivos(), this);
        this.view.setAdapter(motivoAdapter);
    }

    /**
     * Public, and each call queries the rule again; the constructor calls it once to fill the
     * adapter.
     */
    public List<MotivoNaoPositivacao> carregaMotivos() {
        return getRule().listarMotivos();
    }

    @Override
    public void onItemClick(MotivoNaoPositivacao motivoNaoPositivacao) {
        Bundle bundle = new Bundle();
        // The result carries STATUS "SUCESSO" plus the reason code under "MOTIVO"; the receiving
        // screen must use both keys.
        bundle.putString("STATUS", "SUCESSO");
        bundle.putInt("MOTIVO", motivoNaoPositivacao.getCodigo());
        this.view.finish(Activity.RESULT_OK, bundle);
    }

    /**
     * This overload is empty, so taps reported with a position produce no result.
     */
    @Override
    public void onItemClick(MotivoNaoPositivacao motivoNaoPositivacao, int position) {

    }
}
