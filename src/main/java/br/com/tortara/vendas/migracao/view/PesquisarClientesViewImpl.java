/*
 * Shows a searchable list of clients in a RecyclerView, with a toolbar whose up arrow acts as
 * back. getPresenter creates the presenter lazily. getExtras passes it the selected route weekday
 * and the current weekday from the launching bundle, and the presenter later hands over its
 * adapter through setAdapter. Each change in the toolbar search text goes to that adapter's
 * filter, while showLoading and hideLoading swap the progress bar and the list.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.PesquisarClientesPresenter;
import br.com.tortara.vendas.migracao.shared.view.PesquisarClientesView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

public class PesquisarClientesViewImpl extends BaseActivity<PesquisarClientesPresenter> implements PesquisarClientesView, AdapterView.OnItemClickListener{

    @BindView(R.id.recycler_pesquisar_clientes)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar_pesquisar_clientes)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_top)
    Toolbar toolbar;
    /**
     * Bundle keys read by getExtras; a caller must put DiaSemana values under these keys for the
     * presenter to receive them.
     */
    public static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRota";
    public static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // getSupportActionBar below relies on this toolbar being installed as the support action
        // bar first.
        setSupportActionBar(toolbar);
        setTitle("Pesquisar clientes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // With no extras the presenter setters are not called at all; a missing key gives null
        // from getSerializable, and the cast passes that null on to the presenter.
        if (bundle != null) {
            presenter.setDiaRotaSelecionada((DiaSemana) bundle.getSerializable(DIA_SEMANA_ROTA_SELECIONADA));
            presenter.setDiaSemanaAtual((DiaSemana) bundle.getSerializable(DIA_SEMANA_ATUAL));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pesquisar_clientes_top_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_pesquisar_clientes).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                if (presenter.getAdapter() != null) {
                    presenter.getAdapter().getFilter().filter(s);
                }
                return false;
            }
        });

        // Returning true makes the inflated menu, with its search action, visible.
        return true;
    }

    @Override
    PesquisarClientesPresenter getPresenter() {
        // Created once and reused, so later calls return the same presenter that getExtras
        // configured.
        if (presenter == null) {
            presenter = new PesquisarClientesPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        // Each call replaces both the adapter and the layout manager with a new vertical,
        // non-reversed one.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showLoading() {
        // The list is hidden while loading so only one of the two views shows at a time;
        // hideLoading restores the opposite state.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeLayout() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_pesquisar_clientes;
    }
}
