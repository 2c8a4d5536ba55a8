/*
 * Shows a paged list of safety logs for one locale, refreshed through the list base class and a
 * presenter that calls back with raw JSON. Each refresh or load-more goes through onRefresh, which
 * sends the locale id, the page counter and the current filters to the presenter; showSuccess or
 * showError then fills or clears mDataList and decides whether load-more stays on. The filter
 * fields are shared state: SelectActivity sets them via onActivityResult, the clear icon resets
 * them, and every later request reuses them. An add button, a search picker and an RxBus event all
 * trigger a fresh first-page reload.
 */
package com.almevel.klt.feature.safelog.activity;

import android.app.Activity;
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
import com.almevel.klt.data.bean.event.SafetyLogEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safelog.SafetylogListContract;
import com.almevel.klt.feature.safelog.adapter.SaftyLogListViewHolder;
import com.almevel.klt.feature.safelog.model.SafetylogListBean;
import com.almevel.klt.feature.safelog.presenter.SafetylogListPresenter;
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

public class SafetylogListActivity extends BaseListActivity<SafetylogListBean, SafetylogListPresenter> implements SafetylogListContract.IView {
    /**
     * Next page number to request; onRefresh resets it and post-increments it on each call.
     */
    private int page = 1;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_search_time)
    TextView tv_search_time;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;
    String localename, localeid;
    private Gson mGson;
    /**
     * The filters start empty, so the first request is sent with no date, type or contract filter.
     */
    private String beginDate = "";
    private String endDate = "";
    private String type = "";
    private String contract = "";
    /**
     * Reused for every photo tap; it is cleared before each fill, so it only ever holds the tapped
     * row's image URLs.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode(localename, new ActionItem(R.drawable.nav_btn_add_normal, v -> {
            Intent intent = new Intent(this, SafetylogActivity.class);
            intent.putExtra("submit", "add");
            intent.putExtra("localename", getString(R.string.logmanage));
            intent.putExtra("locale", localename);
            intent.putExtra("localeid", localeid);
            startActivity(intent);
        }));

        getTitleBar().setLeftOnClickListener(v -> finish());

        mGson = new Gson();
        // Triggers the first load through onRefresh, since nothing else requests data at startup.
        recycler.setRefreshing();

        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Any SafetyLogEvent posted on the bus reloads from page 1, so a log saved
                    // elsewhere appears without a manual pull.
                    if (o instanceof SafetyLogEvent) {
                        recycler.setRefreshing();
                    }
                }));

        bindSubscription(RxView.clicks(ll_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(y -> {
                    Intent intent = new Intent(this, SelectActivity.class);
                    intent.putExtra("title", getString(R.string.logmanage));
                    // Request code 111 is the one onActivityResult checks to read the chosen
                    // filters back.
                    startActivityForResult(intent, 111);
                }));

        // Clear the search filters and reload
        bindSubscription(RxView.clicks(iv_cancle_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(y -> {
                    beginDate = "";
                    endDate = "";
                    type = "";
                    contract = "";
                    tv_search_time.setText(getString(R.string.search_type));
                    recycler.setRefreshing();
                }));
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safetyloglist, parent, false);
        SaftyLogListViewHolder viewHolder = new SaftyLogListViewHolder(view, mDataList, this, localename);
        // The listener's second argument selects which row's files are scanned, and layoutPosition
        // is passed on as the starting photo position.
        viewHolder.setOnItemClickListener((view1, viewType1, layoutPosition) -> {
            imageBeanList.clear();
            List<SafetylogListBean.LogFileListBean> listBeanList = mDataList.get(viewType1).getLogFileList();
            for (int i = 0; i < listBeanList.size(); i++) {
                // Only files whose type is "1" are treated as images; others are left out of the
                // viewer's list.
                if (listBeanList.get(i).getFileType().equals("1")) {
                    imageBeanList.add(listBeanList.get(i).getFileUrl());
                }
            }
            Intent intent = new Intent(this, PhotoViewActivity.class);
            intent.putExtra("position", layoutPosition);
            intent.putExtra("flag", "safetylog");
            intent.putStringArrayListExtra("url", imageBeanList);
            startActivity(intent);
        });
        return viewHolder;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Bundle.getString yields null for a missing key; localeid goes into every request and
        // localename into the title and each view holder.
        localename = bundle.getString("localename");
        localeid = bundle.getString("localeid");
    }

    @Nullable
    @Override
    protected SafetylogListPresenter createPresenter() {
        return new SafetylogListPresenter(this);
    }

    @Override
    public void showError(String msg, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Flag 1 is a first-page failure, so stale rows are removed rather than left on screen.
        if (flag == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this, msg);
        }
        // Flag 2 is a load-more failure; load-more is turned off and an end-of-data toast is
        // shown, while existing rows stay.
        if (flag == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this, "全部数据请求完成...");
        }

        // The empty view follows whatever rows remain after the branches above.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String response, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);

        // A first-page result replaces the list; a load-more result (flag 2) appends to it.
        if (flag == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONArray dataArray = new JSONArray(response);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject rowDatas = dataArray.getJSONObject(i);
                    // Each array element is converted to a string and mapped by Gson into one list
                    // row.
                    SafetylogListBean datasBean = mGson.fromJson(rowDatas.toString(), SafetylogListBean.class);
                    mDataList.add(datasBean);
                }
                // A page shorter than 15 rows is taken as the last one: 15 rows keeps load-more
                // on, while 7 rows turns it off and, on a load-more, shows the end-of-data toast.
                if (dataArray.length() == 0 || dataArray.length() < 15) {
                    recycler.enableLoadMore(false);
                    if (flag == 2) {
                        ToastUtils.showShort(this, "全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A malformed array is handled like a failure with the same flag, so a bad first
                // page clears the list.
                showError("解析错误", flag);
                e.printStackTrace();
            }
        } else {
            // With no usable response, the empty view depends on whether rows are already loaded.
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
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            beginDate = data.getStringExtra("begin");
            endDate = data.getStringExtra("end");
            type = data.getStringExtra("type");
            contract = data.getStringExtra("contract");
            // The label shows "begin 至 end" when both dates are set, "begin 至今" when only the
            // start is set, and the default search text otherwise.
            if (StringUtil.isNotEmpty(beginDate)) {
                if (StringUtil.isNotEmpty(endDate)) {
                    tv_search_time.setText(beginDate + " 至 " + endDate);
                } else {
                    tv_search_time.setText(beginDate + " 至今");
                }
            } else {
                tv_search_time.setText(getString(R.string.search_type));
            }
            // Reloads from page 1 so the new filters apply to the whole list.
            recycler.setRefreshing();
        }
    }

    @Override
    public void onRefresh(int refreshType) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Refresh type 1 restarts at page 1; any other type continues from the stored counter.
        if (refreshType == 1) {
            page = 1;
        }
        showProgressDialog();
        // page++ sends the current value and advances it: a refresh requests page 1 and leaves 2
        // ready for the next load-more.
        getPresenter().requestData(localeid, "", page++, beginDate, endDate, contract, refreshType, type);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_safty_list;
    }
}
