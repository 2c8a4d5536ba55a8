package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MZBanner's banner view: a ViewPager whose pages are made by the holders of the
 * given {@link MZHolderCreator} from the given page data; start() turns the pages every few
 * seconds (when there is more than one), pause() stops it. No gallery-style page effects.
 */
public class MZBannerView<T> extends RelativeLayout {

    private static final int DELAY_MILLIS = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mPages = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private boolean mPlaying;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mPages.size() < 2) return;
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
            mHandler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(List<T> pages, MZHolderCreator holderCreator) {
        mPages = pages == null ? new ArrayList<>() : pages;
        mHolderCreator = holderCreator;
        mViewPager.setAdapter(new BannerAdapter());
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void start() {
        pause();
        if (mHolderCreator == null || mPages.size() < 2) return;
        mPlaying = true;
        mHandler.postDelayed(mLoopRunnable, DELAY_MILLIS);
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            MZViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mPages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
