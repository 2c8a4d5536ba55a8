/*
 * Lists risk-hazard records for one site, loaded page by page through SafetyaccidentListPresenter
 * and parsed from a JSON array into SafetyaccidentListBean rows. The site id and name come from
 * the launch bundle. The date range and type filters come back from SelectActivity, and every
 * request sends them. A refresh starts on launch, after a filter change or reset, and whenever a
 * SafetyAccidentEvent arrives on the RxBus. Tapping a row's image opens PhotoViewActivity with
 * that record's image URLs.
 */
package com.almevel.klt.feature.safeaccident.activity;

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
import com.almevel.klt.data.bean.event.SafetyAccidentEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safeaccident.SafetyaccidentListContract;
import com.almevel.klt.feature.safeaccident.adapter.SafetyactidentViewHolder;
import com.almevel.klt.feature.safeaccident.model.SafetyaccidentListBean;
import com.almevel.klt.feature.safeaccident.presenter.SafetyaccidentListPresenter;
import com.almevel.klt.feature.safelog.activity.SelectActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风险隐患列表界面
 */
public class SafetyaccidentListActivity extends BaseListActivity<SafetyaccidentListBean, SafetyaccidentListPresenter> implements SafetyaccidentListContract.IView {

    /**
     * Next page to request. onRefresh increments it after sending, and showError steps it back
     * when a later page fails.
     */
    private int page = 1;
    /**
     * Filter values sent with every request. Empty strings mean no filter, and the reset icon
     * restores them to empty.
     */
    private String beginDate = "",endDate = "";
    String localename;
    String localeid;
    private Gson mGson;
    private String typeid = "";
    private String childid = "";
    /**
     * Reused for every image tap and cleared first, so it holds only the tapped record's images.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();

    //更多条件搜索
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_search_time)
    TextView tv_search_time;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;


    @Override
    public int initContentView() {
        return R.layout.activity_safty_list;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safetyaccidentlist, parent, false);
        //适配器ui监听
        SafetyactidentViewHolder mViewHoder = new SafetyactidentViewHolder(view, mDataList, this,localename);

        //适配器事件监听
        mViewHoder.setOnItemClickListener((view1, position, index)-> {
            //获取图片集合
            imageBeanList.clear();
            // Keeps only files whose type is "1" as image URLs. Other file types are skipped, so
            // index refers to a position among the image entries.
            List<SafetyaccidentListBean.FileListBean> fileListBeanList = mDataList.get(position).getFileList();
            for(int i=0;i<fileListBeanList.size();i++){
                if(fileListBeanList.get(i).getFileType().equals("1")){
                    imageBeanList.add(fileListBeanList.get(i).getFileUrl());
                }
            }

            // index tells the photo viewer which image to open first, and flag marks where the
            // viewer was launched from.
            Intent i = new Intent(SafetyaccidentListActivity.this, PhotoViewActivity.class);
            i.putExtra("position", index);
            i.putExtra("flag","safetyaccident");
            i.putStringArrayListExtra("url", imageBeanList);
            startActivity(i);
        });
        return mViewHoder;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // localeid is read here and sent with every request, so it must be present in the launch
        // bundle before onRefresh runs.
        localename = bundle.getString("localename");
        localeid = bundle.getString("localeid");
    }

    @Nullable
    @Override
    protected SafetyaccidentListPresenter createPresenter() {
        return new SafetyaccidentListPresenter(this);
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        // The add button opens SafetyaccidentActivity in "add" mode for the same site. localename
        // is passed as the "locale" extra because the "localename" extra carries the new screen's
        // title.
        getTitleBar().setSimpleMode(localename,
                //发布安全事故
                new ActionItem(R.drawable.nav_btn_add_normal, v -> {
                    Intent intent = new Intent(SafetyaccidentListActivity.this, SafetyaccidentActivity.class);
                    intent.putExtra("submit", "add");
                    intent.putExtra("localename", "增加风险隐患");
                    intent.putExtra("locale", localename);
                    intent.putExtra("localeid", localeid);
                    startActivity(intent);
                })
        );
        getTitleBar().setLeftOnClickListener(v -> finish());
        mGson = new Gson();
        recycler.setRefreshing();
        // Any SafetyAccidentEvent posted on the bus reloads the list from page 1 while the
        // activity is alive. Other event types are ignored.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe((object) -> {
                    if (object instanceof SafetyAccidentEvent) {
                        recycler.setRefreshing();
                    }
                }));

        //点击搜索更多
        bindSubscription(RxView.clicks(ll_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid -> {
                    // Opens the filter screen under request code 222, which onActivityResult
                    // checks. throttleFirst drops repeated taps within one second.
                    Intent intent = new Intent(SafetyaccidentListActivity.this, SelectActivity.class);
                    intent.putExtra("title", "风险隐患");
                    startActivityForResult(intent, 222);
                }));

        // Clearing all four filters before setRefreshing makes the reload request the unfiltered
        // list.
        bindSubscription(RxView.clicks(iv_cancle_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid -> {
                    beginDate="";
                    endDate = "";
                    typeid = "";
                    childid = "";
                    tv_search_time.setText(getString(R.string.search_type));
                    recycler.setRefreshing();
                }));
    }

    @Override
    public void showError(String msg, int page) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Undoes the increment made in onRefresh when a later page fails, so the next load-more
        // asks for the same page again. For example, a failed page 2 leaves the counter at 2
        // instead of 3.
        if (page != 1) this.page--;
        if (page == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this, msg);
        }
        // A failure on page 2 is treated as the end of the data: load-more is switched off and the
        // "all data loaded" toast is shown.
        if (page == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this, "全部数据请求完成...");
        }

        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String resultBack, int pageIndex) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // Page 1 replaces the list and later pages append to it.
        if (pageIndex == 1) {
            mDataList.clear();
        }
        //解码请求结果
        if (StringUtil.isNotEmptyResponse(resultBack)) {
            try {
                JSONArray jsonArray = new JSONArray(resultBack);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SafetyaccidentListBean safetyaccidentListBean = mGson.fromJson(jsonObject.toString(), SafetyaccidentListBean.class);
                    mDataList.add(safetyaccidentListBean);
                }
                // A page shorter than 15 items is taken as the last page. For example, 14 rows
                // disable load-more and 15 rows keep it on.
                if (jsonArray.length() == 0 || jsonArray.length() < 15) {
                    recycler.enableLoadMore(false);
                    if (pageIndex == 2) {
                        ToastUtils.showShort(this, "全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // A malformed array is reported through showError, which also steps the page back
                // when this was not page 1.
                showError("解析错误", pageIndex);
                e.printStackTrace();
            }

        } else {
            // For an empty response the adapter is notified only when the list is empty, which
            // covers a page-1 clear with no data.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen changes the filters. A cancelled result
        // keeps the current ones.
        if (resultCode == RESULT_OK && requestCode == 222) {
            beginDate = data.getStringExtra("begin");
            endDate = data.getStringExtra("end");
            typeid = data.getStringExtra("type");
            childid = data.getStringExtra("child");
            // The label shows "begin 至 end" when both dates are set, "begin 至今" when only the
            // start date is set, and the default search text when no start date is set.
            if(StringUtil.isNotEmpty(beginDate)){
                if(StringUtil.isNotEmpty(endDate)){
                    tv_search_time.setText(beginDate+" 至 "+endDate);
                }else{
                    tv_search_time.setText(beginDate+" 至今");
                }
            }else {
                tv_search_time.setText(getString(R.string.search_type));
            }
            recycler.setRefreshing();
        }
    }

    @Override
    public void onRefresh(int page) {
        if (mDataList == null) mDataList = new ArrayList<>();
        // A first-page load restarts counting at 1. Otherwise the counter left by the previous
        // request is used.
        if (page == 1) this.page = 1;
        showProgressDialog();
        // Sends the site id, the current page, the two dates and the two type ids, then increments
        // the page. The caller's page value goes last.
        getPresenter().requestData(localeid, "", this.page++,beginDate,endDate,typeid,childid,page);
    }
}
