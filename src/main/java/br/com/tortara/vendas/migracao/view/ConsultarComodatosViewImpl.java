/*
 * Screen that shows a list in a RecyclerView for one client code, which it reads from the
 * launching intent's extras and hands to ConsultarComodatosPresenter. The presenter then drives
 * the screen through the ConsultarComodatosView callbacks. setAdapter supplies the list,
 * showLoading and hideLoading toggle the progress bar, and listaSemInformacao toggles the
 * empty-state layout. Views are injected by @BindView, and the toolbar's up arrow acts as back.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.ConsultarComodatosPresenter;
import br.com.tortara.vendas.migracao.shared.view.ConsultarComodatosView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class ConsultarComodatosViewImpl extends BaseActivity<ConsultarComodatosPresenter> implements ConsultarComodatosView {

    /**
     * Extras key for the client code. It is read with getInt, so if the key is absent the
     * presenter receives 0.
     */
    public static final String CODIGO_CLIENTE = "codigoCliente";

    @BindView(R.id.recyclerview_consultar_comodatos)
    RecyclerView recyclerView;

    @BindView(R.id.progressbar_consultar_comodatos)
    ProgressBar loading;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @BindView(R.id.layout_sem_informacao_consultar_comodato)
    ConstraintLayout layoutSemInformacoes;

    @Override
    protected void getExtras(Bundle extras) {
        // With no extras the presenter's client code is never set.
        if (extras != null) {
            presenter.setCodigoCliente(extras.getInt(CODIGO_CLIENTE));
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // getSupportActionBar returns the toolbar-backed bar only after this call, so the calls
        // below depend on this order.
        setSupportActionBar(toolbar);
        setTitle("Consultar comodatos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_consultar_comodatos;
    }

    @Override
    ConsultarComodatosPresenter getPresenter() {
        // Creates the presenter on the first call and caches it in the field, so later calls
        // return the same instance.
        return presenter == null ? presenter = new ConsultarComodatosPresenter(this) : presenter;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        // Each call installs a new vertical LinearLayoutManager, replacing the previous one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void changeLayout() {
    }

    @Override
    public void listaSemInformacao(boolean ativado) {
        // Uses GONE rather than INVISIBLE, so the hidden empty-state layout takes up no space.
        layoutSemInformacoes.setVisibility(ativado ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }
}
