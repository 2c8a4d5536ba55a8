/*
 * Lets the user pick one of three report kinds (weekly, monthly or custom) and returns the chosen
 * name to the caller. The kind passed in under "reportType" decides which row is checked at first.
 * Tapping a row moves the check mark and updates pos. The OK button sends reportTypeName[pos] back
 * with setResult and closes the screen.
 */
package com.almevel.klt.feature.statement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.statement.presenter.DownloadReportPresenter;

import java.util.concurrent.TimeUnit;

/**
 * <p/>
 * 功能描述：  选择报表类型
 */
public class SelectReportTypeActivity extends BaseActivity {
    private static final int TYPE_RESULT_CODE = 1;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @Bind(R.id.tv_week_report)
    TextView tvWeekReport;
    @Bind(R.id.img_select_week)
    ImageView imgSelectWeek;
    @Bind(R.id.tv_month_report)
    TextView tvMonthReport;
    @Bind(R.id.img_month)
    ImageView imgMonth;
    @Bind(R.id.tv_custom_report)
    TextView tvCustomReport;
    @Bind(R.id.img_custom)
    ImageView imgCustom;
    @Bind(R.id.layout_type_week)
    ConstraintLayout layoutTypeWeek;
    @Bind(R.id.layout_type_month)
    ConstraintLayout layoutTypeMonth;
    @Bind(R.id.layout_type_custom)
    ConstraintLayout layoutTypeCustom;

    /**
     * Name of the kind chosen before this screen opened, read from the "reportType" extra and used
     * to preselect a row.
     */
    private String reportType;
    /**
     * Display names indexed by pos: 0 weekly, 1 monthly, 2 custom. setSelectType compares against
     * these entries, and OK returns one of them.
     */
    private String reportTypeName[] = {"周报表", "月报表", "自定义报表"};
    /**
     * Index into reportTypeName of the current selection. It starts at 0, so OK returns the weekly
     * name if no row has matched yet.
     */
    private int pos;

    @Override
    public int initContentView() {
        return R.layout.activity_type_report_select;
    }

    @Override
    public void initUiAndListener() {
        initView();
        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // quick double tap cannot send the result twice.
        bindSubscription(RxView.clicks(btnOk)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent();
                    intent.putExtra("reportTypeName", reportTypeName[pos]);
                    setResult(TYPE_RESULT_CODE, intent);
                    finish();
                }));
        bindSubscription(RxView.clicks(layoutTypeWeek)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    setSelectType(reportTypeName[0]);

                }));
        bindSubscription(RxView.clicks(layoutTypeMonth)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    setSelectType(reportTypeName[1]);

                }));
        bindSubscription(RxView.clicks(layoutTypeCustom)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    setSelectType(reportTypeName[2]);

                }));
    }

    private void initView() {
        getTitleBar().setSimpleMode("选择报表类型");
        setSelectType(reportType);
    }

    /**
     * Compares name with the three display names, ignoring case, and stores the index of the match
     * in pos. Only the matching row gets the checked icon, and the other two are reset. A name
     * that matches none leaves pos and all icons unchanged. For example, the monthly name sets pos
     * to 1 and checks imgMonth.
     */
    private void setSelectType(String name) {
        if (name.equalsIgnoreCase(reportTypeName[0])) {
            pos = 0;
            imgSelectWeek.setImageResource(R.drawable.list_icon_xz_nor);
            imgMonth.setImageResource(R.drawable.list_btn_uncheck_normal);
            imgCustom.setImageResource(R.drawable.list_btn_uncheck_normal);
        } else if (name.equalsIgnoreCase(reportTypeName[1])) {
            pos = 1;
            imgSelectWeek.setImageResource(R.drawable.list_btn_uncheck_normal);
            imgMonth.setImageResource(R.drawable.list_icon_xz_nor);
            imgCustom.setImageResource(R.drawable.list_btn_uncheck_normal);
        } else if (name.equalsIgnoreCase(reportTypeName[2])) {
            pos = 2;
            imgSelectWeek.setImageResource(R.drawable.list_btn_uncheck_normal);
            imgMonth.setImageResource(R.drawable.list_btn_uncheck_normal);
            imgCustom.setImageResource(R.drawable.list_icon_xz_nor);
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        reportType = bundle.getString("reportType");
    }

    @Override
    @Nullable
    protected DownloadReportPresenter createPresenter() {
        return new DownloadReportPresenter(this);
    }
}
