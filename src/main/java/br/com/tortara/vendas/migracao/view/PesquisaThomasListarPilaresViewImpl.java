/*
 * Activity for the Pesquisa Thomas list, filled by its presenter through setAdapter. The presenter
 * reports through dadosInformados whether there is data, which toggles the layoutSemInformacao
 * empty-state view. When one of the two survey request codes returns with updateView set to true,
 * the presenter's onViewReady is called again. Leaving the screen passes RESULT_OK to finish.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.PesquisaThomasListarPilaresPresenter;
import br.com.tortara.vendas.migracao.shared.view.PesquisaThomasListarPilaresView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class PesquisaThomasListarPilaresViewImpl extends BaseActivity<PesquisaThomasListarPilaresPresenter> implements PesquisaThomasListarPilaresView {

    @BindView(R.id.recyclerview_pilares)
    RecyclerView recyclerView;

    @BindView(R.id.layout_sem_informacao)
    ConstraintLayout layoutSemInformacao;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle("Pesquisa Thomas");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    PesquisaThomasListarPilaresPresenter getPresenter() {
        // Returns the stored presenter when set, otherwise a new one bound to this view.
        return presenter == null ? new PesquisaThomasListarPilaresPresenter(this) : presenter;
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
        return R.layout.activity_pesquisa_thomas;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void dadosInformados(boolean com_informacao) {
        // false shows layoutSemInformacao and true hides it; the list itself keeps its visibility
        // either way.
        layoutSemInformacao.setVisibility(com_informacao ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 e 13: telas da pesquisa que podem pedir atualização da lista
        if ((requestCode == REQUEST_PESQUISA_EXTRA || requestCode == REQUEST_PESQUISA)
                && data != null && data.getExtras() != null && data.getExtras().containsKey("updateView")
                && data.getExtras().getBoolean("updateView")) {
            // Re-running the presenter's onViewReady serves as the refresh; a result without
            // updateView, or with it false, leaves the list as it was.
            presenter.onViewReady();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar up arrow, through onSupportNavigateUp, end here, so
        // the caller always gets RESULT_OK.
        finish(Activity.RESULT_OK);
    }
}
