/*
 * Supplies a ViewPager with a caller-built list of fragments and records the FragmentManager tag
 * under which each page's fragment ends up. Callers add fragments with addFragment before the
 * pager asks for pages. instantiateItem saves each position's tag, and getFragment uses that tag
 * later to fetch the live fragment.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovoProdutoPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Maps a page position to its fragment tag. Only instantiateItem fills it, so a position is
     * missing until its page has been created.
     */
    private Map<Integer, String> mFragmentTags;

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public NovoProdutoPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        this.mFragmentTags = new HashMap<>();
    }

    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            mFragmentTags.put(position, tag);
        }
        return obj;
    }

    /**
     * Returns null before the position has been instantiated. Otherwise it returns whatever the
     * manager currently holds under that tag, which can be a restored instance rather than the
     * object passed to addFragment.
     */
    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        if (tag == null) {
            return null;
        }
        return mFragmentManager.findFragmentByTag(tag);
    }
}
