/*
 * Project board screen: it reads a project as JSON from the launching intent, asks the presenter
 * for fresh project info, and fills in the name, principal, safety manager, a round progress bar
 * of project time against plan time, and today and total counts for three record kinds.
 * handlerIntent parses dataBean, which initUiAndListener then dereferences to send the request.
 * getProjectSuccess replaces both dataBean and json before redrawing. Taps on the inspection row
 * go to the presenter, taps on the base info block open the detail screen with the current json,
 * and an UpdateGongDiEvent on the bus triggers a refetch.
 */
package com.almevel.klt.feature.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.UpdateGongDiEvent;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.main.ProjectBoardContract;
import com.almevel.klt.feature.main.presenter.ProjectBoardPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.roundprogressbar.RoundProgressBar;

import java.util.concurrent.TimeUnit;

/***
 * @项目看板
 *
 *
 *
 * */

public class ProjectBoardActivity extends BaseActivity<ProjectBoardPresenter> implements ProjectBoardContract.IView {
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_charge)
    TextView tvCharge;
    @Bind(R.id.tv_security)
    TextView tvSecurity;
    @Bind(R.id.iv_rightarrow)
    ImageView ivRightarrow;
    @Bind(R.id.rpd_progress)
    RoundProgressBar rpdProgress;
    @Bind(R.id.iv_finish)
    ImageView ivFinish;
    @Bind(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @Bind(R.id.tv_journal_cur)
    TextView tvJournalCur;
    @Bind(R.id.tv_journal_acc)
    TextView tvJournalAcc;
    @Bind(R.id.rl_journal)
    RelativeLayout rlJournal;
    @Bind(R.id.tv_ticket_cur)
    TextView tvTicketCur;
    @Bind(R.id.tv_ticket_acc)
    TextView tvTicketAcc;
    @Bind(R.id.rl_ticket)
    RelativeLayout rlTicket;
    @Bind(R.id.tv_risk_cur)
    TextView tvRiskCur;
    @Bind(R.id.tv_risk_acc)
    TextView tvRiskAcc;
    @Bind(R.id.rl_risk)
    RelativeLayout rlRisk;
    @Bind(R.id.ll_inspection)
    RelativeLayout llInspection;
    /**
     * Serialized form of dataBean; getProjectSuccess rewrites it so the detail screen always
     * receives the latest project.
     */
    private String json;
    private AllLocaleBean dataBean = null;

    /**
     * Both are set in initView; planTime is raised to projectTime when smaller, so the progress
     * never exceeds the bar's maximum.
     */
    private int projectTime, planTime;

    @Override
    public void handlerIntent(Bundle bundle) {
        json = getIntent().getStringExtra("json");
        // Gson returns null for a null string, so a missing "json" extra leaves dataBean null.
        dataBean = new Gson().fromJson(json, AllLocaleBean.class);
    }

    @Nullable
    @Override
    protected ProjectBoardPresenter createPresenter() {
        return new ProjectBoardPresenter(this);
    }

    @Override
    public void requestDataSuccess(String data, int requestActionFlag) {

    }

    @Override
    public void requestDataFail(String error, int requestActionFlag) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_project_board;
    }


    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("项目看板");
        initListener();
        // Only getProjectSuccess with a non-empty bean hides this dialog.
        showProgressDialog();
        getPresenter().getProjectInfo(UserInfoCache.getMyUserInfo().getId(), dataBean.getId());

    }

    /**
     * Draws the whole screen from dataBean; Integer.parseInt throws on a non-numeric plan or
     * project time.
     */
    private void initView() {
        if (ObjUtil.isNotEmpty(dataBean)) {
            planTime = Integer.parseInt(dataBean.getPlanTime());
            projectTime = Integer.parseInt(dataBean.getProjectTime());
        } else {
            // With no bean, both times stay at their earlier values (0 on first load), so the
            // finished icon is shown below.
            ToastUtils.showShort(this, "获取项目时间失败");
        }
        if (projectTime > 0) {//要是项目为零就是完成的项目
            // Example: projectTime 40 and planTime 30 make planTime 40, so the ring is drawn full.
            if (projectTime > planTime) {
                planTime = projectTime;
            }
            ivFinish.setVisibility(View.GONE);
            rpdProgress.setVisibility(View.VISIBLE);
            rpdProgress.setMax(planTime);
            rpdProgress.setProgress(projectTime);
            // The thresholds apply to the raw progress value, not a percentage: 8 picks the first
            // colour set, 20 the second, and 26 the third.
            if (rpdProgress.getProgress() <= 10) {
                rpdProgress.setCricleProgressShadeColoe(getResources().getColor(R.color.circle_b80612),
                        getResources().getColor(R.color.circle_e53944));
                rpdProgress.setCricleColor(getResources().getColor(R.color.circle_e53944));
            } else if (rpdProgress.getProgress() > 10 && rpdProgress.getProgress() <= 25) {
                rpdProgress.setCricleColor(getResources().getColor(R.color.circle_e9ca76));
                rpdProgress.setCricleProgressShadeColoe(getResources().getColor(R.color.circle_e7b72f),
                        getResources().getColor(R.color.circle_e9ca76));
            } else {
                rpdProgress.setCricleColor(getResources().getColor(R.color.circle_75f702));
                rpdProgress.setCricleProgressShadeColoe(getResources().getColor(R.color.circle_3c9c00),
                        getResources().getColor(R.color.circle_75f702));
            }
        } else {
            ivFinish.setVisibility(View.VISIBLE);
            rpdProgress.setVisibility(View.GONE);
        }
        if (ObjUtil.isNotEmpty(dataBean)) {
            tvProjectName.setText(dataBean.getLocaleName());
            // Shows a placeholder text when there is no current safety manager.
            if (StringUtil.isNotEmpty(dataBean.getCurrentSafetyManager())) {
                tvSecurity.setText(dataBean.getCurrentSafetyManager());
            } else {
                tvSecurity.setText("暂无");
            }
            tvCharge.setText(dataBean.getLocalePrincipal());
            AllLocaleBean.InspectionlocaleCountBean bean = dataBean.getInspectionlocaleCount();
            // When the count bean is empty, the six count views keep whatever they showed before.
            if (ObjUtil.isNotEmpty(bean)) {
                // String concatenation turns each count into text, so setText treats it as
                // characters rather than as a resource id if the getter returns an int.
                tvJournalCur.setText(bean.getSafetyTodayCount() + "");
                tvJournalAcc.setText(bean.getSafetyCount() + "");
                tvTicketCur.setText(bean.getWorkticketTodayCount() + "");
                tvTicketAcc.setText(bean.getWorkticketCount() + "");
                tvRiskCur.setText(bean.getAccidentTodayCount() + "");
                tvRiskAcc.setText(bean.getAccidentCount() + "");
            }
        }
    }

    public void initListener() {
        // throttleFirst passes the first tap and drops any further taps within one second of it.
        bindSubscription(RxView.clicks(llInspection)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    getPresenter().confirmIsLive(dataBean.getId(), dataBean.getLocaleName());

                }));
        bindSubscription(RxView.clicks(rlBaseInfo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(this, ProjectDetailActivity.class);
                    // Sends the json field, which after a refresh holds the re-serialized latest
                    // bean.
                    intent.putExtra("json", json);
                    startActivity(intent);

                }));
        // bindToLifecycle ends this bus subscription with the screen's lifecycle. Every bus event
        // reaches the lambda, but only UpdateGongDiEvent causes a refetch, and no progress dialog
        // is shown for it.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof UpdateGongDiEvent) {
                        getPresenter().getProjectInfo(UserInfoCache.getMyUserInfo().getId(), dataBean.getId());
                    }
                }));
    }

    @Override
    public void getProjectSuccess(AllLocaleBean bean) {
        // An empty bean leaves the dialog up and the screen unchanged.
        if (ObjUtil.isNotEmpty(bean)) {
            hideProgressDialog();
            this.dataBean = bean;
            // Keeps json in step with dataBean, so later clicks and refreshes use the new
            // project's id and data.
            this.json = new Gson().toJson(this.dataBean, AllLocaleBean.class);
            initView();
        }
    }

    @Override
    public void getProjectFailed(String msg) {

    }
}
