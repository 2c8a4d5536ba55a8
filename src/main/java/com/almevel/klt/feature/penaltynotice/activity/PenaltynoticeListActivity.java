/*
 * Shows a paged list of penalty notice records for one locale, optionally filtered by a date
 * range. handlerIntent stores localename and localeid from the launch bundle, and
 * initUiAndListener uses them for the title and the add button. Each refresh or load-more goes
 * through onRefresh, which sends the page counter and dates to the presenter. The answer returns
 * to showSuccess or showError with the same type: 1 is a reload that replaces the list and 2
 * appends the next page. Date filters come back from SelectActivity under request code 444, and
 * any PenaltynoticeEvent on the bus triggers a reload.
 */
package com.almevel.klt.feature.penaltynotice.activity;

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
import com.almevel.klt.data.bean.event.PenaltynoticeEvent;
import com.almevel.klt.feature.penaltynotice.PenaltynoticeListContract;
import com.almevel.klt.feature.penaltynotice.adapter.PenaltynoticeViewHolder;
import com.almevel.klt.feature.penaltynotice.model.PenaltynoticelistBean;
import com.almevel.klt.feature.penaltynotice.presenter.PenaltynoticeListPresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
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
 * 罚单通知列表
 */

public class PenaltynoticeListActivity extends BaseListActivity<PenaltynoticelistBean, PenaltynoticeListPresenter> implements PenaltynoticeListContract.IView {
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_search_time)
    TextView tv_search_time;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;

    /**
     * Next page to request. It is reset to 1 on a type-1 reload and post-incremented on every
     * request, so after a reload sends page 1 it holds 2 for the next load-more.
     */
    private int page = 1;
    String localename, localeid;
    /**
     * Empty strings mean no date filter; the cancel button restores this state.
     */
    private String beginDate = "",endDate="";
    private Gson mGson;
    /**
     * Image URLs reused across photo clicks. The list is cleared and refilled on each click, and
     * the same instance is handed to the intent.
     */
    private  ArrayList<String> imageBeanList =  new ArrayList<String>();

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        //在标题栏添加新增罚单按钮
        getTitleBar().setSimpleMode(localename, new ActionItem(R.drawable.nav_btn_add_normal,
                v -> {
                    // Opens the form in "add" mode, passing the locale name and id so the new
                    // record belongs to the locale this list shows.
                    Intent intent = new Intent(this, PenaltynoticeActivity.class);
                    intent.putExtra("submit", "add");
                    intent.putExtra("localename", getString(R.string.addpenaltynotice));
                    intent.putExtra("locale", localename);
                    intent.putExtra("localeid", localeid);
                    startActivity(intent);

                }));
        //点击标题栏关闭按钮直接结束界面
        getTitleBar().setLeftOnClickListener(v -> finish());
        //设置列表为刷新状态
        recycler.setRefreshing();
        // ①通过 RxBusUtil获取一个被观察者，并通过compose绑定生命周期
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.bindToLifecycle())
                .subscribe(s -> {
                    // ②判断事件对象
                    if (s instanceof PenaltynoticeEvent) {
                        // Only PenaltynoticeEvent reloads the list; any other bus object is
                        // ignored.
                        recycler.setRefreshing();
                    }
                }));
        //筛选日期的起始时间
        bindSubscription(RxView.clicks(ll_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // throttleFirst drops repeat taps within one second, so a double tap opens
                    // only one SelectActivity.
                    Intent intent = new Intent(PenaltynoticeListActivity.this, SelectActivity.class);
                    intent.putExtra("title", getString(R.string.penaltynotice));
                    // 444 is the request code that onActivityResult matches to read the chosen
                    // dates.
                    startActivityForResult(intent, 444);

                }));
        bindSubscription(RxView.clicks(iv_cancle_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Clearing both dates removes the filter, restores the placeholder text and
                    // reloads from page 1.
                    beginDate ="";
                    endDate="";
                    tv_search_time.setText(getString(R.string.search_type));
                    recycler.setRefreshing();
                }));

    }


    @Override
    public void handlerIntent(Bundle bundle) {
        localename = bundle.getString("localename");
        localeid = bundle.getString("localeid");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_safty_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the current dates and list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 444:
                    beginDate = data.getStringExtra("begin");
                    endDate = data.getStringExtra("end");
                    // For example, a begin date with an empty end shows "begin 至今", and no begin
                    // date shows the placeholder. Either way the dates go as they are into the
                    // next request.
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
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh(int type) {
        // Makes sure mDataList exists before showSuccess or showError clear or append to it.
        if (mDataList == null) {
            mDataList = new ArrayList<PenaltynoticelistBean>();
        }
        // Type 1 restarts at page 1; any other type continues from the current counter.
        if (type == 1) {
            page = 1;
        }
        showProgressDialog();
        // page++ sends the current value and then advances it, so a reload sends 1 and leaves 2
        // for the next load-more. The apply status is always sent empty here.
        getPresenter().requestData(localeid, "", page++, beginDate, endDate, type);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_penaltynoticelist, parent, false);
        // The holder gets the same mDataList instance, so later clears and appends in showSuccess
        // are what it reads.
        PenaltynoticeViewHolder holder = new PenaltynoticeViewHolder(view, mDataList, this, localename);
        //监听适配器内图片的点击事件
        holder.setOnItemClickListener((v, viewid, position) -> {
            imageBeanList.clear();
            List<PenaltynoticelistBean.FileListBean> entityList =mDataList.get(viewid).getFileList();
            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i).getFileType().equals("1")) {
                    imageBeanList.add(entityList.get(i).getFileUrl());
                }
            }
            Intent intent = new Intent(PenaltynoticeListActivity.this, PhotoViewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("flag","notice");
            intent.putStringArrayListExtra("url", imageBeanList);
            startActivity(intent);
        });
        return holder;
    }

    @Nullable
    @Override
    protected PenaltynoticeListPresenter createPresenter() {
        return new PenaltynoticeListPresenter(this);
    }

    @Override
    public void showSuccess(String response, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        if (type == 1) {
            // Only a reload clears first, so type 1 replaces the list while type 2 appends to it.
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONArray array = new JSONArray(response);
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    PenaltynoticelistBean penaltynoticelistBean = mGson.fromJson(object.toString(), PenaltynoticelistBean.class);
                    mDataList.add(penaltynoticelistBean);
                }
                // 加载更多控制
                if (array.length() == 0 || array.length() < 15) {
                    recycler.enableLoadMore(false);
                    if (type == 2) {
                        ToastUtils.showShort(PenaltynoticeListActivity.this, "全部数据请求完成...");
                    }

                } else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A parse failure goes through showError with the same type. Items added before
                // the bad element stay in the list.
                showError("解析错误", type);
                e.printStackTrace();
            }
        } else {
            // On an empty response the empty view appears only when no items are held; existing
            // items stay visible.
            if (!ObjUtil.isNotEmpty(mDataList) || mDataList.size() == 0) {
                isShowEmptyView(true);
                adapter.notifyDataSetChanged();
            } else {
                isShowEmptyView(false);
            }
        }
    }

    @Override
    public void showError(String msg, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A failed reload empties the list and shows the message. A failed load-more is treated as
        // the end of the data, so load-more is disabled.
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(PenaltynoticeListActivity.this, msg);
        }
        if (type == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(PenaltynoticeListActivity.this, "全部数据请求完成...");
        }
        // The empty view reflects whatever the list holds after the steps above.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }
}
