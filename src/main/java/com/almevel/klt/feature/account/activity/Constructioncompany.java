/*
 * Loads the construction units of the current user's company into a single-selection list screen.
 * onRefresh shows a progress dialog and asks ConstructioncompanyPresenter for the company's units.
 * The presenter then calls back requestSuccess with the decrypted JSON text, or reqeustError with
 * a message. requestSuccess rebuilds mDataList from the JSON array, puts a "-1" entry at the top
 * when at least one unit was parsed, and refreshes the adapter. Both callbacks end the refresh
 * animation and hide the dialog. Load-more stays off because each response replaces the whole
 * list.
 */
package com.almevel.klt.feature.account.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.account.CompanyContract;
import com.almevel.klt.feature.account.bean.ConstructionCompanybean;
import com.almevel.klt.feature.account.presenter.ConstructioncompanyPresenter;
import com.almevel.klt.feature.account.viewholder.ConstructionCompanyViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：施工单位
 */

public class Constructioncompany extends BaseListActivity<ConstructionCompanybean, ConstructioncompanyPresenter> implements CompanyContract.IView {
    private Gson mGson;
    UserInfo myUserInfo;
    private int page = 1;
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        myUserInfo = UserInfoCache.getMyUserInfo();
        getTitleBar().setLeftOnClickListener(v -> finish());
        recycler.addItemDecoration(getItemDecoration());
        // Load-more is turned off here and again in requestSuccess, since no page number is sent
        // and one response carries the whole list.
        recycler.setRefreshing();
        recycler.enableLoadMore(false);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        getTitleBar().setSimpleMode("施工单位");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_construction, parent, false);
        // The view holder gets the same mDataList the activity fills, plus this activity, so row
        // binding always reads the current list.
        return new ConstructionCompanyViewHolder(itemView, mDataList, this);
    }

    @Nullable
    @Override
    protected ConstructioncompanyPresenter createPresenter() {
        return new ConstructioncompanyPresenter(this);
    }

    @Override
    public void reqeustError(String error) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(Constructioncompany.this, error);
        // Rows loaded by an earlier refresh are kept on error. The empty view only appears when
        // the list is null or has no items.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void requestSuccess(String result) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // The empty view is hidden before parsing. On a "[]" response the list ends up empty, and
        // the later branches leave the empty view hidden.
        isShowEmptyView(false);
        recycler.enableLoadMore(false);
        // The list is cleared first so each refresh replaces the old rows. If parsing stops
        // midway, the rows parsed so far remain; for example, a failure on the third element
        // leaves two rows.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(result)) {
            Logger.e("施工：：：：" + result);

            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ConstructionCompanybean resultBean = mGson.fromJson(jsonObject.toString(), ConstructionCompanybean.class);
                    mDataList.add(resultBean);
                }
                // With three parsed units the list becomes four rows, with the "-1" entry at index
                // 0. With zero units no extra entry is added.
                if (ObjUtil.isNotEmpty(mDataList)) {
                    ConstructionCompanybean constructionCompanybean = new ConstructionCompanybean("-1", "不指派");
                    mDataList.add(0, constructionCompanybean);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                adapter.notifyDataSetChanged();
                // A "{}" body is an object, not an array, so it throws here. It is treated as no
                // data rather than shown as a parse error.
                if (!result.equalsIgnoreCase("{}")) {
                    reqeustError("解析错误");
                } else if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                    isShowEmptyView(false);
                } else {
                    isShowEmptyView(true);
                }
                e.printStackTrace();
            }
        } else {
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }


    }

    @Override
    public void onRefresh(int index) {
        // Guarantees a list exists before the first request, since every callback reads and clears
        // mDataList.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        // The company id is read from the user cache each time a refresh runs, so it assumes a
        // logged-in user with a company.
        getPresenter().requestDatas(UserInfoCache.getMyUserInfo().getCompany().getId());
    }
}
