/*
 * Lists the survey pillars for the session's client. When the view is ready, the rules load the
 * pillars, passing the client code and the collect-only flag. The callback builds the adapter on
 * the UI thread and tells the view whether any rows exist. The adapter uses this presenter as both
 * click listeners. A regular item opens the detail screen under REQUEST_PESQUISA, and an extra
 * item opens the extra detail screen under REQUEST_PESQUISA_EXTRA, so the view can tell the two
 * results apart.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;
import android.os.Bundle;

import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.rules.PesquisaThomasListarPilaresRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.CarregarPesquisaThomasListarPilaresListener;
import br.com.tortara.vendas.migracao.shared.view.PesquisaThomasListarPilaresView;
import br.com.tortara.vendas.migracao.view.PesquisaThomasDetalhesPesquisaExtraViewImpl;
import br.com.tortara.vendas.migracao.view.PesquisaThomasDetalhesPesquisaViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.PesquisaThomasListarPilaresAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtaClickListener;

import java.util.List;

public class PesquisaThomasListarPilaresPresenter
        extends BasePresenterImpl<PesquisaThomasListarPilaresView, PesquisaThomasListarPilaresRules>
        implements CarregarPesquisaThomasListarPilaresListener,
        OnPesquisaThomasClickListener, OnPesquisaThomasExtaClickListener {

    private PesquisaThomasListarPilaresAdapter adapter;

    public PesquisaThomasListarPilaresPresenter(PesquisaThomasListarPilaresView view) {
        super(view, new PesquisaThomasListarPilaresRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The collect-only flag comes from the general parameters of the session's system
        // configuration.
        getRule().listarPilares(Session.getCliente().getCodigo(),
                Session.getConfiguracaoSistema().getParametrosGerais().isSomenteColetaTTC(), this);
    }

    @Override
    public void onFinishLoad(List<PesquisaThomasPilar> pesquisaThomasPilares) {
        view.runOnUiThread(() -> {
            adapter = new PesquisaThomasListarPilaresAdapter(pesquisaThomasPilares, this, this);
            view.setAdapter(adapter);
            // Passes true only when the adapter holds at least one item.
            view.dadosInformados(adapter.getItemCount() > 0);
        });
    }

    /**
     * No decimal answers are edited from this list, so this callback does nothing.
     */
    @Override
    public void setTipoRespostaDecimal(PesquisaThomasResposta mPesquisaThomasResposta,
                                       String informacaoTituloPesquisa,
                                       PesquisaThomasControleResposta pesquisaThomasControleResposta) {
    }

    @Override
    public void onPesquisaThomasClick(PesquisaThomasControleResposta pesquisaThomasControleResposta) {

        // Every code comes from the clicked item except the client code, which comes from the
        // session. fluxoVisita is fixed to false when the detail screen is opened from this list.
        Bundle bundle = new Bundle();
        bundle.putInt("codigoCliente", Session.getCliente().getCodigo());
        bundle.putInt("codigoPilar", pesquisaThomasControleResposta.getPilar().getCodigo());
        bundle.putInt("codigoPesquisa", pesquisaThomasControleResposta.getCodigoPesquisa());
        bundle.putInt("codigoTipoProduto", pesquisaThomasControleResposta.getTipoProduto().getCodigo());
        bundle.putInt("codigoFamiliaEmbalagem", pesquisaThomasControleResposta.getFamiliaEmbalagem().getCodigo());
        bundle.putBoolean("fluxoVisita", false);

        Intent intent = new Intent(view.getActivity(), PesquisaThomasDetalhesPesquisaViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivityForResult(intent, PesquisaThomasListarPilaresView.REQUEST_PESQUISA);
    }


    @Override
    public void onPesquisaThomasExtraClick(PesquisaThomasControleRespostaExtra pesquisaThomasControleRespostaExtra) {

        // The extra screen receives only the client and survey codes.
        Bundle bundle = new Bundle();
        bundle.putInt("codigoCliente", Session.getCliente().getCodigo());
        bundle.putInt("codigoPesquisa", pesquisaThomasControleRespostaExtra.getCodigoPesquisa());

        Intent intent = new Intent(view.getActivity(), PesquisaThomasDetalhesPesquisaExtraViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivityForResult(intent, PesquisaThomasListarPilaresView.REQUEST_PESQUISA_EXTRA);
    }
}
