/*
 * Drives an execution survey screen. When the view is ready it reads an optional acessoMenu flag
 * from the launching intent, loads the questions for the session's current client through
 * PerguntasExecucaoRules and hands them to a PesquisaExecucaoAdapter. Finishing checks the
 * questions held by the adapter, turns them into answers and saves them through a separate
 * PesquisaExecucaoRules, then closes the activity with a STATUS extra. onViewReady must run before
 * finalizarPesquisa, because finishing reads the adapter built there.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.os.Bundle;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PerguntaExecucao;
import br.com.tortara.vendas.domain.RespostaPesquisaExecucao;
import br.com.tortara.vendas.migracao.rules.PerguntasExecucaoRules;
import br.com.tortara.vendas.migracao.rules.PesquisaExecucaoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.PesquisaExecucaoView;
import br.com.tortara.vendas.migracao.view.adapter.PesquisaExecucaoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class PesquisaExecucaoPresenter extends BasePresenterImpl<PesquisaExecucaoView, PerguntasExecucaoRules> implements OnItemClickListener {

    private PesquisaExecucaoAdapter adapter;
    private boolean acessoMenu;
    private PesquisaExecucaoRules pesquisaRules;

    public PesquisaExecucaoPresenter(PesquisaExecucaoView view) {
        super(view, new PerguntasExecucaoRules());
        pesquisaRules = new PesquisaExecucaoRules();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        Bundle bundle = this.view.getActivity().getIntent().getExtras();
        // The flag stays false when the extra is absent, so a screen opened without it finishes
        // with SUCCESSO rather than EDITAR.
        if (bundle != null && bundle.containsKey("acessoMenu")) {
            this.acessoMenu = bundle.getBoolean("acessoMenu");
        }

        // Questions are loaded for the client currently held in Session, so a client must be set
        // there before the screen opens.
        List<PerguntaExecucao> list = getRule().carregarPesquisaExecucao(Session.getCliente().getCodigo());

        adapter = new PesquisaExecucaoAdapter(view.getActivity(), list);
        view.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object object) {

    }

    @Override
    public void onItemClick(Object object, int position) {

    }

    public void cancelarPesquisa() {
        Bundle bundle = new Bundle();
        // Cancelling also returns RESULT_OK, so the caller tells cancel from finish only by the
        // STATUS string.
        bundle.putString("STATUS", "CANCELAR");
        view.finish(Activity.RESULT_OK, bundle);
    }

    public void finalizarPesquisa() {
        if (!validarRespostas()) {
            showMessageDialog(R.string.feedback_title, "É necessário responder todas as perguntas.");
        } else {
            List<RespostaPesquisaExecucao> list = pesquisaRules.getListResposta(adapter.getPerguntas());
            pesquisaRules.atualizarRespostas(list);
            Bundle bundle = new Bundle();
            if(acessoMenu){
                bundle.putString("STATUS", "EDITAR");
            } else{
                bundle.putString("STATUS", "SUCESSO");
            }
            view.finish(Activity.RESULT_OK, bundle);
        }
    }

    private boolean validarRespostas() {
        for (PerguntaExecucao pergunta : adapter.getPerguntas()) {
            // An answer equal to "P" counts as unanswered, and the first one found stops the loop
            // and blocks saving.
            if (pergunta.getResposta().equals("P")) {
                return false;
            }
        }
        return true;
    }
}
