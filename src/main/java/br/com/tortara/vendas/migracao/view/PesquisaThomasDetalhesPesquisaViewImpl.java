/*
 * Activity screen for one set of Pesquisa Thomas questions, driven by its presenter. getExtras
 * passes the CODIGO_* values and the FLUXO_VISITA flag from the launching bundle to the presenter.
 * The presenter fills the list through setAdapter and the headings through setInformacaoToolbar
 * and setarInformacaoTituloPesquisa. The four clickable views forward to back navigation,
 * openActivtyNaoPesquisa, finalizarPesquisa and abrirModalAjuda. A result under
 * REQUEST_CODE_NAO_PESQUISA is passed on through setMotivoNaoPesquisa.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.PesquisaThomasDetalhesPesquisaPresenter;
import br.com.tortara.vendas.migracao.shared.view.PesquisaThomasDetalhesPesquisaView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;
import butterknife.OnClick;

public class PesquisaThomasDetalhesPesquisaViewImpl extends BaseActivity<PesquisaThomasDetalhesPesquisaPresenter> implements PesquisaThomasDetalhesPesquisaView {

    @BindView(R.id.nova_pesquisa_thomas_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @BindView(R.id.textview_titulo_descricao_pergunta_pesquisa_thomas)
    TextView textViewTituloDescricaoPergunta;

    /**
     * Bundle keys read in getExtras; five hold ints and FLUXO_VISITA holds a boolean, and any key
     * left out reads as 0 or false.
     */
    public static final String CODIGO_CLIENTE = "codigoCliente";
    public static final String CODIGO_PILAR = "codigoPilar";
    public static final String CODIGO_FAMILIA_EMBALAGEM = "codigoFamiliaEmbalagem";
    public static final String CODIGO_TIPO_PRODUTO = "codigoTipoProduto";
    public static final String CODIGO_PESQUISA = "codigoPesquisa";
    public static final String FLUXO_VISITA = "fluxoVisita";


    @OnClick(R.id.btn_sair_pesquisa_thomas)
    void onClickSair() {
        onBackPressed();
    }

    @OnClick(R.id.btn_nao_pesquisa_thomas)
    void onClickNaoPesquisa() {
        presenter.openActivtyNaoPesquisa();
    }

    @OnClick(R.id.btn_finalizar)
    void onClickFinalizar() {
        presenter.finalizarPesquisa();
    }

    @OnClick(R.id.layout_ajuda)
    void onClickAjuda() {
        presenter.abrirModalAjuda();
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The action bar exists only after setSupportActionBar; no title is set here, and
        // setInformacaoToolbar sets it whenever it is called.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    protected void getExtras(Bundle bundle) {
        // A null bundle skips every setter, leaving the presenter's values as they were.
        if( bundle != null ){
            presenter.setCodigoCliente(bundle.getInt(CODIGO_CLIENTE));
            presenter.setCodigoPilar(bundle.getInt(CODIGO_PILAR));
            presenter.setCodigoPesquisa(bundle.getInt(CODIGO_PESQUISA));
            presenter.setCodigoTipoProduto(bundle.getInt(CODIGO_TIPO_PRODUTO));
            presenter.setCodigoFamiliaEmbalagem(bundle.getInt(CODIGO_FAMILIA_EMBALAGEM));
            presenter.setFluxoVisita(bundle.getBoolean(FLUXO_VISITA));
        }

    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    @Override
    PesquisaThomasDetalhesPesquisaPresenter getPresenter() {
        // Returns the stored presenter when set, otherwise a new
        // PesquisaThomasDetalhesPesquisaPresenter bound to this view.
        return presenter == null ? new PesquisaThomasDetalhesPesquisaPresenter(this) : presenter;
    }

    @Override
    public void changeLayout() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_detalhes_pesquisa_thomas;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells AppCompat that the up press was handled; it behaves the same as the
        // back key.
        onBackPressed();
        return true;
    }

    @Override
    public void setInformacaoToolbar(String text) {
        // setTitle updates the toolbar because onViewReady installed it as the support action bar.
        setTitle(text);
    }

    @Override
    public void setarInformacaoTituloPesquisa(String titulo) {
        textViewTituloDescricaoPergunta.setText(titulo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11: retorno da tela de motivo de não pesquisa
        if (requestCode == REQUEST_CODE_NAO_PESQUISA && data != null && data.getExtras() != null) {
            // Reads the reason code as an int from the nested RESULT_ACTIVITY bundle of the result
            // intent.
            Bundle bundle = data.getExtras().getBundle("RESULT_ACTIVITY");
            int codigoMotivoNaoPesquisa = bundle.getInt("motivo_nao_pesquisa_thomas");
            presenter.setMotivoNaoPesquisa(codigoMotivoNaoPesquisa);
        }
    }

}
