/*
 * Shows vehicle statistics as a pull-to-refresh list for a chosen report period, with
 * VehicleStatisticsPresenter doing the request. initUIAndListener reads the cached user, labels
 * the header as today's daily report and starts a refresh. onRefresh sends the user id, type,
 * startTime and endTime with the page, and the presenter answers through showSuccess or showError,
 * where request type 1 clears the list first and other types append. clickStartActivity opens
 * CarMileageSelectActivity, and onActivityResult copies the chosen type and times back, relabels
 * the header and refreshes again.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.vehiclemanagement.StatisticsContract;
import com.almevel.klt.feature.vehiclemanagement.activity.CarMileageSelectActivity;
import com.almevel.klt.feature.vehiclemanagement.data.StatisticsBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.VehicleStatisticsPresenter;
import com.almevel.klt.feature.vehiclemanagement.viewholder.VehicleStatisticsViewHolder;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆统计fragment
 */
public class VehicleStatisticsFragment extends BaseListFragment<StatisticsBean, VehicleStatisticsPresenter> implements StatisticsContract.IView {
    /**
     * Request code for the selection screen; onActivityResult only handles results carrying this
     * same value.
     */
    private int mRequestCode = 1;
    /**
     * Report type sent to the server and to the selection screen: "1" is labelled daily, "2"
     * monthly, anything else as a start-to-end range. It starts at "1" to match the daily label
     * initHeader writes.
     */
    private String type = "1";
    private String startTime = "";
    private String endTime = "";
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout_statistics_header)
    LinearLayout layoutStatisticsHeader;
    private UserInfo userInfo;
    private Gson mGson;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_vehicle, viewGroup, false);
    }

    @Nullable
    @Override
    protected VehicleStatisticsPresenter createPresenter() {
        return new VehicleStatisticsPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View rootView) {
        super.initUIAndListener(rootView);
        // Cached once here; onRefresh and onActivityResult read the id from this field.
        userInfo = UserInfoCache.getMyUserInfo();
        mGson = new Gson();
        //初始化头部数据
        initHeader();
        //获取数据
        recycler.setRefreshing();
    }

    private void initHeader() {
        // The default period is today's date from DateUtils, matching type "1".
        startTime = DateUtils.getCurrentDate();
        tvDate.setText("时间：" + startTime + "（日报表）");
    }

    public void clickStartActivity() {
        Intent intent = new Intent(getActivity(), CarMileageSelectActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, mRequestCode);
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewTypes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_vehicle, parent, false);
        return new VehicleStatisticsViewHolder(view, getActivity(), mDataList);
    }

    @Override
    public void onRefresh(int page) {
        // Guards against a null list so showSuccess and showError can clear and add to it without
        // further checks.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        // Without a cached user id no request is sent; the user is told the login expired and is
        // logged out instead.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(userInfo.getId())) {
            getPresenter().getStatisticsData(userInfo.getId(), type, startTime, endTime, page);
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
        // Reflects the list as it stands when this method runs; showSuccess and showError set the
        // header again when the presenter answers.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size()>0) {
            layoutStatisticsHeader.setVisibility(View.VISIBLE);
        } else {
            layoutStatisticsHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg, int requestType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Load-more is turned off for every failure, whatever the request type.
        recycler.enableLoadMore(false);
        // Type 1 is a refresh, so its failure empties the list and shows the message; other types
        // keep the rows already loaded.
        if (requestType == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), msg);
        }
        if (requestType == 2) {
            recycler.enableLoadMore(false);
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size()>0) {
            layoutStatisticsHeader.setVisibility(View.VISIBLE);
        } else {
            layoutStatisticsHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess(String msg, int requestType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // A refresh replaces rows, so old ones are dropped before parsing; other request types
        // append.
        if (requestType == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (StringUtil.isNotEmptyResponse(msg)) {
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(msg);
                String status = jsonObj.getString("status");
                // Only status "200" is read: each element of the data array is turned back into a
                // string and parsed with Gson into a StatisticsBean, so a data array of two
                // objects adds two rows. Other statuses show a toast and leave the list as it was
                // after the clear above.
                if ("200".equals(status)) {
                    JSONArray jsonarray;
                    jsonarray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        String jsonData = jsonarray.get(i).toString();
                        if (StringUtil.isNotEmpty(jsonData)) {
                            StatisticsBean dataBean = mGson.fromJson(jsonData, StatisticsBean.class);
                            if (ObjUtil.isNotEmpty(dataBean)) {
                                mDataList.add(dataBean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getActivity(), "请求错误:");
                }
            } catch (JSONException e) {
                // A malformed body goes to showError with the same request type, which for a
                // refresh empties the list again and shows the parse-error toast.
                showError("解析错误", requestType);
                e.printStackTrace();
            }
        } else {
            // An empty body only decides between the empty view and the list, based on rows kept
            // from earlier loads.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }


        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size()>0) {
            layoutStatisticsHeader.setVisibility(View.VISIBLE);
        } else {
            layoutStatisticsHeader.setVisibility(View.GONE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.mRequestCode) {
            // A cancelled selection leaves type and times untouched.
            if (resultCode == getActivity().RESULT_OK) {
                type = data.getStringExtra("type");
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                if (ObjUtil.isNotEmpty(userInfo) && StringUtil.isNotEmpty(userInfo.getId())) {
                    // Example: type "3" with start A and end B gives "时间：A～B（时间段报表）", while "1"
                    // and "2" show only the start.
                    if (type.equals("1")) {
                        tvDate.setText("时间：" + startTime + "（日报表）");
                    } else if (type.equals("2")) {
                        tvDate.setText("时间：" + startTime + "（月报表）");
                    } else {
                        tvDate.setText("时间：" + startTime + "～" + endTime + "（时间段报表）");
                    }
                    // Refreshes with the new type and times, but only when the cached user has an
                    // id.
                    recycler.setRefreshing();

                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound to the two @Bind fields.
        ButterKnife.unbind(this);
    }

}
