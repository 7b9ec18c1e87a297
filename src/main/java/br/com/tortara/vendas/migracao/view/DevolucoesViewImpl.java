/*
 * Shows a client's returns ("devoluções") in a vertical list. The client code comes from the
 * extras and goes to the presenter, which builds the list adapter and passes it back through
 * setAdapter. The presenter also reports through dadosInformados whether there is data, and that
 * decides whether the empty-state layout is shown. The toolbar's up arrow behaves like the back
 * key.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.DevolucoesPresenter;
import br.com.tortara.vendas.migracao.shared.view.DevolucoesView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class DevolucoesViewImpl extends BaseActivity<DevolucoesPresenter> implements DevolucoesView {

    public static final String CODIGO_CLIENTE = "codigo_cliente";

    private int codigoCliente;

    @BindView(R.id.recyclerview_devolucoes)
    RecyclerView recyclerView;

    @BindView(R.id.layout_sem_informacao_devolucao)
    ConstraintLayout layoutSemInformacao;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    protected void getExtras(Bundle extras) {
        if (extras != null) {
            // getInt returns 0 when the key is missing, so a caller that omits CODIGO_CLIENTE
            // sends client 0 to the presenter. With a null bundle, the presenter gets no code at
            // all.
            codigoCliente = extras.getInt(CODIGO_CLIENTE);
            presenter.setCodigoCliente(codigoCliente);
        }
    }
    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle(R.string.devolucoes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_devolucoes;
    }

    @Override
    DevolucoesPresenter getPresenter() {
        // Reuses the existing presenter if there is one and creates one only when the field is
        // still null.
        return presenter == null ? new DevolucoesPresenter(this) : presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        // The layout manager is set again on every call: vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void changeLayout() {
        // Não faz nada.
    }

    @Override
    public void dadosInformados(boolean dadosInformados) {
        // The empty-state layout is the inverse of the flag, so false makes it VISIBLE and true
        // hides it with GONE.
        layoutSemInformacao.setVisibility(dadosInformados ? View.GONE : View.VISIBLE);
    }

}
