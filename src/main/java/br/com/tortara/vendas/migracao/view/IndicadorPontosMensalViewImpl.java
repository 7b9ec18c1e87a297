/*
 * Shows one client's monthly points target on an Android screen. onCreate reads a
 * MetaMensalCliente from the launching intent's "data" extra, passes it to the presenter and then
 * calls presenter.onViewReady. From there the presenter pushes formatted strings, visibility flags
 * and list adapters back through the IndicadorPontosMensalView setters. Those setters only write
 * to views bound from the activity_indicador_mensal layout, so they assume binding has already
 * run. Leaving the screen, by the back key or the toolbar up arrow, goes through callbackCordova
 * with RESULT_OK instead of the default back handling.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.MetaMensalCliente;
import br.com.tortara.vendas.migracao.presenter.IndicadorPontosMensalPresenter;
import br.com.tortara.vendas.migracao.shared.view.IndicadorPontosMensalView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class IndicadorPontosMensalViewImpl extends BaseActivity<IndicadorPontosMensalPresenter> implements IndicadorPontosMensalView {

    /**
     * Each field below is filled by the matching lookup in
     * IndicadorPontosMensalViewImpl_ViewBinding and set back to null by its unbind, so any setter
     * used after unbinding fails on a null view.
     */
    @BindView(R.id.toolbar_top)
    Toolbar toolbar;
    @BindView(R.id.activity_indicador_mensal_constraint_beer)
    ConstraintLayout constraintLayoutBeer;
    @BindView(R.id.activity_indicador_mensal_constraint_nab)
    ConstraintLayout constraintLayoutNab;
    @BindView(R.id.activity_indicador_mensal_produtos_inteiros)
    CardView cardViewProdutos;
    @BindView(R.id.activity_indicador_mensal_cardview_produtos_avulsos)
    CardView cardViewProdutosAvulsos;
    @BindView(R.id.activity_indicador_mensal_textview_info_cliente)
    TextView textViewInfoCliente;
    @BindView(R.id.activity_indicador_mensal_textview_data_ref)
    TextView textViewDataRef;
    @BindView(R.id.activity_indicador_mensal_textview_pontos_meta_total)
    TextView textViewPontosMetaTotal;
    @BindView(R.id.activity_indicador_mensal_textview_pontos_meta_beer)
    TextView textViewPontosMetaTotalCerveja;
    @BindView(R.id.activity_indicador_mensal_textview_pontos_meta_nab)
    TextView textViewPontosMetaTotalNab;
    @BindView(R.id.activity_indicador_mensal_textview_pontos_real_total)
    TextView textViewPontosRealTotal;
    @BindView(R.id.activity_indicador_mensal_textview_pontos_real_beer)
    TextView textViewPontosMetaRealCerveja;
    @BindView(R.id.activity_indicador_mensal_textview_pontos_real_nab)
    TextView textViewPontosMetaRealNab;
    @BindView(R.id.activity_indicador_mensal_textview_porcentagem_total)
    TextView textViewPorcentagemAdesaoTotal;
    @BindView(R.id.activity_indicador_mensal_textview_porcentagem_beer)
    TextView textViewPorcentagemAdesaoCerveja;
    @BindView(R.id.activity_indicador_mensal_textview_porcentagem_nab)
    TextView textViewPorcentagemAdesaoNab;
    @BindView(R.id.activity_indicador_mensal_recyclerview_produtos)
    RecyclerView recyclerViewProdutos;
    @BindView(R.id.activity_indicador_mensal_recyclerview_produtos_avulsos)
    RecyclerView recyclerViewProdutosAvulsos;
    @BindView(R.id.activity_indicador_mensal_textview_texto_gap_pdv_ideal)
    TextView textViewTextoGapPdvIdeal;
    @BindView(R.id.activity_indicador_mensal_textview_pontos_pdv_ideal)
    TextView textViewPontosPdvIdeal;
    @BindView(R.id.textview_heading_produtos_inteiro)
    TextView textViewTituloCardProdutosInteiros;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras the presenter is neither given data nor told the view is ready, so every
        // label keeps its layout default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast fails with ClassCastException if another type is stored under "data"; a
            // missing key yields null, which is passed to the presenter as is.
            MetaMensalCliente metaMensalCliente = (MetaMensalCliente) bundle.getSerializable("data");
            presenter.setMetaMensalCliente(metaMensalCliente);
            // Runs after setMetaMensalCliente so the presenter already holds the client's data
            // when it starts filling the view.
            presenter.onViewReady();
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Installing the toolbar as the action bar is what makes getSupportActionBar below return
        // it, so this call must come before the two display calls.
        setSupportActionBar(toolbar);

        setTitle("Meta Mensal");

        // Together these two calls show the up arrow; tapping it reaches onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void setPorcentagemAdesaoCerveja(String porcentagemAdesao) {
        // Null becomes an empty label; otherwise a percent sign is appended, so "85" shows as
        // "85%". The Nab and total percentage setters follow the same rule.
        textViewPorcentagemAdesaoCerveja.setText(porcentagemAdesao != null ? porcentagemAdesao.concat("%") : "");
    }

    @Override
    public void setPorcentagemAdesaoNab(String porcentagemAdesao) {
        textViewPorcentagemAdesaoNab.setText(porcentagemAdesao != null ? porcentagemAdesao.concat("%") : "");
    }

    @Override
    public void setPontosMetaTotalCerveja(String metaTotal) {
        // Unlike the percentage setters, the point setters pass the string through unchanged,
        // including null.
        textViewPontosMetaTotalCerveja.setText(metaTotal);
    }

    @Override
    public void setPontosMetaTotalNab(String metaTotal) {
        textViewPontosMetaTotalNab.setText(metaTotal);
    }

    @Override
    public void setPontosMetaRealTotalCerveja(String realTotalCerveja) {
        textViewPontosMetaRealCerveja.setText(realTotalCerveja);
    }

    @Override
    public void setPontosMetaRealNab(String realTotalNab) {
        textViewPontosMetaRealNab.setText(realTotalNab);
    }

    @Override
    public void setInfoCliente(String infoCliente) {
        textViewInfoCliente.setText(infoCliente);
    }

    @Override
    public void setDataRef(String dataRef) {
        textViewDataRef.setText(dataRef);
    }

    @Override
    public void setPontosMetaTotal(String metaTotal) {
        textViewPontosMetaTotal.setText(metaTotal);
    }

    @Override
    public void setPontosRealTotal(String realTotal) {
        textViewPontosRealTotal.setText(realTotal);
    }

    @Override
    public void setPorcentagemAdesaoTotal(String porcentagemAdesao) {
        textViewPorcentagemAdesaoTotal.setText(porcentagemAdesao != null ? porcentagemAdesao.concat("%") : "");
    }

    @Override
    public void setPontosPdvIdeal(String pdvIdeal) {
        textViewPontosPdvIdeal.setText(pdvIdeal);
    }

    @Override
    public void setTextoPdvIdeal(String pdvIdealText) {
        textViewTextoGapPdvIdeal.setText(pdvIdealText);
    }

    @Override
    public void setCardProdutosInteirosVisibility(boolean status) {
        // GONE rather than INVISIBLE, so a hidden card also gives up its space in the layout; the
        // other three visibility setters work the same way.
        cardViewProdutos.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCardProdutosAvulsosVisibility(boolean status) {
        cardViewProdutosAvulsos.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConstraintBeerVisibility(boolean status) {
        constraintLayoutBeer.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConstraintNabVisibility(boolean status) {
        constraintLayoutNab.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    IndicadorPontosMensalPresenter getPresenter() {
        // Builds a new presenter on every call, with this activity as its view.
        return new IndicadorPontosMensalPresenter(this);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_indicador_mensal;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through the same exit as the back key and reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen relies on callbackCordova,
        // which gets RESULT_OK and no result data.
        callbackCordova(Activity.RESULT_OK, null);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        this.recyclerViewProdutos.setAdapter(adapter);
        // Nested scrolling is switched off for this list inside the scrolling screen, and the
        // layout manager lays items out top to bottom without reversing them.
        this.recyclerViewProdutos.setNestedScrollingEnabled(false);
        this.recyclerViewProdutos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public <A extends AbstractAdapter> void setAdapterProdutosAvulsos(A adapter) {
        // Same setup as setAdapter, applied to the loose-products list.
        this.recyclerViewProdutosAvulsos.setAdapter(adapter);
        this.recyclerViewProdutosAvulsos.setNestedScrollingEnabled(false);
        this.recyclerViewProdutosAvulsos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setTituloCardProdutosInteiros(String titulo) {
        this.textViewTituloCardProdutosInteiros.setText(titulo);
    }

    @Override
    public void changeLayout() {

    }
}
