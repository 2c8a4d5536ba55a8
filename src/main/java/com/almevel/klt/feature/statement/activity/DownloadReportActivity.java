/*
 * Lets the user choose a report type and a period, asks the presenter to generate a report for the
 * cached user's company, then downloads the file named in the reply. A type chosen in
 * SelectReportTypeActivity comes back through onActivityResult, which resets the screen via
 * initResultView. The time pickers answer through getDate, which fills the period text, rebuilds
 * date and enables the create button. createSucceed keeps the returned file name and URL and
 * records type and period in map, and checkReportIsCreated enables download only while the current
 * selection matches that record.
 */
package com.almevel.klt.feature.statement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.statement.DownloadReportContract;
import com.almevel.klt.feature.statement.data.ReportBean;
import com.almevel.klt.feature.statement.presenter.DownloadReportPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DownloadReportActivity extends BaseActivity<DownloadReportPresenter> implements DownloadReportContract.IView, TimePickerUtil.CallBack {

    @Bind(R.id.layout_time)
    ConstraintLayout layoutTime;
    @Bind(R.id.layout_type)
    ConstraintLayout layoutType;
    @Bind(R.id.tv_report_type)
    TextView tvReportType;
    @Bind(R.id.layout_custom_time)
    ConstraintLayout layoutCustomTime;
    @Bind(R.id.tv_select_start_time)
    TextView tvSelectStartTime;
    @Bind(R.id.tv_select_end_time)
    TextView tvSelectEndTime;
    @Bind(R.id.tv_create_report)
    TextView tvCreateReport;
    @Bind(R.id.tv_download_report)
    TextView tvDownloadReport;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Report code sent to createReport, set by getType from typeText: weekly 2, monthly 1, custom
     * 3; it is 0 until the first create click.
     */
    private int type;
    /**
     * Period sent to createReport: the single picked value, or start and end joined by a hyphen
     * for a custom range.
     */
    private String date;
    private String fileUrl;
    private String fileName;
    private Gson mGson;
    /**
     * A result is applied only when its request code is TYPE_REQUEST_CODE and its result code is
     * TYPE_RESULT_CODE, so a cancelled pick (RESULT_CANCELED, zero) leaves the type unchanged.
     */
    private static final int TYPE_REQUEST_CODE = 0x00;
    private static final int TYPE_RESULT_CODE = 0x01;
    /**
     * True while a custom range is being edited; switches getDate, confirmNotEmpty and
     * saveCreatedReport between the single time view and the start and end views.
     */
    private boolean isCustom;
    private String typeText;
    /**
     * Starts as the weekly report name, so before any type is chosen the time row opens the
     * year-month-day picker.
     */
    private String reportTypeName = "周报表";
    /**
     * For a custom range, true while the start time is being picked and false for the end time;
     * getDate uses it to pick the field to write.
     */
    private boolean flag;

    @Override
    public void initUiAndListener() {
        // Listeners first: attaching one makes the view clickable, which initView then undoes.
        initOnClick();
        initView();
    }

    private void initTitleBar() {
        getTitleBar().setSimpleMode("考勤报表下载");
        getTitleBar().setBackgroundResource(R.drawable.bg_blue_white);
        setStatusBarBackgroundResource(R.drawable.bg_blue_white);
    }

    /**
     * Runs after each applied type change: greys and disables both buttons so nothing made for the
     * old type can be created or downloaded, clears the old times, and shows the range row only
     * for the custom report name.
     */
    private void initResultView() {
        tvDownloadReport.setClickable(false);
        tvDownloadReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_grey));
        tvCreateReport.setClickable(false);
        tvCreateReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_grey));
        if ("自定义报表".equals(reportTypeName)) {
            isCustom = true;
            layoutCustomTime.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
            tvSelectStartTime.setText("");
            tvSelectStartTime.setHint("请选择开始时间");
            tvSelectEndTime.setText("");
            tvSelectEndTime.setHint("请选择结束时间");

        } else {
            isCustom = false;
            layoutCustomTime.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
            tvTime.setText("");
            tvTime.setHint("点击选择");
        }

    }

    private void initOnClick() {

        // throttleFirst passes the first click and drops others within one second, so a double tap
        // opens one screen or sends one request.
        bindSubscription(RxView.clicks(layoutType).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(DownloadReportActivity.this, SelectReportTypeActivity.class);
            intent.putExtra("reportType", reportTypeName);
            startActivityForResult(intent, TYPE_REQUEST_CODE);
        }));
        bindSubscription(RxView.clicks(layoutTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            isCustom = false;
            // Weekly periods are picked to the day; other types get a year-month picker, whose
            // value getDate cuts to seven characters.
            if (reportTypeName.equalsIgnoreCase("周报表")) {
                TimePickerUtil.getInstance().initYearMonthDayPicker(DownloadReportActivity.this).show();
            } else {
                TimePickerUtil.getInstance().initYearMonthPicker(DownloadReportActivity.this).show();
            }

        }));
        bindSubscription(RxView.clicks(tvSelectStartTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // flag stays true until the end picker is opened, so getDate writes the result into
            // the start field.
            flag = true;
            isCustom = true;
            TimePickerUtil.getInstance().initCustomTimeStartPicker(DownloadReportActivity.this, tvSelectStartTime.getText().toString(), tvSelectEndTime.getText().toString(), flag).show();
        }));
        bindSubscription(RxView.clicks(tvSelectEndTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            flag = false;
            isCustom = true;
            // The end can only be picked once a start exists; otherwise only a toast is shown.
            if (StringUtil.isNotEmpty(tvSelectStartTime.getText().toString())) {
                TimePickerUtil.getInstance().initCustomTimeStartPicker(DownloadReportActivity.this, tvSelectStartTime.getText().toString(), tvSelectEndTime.getText().toString(), flag).show();
            } else {
                ToastUtils.showShort(this, "请先选择开始时间");
            }
        }));
        bindSubscription(RxView.clicks(tvCreateReport).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Re-checks the chosen times, maps typeText to the numeric type, then sends the
            // company id, type and date; the reply arrives in createSucceed or createError.
            if (confirmNotEmpty()) {
                getType();
                showProgressDialog();
                getPresenter().createReport(UserInfoCache.getMyUserInfo().getCompany().getId(), "" + type, date);
            }
        }));
        bindSubscription(RxView.clicks(tvDownloadReport).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Uses whatever fileUrl and fileName the last successful create stored.
            if (confirmNotEmpty()) {
                showProgressDialog("文件下载中...");
                getPresenter().downloadFile(fileUrl, fileName);
            }
        }));
    }

    /**
     * Maps the type name to its code, e.g. the monthly report name gives 1; a name matching no
     * case leaves type at its previous value.
     */
    private void getType() {
        switch (typeText) {
            case "周报表":
                type = 2;
                break;
            case "月报表":
                type = 1;
                break;
            case "自定义报表":
                type = 3;
                break;
        }
    }

    /**
     * Called from createSucceed: records the period just generated under its type name and enables
     * the download button.
     */
    private void saveCreatedReport() {
        typeText = reportTypeName;
        if (!isCustom) {
            date = tvTime.getText().toString();
            // Either branch ends with map holding only this pair, because any earlier pair is
            // cleared first, so only the newest report can be matched later.
            if (ObjUtil.isEmpty(map)) {
                map.put(typeText, date);
            } else {
                map.clear();
                map.put(typeText, date);

            }
        } else {
            // A range with start S and end E is stored as "S-E", the same form getDate builds, so
            // checkReportIsCreated can compare the two strings.
            date = tvSelectStartTime.getText().toString() + "-" + tvSelectEndTime.getText().toString();
            if (ObjUtil.isEmpty(map)) {
                map.put(typeText, date);

            } else {
                map.clear();
                map.put(typeText, date);

            }
        }

        tvDownloadReport.setClickable(true);
        tvDownloadReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_blue));
    }

    /**
     * Type name to period of the last generated report; written by saveCreatedReport and read by
     * checkReportIsCreated.
     */
    private Map<String, String> map = new HashMap<>();

    // Only the first stored entry is checked; the map holds at most one report
    private boolean checkReportIsCreated() {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String mapKey = ("" + entry.getKey());
            String mapValue = ("" + entry.getValue());
            // Download is enabled only when a period is set and both type name and period equal
            // the stored pair, ignoring case; otherwise the button is greyed so the stored fileUrl
            // is not fetched for a different selection.
            if (StringUtil.isNotEmpty(date) && typeText.equalsIgnoreCase(mapKey) && date.equalsIgnoreCase(mapValue)) {
                tvDownloadReport.setClickable(true);
                tvDownloadReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_blue));
                return true;
            } else {
                tvDownloadReport.setClickable(false);
                tvDownloadReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_grey));
                return false;
            }
        }
        return true;
    }


    private void initView() {
        initTitleBar();
        tvCreateReport.setClickable(false);
        tvDownloadReport.setClickable(false);
        mGson = new Gson();
    }

    /**
     * Returns false at the first missing value and toasts it: the single time when not custom,
     * else the start and then the end.
     */
    private boolean confirmNotEmpty() {
        if (!isCustom) {
            if (StringUtil.isEmpty(tvTime.getText().toString())) {
                ToastUtils.showShort(this, "请选时间");
                return false;
            }
        } else {
            if (StringUtil.isEmpty(tvSelectStartTime.getText().toString())) {
                ToastUtils.showShort(this, "请选开始时间");
                return false;
            }
            if (StringUtil.isEmpty(tvSelectEndTime.getText().toString())) {
                ToastUtils.showShort(this, "请选结束时间");
                return false;
            }
        }
        return true;
    }

    @Nullable
    @Override
    protected DownloadReportPresenter createPresenter() {
        return new DownloadReportPresenter(this);
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_report_download;
    }

    /**
     * Pickers get this activity as their TimePickerUtil.CallBack, and this method receives the
     * chosen time text.
     */
    @Override
    public void getDate(String time) {

        typeText = reportTypeName;
        if (!isCustom) {
            if (reportTypeName.equals("周报表")) {
                tvTime.setText(time);
            } else {
                // Non-weekly types keep the first seven characters of the picked text, so the text
                // must have at least seven or substring throws.
                tvTime.setText(time.substring(0, 7));
            }
            date = tvTime.getText().toString();

            if (StringUtil.isNotEmpty(tvTime.getText().toString())) {
                tvCreateReport.setClickable(true);
                tvCreateReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_blue));
                checkReportIsCreated();
            } else {
                tvCreateReport.setClickable(false);
                tvCreateReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_grey));
            }
        } else {
            if (flag) {
                tvSelectStartTime.setText(time);
            } else {
                tvSelectEndTime.setText(time);
            }
            // With only a start S picked, date becomes "S-" and the create button stays disabled
            // until both ends are set.
            date = tvSelectStartTime.getText().toString() + "-" + tvSelectEndTime.getText().toString();
            if (StringUtil.isNotEmpty(tvSelectStartTime.getText().toString()) && StringUtil.isNotEmpty(tvSelectEndTime.getText().toString())) {
                tvCreateReport.setClickable(true);
                tvCreateReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_blue));
                checkReportIsCreated();
            } else {
                tvCreateReport.setClickable(false);
                tvCreateReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_grey));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // initResultView must run after reportTypeName is updated, because it branches on the new
        // name.
        if (resultCode == TYPE_RESULT_CODE && requestCode == TYPE_REQUEST_CODE) {
            reportTypeName = data.getStringExtra("reportTypeName");
            initResultView();
            tvReportType.setText(reportTypeName);
        }

    }

    @Override
    public void createSucceed(String data) {
        hideProgressDialog();
        // Ignored unless StringUtil.isNotEmptyResponse accepts the reply; then Gson fills a
        // ReportBean whose file name and URL become the download target.
        if (StringUtil.isNotEmptyResponse(data)) {
            ReportBean bean = mGson.fromJson(data, ReportBean.class);
            fileName = bean.getFileName();
            fileUrl = bean.getUrl();
            saveCreatedReport();
            ToastUtils.showShort(this, "生成成功");

        }
    }

    @Override
    public void createError(String e) {
        hideProgressDialog();
        tvDownloadReport.setBackground(getResources().getDrawable(R.drawable.bg_cornered_22dp_grey));
        ToastUtils.showShort(this, "生成失败，请检查网络并重新生成");
    }

    @Override
    public void downloadSuccess() {
        hideProgressDialog();

        ToastUtils.showShort(this, "下载完成");
    }

    @Override
    public void downloadError(String e) {
        hideProgressDialog();
        // The presenter's error text is shown to the user as it is.
        ToastUtils.showShort(this, e);
    }

    @Override
    public void downloadProgress(float progress) {
        // Progress is only logged; the dialog opened by the download click is the only indicator.
        Logger.e("文件下载进度" + progress);

    }

}
