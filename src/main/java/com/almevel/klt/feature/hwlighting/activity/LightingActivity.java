/*
 * Hosts four fragments in a pager that cannot be swiped and switches between them with four tabs.
 * initUiAndListener builds the fragment list in a fixed order. Each tab handler resets all four
 * tabs to grey, highlights its own tab, then selects the page at a hard-coded index, so the tab
 * handlers and the list order must stay aligned. No presenter is created for this screen.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.hwlighting.fragment.LoopInfoFragment;
import com.almevel.klt.feature.hwlighting.fragment.MonitoringFragment;
import com.almevel.klt.feature.hwlighting.fragment.PowerStatsFragment;
import com.almevel.klt.feature.hwlighting.fragment.SettingFragment;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class LightingActivity extends BaseActivity {
    @Bind(R.id.vp_power)
    XViewPager vpPower;
    /**
     * Page order: 0 MonitoringFragment, 1 PowerStatsFragment, 2 LoopInfoFragment, 3
     * SettingFragment; the switchTo methods rely on these indices.
     */
    private List<Fragment> fragments;
    @Bind(R.id.tv_monitoring)
    TextView tvMonitoring;
    @Bind(R.id.tv_statistics)
    TextView tvStatistics;
    @Bind(R.id.tv_management)
    TextView tvManagement;
    @Bind(R.id.tv_setting)
    TextView tvSetting;

    @Override
    public void initUiAndListener() {
        // The base title bar is hidden on this screen.
        getTitleBar().setVisibility(View.GONE);
        fragments=new ArrayList<>();
        fragments.add(new MonitoringFragment());
        fragments.add(new PowerStatsFragment());
        fragments.add(new LoopInfoFragment());
        fragments.add(new SettingFragment());
        vpPower.setEnableScroll(false);//禁止滑动
        // A limit equal to the page count (4) keeps every fragment alive while another page is
        // shown, so switching tabs does not recreate them.
        vpPower.setOffscreenPageLimit(fragments.size());
        vpPower.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(),fragments));
        // Page 0 is monitoring. No tab highlight is applied here, so the tabs' first look comes
        // from the layout.
        vpPower.setCurrentItem(0);
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_lighting;

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Callers must be on API 21 or higher, while the relative-drawable calls reached from here
     * need only API 17.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.tv_monitoring, R.id.tv_statistics, R.id.tv_management, R.id.tv_setting})
    public void onClick(View view) {
        // An id outside the four cases falls through and does nothing.
        switch (view.getId()){
            case R.id.tv_monitoring://实时监控
                switchToMonitoring();
                break;
            case R.id.tv_statistics://能耗统计
                switchToStatistics();
                break;
            case R.id.tv_management://策略管理
                switchToManagement();
                break;
            case R.id.tv_setting://参数设置
                switchToSetting();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void switchToSetting() {
        // Resetting all four tabs first leaves exactly one highlighted tab after the next call.
        resetTabState();
        setTabState(tvSetting, R.drawable.tab_icon_cssz_sel, getResources().getColor(R.color.color_ff008ff3));
          // Index 3 is SettingFragment in the list from initUiAndListener.
          vpPower.setCurrentItem(3);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void switchToManagement() {
        resetTabState();
        setTabState(tvManagement, R.drawable.tab_icon_clgl_sel, getResources().getColor(R.color.color_ff008ff3) );
        // Index 2 holds LoopInfoFragment, so this tab shows the loop-info page.
        vpPower.setCurrentItem(2);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void switchToStatistics() {
        resetTabState();
        setTabState(tvStatistics, R.drawable.tab_icon_nhtj_sel, getResources().getColor(R.color.color_ff008ff3));
        // Index 1 holds PowerStatsFragment.
        vpPower.setCurrentItem(1);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void switchToMonitoring() {
        resetTabState();
        setTabState(tvMonitoring, R.drawable.tab_icon_ssjk_sel, getResources().getColor(R.color.color_ff008ff3));
        vpPower.setCurrentItem(0);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setTabState(TextView  view,int drawableId,int colorId) {
        // Only the top slot gets an icon, sized to its intrinsic bounds; passing 0 clears the
        // start, end and bottom slots.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0,drawableId,0,0);
        view.setTextColor(colorId);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void resetTabState() {
        // Each tab gets its grey icon variant and the text_grey color.
        setTabState(tvMonitoring, R.drawable.tab_icon_ssjk_nor, getResources().getColor(R.color.text_grey));
        setTabState(tvStatistics, R.drawable.tab_icon_nhtj_nor, getResources().getColor(R.color.text_grey));
        setTabState(tvManagement, R.drawable.tab_icon_clgl_nor, getResources().getColor(R.color.text_grey));
        setTabState(tvSetting, R.drawable.tab_icon_cssz_nor, getResources().getColor(R.color.text_grey));
    }
}
