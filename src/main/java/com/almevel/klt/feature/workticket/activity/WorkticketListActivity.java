/*
 * Shows a paged list of work tickets for one locale, with a search filter, an add button and a
 * photo viewer for each ticket's images. onRefresh either restarts at page 1 or moves on to the
 * next page, then asks the presenter for data using the current filter fields. The result comes
 * back through showSuccess or showError, where type 1 means a fresh load and type 2 means a
 * further page. The filter fields are filled from the SelectActivity result and cleared by the
 * cancel icon. Each such change, and any WorkticketEvent on the bus, triggers a reload through
 * recycler.setRefreshing.
 */
package com.almevel.klt.feature.workticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.data.bean.event.WorkticketEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safelog.activity.SelectActivity;
import com.almevel.klt.feature.workticket.WorkticketListContract;
import com.almevel.klt.feature.workticket.adapter.WorkticketListViewHolder;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.almevel.klt.feature.workticket.presenter.WorkticketlistPresenter;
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
 * Describe  工作票列表页面
 */
public class WorkticketListActivity extends BaseListActivity<WorkticketBean, WorkticketlistPresenter>
        implements WorkticketListContract.IView {

    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_search_time)
    TextView tv_search_time;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;

    private Gson mGson;
    /**
     * Holds the next page number to request; it is reset to 1 on a fresh load and post-incremented
     * with each request.
     */
    private int page = 1;
    /**
     * Both values come from the launching intent; they set the title, go to the add screen and the
     * view holder, and the id goes with each request.
     */
    String localename, localeid;
    /**
     * Empty strings mean no filter; these four values are sent with every request until changed.
     */
    private String beginDate = "";
    private String endDate = "";
    private String type = "";
    private String searchName = "";
    /**
     * This one list is reused for every photo tap and cleared before each fill.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();


    @Override
    public int initContentView() {
        return R.layout.activity_safty_list;
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        getTitleBar().setLeftOnClickListener(view -> finish());
        // The add action opens WorkticketActivity in "add" mode, passing this locale's name and
        // id.
        getTitleBar()
                .setSimpleMode(localename, new ActionItem(R.drawable.nav_btn_add_normal,
                view -> {
                    Intent intent = new Intent(WorkticketListActivity.this, WorkticketActivity.class);
                    intent.putExtra("localename", getString(R.string.addworkticket));
                    intent.putExtra("locale", localename);
                    intent.putExtra("localeid", localeid);
                    intent.putExtra("submit", "add");
                    startActivity(intent);
                }));
        // Starts the first load as soon as the screen is set up.
        recycler.setRefreshing();

        // Any WorkticketEvent reloads the list; bindToLifecycle ties this subscription to the
        // activity's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof WorkticketEvent) {
                        recycler.setRefreshing();
                    }
                }));

        // throttleFirst drops further taps within one second, so a double tap opens the selector
        // only once; code 333 is matched in onActivityResult.
        bindSubscription(RxView.clicks(ll_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    Intent intent = new Intent(this, SelectActivity.class);
                    intent.putExtra("title", getString(R.string.workticket));
                    startActivityForResult(intent, 333);
                }));

        bindSubscription(RxView.clicks(iv_cancle_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Clearing all four filters and restoring the default label before the refresh
                    // makes the next request unfiltered.
                    beginDate = "";
                    endDate = "";
                    type = "";
                    searchName = "";
                    tv_search_time.setText(getString(R.string.search_type));
                    recycler.setRefreshing();

                }));

    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // initUiAndListener and getViewHolder read these fields, so they must be set before either
        // runs.
        localename = bundle.getString("localename");
        localeid = bundle.getString("localeid");

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workticketlist, parent, false);
        // The holder shares mDataList, so any change to that list must be followed by an adapter
        // notify.
        WorkticketListViewHolder holder = new WorkticketListViewHolder(view, mDataList, this, localename);
        // position selects the ticket in mDataList, and itemPosition is passed to the viewer as
        // its starting index.
        holder.setOnItemClickListener((view1, position, itemPosition) -> {
            imageBeanList.clear();
            List<WorkticketBean.FileListBean> list = mDataList.get(position).getFileList();
            for (int i = 0; i < list.size(); i++) {
                // Only files whose type is "1" go into the viewer's URL list.
                if (list.get(i).getFileType().equals("1")) {
                    imageBeanList.add(list.get(i).getFileUrl());
                }
            }
            Intent intent = new Intent(WorkticketListActivity.this, PhotoViewActivity.class);
            intent.putExtra("position", itemPosition);
            intent.putExtra("flag", "workticket");
            intent.putStringArrayListExtra("url", imageBeanList);
            startActivity(intent);
        });
        return holder;
    }

    @Nullable
    @Override
    protected WorkticketlistPresenter createPresenter() {
        return new WorkticketlistPresenter(this);
    }

    @Override
    public void showError(String msg, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A failed fresh load empties the list; type 2 marks the end of paging, so load-more is
        // turned off.
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this, msg);

        }

        if (type == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this, "全部数据请求完成...");
        }

        // The empty view is shown only when the list is null or has no rows after the error.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            //数据不为null
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(this, msg);

    }

    @Override
    public void showSuccess(String data, int type) {
        Logger.e("页面工作票列表" + data + "===" + type);
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // A fresh load replaces the rows, while type 2 appends to them.
        if (type == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(data)) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each element is turned back into a string and parsed by Gson into a
                    // WorkticketBean.
                    WorkticketBean bean = mGson.fromJson(jsonObject.toString(), WorkticketBean.class);
                    mDataList.add(bean);
                }
                // A page holds 15 rows, so a shorter page is the last one. For example, 15 rows
                // keeps load-more on, while 9 rows turns it off and, on a type 2 load, also shows
                // the done toast.
                if (jsonArray.length() == 0 || jsonArray.length() < 15) {
                    recycler.enableLoadMore(false);
                    if (type == 2) {
                        ToastUtils.showShort(this, "全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A parse failure goes through the typed showError, so on type 1 any rows added
                // before the failure are cleared as well.
                showError("解析错误", type);
                e.printStackTrace();
            }
        } else {
            // With no usable data, the empty view appears only if the list has no rows left.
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
        // Only an OK result for request 333 changes the filter; a cancelled selection keeps the
        // previous one.
        if (resultCode == Activity.RESULT_OK && requestCode == 333) {
            beginDate = data.getStringExtra("begin");
            endDate = data.getStringExtra("end");
            type = data.getStringExtra("status");
            searchName = data.getStringExtra("contract");
            // With begin "A" and end "B" the label reads "A 至 B"; with only "A" it reads "A 至今";
            // with no begin date it shows the default text.
            if (StringUtil.isNotEmpty(beginDate)) {
                if (StringUtil.isNotEmpty(endDate)) {
                    tv_search_time.setText(beginDate + " 至 " + endDate);
                } else {
                    tv_search_time.setText(beginDate + " 至今");
                }
            } else {
                tv_search_time.setText(getString(R.string.search_type));
            }
            recycler.setRefreshing();
        }
    }

    @Override
    public void onRefresh(int action) {
        // The list is created lazily here so the parsing code can always add to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 1;
        }
        showProgressDialog();
        Logger.e("开始时间" + beginDate + "结束时间" + endDate);
        // page++ sends the current value and then advances it: a refresh requests page 1 and
        // leaves page at 2, so the next load-more asks for page 2.
        getPresenter().requestData(localeid, "", page++, beginDate, endDate, type, searchName, action);
    }
}
