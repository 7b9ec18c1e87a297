/*
 * Supplies the two tabs of the sales-history screen, one listing by date and one by product, with
 * titles taken from titulos by position.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.tortara.vendas.migracao.view.HistoricoVendasDataViewImpl;
import br.com.tortara.vendas.migracao.view.HistoricoVendasProdutoViewImpl;

public class HistoricoVendasPagerAdapter extends FragmentPagerAdapter {

    private String[] titulos = {"Data", "Produto"};
    public HistoricoVendasPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is moved to the resumed state, while
        // neighbouring pages stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos[position];
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // returning a fresh instance does not duplicate pages; the default branch is reached only
        // for positions at or beyond getCount.
        switch (position) {
            case 0:
                return new HistoricoVendasDataViewImpl();
            case 1:
                return new HistoricoVendasProdutoViewImpl();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
