/*
 * Pages through fragments the caller registers with addFragment, in the order they were added. It
 * also remembers the tag the pager gives each page, so the live fragment can be fetched later
 * through the FragmentManager.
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

public class InformacoesPdvActivityPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of addition sets the page positions.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private Map<Integer, String> mFragmentTags;

    public InformacoesPdvActivityPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentTags = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Pages should be added before the adapter is attached to a ViewPager, or notifyDataSetChanged
     * should be called afterwards.
     */
    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            // super may return a fragment the manager restored rather than the one in
            // mFragmentList, so recording its tag lets getFragment reach the instance actually
            // shown.
            mFragmentTags.put(position, tag);
        }
        return obj;
    }

    /**
     * Returns null for any position that has not been instantiated yet.
     */
    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        if (tag == null)
            return null;
        return mFragmentManager.findFragmentByTag(tag);
    }
}
