/*
 * Activity that hosts the sales history pages. Once the view is ready, it installs the toolbar as
 * the action bar with an up arrow and fills the ViewPager from HistoricoVendasPagerAdapter. Both
 * the up arrow and the back key end in callbackCordova with -1 and null.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.HistoricoVendasPresenter;
import br.com.tortara.vendas.migracao.shared.view.HistoricoVendaView;
import br.com.tortara.vendas.migracao.view.adapter.HistoricoVendasPagerAdapter;

import butterknife.BindView;

public class HistoricoVendasViewImpl extends BaseActivity<HistoricoVendasPresenter> implements HistoricoVendaView {
    @BindView(R.id.activity_historico_vendas_viewpager)
    ViewPager viewPager;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    int getLayoutView() {
        return R.layout.activity_historico_vendas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(getIntent().getExtras());
    }

    @Override
    public void changeLayout() {

    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        setSupportActionBar(toolbar);
        setTitle("Histórico de vendas");

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        HistoricoVendasPagerAdapter adapter = new HistoricoVendasPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    HistoricoVendasPresenter getPresenter() {
        // The presenter is created lazily on first request and cached in the field, so later calls
        // share one presenter.
        if (presenter == null) {
            presenter = new HistoricoVendasPresenter(this);
        }
        return presenter;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so what happens after back is decided by
        // callbackCordova alone.
        callbackCordova(-1, null);
    }
}
