/*
 * Shows the leave types as a pull-to-refresh list with loading more turned off. A refresh opens a
 * progress dialog and calls the presenter's submit. The presenter answers through showSuccess with
 * a JSON array string, or through showError with a message. showSuccess empties the shared
 * mDataList in place and refills it with one LeavetypeBean per array element, parsed by Gson. The
 * view holders read that same list to draw the rows.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.feature.attendanceNew.LeaveTypeContract;
import com.almevel.klt.feature.attendanceNew.adapter.Typeviewholder;
import com.almevel.klt.feature.attendanceNew.model.LeavetypeBean;
import com.almevel.klt.feature.attendanceNew.presenter.LeaveTypePresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeavesTypeActivity extends BaseListActivity<LeavetypeBean, LeaveTypePresenter> implements LeaveTypeContract.IView {
    /**
     * Created in initUiAndListener. showSuccess relies on it being set before any response
     * arrives.
     */
    private Gson mGson;
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setLeftOnClickListener(v -> finish());
        mGson = new Gson();
        recycler.setRefreshing();
        // Load more is turned off here and again after every response, so the list only ever does
        // full refreshes.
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
        // The holder receives the list reference itself. This stays valid because showSuccess
        // clears and refills the list rather than replacing it.
        return new Typeviewholder(view, mDataList,this);
    }

    @Override
    public void onRefresh(int page) {
        // showSuccess calls clear() without a null check, so the list has to exist before the
        // presenter can reply.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        // The page number is ignored, and each refresh asks for the whole list.
        getPresenter().submit();
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        this.recycler.onRefreshCompleted();
        this.recycler.enableLoadMore(false);
        ToastUtils.showShort(this, msg);
        // After a failed request, old rows stay on screen. The empty view appears only when there
        // is nothing to show.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            this.isShowEmptyView(false);
        } else {
            this.isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String response) {
        hideProgressDialog();
        this.recycler.onRefreshCompleted();
        this.recycler.enableLoadMore(false);
        this.isShowEmptyView(false);
        // Clearing first makes a refresh replace the rows instead of appending to them.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                LeavetypeBean leavetypeBean = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Each element is turned back into a string and parsed by Gson, so its fields
                    // map by name onto LeavetypeBean.
                    leavetypeBean = mGson.fromJson(object.toString(), LeavetypeBean.class);
                    mDataList.add(leavetypeBean);
                }
            } catch (JSONException e) {
                // Rows parsed before the failure stay in the list. For example, with three valid
                // objects followed by a non-object at index 3, three rows remain and showError
                // hides the empty view. A response that is not an array at all leaves no rows.
                this.showError("解析错误");
                e.printStackTrace();
            }
        } else{
            // The list was just cleared, so this branch always ends by showing the empty view.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                this.isShowEmptyView(false);
            } else {
                this.isShowEmptyView(true);
            }
        }
        // Every branch changed the list, so the adapter is told in each.
        adapter.notifyDataSetChanged();
    }

}
