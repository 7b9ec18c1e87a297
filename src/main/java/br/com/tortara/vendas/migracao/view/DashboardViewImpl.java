/*
 * Screen titled "Dashboard" that shows a vertical list in recyclerViewMetas, fed by
 * DashboardPesenterImpl. The launching extras may carry two DiaSemana values, and each is
 * forwarded to the presenter only when its key is present. The presenter then calls setAdapter to
 * supply the list, and showLoading or hideLoading to swap between the progress bar and the list.
 * The toolbar's up arrow acts as back.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.DashboardPesenterImpl;
import br.com.tortara.vendas.migracao.shared.view.DashboardView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

public class DashboardViewImpl extends BaseActivity<DashboardPesenterImpl> implements DashboardView {

    /**
     * Extras keys whose values are read as Serializable and cast to DiaSemana.
     */
    public static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";
    public static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";

    @BindView(R.id.activity_dashboard_recyclerview_metas)
    RecyclerView recyclerViewMetas;

    @BindView(R.id.activity_dashboard_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    int getLayoutView() {
        return R.layout.activity_dashboard;
    }

    @Override
    DashboardPesenterImpl getPresenter() {
        // Creates the presenter on the first call and caches it, so every later call returns the
        // same instance.
        return presenter == null ? presenter = new DashboardPesenterImpl(this) : presenter;
    }

    @Override
    protected void getExtras(Bundle extras) {
        if (extras != null) {
            // containsKey keeps the presenter's current value when a key is absent, instead of
            // passing null.
            if (extras.containsKey(DIA_SEMANA_ROTA_SELECIONADA))
                presenter.setDiaSemanaRotaSelecionado((DiaSemana) extras.getSerializable(DIA_SEMANA_ROTA_SELECIONADA));
            if (extras.containsKey(DIA_SEMANA_ATUAL))
                presenter.setDiaSemanaAtual((DiaSemana) extras.getSerializable(DIA_SEMANA_ATUAL));
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle("Dashboard");
        // Valid only after setSupportActionBar(toolbar) above; before that, getSupportActionBar
        // would not return this toolbar's bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerViewMetas.setAdapter(adapter);
        // Each call installs a new vertical LinearLayoutManager, replacing the previous one.
        recyclerViewMetas.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showLoading() {
        // Hides the list while loading so that only the progress bar shows; hideLoading reverses
        // both visibilities.
        progressBar.setVisibility(View.VISIBLE);
        recyclerViewMetas.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        recyclerViewMetas.setVisibility(View.VISIBLE);
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void changeLayout() {
    }
}
