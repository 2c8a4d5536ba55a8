/*
 * Shows a paged, pull-to-refresh list of sites with their safety counts, each row drawn by
 * SafetyViewHolder. handlerIntent reads the title and the "type" filter, and initUiAndListener
 * uses them to set up the title bar and start the first refresh. Each refresh or load-more goes
 * through onRefresh to the presenter's requestDatas, which answers through requestSuccess or
 * reqeustError. In all three, load type 1 means a fresh refresh and 2 means load more. An RxBus
 * subscription starts a new refresh whenever a SafetyAccidentEvent is posted, so the list follows
 * edits made elsewhere.
 */
package com.almevel.klt.feature.safeaccident.activity;

import android.content.Intent;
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
import com.almevel.klt.data.bean.event.SafetyAccidentEvent;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.safeaccident.SafetyconstructionContract;
import com.almevel.klt.feature.safeaccident.adapter.SafetyViewHolder;
import com.almevel.klt.feature.safeaccident.presenter.SafetyconstructionPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafetyconstructionActivity extends BaseListActivity<AllLocaleBean, SafetyconstructionPresenter> implements SafetyconstructionContract.IView {

    /**
     * Next page number to request. A refresh resets it to 1, and each request sends it and then
     * increments it: a refresh sends 1 and leaves 2, so the next load-more sends 2.
     */
    private int page = 1;
    private Gson mGson;

    UserInfo myUserInfo;
    private String localename;

    private String type;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();

        mGson = new Gson();
        myUserInfo = UserInfoCache.getMyUserInfo();

        // The title comes from the "localename" extra, and the add button opens
        // SafetyaccidentActivity with "submit" set to "new" to create a record.
        getTitleBar().setSimpleMode(localename, new ActionItem(R.drawable
                .nav_btn_add_normal, view -> {
            Intent intent = new Intent();
            intent.setClass(this, SafetyaccidentActivity.class);
            intent.putExtra("submit", "new");
            intent.putExtra("localename", getString(R.string.addsafeaccident));
            startActivity(intent);
        }));

        getTitleBar().setLeftOnClickListener(view -> finish());

        recycler.addItemDecoration(getItemDecoration());

        //自动进入刷新
        recycler.setRefreshing();

        // 监听安全隐患数据改变时，刷新数据的监听
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(object -> {
                    // Other objects on the shared bus are ignored, and bindToLifecycle ties the
                    // subscription to this activity's lifecycle.
                    if (object instanceof SafetyAccidentEvent) {
                        recycler.setRefreshing();
                    }
                }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Both values come from the launching intent; type is passed unchanged to every presenter
        // request as a filter.
        localename = bundle.getString("localename");
        type = bundle.getString("type");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the same mDataList reference, so it reads the rows as they are when it
        // binds or is clicked.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safetyconstruction, parent, false);
        return new SafetyViewHolder(view, mDataList, this);
    }


    @Override
    @Nullable
    protected SafetyconstructionPresenter createPresenter() {
        return new SafetyconstructionPresenter(this);
    }

    /**
     * For a refresh (1) a failure empties the list and shows the message. For load more (2) it
     * stops further paging. In both cases the empty view then reflects whether any rows remain.
     */
    @Override
    public void reqeustError(String submessage, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(SafetyconstructionActivity.this, submessage);
        }
        if (type == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(SafetyconstructionActivity.this, "没有更多项目工地了...");
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void requestSuccess(String result, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A refresh replaces the rows rather than appending to them.
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                // The response is a JSON array, and each element is mapped to AllLocaleBean with
                // Gson and appended in order.
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    AllLocaleBean bean = mGson.fromJson(jsonObject.toString(), AllLocaleBean.class);
                    mDataList.add(bean);
                }
                // A full page of 15 or more rows suggests more may follow. For example, 15 rows
                // keep load-more on, while 9 rows turn it off and, on a load-more, show the
                // no-more toast.
                if (array.length() != 0 && array.length() >= 15) {
                    recycler.enableLoadMore(true);
                } else {
                    recycler.enableLoadMore(false);
                    if (type == 2) {

                        ToastUtils.showShort(SafetyconstructionActivity.this, "没有更多项目工地了...");
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A malformed response is handled as a failure of the same load type, so a bad
                // refresh also clears the list.
                reqeustError("解析错误", type);
                e.printStackTrace();
            }
        } else {
            // With an empty response, only the empty view is updated from whatever rows are
            // already held.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }

    }

    @Override
    public void onRefresh(int type) {
        // Creates the list on first use so that add and clear calls in the callbacks have a
        // target.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (type == 1) {
            page = 1;
        }
        showProgressDialog();
        // The post-increment sends the current page and moves the counter on for the next call;
        // the user code comes from the cached user info.
        getPresenter().requestDatas(myUserInfo.getUserCode(), this.type, page++, type);

    }
}
