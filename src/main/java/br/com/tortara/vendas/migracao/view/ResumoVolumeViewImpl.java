/*
 * Activity screen that shows a list in a vertical RecyclerView and, depending on whether data was
 * supplied, either a summary card or a placeholder layout. Its views are injected into the
 * @BindView fields, and onViewReady then installs the toolbar as the action bar with an up arrow
 * that behaves like the back button. The list contents and the empty state come in through the
 * view interface methods setAdapter and dadosInformados.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.ResumoVolumePresenter;
import br.com.tortara.vendas.migracao.shared.view.ResumoVolumeView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class ResumoVolumeViewImpl extends BaseActivity<ResumoVolumePresenter> implements ResumoVolumeView {

    @BindView(R.id.layout_resumo_volume)
    ConstraintLayout layout;
    @BindView(R.id.cardview_resumo_volume)
    CardView cardResumo;
    @BindView(R.id.recyclerview_resumo_volume)
    RecyclerView recyclerView;
    @BindView(R.id.layout_sem_informacao_resumo_volume)
    ConstraintLayout layoutSemInformacao;
    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // This must come before the getSupportActionBar calls below, which configure the action
        // bar this toolbar becomes.
        setSupportActionBar(toolbar);
        setTitle("Resumo Volume");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_resumo_volume;
    }

    @Override
    ResumoVolumePresenter getPresenter() {
        // Reuses the existing presenter, and builds a new one wired to this view only while the
        // field is null; nothing here stores it.
        return presenter == null ? new ResumoVolumePresenter(this) : presenter;
    }

    @Override
    public void changeLayout() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts exactly like the back button, and returning true marks the
        // navigation as handled.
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
        // With informados false the card turns INVISIBLE but still takes its space, and the
        // placeholder appears; with true the placeholder is GONE and frees its space.
        cardResumo.setVisibility(informados ? View.VISIBLE : View.INVISIBLE);
        layoutSemInformacao.setVisibility(informados ? View.GONE : View.VISIBLE);
    }
}
