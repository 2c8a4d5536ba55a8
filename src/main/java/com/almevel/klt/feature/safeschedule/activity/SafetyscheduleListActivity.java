/*
 * Shows one locale's safety schedules as a paged list, optionally limited to a date range.
 * onRefresh sends the locale id, the page counter and the date range to the presenter. The
 * presenter replies through showSuccess or showError with the same loadType: 1 starts over from
 * page 1 and clears the list, and 2 appends the next page. Those replies decide whether load-more
 * stays on and whether the empty view shows. The date range is set by the result of SelectActivity
 * (request 222) and cleared by the cancel icon. Both actions, and any SchedulerEvent on the bus,
 * start a fresh refresh. The title bar's right button opens SafetyScheduleActivity to add a
 * schedule, and tapping an image opens PhotoViewActivity.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.SchedulerEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safelog.activity.SelectActivity;
import com.almevel.klt.feature.safeschedule.SafetyschedulerListContract;
import com.almevel.klt.feature.safeschedule.data.SafetyschedulerBean;
import com.almevel.klt.feature.safeschedule.presenter.SafetyscheduleListPresenter;
import com.almevel.klt.feature.safeschedule.viewholder.SafetyschedulerViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafetyscheduleListActivity extends BaseListActivity<SafetyschedulerBean,SafetyscheduleListPresenter>
        implements SafetyschedulerListContract.IView{
    @Bind(R.id.tv_search_time)
    TextView tv_search_time;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;
    /**
     * These are read from the launching bundle in handlerIntent. localeid is the key for every
     * request and is also passed on when adding a schedule.
     */
    String localename,subunit,primaryunit,localeid;
    /**
     * The next page to request. onRefresh sends the current value and then increments it, and
     * showError rolls it back after a failed load-more.
     */
    private int page=1;
    /**
     * Empty strings mean no date limit. They are sent to the presenter as they are.
     */
    private String beginDate="";
    private String endDate="";
    private Gson mGson;
    /**
     * Reused for each image tap: it is cleared and refilled before PhotoViewActivity is started.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())){
            if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())) {
                // Company type "5" shows subunit as the subtitle, and any other type shows
                // primaryunit. Without user info or a company, nothing is set.
                if ("5".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getCompany().getCompanyType())) {
                    getTitleBar().setTitleAndSubTitle(localename, subunit, 0);
                } else {
                    getTitleBar().setTitleAndSubTitle(localename, primaryunit, 0);
                }
            }
        }
        getTitleBar().setLeftView(R.drawable.titlebar_back);
        getTitleBar().setRightView(R.drawable.nav_btn_add_normal);
        getTitleBar().setLeftOnClickListener(v -> this.finish());
        getTitleBar().setRightOnClickListener(v -> {
            // The new screen gets the locale name and id under the keys "projectname" and
            // "projectid".
            Intent intent = new Intent(SafetyscheduleListActivity.this,SafetyScheduleActivity.class);
            intent.putExtra("submit","add");
            intent.putExtra("localename",getString(R.string.addschedule));
            intent.putExtra("projectname",localename);
            intent.putExtra("projectid",localeid);
            startActivity(intent);
            });
        mGson = new Gson();
        recycler.setRefreshing();
        // Any SchedulerEvent posted on the bus reloads from page 1. bindToLifecycle ties this
        // subscription to the activity's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof SchedulerEvent) {
                        recycler.setRefreshing();
                    }
                }));
        // throttleFirst drops repeat taps that come within one second of an accepted one.
        bindSubscription(RxView.clicks(ll_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(nil -> {
                    Intent intent = new Intent(SafetyscheduleListActivity.this, SelectActivity.class);
                    intent.putExtra("title",getString(R.string.safetyschedule));
                    // Request code 222 is the code checked in onActivityResult to read the chosen
                    // dates.
                    startActivityForResult(intent, 222);
                }));
        bindSubscription(RxView.clicks(iv_cancle_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(nil -> {
                    // Clearing both dates removes the filter, and the label goes back to its
                    // default text before the reload.
                    beginDate="";
                    endDate="";
                    tv_search_time.setText(getString(R.string.search_type));
                    recycler.setRefreshing();
                }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        localename = bundle.getString("localename");
        localeid = bundle.getString("localeid");
        primaryunit = bundle.getString("primaryunit");
        subunit = bundle.getString("subunit");
    }


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safetyschedulelist, parent, false);
        SafetyschedulerViewHolder viewHolder =  new SafetyschedulerViewHolder(view,mDataList,this,localename,localeid);
        viewHolder.setOnItemClickListener((View view1, int position, int pos) -> {
            imageBeanList.clear();
            // The string from getCompanyId is treated as a comma-separated list: spaces are
            // removed and the text is split on commas. For example, "a.jpg, b.jpg" gives ["a.jpg",
            // "b.jpg"]. position picks the row, and pos is passed on as the viewer's "position".
            String imgs = mDataList.get(position).getCompanyId().replace(" ", "");
            imageBeanList.addAll(Arrays.asList(imgs.split(",")));
            Intent intent = new Intent(SafetyscheduleListActivity.this, PhotoViewActivity.class);
            intent.putExtra("position", pos);
            intent.putExtra("flag","safetyschedule");
            intent.putStringArrayListExtra("url", imageBeanList);
            startActivity(intent);
        });
        return viewHolder;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_safty_list;
    }

    @Nullable
    @Override
    protected SafetyscheduleListPresenter createPresenter() {
        return new SafetyscheduleListPresenter(this);
    }

    @Override
    public void showError(String msg, int loadType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(this,msg);
        // A failed load-more gives back the page that onRefresh already used up, so the next
        // attempt asks for the same page. For example: a refresh sends 1 and leaves 2, a load-more
        // sends 2 and leaves 3, and a failure sets it back to 2.
        if (loadType == 2) {
            page--;
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String response, int loadType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // Only a refresh (1) drops the old rows. A load-more (2) appends to them.
        if (loadType == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONArray jsonarray = new JSONArray(response);
                for (int i=0; i< jsonarray.length(); i++){
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    SafetyschedulerBean listBean = mGson.fromJson(jsonObject.toString(),SafetyschedulerBean.class);
                    mDataList.add(listBean);
                }
                // A page with fewer than 10 items is the last one
                if (jsonarray.length() == 0 || jsonarray.length() < 10) {
                    recycler.enableLoadMore(false);
                    // The end-of-data toast appears only on load-more, not on a first load that
                    // happens to be short.
                    if (loadType == 2) {
                        ToastUtils.showShort(this, "全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                adapter.notifyDataSetChanged();
                e.printStackTrace();
                // An object body "{}" is taken to mean no rows. On load-more it ends paging. On
                // refresh, the list was already cleared above, so the empty view shows while
                // load-more stays on.
                if (response.equalsIgnoreCase("{}")) {
                    if (loadType == 2) {
                        recycler.enableLoadMore(false);
                        isShowEmptyView(false);
                        ToastUtils.showShort(this, "全部数据请求完成...");
                    } else {
                        recycler.enableLoadMore(true);
                        isShowEmptyView(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other unparseable body goes to showError, which also rolls back the page
                    // after a load-more.
                    showError("解析错误", loadType);
                }
            }
        } else {
            // An empty response leaves the list as it is and only updates the empty view.
            if(ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0){
                isShowEmptyView(false);
            }else{
                isShowEmptyView(true);
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 222){
            // Both dates come from the SelectActivity result. With no begin date the label goes
            // back to default. With a begin date but no end, the label reads "begin 至今".
            beginDate= data.getStringExtra("begin");
            endDate= data.getStringExtra("end");
            if(StringUtil.isNotEmpty(beginDate)){
                if(StringUtil.isNotEmpty(endDate)){
                    tv_search_time.setText(beginDate + " 至 " + endDate);
                }else{
                    tv_search_time.setText(beginDate + " 至今");
                }
            }else{
                tv_search_time.setText(getString(R.string.search_type));
            }
            // Reloads from page 1 with the new range.
            recycler.setRefreshing();
        }
    }

    @Override
    public void onRefresh(int loadType) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A refresh (1) restarts at page 1. A load-more keeps the counter left by the previous
        // request.
        if (loadType == 1) {
            page = 1;
        }
        showProgressDialog();
        // page++ sends the current page and leaves the counter pointing at the next one.
        getPresenter().requestData(localeid,page++, beginDate, endDate, loadType);
    }
}
