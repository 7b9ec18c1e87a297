/*
 * ViewPager adapter over a fragment list and a title array supplied by the caller, matched by
 * index. Only the current page's fragment is resumed.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FinalizarPedidoPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    private final String[] titulos;

    public FinalizarPedidoPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titulos) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.titulos = titulos;
        mFragmentList = fragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as the fragment list, or this lookup
        // throws ArrayIndexOutOfBoundsException.
        return titulos[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
