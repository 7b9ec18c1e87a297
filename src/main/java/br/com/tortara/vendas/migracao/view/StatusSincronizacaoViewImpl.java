/*
 * Activity screen that lists items in a vertical RecyclerView, with a progress bar, an empty-list
 * message and a top banner toggled by a flag. Leaving it by back or by the up arrow calls
 * callbackCordova with RESULT_OK instead of the default back handling. Its presenter is built with
 * the application context rather than with the activity.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.StatusSincronizacaoPresenter;
import br.com.tortara.vendas.migracao.shared.view.StatusSincronizacaoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class StatusSincronizacaoViewImpl extends BaseActivity<StatusSincronizacaoPresenter> implements StatusSincronizacaoView {

    @BindView(R.id.acitivity_status_sincronizacao_recyclerview_client_uploaditems)
    RecyclerView recyclerViewClientUploadItems;
    @BindView(R.id.acitivity_status_sincronizacao_constraint_mensagem)
    ConstraintLayout constraintMensagem;
    @BindView(R.id.acitivity_status_sincronizacao_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.acitivity_status_cardView_top_mensagem_url_invalida_client_uploaditems)
    View topMensagemUrlInvalida;
    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    protected void onViewReady() {
        super.onViewReady();

        setSupportActionBar(toolbar);
        setTitle("Status Sincronização");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void changeLayout() {
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_status_sincronizacao;
    }

    @Override
    StatusSincronizacaoPresenter getPresenter() {
        // Returns a new presenter on each call rather than reusing the presenter field.
        return new StatusSincronizacaoPresenter(this, getApplicationContext());
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerViewClientUploadItems.setAdapter(adapter);
        recyclerViewClientUploadItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the progress bar's space in the layout while it is hidden.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour entirely and passes RESULT_OK to callbackCordova
        // with null as its second argument.
        callbackCordova(RESULT_OK, null);
    }

    @Override
    public void showRecyclerViewEmptyMessage() {
        // This only shows the message; nothing in this class hides it again.
        constraintMensagem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTopMensagemUrlInvalida(Boolean urlNaoInformada) {
        // The Boolean is unboxed, so a null argument throws NullPointerException. True shows the
        // banner, and false removes it with GONE.
        topMensagemUrlInvalida.setVisibility(urlNaoInformada ? View.VISIBLE : View.GONE);
    }
}
