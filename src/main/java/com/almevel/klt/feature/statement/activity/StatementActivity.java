/*
 * Shows a pull-to-refresh list of statements fetched through StatementPresenter. A refresh shows
 * the progress dialog and asks the presenter for data. The presenter answers through Succeed with
 * a JSON array, which Gson turns item by item into StatementData, or through Error with a message.
 * Load-more is switched off, so each response replaces the whole list.
 */
package com.almevel.klt.feature.statement.activity;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.feature.statement.StatementContract;
import com.almevel.klt.feature.statement.adapter.StatementViewHolder;
import com.almevel.klt.feature.statement.data.StatementData;
import com.almevel.klt.feature.statement.presenter.StatementPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 功能描述： 报表
 */

public class StatementActivity extends BaseListActivity<StatementData, StatementPresenter> implements StatementContract.IView {
    private Gson mGson;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode(getString(R.string.statement));
        mGson = new Gson();
        recycler.setRefreshing();
        recycler.enableLoadMore(false);
    }

    @Override
    public void Succeed(String json) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // Old items are dropped before parsing, so the list holds only the entries of this
        // response.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Each element is turned back into text and handed to Gson, which maps its
                    // fields onto StatementData. A malformed array jumps to the catch and goes
                    // through Error, and any items parsed before the failure stay in the list.
                    StatementData data = mGson.fromJson(object.toString(), StatementData.class);
                    mDataList.add(data);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Error("解析错误");
                e.printStackTrace();
            }
        } else {
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void Error(String error) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // An empty list shows the empty view. Items already on screen stay visible, and only the
        // toast reports the error.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
        ToastUtils.showShort(this, error);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statement, parent, false);
        // The holder gets the shared mDataList, so it reads items straight from the list this
        // activity fills.
        return new StatementViewHolder(view, mDataList, this);
    }

    @Nullable
    @Override
    protected StatementPresenter createPresenter() {
        return new StatementPresenter(this);
    }

    @Override
    public void onRefresh(int i) {
        // mDataList may still be null here. Creating it first keeps Succeed and Error from failing
        // when they use it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        getPresenter().requestData();
    }

}
