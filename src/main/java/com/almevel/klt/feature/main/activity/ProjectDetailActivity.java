/*
 * Shows one project's name, dates, contacts and company. handlerIntent parses the "json" extra
 * into dataBean and projectId, which initUiAndListener relies on. initUiAndListener builds the
 * title bar, renders the intent data at once, asks the presenter for fresh data and listens for
 * update events. The presenter answers through onSuccess, which replaces dataBean and renders
 * again, or through onFailed, which shows the message. dataBean is the single source for both the
 * views and the edit action.
 */
package com.almevel.klt.feature.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.UpdateGongDiEvent;
import com.almevel.klt.feature.account.activity.AddGongdiActivity;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.main.ProjectDetailContract;
import com.almevel.klt.feature.main.presenter.ProjectDetailPresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.titlebar.ActionItem;

public class ProjectDetailActivity extends BaseActivity<ProjectDetailPresenter> implements ProjectDetailContract.IView {

    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.ll_project_schedule)
    LinearLayout llProjectSchedule;
    @Bind(R.id.tv_charge)
    TextView tvCharge;
    @Bind(R.id.tv_charge_phone)
    TextView tvChargePhone;
    @Bind(R.id.tv_construct_name)
    TextView tvConstructName;
    @Bind(R.id.tv_construct_phone)
    TextView tvConstructPhone;
    @Bind(R.id.tv_construct_company)
    TextView tvConstructCompany;
    /**
     * Stays null when the intent carries no usable JSON; the first request then goes out with a
     * null project id.
     */
    private String projectId;
    /**
     * Set from the intent and replaced by every successful load, so the edit action always sends
     * the latest loaded data.
     */
    private AllLocaleBean dataBean = null;

    @Override
    public void initUiAndListener() {
        // Only role ids "1" and "2" get the "编辑" action; every other role sees a plain title.
        if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId()) ||
                "2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
            getTitleBar().setSimpleMode("项目概况", new ActionItem("编辑", (view) -> {
                // A tap before any data exists does nothing.
                if (ObjUtil.isNotEmpty(dataBean)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", dataBean);
                    AddGongdiActivity.startForUpdate(this, bundle);
                }
            }));
        } else {
            getTitleBar().setSimpleMode("项目概况");
        }
        initView();
        getPresenter().getProjectInfo(UserInfoCache.getMyUserInfo().getId(), projectId);
        // bindToLifecycle ends the subscription with the activity's lifecycle. Every
        // UpdateGongDiEvent triggers a reload of the same project, so edits show up here.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof UpdateGongDiEvent) {
                        getPresenter().getProjectInfo(UserInfoCache.getMyUserInfo().getId(), projectId);
                    }
                }));
        // The dialog is dismissed by whichever of onSuccess or onFailed arrives.
        showProgressDialog();
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        String json = getIntent().getStringExtra("json");
        // Gson returns null for a null string, so a missing extra leaves both fields unset.
        if (ObjUtil.isNotEmpty(new Gson().fromJson(json, AllLocaleBean.class))) {
            dataBean = new Gson().fromJson(json, AllLocaleBean.class);
            projectId = dataBean.getId();
        }
    }

    @Nullable
    @Override
    protected ProjectDetailPresenter createPresenter() {
        return new ProjectDetailPresenter(this);
    }

    @Override
    public void onFailed(String msg) {
        hideProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void initView() {
        if (ObjUtil.isNotEmpty(dataBean)) {
            // Each empty field falls back to "暂无".
            tvProjectName.setText(StringUtil.isNotEmpty(dataBean.getLocaleName()) ? dataBean.getLocaleName() : "暂无");
            tvCharge.setText(StringUtil.isNotEmpty(dataBean.getLocalePrincipal()) ? dataBean.getLocalePrincipal() : "暂无");
            tvChargePhone.setText(StringUtil.isNotEmpty(dataBean.getLocalePrincipalPhone()) ? dataBean.getLocalePrincipalPhone() : "暂无");
            tvConstructName.setText(StringUtil.isNotEmpty(dataBean.getConstructPeople()) ? dataBean.getConstructPeople() : "暂无");
            tvConstructPhone.setText(StringUtil.isNotEmpty(dataBean.getConstructPeoplePhone()) ? dataBean.getConstructPeoplePhone() : "暂无");
            tvStartDate.setText(StringUtil.isNotEmpty(dataBean.getStartWorkDate()) ? dataBean.getStartWorkDate() : "暂无");
            // planTime must hold an integer: "30" becomes 30 and is passed with the start date to
            // DateUtils.getDateStr. Non-numeric text makes Integer.parseInt throw.
            tvEndDate.setText(StringUtil.isNotEmpty(dataBean.getPlanTime()) ? DateUtils.getDateStr(dataBean.getStartWorkDate(), Integer.parseInt(dataBean.getPlanTime())) : "暂无");
            tvConstructCompany.setText(StringUtil.isNotEmpty(dataBean.getCompanyName()) ? dataBean.getCompanyName() : "暂无");
        }
    }

    @Override
    public void onSuccess(AllLocaleBean bean) {
        hideProgressDialog();
        dataBean = bean;
        // Later event-driven reloads use the id from this response.
        projectId = dataBean.getId();
        initView();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_project_detail;
    }
}
