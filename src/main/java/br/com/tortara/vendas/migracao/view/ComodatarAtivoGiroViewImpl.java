/*
 * Activity that shows a client's requests in a RecyclerView and lets the user add a new one
 * through a dialog. getExtras passes the client code, the order and a garrafeira flag from the
 * launching intent to the presenter. The presenter then drives the progress bar, the list adapter
 * and the empty-state card through this view. Taps and dialog selections (applySelection) are
 * forwarded to the presenter. When a screen started with REQUEST_CODE_UPDATE_VIEW returns OK, an
 * analytics event is logged and the presenter reloads and confirms.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.ComodatarAtivoGiroPresenter;
import br.com.tortara.vendas.migracao.shared.view.ComodatarAtivoGiroView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.dialog.AdicionarProdutoComodatoAGDialog;

import butterknife.BindView;
import butterknife.OnClick;

public class ComodatarAtivoGiroViewImpl extends BaseActivity<ComodatarAtivoGiroPresenter> implements ComodatarAtivoGiroView, AdicionarProdutoComodatoAGDialog.ProdutoComodatarListener {

    /**
     * Extra keys read by getExtras. A caller must use exactly these strings for the values to be
     * picked up.
     */
    public static final String CODIGO_CLIENTE = "codigoCliente";
    public static final String ORDER = "order";
    public static final String GARRAFEIRA = "solicitarGarrafeira";

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;
    @BindView(R.id.progressbar_comodatar_ativo_giro)
    ProgressBar progressBar;
    @BindView(R.id.recyclerview_comodatar_ativo_giro)
    RecyclerView recyclerView;
    @BindView(R.id.cardview_sem_solicitacoes_comodatar_ativo_giro)
    CardView cardViewSemSolicitacoes;

    private boolean solicitarGarrafeira = false;

    @Override
    protected void getExtras(Bundle extras) {
        // Each key is applied only when present, so a missing extra leaves the presenter and the
        // local flag at their defaults.
        if(extras != null){
            if(extras.containsKey(CODIGO_CLIENTE)){
                presenter.setCodigoCliente(extras.getInt(CODIGO_CLIENTE));
            }
            if(extras.containsKey(ORDER)){
                presenter.setOrder(extras.getParcelable(ORDER));
            }
            if(extras.containsKey(GARRAFEIRA)){
                // The flag is also kept locally because onCreate picks the title from it.
                solicitarGarrafeira = extras.getBoolean(GARRAFEIRA);
                presenter.setSolicitarGarrafeira(solicitarGarrafeira);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // solicitarGarrafeira stays false unless getExtras set it before this line, which gives
        // the "Comodatar AG" title by default.
        String titulo = solicitarGarrafeira ? "Comodatar Garrafeira" : "Comodatar AG";
        setTitle(titulo);
        // getSupportActionBar is not null here, because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button, returning to the previous screen rather than to
        // a declared parent activity.
        onBackPressed();
        return true;
    }

    @Override
    ComodatarAtivoGiroPresenter getPresenter() {
        return new ComodatarAtivoGiroPresenter(this);
    }

    @Override
    public void changeLayout() { }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_comodatar_ativo_giro;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void showMessageSemSolicitacoes(boolean isAdicionado) {
        // The card is visible when the argument is true, and GONE, taking no space, otherwise.
        cardViewSemSolicitacoes.setVisibility(isAdicionado ? View.VISIBLE : View.GONE);
    }

    @Override
    public FragmentManager obterFragmentManager() {
        return getSupportFragmentManager();
    }

    @OnClick(R.id.layout_solicitar_comodatar_ativo_giro)
    void onClickSolicitar(){
        presenter.onClickSolicitar();
    }

    @Override
    public boolean applySelection(int idProduto, int quantidade) {
        // Called by the add dialog. The presenter's boolean is returned to the dialog unchanged.
        return presenter.adicionarSolicitacaoComodatoProduto(idProduto, quantidade);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, is ignored. On success the event is
        // logged first, then presenter.onViewReady reloads the data, and only after that is the
        // success message shown.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_UPDATE_VIEW){
            AnalyticsEvents.logTelaPedido("COMODATAR_GARRAFEIRA");
            presenter.onViewReady();
            presenter.successMessage();
        }
    }
}
