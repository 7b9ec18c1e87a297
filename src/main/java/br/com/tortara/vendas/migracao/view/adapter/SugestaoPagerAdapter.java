/*
 * Serves a caller-supplied list of fragments as pager pages, titling pages 0 and 1 from a fixed
 * two-entry array. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
 * resumed state.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SugestaoPagerAdapter extends FragmentPagerAdapter {

    private String[] titulos = {"Produto", "Combo"};
    private List<Fragment> mFragmentList;

    public SugestaoPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int posicao) {
        // Only positions 0 and 1 have titles; with a fragment list longer than two, later titles
        // throw ArrayIndexOutOfBoundsException.
        return titulos[posicao];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
