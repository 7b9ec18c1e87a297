/*
 * Activity screen that lists entries in a vertical RecyclerView inside a scroll container, with a
 * progress bar for loading and a placeholder for when there is no data. showLoading and
 * hideLoading swap the progress bar and the scroll container, while dadosInformados swaps the card
 * and the placeholder. Both the back button and the toolbar up arrow end the screen with
 * RESULT_OK.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.SaldoDescontoPresenter;
import br.com.tortara.vendas.migracao.shared.view.SaldoDescontoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class SaldoDescontoViewImpl extends BaseActivity<SaldoDescontoPresenter> implements SaldoDescontoView {

    @BindView(R.id.recyclerview_saldo_desconto)
    RecyclerView recyclerView;
    @BindView(R.id.layout_sem_informacao_saldo_desconto)
    ConstraintLayout layoutSemInformacao;
    @BindView(R.id.cardview_saldo_desconto)
    CardView layout;
    @BindView(R.id.progressbar_saldo_desconto)
    ProgressBar progressBar;
    @BindView(R.id.layout_scroll_saldo_desconto)
    NestedScrollView view;
    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // This must precede the getSupportActionBar calls, which configure the action bar this
        // toolbar becomes.
        setSupportActionBar(toolbar);
        setTitle("Saldo de Desconto");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_saldo_desconto;
    }

    @Override
    SaldoDescontoPresenter getPresenter() {
        return presenter == null ? new SaldoDescontoPresenter(this) : presenter;
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_OK through the base class's finish(int), so the caller gets
        // that result whether the screen is left by back or by the up arrow.
        finish(RESULT_OK);
    }

    @Override
    public void changeLayout() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void dadosInformados(boolean informados) {
        // The card goes INVISIBLE and keeps its space when no data is given, while the placeholder
        // is GONE when data is present.
        layout.setVisibility(informados ? View.VISIBLE : View.INVISIBLE);
        layoutSemInformacao.setVisibility(informados ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The whole scroll container is removed while loading, so only the progress bar shows;
        // hideLoading restores both.
        view.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
