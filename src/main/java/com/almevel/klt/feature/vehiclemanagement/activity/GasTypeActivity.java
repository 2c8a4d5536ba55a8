/*
 * Shows a pull-to-refresh list of GasTypeBean rows for the vehicle type passed in the launch
 * bundle, built on the shared list base class. A refresh asks GasTypePresenter for data only when
 * a vehicle type is set. The presenter answers through showSuccess or showError, and both close
 * the progress dialog and end the refresh. showSuccess reads the response as a JSON array, maps
 * each element onto a GasTypeBean with Gson, and refills mDataList, which the adapter draws from.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.feature.vehiclemanagement.GasTypeContract;
import com.almevel.klt.feature.vehiclemanagement.data.GasTypeBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.GasTypePresenter;
import com.almevel.klt.feature.vehiclemanagement.viewholder.GasTypeViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GasTypeActivity extends BaseListActivity<GasTypeBean, GasTypePresenter> implements GasTypeContract.IView {

    public static int CODE_GAS_TYPE = 100;

    /**
     * Read from the launch bundle; when null or empty, onRefresh makes no request.
     */
    private String vehicleType;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode("油品类型");
        // Starts the first load as soon as the screen opens, which arrives in onRefresh.
        recycler.setRefreshing();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_company, viewGroup, false);
        // Each holder is handed the shared row list and this activity.
        return new GasTypeViewHolder(view, mDataList, this);
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        super.handlerIntent(savedInstanceState);
        // Bundle.getString gives null when the extra is absent, which makes onRefresh skip the
        // request.
        vehicleType = savedInstanceState.getString("vehicleType");
    }

    @Nullable
    @Override
    protected GasTypePresenter createPresenter() {
        return new GasTypePresenter(this);
    }

    @Override
    public void onRefresh(int currentPage) {
        // Created lazily so showSuccess can clear and fill it.
        if (mDataList == null)
            mDataList = new ArrayList<>();
        showProgressDialog();
        // With no vehicle type, no callback will arrive, so the dialog and the spinner are closed
        // right here; otherwise showSuccess or showError closes them.
        if (ObjUtil.isNotEmpty(vehicleType))
            getPresenter().getGasHistory(vehicleType);
        else {
            hideProgressDialog();
            recycler.onRefreshCompleted();
        }
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // The empty view appears only if no rows remain from an earlier load, so a failed refresh
        // keeps the old rows visible.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0)
            isShowEmptyView(false);
        else isShowEmptyView(true);
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showSuccess(String result) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // All rows come in one response, so paging is turned off.
        recycler.enableLoadMore(false);
        // Old rows are dropped before parsing; if the response is not a JSON array, the list stays
        // empty after this.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into JSON text and mapped onto GasTypeBean.
                    GasTypeBean bean = new Gson().fromJson(jsonArray.get(i).toString(), GasTypeBean.class);
                    mDataList.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        } else {
            // The list was cleared above and has no rows now, so this branch always shows the
            // empty view.
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0)
                isShowEmptyView(false);
            else isShowEmptyView(true);
        }
    }
}
