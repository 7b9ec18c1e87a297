/*
 * Supplies the two tabs of the order-priority screen, "Prioridade" and "Reserva", to a ViewPager.
 * getItem creates a page's fragment only when the FragmentManager does not already hold one;
 * instantiateItem records the tag of whichever fragment is returned, so getFragment can later find
 * the live instance by position through the same FragmentManager. Only the first tab receives the
 * listener, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.view.PrioridadePedidosPrioridadeViewImpl;
import br.com.tortara.vendas.migracao.view.PrioridadePedidosReservaViewImpl;

import java.util.HashMap;
import java.util.Map;

public class PrioridadePedidosPagerAdapter extends FragmentPagerAdapter {

    private String[] titulos = {"Prioridade", "Reserva"};
    private FragmentManager mFragmentManager;
    /**
     * Page position to fragment tag; filled only as pages are instantiated.
     */
    private Map<Integer, String> mFragmentTags;
    private PrioridadePedidosListener listener;

    public PrioridadePedidosPagerAdapter(FragmentManager fm, PrioridadePedidosListener listener) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
        mFragmentTags = new HashMap<>();
        this.listener = listener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PrioridadePedidosPrioridadeViewImpl(listener);
            case 1:
                return new PrioridadePedidosReservaViewImpl();
            default:
                // Not reached while getCount returns 2, since positions are only 0 and 1.
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reuses a fragment already in the FragmentManager when there is one, so
        // the tag recorded here points to the instance actually shown, not a fresh one from
        // getItem.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            mFragmentTags.put(position, ((Fragment) object).getTag());
        }
        return object;
    }

    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        // Null until the page at this position has been instantiated at least once.
        if (tag == null)
            return null;
        return mFragmentManager.findFragmentByTag(tag);
    }
}
