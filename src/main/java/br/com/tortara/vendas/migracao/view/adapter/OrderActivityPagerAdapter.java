/*
 * Backs a ViewPager with fragments that callers append through addFragment, in page order. It also
 * keeps the tag of each fragment the pager creates or restores. getItem and getCount read the
 * appended list, while getFragment goes through the remembered tags to the FragmentManager.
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

public class OrderActivityPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Holds one tag per page position that instantiateItem has seen. A later call for the same
     * position overwrites the earlier tag.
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

    public OrderActivityPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        this.mFragmentTags = new HashMap<>();
    }

    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses a fragment the manager already holds for this page or
        // builds one through getItem, so the tag recorded below matches the fragment actually
        // shown.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            mFragmentTags.put(position, tag);
        }
        return obj;
    }

    /**
     * Gives null for pages not yet instantiated. For the rest it asks the FragmentManager by tag
     * instead of indexing mFragmentList, so it finds the live instance.
     */
    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        if (tag == null) {
            return null;
        }
        return mFragmentManager.findFragmentByTag(tag);
    }
}
