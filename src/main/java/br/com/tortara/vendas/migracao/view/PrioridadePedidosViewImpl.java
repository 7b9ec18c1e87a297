/*
 * Hosts the order priority screen: a toolbar, two counters for available volume and available PDV
 * count, and a ViewPager of tabs fed by PrioridadePedidosPagerAdapter. Tab taps and page swipes
 * are kept in step in both directions, and selecting a tab calls onResume on its fragment so that
 * fragment reloads its list. The activity also serves as the PrioridadePedidosListener for its
 * fragments: reloadInfoVolume asks the lazily created presenter to reload, and the counters are
 * written through showQtdPdvDisponivel and showVolumeDisponivel.
 */
package br.com.tortara.vendas.migracao.view;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.presenter.PrioridadePedidosPresenter;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.shared.view.PrioridadePedidosView;
import br.com.tortara.vendas.migracao.view.adapter.PrioridadePedidosPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;

public class PrioridadePedidosViewImpl extends BaseActivity<PrioridadePedidosPresenter> implements PrioridadePedidosView, PrioridadePedidosListener {

    @BindView(R.id.tab_layout_prioridade_pedidos)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_prioridade_pedidos)
    ViewPager viewPager;
    @BindView(R.id.textview_volume_disponivel_prioridade_pedidos)
    TextView textViewVolumeDisponivel;
    @BindView(R.id.textview_pdv_disponivel_prioridade_pedidos)
    TextView textViewQuantidadePdvDisponivel;
    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // setSupportActionBar must run before getSupportActionBar is used; elevation 0 removes the
        // action bar's shadow.
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.prioridade_pedido));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);

        // The adapter gets the support fragment manager, so its pages are fragments managed by
        // this activity.
        PrioridadePedidosPagerAdapter pedidosPagerAdapter = new PrioridadePedidosPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pedidosPagerAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, then calls onResume on that page's fragment
                // so its presenter reloads; when the adapter returns no fragment for that
                // position, nothing is reloaded.
                viewPager.setCurrentItem(tab.getPosition());
                PrioridadePedidosPagerAdapter adapter = (PrioridadePedidosPagerAdapter) viewPager.getAdapter();
                Fragment fragment = adapter.getFragment(tab.getPosition());
                if (fragment != null) {
                    fragment.onResume();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
        });
        // This listener selects the tab that matches a swiped page, which in turn fires
        // onTabSelected above; together the two listeners keep tabs and pages in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    PrioridadePedidosPresenter getPresenter() {
        // Created once; reloadInfoVolume relies on this same instance.
        if (presenter == null) {
            presenter = new PrioridadePedidosPresenter(this);
        }
        return presenter;
    }

    @Override
    public void changeLayout() {
    }

    @Override
    public PrioridadePedidosAgrupadoPedidos executarAcao(PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupadoPedidos) {
        return null;
    }

    @Override
    public void showQtdPdvDisponivel(int qtdPdvDisponivel) {
        textViewQuantidadePdvDisponivel.setText(String.valueOf(qtdPdvDisponivel));
    }

    @Override
    public void showVolumeDisponivel(BigDecimal volumeDisponivel) {
        // Formats with three decimals in the device's default locale and rounds half up. For
        // example, 12.5 becomes 12.500 (or 12,500 where a comma is the decimal separator), and
        // 1.2346 becomes 1.235.
        textViewVolumeDisponivel.setText(String.format("%.3f", volumeDisponivel));
    }

    @Override
    public void reloadInfoVolume() {
        // Called by the priority fragment after a confirmed dialog action, so the counters refresh
        // after each change.
        presenter.reload();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_prioridade_pedidos;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }
}
