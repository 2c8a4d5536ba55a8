/*
 * Shows a daily report list screen whose title bar switches between a report mode and a check
 * mode. initUiAndListener builds two ConstraintSets from the inflated title bar, subscribes
 * throttled click handlers on the two mode tabs, and then starts in report mode. Each mode switch
 * updates curMode, shows or hides the hint and person views, relabels tvLabel, and applies the
 * matching ConstraintSet so the dash indicator follows the selected tab.
 */
package com.almevel.klt.feature.dailyReport.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;

import java.util.concurrent.TimeUnit;

public class DailyReportListActivity extends BaseActivity {
    @Bind(R.id.tv_report)
    TextView tvReport;
    @Bind(R.id.tv_check)
    TextView tvCheck;
    @Bind(R.id.view_dash)
    View viewDash;
    @Bind(R.id.cl_title_bar)
    ConstraintLayout clTitleBar;
    @Bind(R.id.tv_label)
    TextView tvLabel;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_morning_report)
    TextView tvMorningReport;
    @Bind(R.id.tv_noon_report)
    TextView tvNoonReport;
    @Bind(R.id.tv_evening_report)
    TextView tvEveningReport;
    @Bind(R.id.tv_total_report)
    TextView tvTotalReport;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_report_hint)
    TextView tvReportHint;

    private ConstraintSet reportSet;
    private ConstraintSet checkSet;

    /**
     * curMode holds MODE_REPORT or MODE_CHECK, and only the two switch methods write it.
     */
    private final int MODE_REPORT = 1;
    private final int MODE_CHECK = 2;
    private int curMode;

    private final int REPORT_MODE_MORNING = 11;
    private final int REPORT_MODE_NOON = 12;
    private final int REPORT_MODE_EVENING = 13;
    private final int REPORT_MODE_TOTAL = 14;
    /**
     * Starts at 11, the same value as REPORT_MODE_MORNING.
     */
    private int curReportMode = 11;

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_daily_report_list;
    }

    @Override
    public void initUiAndListener() {
        // initTitleBar must run before checkMode. The switch methods call applyTo on reportSet and
        // checkSet, and both stay null until initTitleBar creates them.
        initStatusBar();
        initTitleBar();
        checkMode();
        initSelectBtns();
        initRecycler();
    }

    private void checkMode(){
        // Report mode is the starting state, and the dash and report tab are then set visible
        // whatever their layout defaults are.
        switchToReport();
        viewDash.setVisibility(View.VISIBLE);
        tvReport.setVisibility(View.VISIBLE);
    }

    private void switchToCheck(){
        curMode = MODE_CHECK;
        tvReportHint.setVisibility(View.GONE);
        tvPerson.setVisibility(View.GONE);
        // In check mode the heading becomes 汇报时间 (report time), replacing the 汇报人 (reporter)
        // heading used in report mode.
        tvLabel.setText("汇报时间");
        // Applying checkSet aligns view_dash's left and right edges with tv_check's inside
        // clTitleBar.
        checkSet.applyTo(clTitleBar);
    }

    private void switchToReport(){
        curMode = MODE_REPORT;
        tvReportHint.setVisibility(View.VISIBLE);
        tvPerson.setVisibility(View.VISIBLE);
        tvLabel.setText("汇报人");
        reportSet.applyTo(clTitleBar);
    }

    private void initStatusBar(){
        setStatusBarBackgroundResource(R.drawable.bg_daily_report);
    }

    /**
     * 初始化标题栏
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void initTitleBar(){
        reportSet = new ConstraintSet();
        checkSet = new ConstraintSet();

        // Both sets are cloned from the title bar as inflated, before any set is applied. This way
        // reportSet keeps the original layout and checkSet starts from the same baseline.
        reportSet.clone(clTitleBar);
        checkSet.clone(clTitleBar);
        // Only view_dash's horizontal anchors change. Its left and right edges are tied to
        // tv_check's, so it spans tv_check's width when checkSet is applied.
        checkSet.connect(R.id.view_dash,ConstraintSet.LEFT,R.id.tv_check,ConstraintSet.LEFT);
        checkSet.connect(R.id.view_dash,ConstraintSet.RIGHT,R.id.tv_check,ConstraintSet.RIGHT);

        bindSubscription(
                RxView.clicks(tvReport)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> switchToReport())
        );

        bindSubscription(
                RxView.clicks(tvCheck)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> switchToCheck())
        );
    }

    private void initSelectBtns(){
    }

    private void selectMorning(){
        tvMorningReport.setBackgroundResource(R.drawable.bg_daily_report_select);
        tvNoonReport.setBackgroundResource(-1);
        tvEveningReport.setBackgroundResource(-1);
        tvTotalReport.setBackgroundResource(-1);
    }

    private void selectNoon(){
        tvMorningReport.setBackgroundResource(-1);
        tvNoonReport.setBackgroundResource(R.drawable.bg_daily_report_select);
        tvEveningReport.setBackgroundResource(-1);
        tvTotalReport.setBackgroundResource(-1);

    }

    private void selectEvening(){
        tvMorningReport.setBackgroundResource(-1);
        tvNoonReport.setBackgroundResource(-1);
        tvEveningReport.setBackgroundResource(R.drawable.bg_daily_report_select);
        tvTotalReport.setBackgroundResource(-1);

    }

    private void selectTotal(){
        tvMorningReport.setBackgroundResource(-1);
        tvNoonReport.setBackgroundResource(-1);
        tvEveningReport.setBackgroundResource(-1);
        tvTotalReport.setBackgroundResource(R.drawable.bg_daily_report_select);

    }

    private void initRecycler(){
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
