/*
 * Activity screen for the extra questions of a Pesquisa Thomas survey that hands all work to its
 * presenter. getExtras passes the client and survey codes from the launching bundle, and
 * onViewReady sets up the toolbar. The three buttons forward to back navigation,
 * openActivtyNaoPesquisa or finalizarPesquisaExtra. The presenter drives the screen through
 * showLoading, hideLoading and setAdapter, and answers from the
 * PesquisaThomasExtraMultiplaEscolhaDialog listener arrive through applyList. A result under
 * REQUEST_CODE_NAO_PESQUISA is passed on through setMotivoNaoPesquisa.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.presenter.PesquisaThomasDetalhesPesquisaExtraPresenter;
import br.com.tortara.vendas.migracao.shared.view.PesquisaThomasDetalhesPesquisaExtraView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.dialog.PesquisaThomasExtraMultiplaEscolhaDialog;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class PesquisaThomasDetalhesPesquisaExtraViewImpl extends BaseActivity<PesquisaThomasDetalhesPesquisaExtraPresenter> implements PesquisaThomasDetalhesPesquisaExtraView, PesquisaThomasExtraMultiplaEscolhaDialog.MultiplaEscolhaListener {

    @BindView(R.id.recyclerview_pesquisa_thomas_extra)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @BindView(R.id.loading_detalhes_pesquisa_extra)
    ProgressBar loading;

    /**
     * Bundle keys read in getExtras; a caller starting this screen must put both values as ints
     * under these keys, since a missing key reads as 0.
     */
    public static final String CODIGO_PESQUISA = "codigoPesquisa";
    public static final String CODIGO_CLIENTE = "codigoCliente";


    @OnClick(R.id.btn_sair_pesquisa_thomas_extra)
    void onClickSair() {
        onBackPressed();
    }

    @OnClick(R.id.btn_nao_pesquisa_thomas_extra)
    void onClickNaoPesquisa() {
        presenter.openActivtyNaoPesquisa();
    }

    @OnClick(R.id.btn_finalizar_pesquisa_thomas_extra)
    void onClickFinalizar() {
        presenter.finalizarPesquisaExtra();
    }


    @Override
    protected void getExtras(Bundle bundle) {
        super.getExtras(bundle);
        // With no bundle, both presenter setters are skipped.
        if (bundle != null) {
            presenter.setCodigoCliente(bundle.getInt(CODIGO_CLIENTE));
            presenter.setCodigoPesquisa(bundle.getInt(CODIGO_PESQUISA));
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle("Perguntas extras");
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above;
        // the two flags show the up arrow, whose press lands in onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }



    @Override
    PesquisaThomasDetalhesPesquisaExtraPresenter getPresenter() {
        // Creates the presenter once and keeps it in the inherited field, so later calls return
        // the same instance.
        if (presenter == null) {
            presenter = new PesquisaThomasDetalhesPesquisaExtraPresenter(this);
        }
        return presenter;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_detalhes_pesquisa_thomas_extra;
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        // A vertical, non-reversed layout manager is set on every call, replacing any previous
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void changeLayout() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FragmentManager obterFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void applyList(List<PesquisaThomasResposta> pesquisaRespostas, PesquisaThomasPerguntaExtra pergunta) {
        // The chosen answers and their question are passed unchanged to the presenter's
        // atualizarAdapterMultiplaEscolha.
        presenter.atualizarAdapterMultiplaEscolha(pesquisaRespostas, pergunta);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11: retorno da tela de motivo de não pesquisa
        if (requestCode == REQUEST_CODE_NAO_PESQUISA && data != null && data.getExtras() != null) {
            // The result intent must hold its values inside a nested bundle under RESULT_ACTIVITY,
            // with the reason code stored as an int under motivo_nao_pesquisa_thomas.
            Bundle bundle = data.getExtras().getBundle("RESULT_ACTIVITY");
            int codigoMotivoNaoPesquisa = bundle.getInt("motivo_nao_pesquisa_thomas");
            presenter.setMotivoNaoPesquisa(codigoMotivoNaoPesquisa);
        }
    }
}
