/*
 * Feeds a pager with one ImageFragment for each string in the list it holds. The list reference is
 * stored, not copied, so removals made by the owner of the list change getCount.
 */
package com.almevel.klt.feature.photoview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    List<String> mDatas;
    public ImageViewPagerAdapter(FragmentManager fm, List<String> mDatas) {
        super(fm);
        this.mDatas=mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for ImageFragment pages makes notifyDataSetChanged drop and
        // rebuild every page, so the pages after a removed item show the shifted list.
        if (object.getClass().getName().equals(ImageFragment.class.getName()) || object.getClass().getName().equals(ImageFragment.class.getName())) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
