/*
 * Supplies ViewPager pages from a list of fragments, one page per list entry.
 */
package com.almevel.klt.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VPFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment>      mListFragments                  = null;

    public VPFragmentAdapter(FragmentManager fm, List<Fragment> listFragments) {
        super(fm);

        this.mListFragments         = listFragments;
    }


    @Override
    public int getCount() {
        // A null list yields zero pages.
        return this.mListFragments != null ? this.mListFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is null or the position falls outside 0 to size - 1, instead
        // of throwing.
        if(this.mListFragments == null || position <= -1 || position >= this.mListFragments.size()) return null;

        return this.mListFragments.get(position);
    }
}
