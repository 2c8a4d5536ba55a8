/*
 * Hosts a two-page pager of live and on-demand training lists, with two text tabs and back and
 * help buttons above it. A tab click sets the pager's current item. The page-change listener then
 * restyles both tabs: it swaps their backgrounds between two drawable pairs, colours the new tab,
 * and resets the previous one, whose index it keeps in preposition. Every button goes through a
 * one-second throttle, and no presenter is created.
 */
package com.almevel.klt.feature.edutraining.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 教育培训主界面
 */
public class EduTrainFragment extends BaseFragment {
    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    @Bind(R.id.iv_btnhelp)
    ImageView ivBtnhelp;
    @Bind(R.id.viewPager)
    XViewPager viewPager;
    @Bind(R.id.rbtn_zb)
    TextView rbtnZb;
    @Bind(R.id.rbtn_db)
    TextView rbtnDb;
    @Bind(R.id.radiogroup)
    LinearLayout radiogroup;
    /**
     * Index i in this list must be the tab for pager page i (0 = rbtnZb, 1 = rbtnDb), because
     * onPageSelected indexes it with the page position.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the tab currently coloured as selected; it starts at 0 to match the pager's first
     * page.
     */
    private int preposition = 0;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train, container, false);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // The page only holds other fragments and buttons, so it returns no presenter.
        return null;
    }

    @Override
    public void initUIAndListener(View view) {
        // These adds must follow the same order as the fragments below so that tab index and page
        // index line up.
        textViewList.add(rbtnZb);
        textViewList.add(rbtnDb);
        fragmentList.add(new TrainlivingFragment());//直播
        fragmentList.add(new TrainDemandFragment());//点播
        // The limit equals the page count (2), which keeps both list fragments alive while the
        // other page is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new VPFragmentAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        viewPager.setEnableScroll(false);//禁止viewpage滑动
        //返回键
        bindSubscription(RxView.clicks(ivBtnback).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getActivity().finish()));
        //帮助
        bindSubscription(RxView.clicks(ivBtnhelp).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> BrowserActivity.start(getActivity(), 2,
                        "http://www.help-portal.example/help/index-tab.html", getString(R.string.eduhelp))));

        // throttleFirst passes the first click in each one-second window and drops the rest, so
        // rapid taps switch the page once.
        bindSubscription(RxView.clicks(rbtnZb).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> viewPager.setCurrentItem(0)));

        bindSubscription(RxView.clicks(rbtnDb).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> viewPager.setCurrentItem(1)));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Position 0 puts one pair of background drawables on the two tabs, and every
                // other position puts on the mirrored pair.
                if (position == 0) {
                    rbtnZb.setBackgroundResource(R.drawable.trainffffffleft_bg);
                    rbtnDb.setBackgroundResource(R.drawable.train008ff3right_bg);
                } else {
                    rbtnZb.setBackgroundResource(R.drawable.train008ff3left_bg);
                    rbtnDb.setBackgroundResource(R.drawable.trainffffffright_bg);
                }
                // The tabs are recoloured new first, previous second. For example, going from page
                // 0 to page 1 gives rbtnDb the title colour, turns rbtnZb white, and leaves
                // preposition at 1.
                textViewList.get(position).setTextColor(getResources().getColor(R.color.title_008ff3));
                textViewList.get(preposition).setTextColor(getResources().getColor(R.color.white));
                preposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * This screen reads nothing from its arguments bundle.
     */
    @Override
    public void handlerIntent(Bundle bundle) {

    }
}
