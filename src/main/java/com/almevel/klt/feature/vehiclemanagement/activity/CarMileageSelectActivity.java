/*
 * A filter screen where the user picks a statistics mode (by day, by month, or by a start and end
 * range) and the matching dates, then sends them back to the caller as an activity result.
 * handlerIntent stores the incoming "type" code, and initUiAndListener applies it through
 * selectPresion. selectPresion also sets isMonth, the end row's visibility and the start text.
 * Clicking the start or end row sets flag and opens a TimePickerUtil picker; the picker reports
 * back through getDate, which uses flag to choose which field receives the time. Submit checks the
 * type and dates before returning type, startTime and endTime.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.MultiSelectDialog;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 车辆行驶里程筛选条件
 */

public class CarMileageSelectActivity extends BaseActivity implements TimePickerUtil.CallBack {
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_next3)
    ImageView ivNext3;
    @Bind(R.id.layout_choose)
    LinearLayout layoutChoose;
    @Bind(R.id.layout_logtype)
    LinearLayout layoutLogtype;
    @Bind(R.id.viewend)
    View viewend;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.layout_start_time)
    RelativeLayout layoutStartTime;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.iv_next2)
    ImageView ivNext2;
    @Bind(R.id.layout_end_time)
    RelativeLayout layoutEndTime;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.button)
    Button button;
    /**
     * True only in month mode (type "2"). It selects the year-month picker for the start row, and
     * it makes getDate keep only the first 7 characters of the picked time.
     */
    private boolean isMonth = false;
    /**
     * Shared between the click handlers and getDate: true after the start row is clicked and false
     * after the end row, so the next getDate call knows which text view to fill.
     */
    private boolean flag;
    /**
     * Holds "1", "2" or "3" for day, month or range mode. It stays null or empty until a mode is
     * chosen, and submit refuses to finish in that state.
     */
    private String type;
    public MultiSelectDialog dialog;
    /**
     * The order matches the positions used by selectPresion: index 0 gives type "1", index 1 gives
     * "2", and index 2 gives "3".
     */
    private String[] strings = {"按天统计", "按月统计", "按起止时间统计"};

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter; all of its logic is in the listeners below.
        return null;
    }


    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("车辆统计筛选");
        //统计类型
        if (StringUtil.isNotEmpty(type)) {
            // Any code other than "1" to "3" leaves no mode selected, so the user must pick one
            // from the dialog before submit succeeds.
            if (type.equalsIgnoreCase("1")) {
                selectPresion(0);
            } else if (type.equalsIgnoreCase("2")) {
                selectPresion(1);
            } else if (type.equalsIgnoreCase("3")) {
                selectPresion(2);
            }
        }

        // throttleFirst ignores further clicks for one second after the first, so a double tap
        // opens a single picker.
        bindSubscription(RxView.clicks(layoutStartTime)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        flag = true;
                        //时间选择器
                        if (isMonth) {
                            // Both pickers receive the current start and end text plus flag, and
                            // each reports its result through getDate.
                            TimePickerUtil.getInstance().initCustomTimeNyPicker(CarMileageSelectActivity.this, tvStartTime.getText().toString(), tvEndTime.getText().toString(), flag).show();
                        } else {
                            TimePickerUtil.getInstance().initCustomTimeStartPicker(CarMileageSelectActivity.this, tvStartTime.getText().toString(), tvEndTime.getText().toString(), flag).show();
                        }
                    }
                }));

        bindSubscription(RxView.clicks(layoutEndTime)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The end row is visible only in range mode, and it requires a start date
                        // before its picker opens.
                        if (StringUtil.isNotEmpty(tvStartTime.getText().toString())) {
                            flag = false;
                            // The end picker is the same picker as the start one; flag=false is
                            // what routes its result to tvEndTime.
                            TimePickerUtil.getInstance().initCustomTimeStartPicker(CarMileageSelectActivity.this, tvStartTime.getText().toString(), tvEndTime.getText().toString(), flag).show();
                        } else {
                            ToastUtils.showShort(CarMileageSelectActivity.this, "请先选择开始日期");
                        }
                    }
                }));
        bindSubscription(RxView.clicks(layoutChoose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The dialog is kept in a field so the item listener can dismiss it. The
                        // tapped position is passed straight to selectPresion.
                        dialog = new MultiSelectDialog(CarMileageSelectActivity.this, "日期类型选择", strings, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                // Picking a mode, even the current one, clears the start text.
                                selectPresion(position);
                                dialog.dismiss();
                            }
                        }, 2);
                        dialog.show();
                    }
                }));


        //提交
        bindSubscription(RxView.clicks(button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The checks run in order, and the first one that fails shows a toast and
                        // keeps the screen open. The end time is required only for type "3".
                        if (StringUtil.isEmpty(type)) {
                            ToastUtils.showShort(CarMileageSelectActivity.this, "请选择查询时间类型");
                        } else if (StringUtil.isEmpty(tvStartTime.getText().toString())) {
                            ToastUtils.showShort(CarMileageSelectActivity.this, "请选择查询时间");
                        } else if (type.equalsIgnoreCase("3") && StringUtil.isEmpty(tvEndTime.getText().toString())) {
                            ToastUtils.showShort(CarMileageSelectActivity.this, "请选择查询结束时间");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("type", type);
                            intent.putExtra("startTime", tvStartTime.getText().toString());
                            // endTime is always added to the result and may be empty in day or
                            // month mode.
                            intent.putExtra("endTime", tvEndTime.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                }));

    }

    /**
     * Maps a list position to its label, hint, end row visibility, isMonth and type code. A
     * position outside 0 to 2 changes nothing. The start text is cleared in every case, so a value
     * picked in another mode's format is not carried over.
     */
    private void selectPresion(int position) {
        switch (position) {
            case 0:
                tvType.setText("按天统计");
                tvStartTime.setText("");
                tvStartTime.setHint("请选择日期");
                layoutEndTime.setVisibility(View.GONE);
                isMonth = false;
                type = "1";
                break;
            case 1:
                tvType.setText("按月统计");
                tvStartTime.setHint("请选择月份");
                tvStartTime.setText("");
                layoutEndTime.setVisibility(View.GONE);
                isMonth = true;
                type = "2";
                break;
            case 2:
                tvType.setText("按起止时间统计");
                tvStartTime.setText("");
                tvStartTime.setHint("请选择开始日期");
                layoutEndTime.setVisibility(View.VISIBLE);
                isMonth = false;
                type = "3";
                break;
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Reads the mode code from the launching bundle. A missing key leaves type null, which
        // counts as no mode selected.
        type = bundle.getString("type");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_car_mileage_select;
    }

    @Override
    public void getDate(String timeStr) {
        if (flag) {
            if (isMonth) {
                tvStartTime.setText(timeStr.substring(0, 7));
            } else {
                tvStartTime.setText(timeStr);
            }
        } else {
            tvEndTime.setText(timeStr);
        }
    }
}
