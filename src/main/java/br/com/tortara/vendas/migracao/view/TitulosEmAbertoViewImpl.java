/*
 * Shows open titles in a vertical RecyclerView with a toolbar whose up arrow acts as back, and
 * gets its content from a TituloEmAbertoPresenter. onViewReady installs and configures the
 * toolbar. showLayout switches between the list and an empty-state panel. setAdapter passes the
 * adapter to the base class and then to the list, and getRecyclerView hands the list itself to
 * other code.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.TituloEmAbertoPresenter;
import br.com.tortara.vendas.migracao.shared.view.TituloEmAbertoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class TitulosEmAbertoViewImpl extends BaseActivity<TituloEmAbertoPresenter> implements TituloEmAbertoView {

    @BindView(R.id.activity_titulos_em_aberto_recyclerview)
    RecyclerView recyclerViewTitulosEmAberto;

    @BindView(R.id.layout_sem_informacao_titulos_em_aberto)
    LinearLayout layoutSemInformacoes;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    int getLayoutView() {
        return R.layout.activity_titulos_em_aberto;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // The toolbar must be installed before getSupportActionBar is used below, or the calls
        // would not apply to this toolbar.
        setSupportActionBar(toolbar);
        setTitle("T\u00edtulos em aberto");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Elevation 0 removes the shadow under the action bar.
        getSupportActionBar().setElevation(0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is sent to the normal back handling, and true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void showLayout(boolean isEmpty) {
        // Exactly one of the two is visible: isEmpty true shows the empty panel and removes the
        // list, and false does the reverse.
        layoutSemInformacoes.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerViewTitulosEmAberto.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    TituloEmAbertoPresenter getPresenter() {
        return new TituloEmAbertoPresenter(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerViewTitulosEmAberto;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        // The base class receives the adapter before it is attached to this screen's list.
        super.setAdapter(adapter);
        recyclerViewTitulosEmAberto.setAdapter(adapter);
        recyclerViewTitulosEmAberto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void updateClienteInfoTextView(String texto) {

    }

    @Override
    public void changeLayout() {

    }
}
