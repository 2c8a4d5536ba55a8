/*
 * Lists the leave types fetched by LeaveTypePresenter and lets the user pick one. A refresh
 * triggers the request, and showSuccess parses the returned JSON array into LeavetypeBean rows,
 * which Typeviewholder displays. Load-more is turned off, so each refresh replaces the whole list.
 * The row holder, not this class, returns the chosen item as the activity result.
 */
package com.almevel.klt.feature.attendance.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.feature.attendance.LeaveTypeContract;
import com.almevel.klt.feature.attendance.adapter.Typeviewholder;
import com.almevel.klt.feature.attendance.model.LeavetypeBean;
import com.almevel.klt.feature.attendance.presenter.LeaveTypePresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeavesTypeActivity extends BaseListActivity<LeavetypeBean, LeaveTypePresenter> implements LeaveTypeContract.IView {
    private Gson mGson;
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created once here because showSuccess depends on it being set before the first payload
        // is parsed.
        mGson = new Gson();
        recycler.setRefreshing();
        recycler.enableLoadMore(false);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        getTitleBar().setSimpleMode(getString(R.string.leave_type));
    }

    @Nullable
    @Override
    protected LeaveTypePresenter createPresenter() {
        return new LeaveTypePresenter(this);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examineperson, parent, false);
        return new Typeviewholder(view, mDataList, this);
    }

    @Override
    public void onRefresh(int page) {
        // The page number is ignored, and every refresh reloads the full type list. The list is
        // created only when null, so the instance passed to each Typeviewholder stays the one
        // being filled.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        getPresenter().submit();
    }

    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        ToastUtils.showShort(this, errorMsg);
        // The empty view is shown only when no rows are loaded yet, so a failed refresh keeps
        // previously shown types visible.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String successMsg) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        isShowEmptyView(false);
        // Old rows are cleared before parsing, so each successful response fully replaces the
        // list. If parsing fails partway, the rows added so far remain, and showError then decides
        // the empty view from them.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(successMsg)) {
            JSONArray jsonArray = null;
            try {
                // Each array element is serialised again and mapped by Gson to one LeavetypeBean,
                // so a three-element array yields three rows in the same order.
                jsonArray = new JSONArray(successMsg);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    LeavetypeBean leaveBen = mGson.fromJson(jsonobject.toString(), LeavetypeBean.class);
                    mDataList.add(leaveBen);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                showError("解析错误");
                e.printStackTrace();
            }

        } else {
            // The list was just cleared, so this branch always ends with the empty view shown,
            // which overrides the earlier isShowEmptyView(false).
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }


    }
}
