/*
 * Search-filter screen that collects criteria such as a time range, a type, a status or a person,
 * then hands them back to the screen that started it. The title passed in the launch bundle
 * decides which filter rows are shown, and which of them must be filled before the search button
 * accepts the input. Type and status rows open picker activities whose results fill the type,
 * status and child fields. The time rows open a time picker whose getDate callback writes the
 * start or the end field, depending on flag. A valid search returns all criteria as result extras
 * and closes the screen.
 */
package com.almevel.klt.feature.safelog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.attendanceNew.activity.LeavesTypeActivity;
import com.almevel.klt.feature.safeaccident.activity.AccidenttypeActivity;
import com.almevel.klt.feature.safelog.adapter.SelectAdapter;
import com.almevel.klt.feature.safelog.model.SelectpersonData;
import com.almevel.klt.feature.workticket.activity.WorketickettypeActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.talkEdittext.LimitEditText;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectActivity extends BaseActivity implements TimePickerUtil.CallBack {

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.layout_start_time)
    RelativeLayout layoutStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.layout_end_time)
    RelativeLayout layoutEndTime;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.layout_logtype)
    LinearLayout layoutLogtype;
    @Bind(R.id.layout_choose)
    LinearLayout layoutChoose;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.layout_status)
    LinearLayout layoutStatus;
    @Bind(R.id.iv_next3)
    ImageView ivNext3;
    @Bind(R.id.tv_accidenttype)
    TextView tvAccidenttype;
    @Bind(R.id.layout_accidenttype)
    LinearLayout layoutAccidenttype;
    @Bind(R.id.tv_leavetype)
    TextView tvLeavetype;
    @Bind(R.id.layout_leavetype)
    LinearLayout layoutLeavetype;
    @Bind(R.id.viewend)
    View viewend;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_person)
    LimitEditText etPerson;
    @Bind(R.id.layout_name)
    RelativeLayout layoutName;
    /**
     * These hold ids returned by the picker screens, and they start empty so that the result
     * extras are never null when nothing was picked.
     */
    private String type = "";
    private String child = "";
    private String status = "";
    /**
     * Set from the launch bundle in handlerIntent and compared against string resources
     * throughout; it must be non-null before initUiAndListener runs, or the first equals call
     * throws a NullPointerException.
     */
    private String title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectAdapter adapter;
    private Gson mGson;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.layout_record)
    LinearLayout layoutRecord;
    @Bind(R.id.et_videoname)
    LimitEditText etVideoname;
    @Bind(R.id.et_authorperson)
    LimitEditText etAuthorperson;

    @Override
    public int initContentView() {
        return R.layout.activity_select;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(title);
        getTitleBar().setLeftOnClickListener(v -> {
            finish();
        });
        // The person and author fields get a limit of 10 and the video-name field 20, passed
        // through setLength of LimitEditText.
        etAuthorperson.setLength(10);
        etPerson.setLength(10);
        etVideoname.setLength(20);
        // Only the rows that belong to the current title are made visible here; a title matching
        // no branch makes none of them visible and later falls to the start-time-only check in
        // confirmandsearch.
        if (title.equals(getString(R.string.logmanage))) {
            layoutLogtype.setVisibility(View.VISIBLE);
            layoutName.setVisibility(View.VISIBLE);
        } else if (title.equals(getString(R.string.workticket))) {
            layoutStatus.setVisibility(View.VISIBLE);
            layoutName.setVisibility(View.VISIBLE);
        } else if (title.equals(getString(R.string.safeaccident))) {
            layoutAccidenttype.setVisibility(View.VISIBLE);
        } else if (title.equals(getString(R.string.leave_apply))) {
            layoutLeavetype.setVisibility(View.VISIBLE);
            layoutStatus.setVisibility(View.VISIBLE);
        } else if (title.equals(getString(R.string.leave_examine))) {
            layoutLeavetype.setVisibility(View.VISIBLE);
        } else if (title.equals(getString(R.string.title_recordedlist))) {
            layoutRecord.setVisibility(View.VISIBLE);
        }
        mGson = new Gson();
        initRecyclerView();
        bindViewClick();
    }

    private void bindViewClick() {
        // Every click stream is throttled to one event per second, so a double tap cannot open a
        // picker or start the search twice.
        bindSubscription(RxView.clicks(ivCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Cancelling clears the typed person and swaps the suggestion list back out for the
            // main filter content.
            etPerson.setText("");
            layoutContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }));
        bindSubscription(RxView.clicks(layoutStartTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // flag is set before the picker opens so that getDate later writes the chosen value
            // into the start field, and the keyboard is hidden first so that it does not cover the
            // picker.
            flag = true;
            closeInput();
            // Only an exact match with this literal title uses the initStarCustomTimePickers
            // builder; every other title, and every end-time click, uses initCustomTimePicker.
            if (title.equalsIgnoreCase("工作票")) {
                TimePickerUtil.getInstance().initStarCustomTimePickers(this, tvStartTime.getText().toString(), tvEndTime.getText().toString(), flag).show();
            } else {
                TimePickerUtil.getInstance().initCustomTimePicker(this, tvStartTime.getText().toString(), tvEndTime.getText().toString(), flag).show();
            }
        }));
        bindSubscription(RxView.clicks(layoutEndTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // An end time can only be picked after a start time exists; otherwise a toast asks for
            // the start date and the picker stays closed.
            if (StringUtil.isNotEmpty(tvStartTime.getText().toString())) {
                flag = false;
                closeInput();
                TimePickerUtil.getInstance().initCustomTimePicker(this, tvStartTime.getText().toString(), tvEndTime.getText().toString(), flag).show();
            } else {
                ToastUtils.showShort(this, "请先选择开始日期");
            }
        }));
        bindSubscription(RxView.clicks(layoutChoose).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Request codes 1 to 4 identify which picker is answering, and onActivityResult uses
            // them to decide which fields to fill.
            startActivityForResult(new Intent(this, SafeLogtypeActivity.class), 1);
        }));
        bindSubscription(RxView.clicks(layoutStatus).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            startActivityForResult(new Intent(this, WorketickettypeActivity.class), 2);
        }));
        bindSubscription(RxView.clicks(layoutAccidenttype).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            startActivityForResult(new Intent(this, AccidenttypeActivity.class), 3);
        }));
        bindSubscription(RxView.clicks(layoutLeavetype).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            startActivityForResult(new Intent(this, LeavesTypeActivity.class), 4);
        }));
        bindSubscription(RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            confirmandsearch();
        }));
    }

    /**
     * Each title has its own required fields, and the search proceeds when at least one of them is
     * non-empty. For example, under the log-manage title, typing only a person is enough, while an
     * empty person, start time and type shows a toast and keeps the screen open.
     */
    private void confirmandsearch() {
        if (title.equals(getString(R.string.logmanage))) {
            if (StringUtil.isEmpty(etPerson.getEditableText().toString()) && StringUtil.isEmpty(tvStartTime.getText().toString())
                    && StringUtil.isEmpty(tvType.getText().toString())) {
                ToastUtils.showShort(this, "请输入搜索条件");
                return;
            }
            buttonsearch();
        } else if (title.equals(getString(R.string.workticket))) {
            if (StringUtil.isEmpty(etPerson.getEditableText().toString()) && StringUtil.isEmpty(tvStartTime.getText().toString())
                    && StringUtil.isEmpty(tvStatus.getText().toString())) {
                ToastUtils.showShort(this, "请输入搜索条件");
                return;
            }
            buttonsearch();
        } else if (title.equals(getString(R.string.safeaccident))) {//安全事故
            if (StringUtil.isEmpty(tvStartTime.getText().toString()) && StringUtil.isEmpty(tvAccidenttype.getText().toString())) {
                ToastUtils.showShort(this, "请输入搜索条件");
                return;
            }
            buttonsearch();
        } else if (title.equals(getString(R.string.leave_apply))) {//请假申请
            if (StringUtil.isEmpty(tvStartTime.getText().toString()) && StringUtil.isEmpty(tvLeavetype.getText().toString())
                    && StringUtil.isEmpty(tvStatus.getText().toString())) {
                ToastUtils.showShort(this, "请输入搜索条件");
                return;
            }
            buttonsearch();
        } else if (title.equals(getString(R.string.leave_examine))) {//请假审核
            if (StringUtil.isEmpty(tvStartTime.getText().toString()) && StringUtil.isEmpty(tvLeavetype.getText().toString())) {
                ToastUtils.showShort(this, "请输入搜索条件");
                return;
            }
            buttonsearch();
        } else if (title.equals(getString(R.string.title_recordedlist))) {
            if (StringUtil.isEmpty(etAuthorperson.getEditableText().toString())&&StringUtil.isEmpty(etVideoname.getEditableText().toString()) && StringUtil.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.showShort(this, "请输入搜索条件");
                return;
            }
            buttonsearch();
        } else {
            // Any other title needs only a start time before the search can go ahead.
            if (StringUtil.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.showShort(this, "请输入搜索条件");
                return;
            }
            buttonsearch();
        }

    }

    /**
     * All criteria are returned whatever the title, so fields whose rows were hidden arrive as
     * empty strings; the caller reads them by these extra keys.
     */
    private void buttonsearch() {
        Intent intent = new Intent();
        intent.putExtra("begin", tvStartTime.getText().toString());
        intent.putExtra("end", tvEndTime.getText().toString());
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        intent.putExtra("child", child);
        intent.putExtra("contract", etPerson.getText().toString());
        intent.putExtra("author", etAuthorperson.getText().toString());
        intent.putExtra("videoname", etVideoname.getText().toString());
        // RESULT_OK tells the calling screen that criteria were chosen; the screen then closes
        // right away.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAdapter(this);
        recyclerView.setAdapter(adapter);
        // Picking a suggestion copies its contacts into the person field, moves the cursor to the
        // end of the text and hides the list again.
        adapter.setOnItemClickLitener((view, position) -> {
            etPerson.setText(mdatalist.get(position).getContacts());
            etPerson.setSelection(etPerson.getText().toString().length());
            layoutContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        });
    }

    @Override
    public void handlerIntent( Bundle bundle) {
        // Reads the screen title from the launch bundle; every title-dependent branch in this
        // class depends on this value.
        title = bundle.getString("title");
    }

    /**
     * 接收所选类型或状态的回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so the previously chosen values and
        // labels stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Codes 1, 3 and 4 all write the same type field, under different extra keys,
                    // so the latest pick among them is the one sent back.
                    type = data.getStringExtra("type");
                    tvType.setText(data.getStringExtra("typename"));
                    break;
                case 2:
                    status = data.getStringExtra("type");
                    tvStatus.setText(data.getStringExtra("typename"));
                    break;
                case 3:
                    // The accident picker is the only one that also sets child; the other pickers
                    // leave it at its earlier value.
                    type = data.getStringExtra("typeid");
                    child = data.getStringExtra("childid");
                    tvAccidenttype.setText(data.getStringExtra("typename"));
                    break;
                case 4:
                    // The leave-type picker returns its id under "id" and its display text under
                    // "label", unlike the other pickers.
                    type = data.getStringExtra("id");
                    tvLeavetype.setText(data.getStringExtra("label"));
                    break;
            }
        }
    }

    private ArrayList<SelectpersonData> mdatalist = new ArrayList<>();

    /**
     * This screen runs without a presenter, so it returns null.
     */
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Callback from TimePickerUtil with the chosen date as text; flag decides which field receives
     * it. For example, after an end-time click, flag is false and the value goes into tvEndTime.
     */
    @Override
    public void getDate(String strdate) {
        if (flag) {
            tvStartTime.setText(strdate);
        } else {
            tvEndTime.setText(strdate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker helper is a shared instance, so it is released when this screen is destroyed.
        TimePickerUtil.getInstance().destroy();
    }

    /**
     * true means the next picked date is a start time, false an end time; it starts as true.
     */
    boolean flag = true;


    /**
     * 关闭输入法
     */
    private void closeInput() {
        // The keyboard is hidden only when some view has focus, because the window token comes
        // from that focused view; the same token is passed to each of the three service lookups.
        if (ObjUtil.isNotEmpty(getCurrentFocus())) {
            InputMethodManager imm1 = (InputMethodManager) etPerson.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            InputMethodManager imm2 = (InputMethodManager) etAuthorperson.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            InputMethodManager imm3 = (InputMethodManager) etVideoname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm3.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
