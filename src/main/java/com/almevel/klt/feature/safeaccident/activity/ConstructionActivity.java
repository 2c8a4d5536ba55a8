/*
 * Shows a paged list of construction sites for the cached user and turns each JSON page from
 * SafetyconstructionPresenter into AllLocaleBean rows. onRefresh sends the request, and the
 * presenter answers through requestSuccess or reqeustError. Both callbacks close the progress
 * dialog and the refresh spinner, and both toggle the empty view. A page index of 1 replaces the
 * list. A page index of 2 is the case that shows the "no more sites" toast and turns load-more
 * off.
 */
package com.almevel.klt.feature.safeaccident.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.safeaccident.SafetyconstructionContract;
import com.almevel.klt.feature.safeaccident.adapter.ConstructionViewHolder;
import com.almevel.klt.feature.safeaccident.presenter.SafetyconstructionPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstructionActivity extends BaseListActivity<AllLocaleBean, SafetyconstructionPresenter> implements SafetyconstructionContract.IView{

    /**
     * Next page number to request. onRefresh resets it to 1 for a first-page load and increments
     * it after each request.
     */
    private int page=1;
    private Gson mGson;
    UserInfo myUserInfo;


    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson=new Gson();
        // The cached user must be set here, before the refresh starts, because onRefresh reads its
        // user code with no null check.
        myUserInfo = UserInfoCache.getMyUserInfo();
        getTitleBar().setLeftOnClickListener(v->finish());
        recycler.addItemDecoration(getItemDecoration());
        recycler.setRefreshing();
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        getTitleBar().setSimpleMode(bundle.getString("localename"));
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_construction,parent,false);
        // The holder gets the shared mDataList itself, so the adapter's notify calls here are
        // enough for it to see the rows that were added or cleared.
        return new ConstructionViewHolder(view,mDataList,this);
    }

    @Nullable
    @Override
    protected SafetyconstructionPresenter createPresenter() {
        return new SafetyconstructionPresenter(this);
    }

    @Override
    public void reqeustError(String msg, int page) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A failed first page clears the old rows so stale data is not shown under the error
        // toast.
        if(page==1){
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this,msg);
        }
        // A failure on page 2 is read as the end of the data: load-more is switched off and the
        // "no more sites" toast replaces the error message.
        if(page==2){
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this,"没有更多项目工地了...");
        }

        // The empty view is chosen by whatever rows remain, so a failed later page still keeps the
        // rows already loaded.
        if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
            isShowEmptyView(false);
        }else {
            isShowEmptyView(true);
        }

    }

    @Override
    public void requestSuccess(String resultBack, int pageIndex) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // Page 1 replaces the list and later pages append. Clearing happens before parsing, so a
        // page-1 parse error leaves the list empty.
        if(pageIndex==1){
            mDataList.clear();
        }
        //解码请求结果
        if (StringUtil.isNotEmptyResponse(resultBack)) {
            try {
                JSONArray jsonArray=new JSONArray(resultBack);
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    AllLocaleBean safetyaccidentListBean=mGson.fromJson(jsonObject.toString(),AllLocaleBean.class);
                    mDataList.add(safetyaccidentListBean);
                }
                // A page shorter than 15 items is taken as the last page. For example, 12 rows
                // turn load-more off and 15 rows keep it on. The length-0 test is already covered
                // by the < 15 check.
                if (jsonArray.length() == 0||jsonArray.length()<15){
                    recycler.enableLoadMore(false);
                    if(pageIndex==2){
                        ToastUtils.showShort(this,"没有更多项目工地了...");
                    }
                }else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // A malformed array goes through the same path as a request error. Rows parsed
                // before the bad element stay in the list.
                reqeustError("解析错误", pageIndex);
                e.printStackTrace();
            }

        } else {
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
                isShowEmptyView(false);
            }else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void onRefresh(int page) {
        // Guards against a list that was never created, since the callbacks add to and clear it.
        if (mDataList == null)
            mDataList = new ArrayList<>();
        if (page == 1)
            this.page = 1;
        showProgressDialog();

        // Sends the current page and then increments the counter. For example, a first-page
        // refresh sends 1 and leaves page at 2 for the next load-more. The caller's page value is
        // passed separately as the last argument.
        getPresenter().requestDatas(myUserInfo.getUserCode(),"",this.page++,page);
    }


}
