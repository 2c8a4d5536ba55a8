/*
 * Hosts three training pages (live, on demand and course management) in a swipeable pager under
 * three tab headers, each with an underline view that marks the current page. Both tapping a
 * header and swiping change the page and leave only the matching underline visible. textViewList
 * keeps the underlines in the same order as fragmentList, so a page index also picks its
 * underline. Clicks are throttled and registered through bindSubscription, and any page scroll
 * hides the soft keyboard. No presenter is created for this screen.
 */
package com.almevel.klt.feature.educationtrain.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.educationtrain.fragment.TrainCourseFragment;
import com.almevel.klt.feature.educationtrain.fragment.TrainDemandFragment;
import com.almevel.klt.feature.educationtrain.fragment.TrainLivingFragment;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EducationTrainListActivity extends BaseActivity {


    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    @Bind(R.id.view_train_living)
    View viewTrainLiving;
    @Bind(R.id.layout_train_living)
    RelativeLayout layoutTrainLiving;
    @Bind(R.id.view_choose_demand)
    View viewChooseDemand;
    @Bind(R.id.layout_train_demand)
    RelativeLayout layoutTrainDemand;
    @Bind(R.id.view_train_online_edu)
    View viewTrainOnlineEdu;
    @Bind(R.id.layout_train_online_edu)
    RelativeLayout layoutTrainOnlineEdu;
    @Bind(R.id.iv_btnhelp)
    ImageView ivBtnhelp;
    @Bind(R.id.view_pager)
    XViewPager viewPager;

    /**
     * Underline indicators indexed like the pages: 0 is live, 1 is on demand and 2 is course
     * management.
     */
    private List<View> textViewList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);

        //EditText单击不显示键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        textViewList.add(viewTrainLiving);
        textViewList.add(viewChooseDemand);
        textViewList.add(viewTrainOnlineEdu);

        fragmentList.add(new TrainLivingFragment()); //直播
        fragmentList.add(new TrainDemandFragment());//点播
        fragmentList.add(new TrainCourseFragment());//课程管理

        // The off-screen limit equals the page count, so all three fragments stay alive while
        // switching tabs instead of being rebuilt.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The pager starts on page 0, so the live underline is made visible here to match it.
        viewPager.setCurrentItem(0);
        viewTrainLiving.setVisibility(View.VISIBLE);

        // throttleFirst(1, SECONDS) keeps only the first click in each one-second window, so a
        // quick double tap does not act twice.
        bindSubscription(RxView.clicks(ivBtnback).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> finish()));
        bindSubscription(RxView.clicks(ivBtnhelp).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Opens the help page in BrowserActivity, passing 2 and the localized help
                    // title as given.
                    BrowserActivity.start(EducationTrainListActivity.this, 2, "http://www.help.example/help/index-tab.html", getString(R.string.eduhelp));
                }));
        // Each header click selects its page and sets all three underlines itself. onPageSelected
        // then applies the same visibility for that page.
        bindSubscription(RxView.clicks(layoutTrainLiving).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    viewPager.setCurrentItem(0);
                    viewTrainLiving.setVisibility(View.VISIBLE);
                    viewChooseDemand.setVisibility(View.GONE);
                    viewTrainOnlineEdu.setVisibility(View.GONE);
                }));
        bindSubscription(RxView.clicks(layoutTrainDemand).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    viewPager.setCurrentItem(1);
                    viewTrainLiving.setVisibility(View.GONE);
                    viewChooseDemand.setVisibility(View.VISIBLE);
                    viewTrainOnlineEdu.setVisibility(View.GONE);
                }));
        bindSubscription(RxView.clicks(layoutTrainOnlineEdu).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    viewPager.setCurrentItem(2);
                    viewTrainLiving.setVisibility(View.GONE);
                    viewChooseDemand.setVisibility(View.GONE);
                    viewTrainOnlineEdu.setVisibility(View.VISIBLE);
                }));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll step, so starting a swipe hides any open keyboard even
                // before the new page is selected.
                hideInputKeyboard(EducationTrainListActivity.this.getWindow().getContext());
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the underline at the selected index, then hides the other two based on the
                // current item. For example, position 1 shows viewChooseDemand and hides the live
                // and course underlines.
                textViewList.get(position).setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == 0) {
                    viewChooseDemand.setVisibility(View.GONE);
                    viewTrainOnlineEdu.setVisibility(View.GONE);
                } else if (viewPager.getCurrentItem() == 1) {
                    viewTrainLiving.setVisibility(View.GONE);
                    viewTrainOnlineEdu.setVisibility(View.GONE);
                } else if (viewPager.getCurrentItem() == 2) {
                    viewTrainLiving.setVisibility(View.GONE);
                    viewChooseDemand.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 隐藏输入法
     */
    public void hideInputKeyboard(Context context) {
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_list_train_education;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so the base class gets no presenter for this screen.
        return null;
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }

}
