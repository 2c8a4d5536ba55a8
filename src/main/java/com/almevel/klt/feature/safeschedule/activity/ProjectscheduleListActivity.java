/*
 * Shows a pull-to-refresh list of project schedule entries for the signed-in user's company. The
 * project name comes from the "localename" extra and is used as the title and passed to every row.
 * onRefresh asks the presenter for the company's data, and the presenter answers through
 * requestSuccess or reqeustError. Those methods parse the JSON array into beans, fill the shared
 * mDataList and switch the empty view. Load-more stays disabled, and any SchedulerEvent posted on
 * RxBus starts a new refresh.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.SchedulerEvent;
import com.almevel.klt.feature.safeschedule.ProjectscheduleContract;
import com.almevel.klt.feature.safeschedule.data.ProjectscheduleListBean;
import com.almevel.klt.feature.safeschedule.presenter.ProjectschedulePresenter;
import com.almevel.klt.feature.safeschedule.viewholder.ProjectscheduleViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectscheduleListActivity extends BaseListActivity<ProjectscheduleListBean, ProjectschedulePresenter> implements ProjectscheduleContract.IView{
    private Gson mGson;
    private String localename;//项目名称
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        // requestSuccess uses this to map each array element to a ProjectscheduleListBean.
        mGson=new Gson();
        getTitleBar().setLeftOnClickListener(v -> finish());
        getTitleBar().setSimpleMode(localename);
        recycler.setRefreshing();
        recycler.enableLoadMore(false);
        //rx返回重新刷新
        bindSubscription(RxBusUtil.getInstance()
                .toObserverable().compose(bindToLifecycle()).subscribe(mObject -> {
                    // Other objects on the bus are ignored, and the subscription ends with the
                    // activity lifecycle through bindToLifecycle.
                    if (mObject instanceof SchedulerEvent) {
                        recycler.setRefreshing();

                    }
                }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        localename=bundle.getString("localename");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View m1View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safetyscheduleconstruction, parent, false);
        // Each holder gets the same mDataList reference that requestSuccess fills, plus the
        // project name.
        return new ProjectscheduleViewHolder(m1View,mDataList,this,localename);
    }

    @Nullable
    @Override
    protected ProjectschedulePresenter createPresenter() {
        return new ProjectschedulePresenter(this);
    }

    @Override
    public void reqeustError(String str) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Rows that are already shown are kept after a failure, so the empty view appears only
        // when the list has no rows.
        if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0) {
            isShowEmptyView(false);
        }else {
            isShowEmptyView(true);
        }
        ToastUtils.showShort(this, str);
    }

    @Override
    public void requestSuccess(String json, int isLoadingMore) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        recycler.enableLoadMore(false);

        // A value of 1 replaces the list and any other value appends to it; for example, 3 old
        // rows plus a 2-element response gives 2 rows with 1 and 5 rows otherwise.
        if (isLoadingMore==1) {
            mDataList.clear();
        }
        // With an empty response the list is left as it is, and the empty view depends only on
        // whether rows remain.
        if (StringUtil.isNotEmptyResponse(json)) {
            try{
                JSONArray array=new JSONArray(json);
                for (int i=0;i<array.length();i++){
                    JSONObject object=array.getJSONObject(i);
                    // Each element is turned back into a string so that Gson can bind it to the
                    // bean.
                    ProjectscheduleListBean bean=mGson.fromJson(object.toString(),ProjectscheduleListBean.class);
                    mDataList.add(bean);
                }
                adapter.notifyDataSetChanged();
            }catch (JSONException e){
                // Rows parsed before the bad element stay in mDataList, and the error path hides
                // the dialog and shows a toast.
                reqeustError("解析错误");
                e.printStackTrace();
            }
        }else {
            if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0) {
                isShowEmptyView(false);
            }else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void onRefresh(int loadingMore) {
        // The list is created lazily because a refresh can be the first thing that touches it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        // Each link of user, company and company id is checked in turn, and any missing one counts
        // as an expired login, which shows a toast and logs out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())&&StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())) {
            //团队参数id
            getPresenter().requestDatas(UserInfoCache.getMyUserInfo().getCompany().getId(), loadingMore);
        }else {
            ToastUtils.showShort(this,"登录过期,请重新登录");
            LogoutHelper.logout(this,false);
        }
    }

}
