/*
 * Shows a paged history list for one vehicle, loaded through HistoryCarPowerPresenter for the
 * vehicleId taken from the launching Intent. onRefresh treats load type 1 as a refresh and resets
 * to page 1; any other value moves to the next page. It then asks the presenter for that page and
 * passes the load type along. The presenter answers through shoHistoryListwSuccess, which reads
 * the response's "data" array, turns each element into a CarHistoryPowerBean with Gson, appends it
 * to mDataList, and decides whether load more stays enabled.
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
import com.almevel.klt.feature.vehiclemanagement.HistoryCarPowerContrct;
import com.almevel.klt.feature.vehiclemanagement.data.CarHistoryPowerBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.HistoryCarPowerPresenter;
import com.almevel.klt.feature.vehiclemanagement.viewholder.CarHistoryPowerViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarPowerHistoryActivity extends BaseListActivity<CarHistoryPowerBean, HistoryCarPowerPresenter> implements HistoryCarPowerContrct.IView {
    /**
     * Sent with every page request; it is null if the launching bundle lacks "vehicleId".
     */
    private String vehicleId;
    /**
     * Current page number, shared by onRefresh and the success handler. For example, a refresh
     * sets it to 1, and two load-mores after that make it 3.
     */
    private int page = 1;
    private Gson mGson;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        getTitleBar().setSimpleMode("历史纪录");
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showProgressDialog();
        recycler.setRefreshing();
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        vehicleId = bundle.getString("vehicleId");
    }


    @Override
    @Nullable
    protected HistoryCarPowerPresenter createPresenter() {
        return new HistoryCarPowerPresenter(this);
    }

    @Override
    public void onRefresh(int i) {
        // Creates the list lazily, so the success handler always has a list to add to.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (i == 1) {
            page = 1;
        } else {
            page++;
        }
        showProgressDialog();
        getPresenter().getHistoryPowerDate(vehicleId, page, i);

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this).inflate(R.layout.history_power_list_item_layout, parent, false);
        return new CarHistoryPowerViewHolder(view, mDataList, this);
    }

    @Override
    public void shoHistoryListwSuccess(String response, int loadType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        if (loadType == 1) {
            // A refresh (type 1) drops the old rows before the new page is added.
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString returns the array's JSON text, so "[]" means the array is empty. This
                // branch is taken only on page 1 and shows the empty view. An empty later page
                // falls through, adds nothing, and disables load more.
                if ("[]".equalsIgnoreCase(jsonObject.getString("data")) && page == 1) {
                    ToastUtils.showShort(this, "没有更多保养数据...");
                    isShowEmptyView(true);
                } else {
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        // Each element is turned back into a JSON string and parsed on its own
                        // into a bean.
                        CarHistoryPowerBean gpsTimesBean = mGson.fromJson(json.toString(), CarHistoryPowerBean.class);
                        mDataList.add(gpsTimesBean);
                    }
                    // A page with fewer than 15 items ends paging. For example, 15 items keep load
                    // more on, while 14 items turn it off, and on a load-more (type 2) they also
                    // show the no-more toast.
                    if (array.length() == 0 || array.length() < 15) {
                        recycler.enableLoadMore(false);
                        if (loadType == 2) {
                            ToastUtils.showShort(this, "没有更多保养数据...");
                        }
                    } else {
                        recycler.enableLoadMore(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A malformed response is routed to the error callback with the same load type.
                showHistoryListError("解析错误", loadType);
                e.printStackTrace();
            }

        } else {
            // For an empty response, the empty view is shown only when no rows remain.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void showHistoryListError(String error, int loadType) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_car_power_history;
    }
}
