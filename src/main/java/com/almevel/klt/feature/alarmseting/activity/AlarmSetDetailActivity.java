/*
 * Shows one alarm configuration and lets the user choose which projects it covers. The launch
 * bundle supplies the configuration id and a mode. Setup asks the presenter for the detail, and
 * its JSON result becomes alarmDetailBean. When editing is off, the grid shows only the configured
 * projects. When editing is on, the full project list under the alarm root is requested and shown
 * with the configured ones preselected. The submit button collects the selected projects, asks for
 * confirmation and sends their comma-joined ids, and a successful update leaves edit mode and
 * reloads the detail. isCanClick and isFullListShown, shared by the callbacks, decide what the
 * grid shows and whether taps toggle cells.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.alarmseting.AlarmDetailContact;
import com.almevel.klt.feature.alarmseting.bean.AlarmDetailBean;
import com.almevel.klt.feature.alarmseting.bean.AlarmProjectBean;
import com.almevel.klt.feature.alarmseting.presenter.AlarmDetailPresenter;
import com.almevel.klt.feature.alarmseting.viewHolder.AlarmProjectSelectAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmSetDetailActivity extends BaseActivity<AlarmDetailPresenter> implements AlarmDetailContact.IView {

    @Bind(R.id.alarm_people_id)
    TextView alarmPeopleId;
    @Bind(R.id.alarm_type_id)
    TextView alarmTypeId;
    @Bind(R.id.project_tv)
    TextView projectTv;
    @Bind(R.id.project_recyclerview)
    RecyclerView projectRecyclerview;
    @Bind(R.id.tv_start_living)
    TextView tvStartLiving;
    @Bind(R.id.constraint_ly)
    LinearLayout constraintLy;
    /**
     * ids is sent with every detail request; types "1" opens read-only with an edit toggle in the
     * title bar, and any other value opens straight into editing.
     */
    private String ids, types;
    private Gson mGson;
    private AlarmProjectSelectAdapter alarmProjectSelectAdapter;
    /**
     * myAlarmProjectBeans holds only the configured projects for read-only display;
     * alarmProjectBeans holds the full list that grid taps toggle; selectProjectBeans is rebuilt
     * from it just before submitting.
     */
    private ArrayList<AlarmProjectBean> myAlarmProjectBeans = new ArrayList<>();
    private ArrayList<AlarmProjectBean> alarmProjectBeans = new ArrayList<>();
    private ArrayList<AlarmProjectBean> selectProjectBeans = new ArrayList<>();
    private AlarmDetailBean alarmDetailBean;
    /**
     * isImage tracks the title-bar edit toggle; isCanClick both enables cell toggling and makes
     * detail loads fetch the full project list.
     */
    private boolean isImage = false;
    private boolean isCanClick = false;
    private boolean isFullListShown = false;

    @Override
    public void handlerIntent(Bundle bundle) {
        ids = bundle.getString("ids");
        types = bundle.getString("types");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_alarm_set_detail;
    }

    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        // A missing "types" extra is null here, which this comparison treats as not "1", so the
        // screen opens in editing mode.
        if ("1".equalsIgnoreCase(types)) {
            getTitleBar().setSimpleMode("系统报警配置");
            getTitleBar().setRightView(R.drawable.icon_bianjipeiz_nor);
            getTitleBar().setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle does nothing until the first detail response has set
                    // alarmDetailBean, because edit mode needs its alarm root.
                    if (alarmDetailBean == null) return;
                    isImage = !isImage;
                    if (isImage) {
                        getTitleBar().setRightText("取消");
                        getPresenter().requestProjectData(alarmDetailBean.getAlarmRoot());
                        tvStartLiving.setVisibility(View.VISIBLE);
                        isCanClick = true;
                    } else {
                        isCanClick = false;
                        getTitleBar().setRightView(R.drawable.icon_bianjipeiz_nor);
                        getTitleBar().setRightText("");
                        tvStartLiving.setVisibility(View.GONE);
                        // Leaving edit mode throws away unsaved toggles: the detail is reloaded,
                        // and with isCanClick now false it shows only the configured projects.
                        getPresenter().requestAlarmDetailData(ids);
                    }
                }
            });
            tvStartLiving.setVisibility(View.GONE);
        } else {
            getTitleBar().setSimpleMode("系统报警配置");
            isCanClick = true;
            tvStartLiving.setVisibility(View.VISIBLE);
        }
        initRecycleView();
        // Whichever detail callback arrives hides this dialog.
        showProgressDialog();
        getPresenter().requestAlarmDetailData(ids);
        initClick();
    }

    private void initClick() {
        // throttleFirst ignores further taps for one second after an accepted one, so a quick
        // double tap opens a single confirmation dialog.
        bindSubscription(RxView.clicks(tvStartLiving).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> submit()));
    }

    private void submit() {
        // The selection is recomputed from the full list each time; if that list never loaded, it
        // comes out empty and the toast is shown.
        getSelectProjectBeans();
        if (selectProjectBeans.size() <= 0) {
            ToastUtils.showShort(this, "请选择项目");
            return;
        }

        EasyAlertDialogHelper.OnDialogActionListener onDialogActionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                //提交
                showProgressDialog();
                // Reaching here needs a non-empty full list, and that list is only requested after
                // the detail has set alarmDetailBean.
                getPresenter().updateAlarmData(alarmDetailBean.getId(), listToString2(selectProjectBeans));
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提醒", "是否确定提交？", "确定", "取消", true, onDialogActionListener).show();

    }

    private void initRecycleView() {
        // Four cells per row; adapter positions map directly to list indexes.
        projectRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        alarmProjectSelectAdapter = new AlarmProjectSelectAdapter(this);
        projectRecyclerview.setAdapter(alarmProjectSelectAdapter);
        alarmProjectSelectAdapter.setOnItemClickLisenter(new AlarmProjectSelectAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClickCallBack(int position) {
                // position indexes alarmProjectBeans, which matches the grid only while it shows
                // the full list, which isFullListShown tracks.
                if (isCanClick && isFullListShown) {
                    // The selection flag is flipped in place and only that cell is redrawn.
                    alarmProjectBeans.get(position).setSelect(!alarmProjectBeans.get(position).isSelect());
                    alarmProjectSelectAdapter.notifyItemChanged(position);
                }

            }
        });
    }

    @Nullable
    @Override
    protected AlarmDetailPresenter createPresenter() {
        return new AlarmDetailPresenter(AlarmSetDetailActivity.this);
    }

    @Override
    public void requestAlarmDetailError(String message) {
        hideProgressDialog();
        ToastUtils.showShort(this, message);
    }

    @Override
    public void requestAlarmDetailSuccess(String result) {
        hideProgressDialog();
        // Each detail response replaces alarmDetailBean, which requestProjectSuccess later reads
        // to preselect the configured projects.
        alarmDetailBean = mGson.fromJson(result, AlarmDetailBean.class);
        initUi(alarmDetailBean);
    }

    private void initUi(AlarmDetailBean data) {
        // The list is cleared first so that repeated detail loads don't add duplicate entries.
        myAlarmProjectBeans.clear();
        alarmPeopleId.setText(data.getAlarmName());
        alarmTypeId.setText(data.getName());
        // When the detail has no projects outside edit mode, the grid is not refreshed and keeps
        // what it showed before.
        if (ObjUtil.isNotEmpty(data.getList()) && data.getList().size() > 0) {
            for (int i = 0; i < data.getList().size(); i++) {
                AlarmProjectBean alarmProjectBean = new AlarmProjectBean();
                alarmProjectBean.setId(data.getList().get(i).getId());
                alarmProjectBean.setName(data.getList().get(i).getSiteName());
                // Every configured project is marked selected; for example, a detail listing two
                // sites yields two selected cells.
                alarmProjectBean.setSelect(true);
                myAlarmProjectBeans.add(alarmProjectBean);
            }
            // In edit mode the configured-only list is not shown; the full list is requested
            // instead, and its callback preselects the configured entries.
            if (isCanClick) {
                getPresenter().requestProjectData(data.getAlarmRoot());
            } else {
                alarmProjectSelectAdapter.refreshData(myAlarmProjectBeans);
                isFullListShown = false;
            }

        } else if (isCanClick) {
            // With no configured projects, edit mode still loads the full list, where every entry
            // starts unselected.
            getPresenter().requestProjectData(data.getAlarmRoot());
        }
    }

    @Override
    public void requestProjectError(String message) {
        hideProgressDialog();
        ToastUtils.showShort(this, message);
    }

    @Override
    public void requestProjectSuccess(String result) {
        hideProgressDialog();
        // The adapter and isFullListShown change only after the whole array parses; a
        // JSONException leaves them as they were.
        alarmProjectBeans.clear();
        try {
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    AlarmProjectBean alarmProjectBean = mGson.fromJson(jsonArray.get(i).toString(), AlarmProjectBean.class);
                    // Ids are compared ignoring case, so a project "A1" is preselected when the
                    // configuration lists "a1".
                    if (ObjUtil.isNotEmpty(alarmDetailBean.getList()) && alarmDetailBean.getList().size() > 0) {
                        for (int j = 0; j < alarmDetailBean.getList().size(); j++) {
                            if (alarmDetailBean.getList().get(j).getId().equalsIgnoreCase(alarmProjectBean.getId())) {
                                alarmProjectBean.setSelect(true);
                            }
                        }
                    }
                    alarmProjectBeans.add(alarmProjectBean);
                }
            }

            // An empty array still refreshes the grid to nothing and counts as the full list being
            // shown.
            alarmProjectSelectAdapter.refreshData(alarmProjectBeans);
            isFullListShown = true;
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public void getSelectProjectBeans() {
        // Cleared first so that repeated submit attempts don't pile up earlier selections.
        selectProjectBeans.clear();
        if (ObjUtil.isNotEmpty(alarmProjectBeans) && alarmProjectBeans.size() > 0) {
            for (int i = 0; i < alarmProjectBeans.size(); i++) {
                if (alarmProjectBeans.get(i).isSelect()) {
                    selectProjectBeans.add(alarmProjectBeans.get(i));
                }
            }
        }

    }

    /**
     * list拼接成字符串
     */
    public String listToString2(ArrayList<AlarmProjectBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every id except the last is followed by a comma: ids "3", "7", "9" give "3,7,9",
                // and an empty or null list gives "".
                if (i < list.size() - 1) {
                    sb.append(list.get(i).getId() + ",");
                } else {
                    sb.append(list.get(i).getId());
                }
            }
        }
        return sb.toString();
    }


    @Override
    public void updateSuccess(String result) {
        hideProgressDialog();
        // Returns to the read-only state the same way the toggle's cancel branch does, then
        // reloads the detail so the grid shows the saved projects.
        isCanClick = false;
        isImage = false;
        getTitleBar().setRightView(R.drawable.icon_bianjipeiz_nor);
        getTitleBar().setRightText("");
        tvStartLiving.setVisibility(View.GONE);
        getPresenter().requestAlarmDetailData(ids);
        ToastUtils.showShort(this, "修改成功");
    }

    @Override
    public void updateError(String message) {
        hideProgressDialog();
        ToastUtils.showShort(this, message);
    }

    /**
     * The extra keys here match the ones handlerIntent reads back.
     */
    public static void start(Context context, String ids, String types) {
        Intent intent = new Intent(context, AlarmSetDetailActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("types", types);
        context.startActivity(intent);
    }
}
