/*
 * Activity that shows the reasons for not doing the Thomas survey in a vertical RecyclerView whose
 * adapter comes from MotivoNaoPesquisaThomasPresenter. onViewReady installs the toolbar as the
 * action bar and then hides it. The spinner-style selection callbacks and changeLayout are empty,
 * so selections and layout changes do nothing here.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.MotivoNaoPesquisaThomasPresenter;
import br.com.tortara.vendas.migracao.shared.view.MotivoNaoPesquisaThomasView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class MotivoNaoPesquisaThomasViewImpl extends BaseActivity<MotivoNaoPesquisaThomasPresenter> implements MotivoNaoPesquisaThomasView, AdapterView.OnItemSelectedListener {
    @BindView(R.id.toolbar_top)
    Toolbar toolbar;
    @BindView(R.id.recyclerview_motivo_nao_pesquisa_thomas)
    RecyclerView recyclerViewMotivoNaoPesquisaThomas;

    @Override
    protected void onViewReady() {
        super.onViewReady();

        setSupportActionBar(toolbar);
        // The toolbar is still set as the action bar but stays hidden from view.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    MotivoNaoPesquisaThomasPresenter getPresenter() {
        // Created lazily and then reused, so repeated calls return the same presenter.
        if (presenter == null) {
            presenter = new MotivoNaoPesquisaThomasPresenter(this);
        }
        return presenter;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_motivo_nao_pesquisa_thomas;
    }

    /**
     * Item selection is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        this.recyclerViewMotivoNaoPesquisaThomas.setAdapter(adapter);
        // The layout manager is set right after the adapter, which the RecyclerView needs before
        // it can display any rows.
        this.recyclerViewMotivoNaoPesquisaThomas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void changeLayout() { }
}
