/*
 * Feeds a fixed set of fragments to a ViewPager, pairing position i with fragments.get(i) and
 * titulos[i]. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
 * the resumed state.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AcaoDescontoPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private String[] titulos;

    public AcaoDescontoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Adicionando o título dos TABS
        titulos = new String[]{"Cerveja", "Nab", "Padrão"};
        this.fragments = fragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // There are always three titles, so a fragment list longer than three throws
        // ArrayIndexOutOfBoundsException when the pager asks for the fourth title.
        return titulos[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
