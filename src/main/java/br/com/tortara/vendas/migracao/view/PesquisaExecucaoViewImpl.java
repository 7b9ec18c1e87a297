/*
 * Activity that runs a survey. It shows the questions in a list whose adapter the presenter
 * supplies, and hands the finish and cancel actions to the presenter. The toolbar becomes the
 * action bar with an up arrow. Both the up arrow and the back key go to cancelarPesquisa, so
 * leaving the screen always passes through the presenter.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.PesquisaExecucaoPresenter;
import br.com.tortara.vendas.migracao.shared.view.PesquisaExecucaoView;

import butterknife.BindView;
import butterknife.OnClick;

public class PesquisaExecucaoViewImpl extends BaseActivity<PesquisaExecucaoPresenter> implements PesquisaExecucaoView {

    @BindView(R.id.activity_pesquisa_execucao_listview_perguntas)
    ListView listViewPergutas;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    int getLayoutView() {
        return R.layout.activity_pesquisa_execucao;
    }

    @Override
    PesquisaExecucaoPresenter getPresenter() {
        return new PesquisaExecucaoPresenter(this);
    }

    @Override
    public <A extends BaseAdapter> void setAdapter(A adapter) {
        // The presenter supplies the adapter, and this view only attaches it to the question list.
        listViewPergutas.setAdapter(adapter);
    }

    @Override
    public void changeLayout() {

    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        setSupportActionBar(toolbar);
        setTitle("Pesquisa Execução");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through the same cancel path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the activity by itself.
        presenter.cancelarPesquisa();
    }

    @OnClick(R.id.activity_pesquisa_execucao_fab_finalizar)
    public void onClickFinalizar() {
        presenter.finalizarPesquisa();
    }
}
