/*
 * Hosts three fragment pages (map, list, statistics) in a non-swipeable XViewPager and switches
 * between them with three tab TextViews plus an edit button. initUiAndListener hides the base
 * title bar, builds the pages, then wires throttled click streams. setTitleView moves the pager,
 * restyles the tabs and records in clickType what tvEdit and the back key act on. The edit and
 * back handlers cast pages by fixed index (0 map, 1 list, 2 statistics), so the add order in
 * initViewPager must match those indexes.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.vehiclemanagement.fragment.VehicleListFragment;
import com.almevel.klt.feature.vehiclemanagement.fragment.VehicleMapFragment;
import com.almevel.klt.feature.vehiclemanagement.fragment.VehicleStatisticsFragment;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 车辆管理主页面
 */
public class VehicleManagmentActivity extends BaseActivity {
    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    @Bind(R.id.tv_list)
    TextView tvList;
    @Bind(R.id.tv_map)
    TextView tvMap;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.viewPager)
    XViewPager viewPager;
    @Bind(R.id.tv_statistics)
    TextView tvStatistics;
    /**
     * Index order is fixed by initViewPager: 0 map, 1 list, 2 statistics. onDestroy sets the list
     * to null.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 1 and is changed only by setTitleView, for pages 1 and 2; showing the map page
     * keeps whatever value was set last.
     */
    private int clickType = 1;//1：编辑，2：统计周期

    @Override
    public void handlerIntent(Bundle extras) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_management_vehicle;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);
        initViewPager();
        initView();
    }

    public void initViewPager() {
        // restoredOr reuses a fragment the FragmentManager already holds after recreation, so the
        // adapter and the edit and back handlers reach the live instance rather than an unattached
        // duplicate.
        fragments.add(restoredOr(new VehicleMapFragment()));
        fragments.add(restoredOr(new VehicleListFragment()));
        fragments.add(restoredOr(new VehicleStatisticsFragment()));
        // A limit of 3 keeps all pages alive off screen, so the list and statistics fragments stay
        // created while another page shows.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
        // Page 0 is selected without calling setTitleView, so tab styling and tvEdit visibility
        // come from the layout until the first tab click.
        viewPager.setCurrentItem(0);
        // Swiping is off, so pages change only through the tab clicks that call setTitleView.
        viewPager.setEnableScroll(false);
    }

    /**
     * Searches the manager's fragments for one of exactly the same class (subclasses do not match)
     * and returns it; otherwise it returns created. A null list or null entries are skipped. For
     * example, after recreation with a VehicleListFragment in the manager, the new
     * VehicleListFragment is discarded.
     */
    private Fragment restoredOr(Fragment created) {
        List<Fragment> added = getSupportFragmentManager().getFragments();
        if (added != null) {
            for (Fragment fragment : added) {
                if (fragment != null && fragment.getClass() == created.getClass()) {
                    return fragment;
                }
            }
        }
        return created;
    }

    public void initView() {
        // Each click stream drops further taps for one second after the first, so a double tap
        // runs the action once. Every subscription is handed to bindSubscription.
        bindSubscription(RxView.clicks(ivBtnback)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onBackPressed();
                    }
                }));
        bindSubscription(RxView.clicks(tvMap)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        setTitleView(0);
                    }
                }));
        bindSubscription(RxView.clicks(tvList)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        setTitleView(1);
                    }
                }));
        bindSubscription(RxView.clicks(tvStatistics)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        setTitleView(2);
                    }
                }));
        bindSubscription(RxView.clicks(tvEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With clickType 1 the button toggles the list fragment's edit mode; with
                        // 2 it calls clickStartActivity on the statistics fragment; any other
                        // value does nothing.
                        if (clickType == 1) {
                            VehicleListFragment listFragment = (VehicleListFragment) fragments.get(1);
                            if (listFragment.isEditShow()) {
                                listFragment.showEdit(false);
                            } else {
                                listFragment.showEdit(true);
                            }
                        } else if (clickType == 2) {
                            VehicleStatisticsFragment statisticsFragment = (VehicleStatisticsFragment) fragments.get(2);
                            statisticsFragment.clickStartActivity();
                        }

                    }
                }));
    }

    /**
     * Any item other than 0 or 1 falls into the statistics branch. The selected tab gets a white
     * background and title_008ff3 text, and the others get the reverse, with cornered drawables on
     * the outer tabs. Item 0 hides tvEdit and leaves clickType unchanged; items 1 and 2 show
     * tvEdit with their own label and set clickType to 1 or 2.
     */
    private void setTitleView(int item) {
        viewPager.setCurrentItem(item);
        if (item == 0) {
            tvMap.setBackgroundResource(R.drawable.bg_cornered_left_white);
            tvList.setBackgroundResource(R.color.title_008ff3);
            tvStatistics.setBackgroundResource(R.drawable.bg_cornered_right_blue);
            tvMap.setTextColor(getResources().getColor(R.color.title_008ff3));
            tvList.setTextColor(getResources().getColor(R.color.white));
            tvStatistics.setTextColor(getResources().getColor(R.color.white));
            tvEdit.setVisibility(View.GONE);
        } else if (item == 1) {
            tvMap.setBackgroundResource(R.drawable.bg_cornered_left_blue);
            tvList.setBackgroundResource(R.color.white);
            tvStatistics.setBackgroundResource(R.drawable.bg_cornered_right_blue);
            tvMap.setTextColor(getResources().getColor(R.color.white));
            tvList.setTextColor(getResources().getColor(R.color.title_008ff3));
            tvStatistics.setTextColor(getResources().getColor(R.color.white));
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText(getResources().getString(R.string.message_compile));
            clickType = 1;

        } else {
            tvMap.setBackgroundResource(R.drawable.bg_cornered_left_blue);
            tvList.setBackgroundResource(R.color.title_008ff3);
            tvStatistics.setBackgroundResource(R.drawable.bg_cornered_right_white);
            tvMap.setTextColor(getResources().getColor(R.color.white));
            tvList.setTextColor(getResources().getColor(R.color.white));
            tvStatistics.setTextColor(getResources().getColor(R.color.title_008ff3));
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText(getResources().getString(R.string.statistical_cycle));
            clickType = 2;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the destroy time as given by DateUtils.getCurrentTime.
        Log.d("onActivityDestory", DateUtils.getCurrentTime());
        if (ObjUtil.isNotEmpty(fragments)) {
            // The list reference is dropped after super.onDestroy, and only when ObjUtil reports
            // it non-empty; the fragments themselves stay with the FragmentManager.
            fragments = null;
        }
    }

    @Override
    public void onBackPressed() {

        // When clickType is 1 and the list is in edit mode, back leaves edit mode instead of
        // finishing; in every other case the activity finishes. clickType can still be 1 while the
        // map page shows, so back there also closes list edit mode first.
        if (clickType == 1) {
            VehicleListFragment listFragment = (VehicleListFragment) fragments.get(1);
            if (listFragment.isEditShow()) {
                listFragment.showEdit(false);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
