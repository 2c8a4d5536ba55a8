/*
 * Shows the current user's leave applications as a paged, pull-to-refresh list filtered by type,
 * status and date range. onRefresh sends the presenter a page number, the filter fields and the
 * user id. Results are handled by showSuccess and showError keyed by a request code: 1 is a fresh
 * first page that replaces mDataList, and 2 is a further page that is appended. A page shorter
 * than 15 turns load-more off, and the empty view follows whether any rows remain. RxBus events
 * either reload the list or replace the filters and then reload, and a scroll listener writes the
 * first visible item's date into a header text.
 */
package com.almevel.klt.feature.attendanceNew.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ApplyLeaveEvent;
import com.almevel.klt.data.bean.event.NewApplyEvent;
import com.almevel.klt.feature.attendanceNew.MyApplyContract;
import com.almevel.klt.feature.attendanceNew.activity.ApplyForLeaveActivity;
import com.almevel.klt.feature.attendanceNew.adapter.ExamineNewViewHolder;
import com.almevel.klt.feature.attendanceNew.model.ExamineBean;
import com.almevel.klt.feature.attendanceNew.presenter.ExamineNewPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.ArcView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤请假申请
 */

public class MyApplyFragment extends BaseListFragment<ExamineBean, ExamineNewPresenter> implements MyApplyContract.IView {
    @Bind(R.id.cir_view)
    ArcView cirView;

    @Bind(R.id.add_apply)
    ImageView addApply;
    @Bind(R.id.tv_examine_data)
    TextView tvExamineData;
    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private boolean isViewCreated;
    private Gson mGson;
    /**
     * Next page number to request. A refresh resets it to 1, and each request advances it, so a
     * refresh sends 1 and the following load-more sends 2.
     */
    private int page = 1;

    /**
     * The four filter strings start empty and are replaced only by a NewApplyEvent. Every request
     * sends them unchanged.
     */
    private String beginDate = "";
    private String endDate = "";
    private String typeId = "";
    private String status = "";
    private ExamineBean listBean;
    private String TAG = MyApplyFragment.class.getSimpleName();
    /**
     * Position of the first visible item whose date was last written to the header. It lets the
     * scroll listener skip redundant updates.
     */
    private int p;

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_examine, container, false);
        isViewCreated = true;
        return view;
    }

    @Nullable
    @Override
    protected ExamineNewPresenter createPresenter() {
        return new ExamineNewPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View rootView) {
        super.initUIAndListener(rootView);
        mGson = new Gson();

        addApply.setVisibility(View.VISIBLE);

        //  注册一个申请
        bindSubscription(RxView.clicks(addApply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Clicks pass through throttleFirst of one second, so a quick double tap opens
                    // ApplyForLeaveActivity only once. The activity receives the extra "content"
                    // set to "add".
                    Intent intent = new Intent(getActivity(), ApplyForLeaveActivity.class);
                    intent.putExtra("content", "add");
                    startActivity(intent);
                }));

        // 收到请假事件时刷新列表
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    // Only ApplyLeaveEvent triggers a refresh, which keeps the current filters.
                    // bindToLifecycle ends this subscription with the fragment's lifecycle.
                    if (o instanceof ApplyLeaveEvent) {
                        recycler.setRefreshing();
                    }
                }));

        // 注册事件 筛选状态请假申请  筛选条件有变化 重新请求
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof NewApplyEvent) {
                        // The list is emptied and redrawn before the filters change, so rows from
                        // the old filter are gone while the new request runs. The event's four
                        // values then become the filters that the refresh sends.
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        NewApplyEvent applyEvent = (NewApplyEvent) o;
                        beginDate = applyEvent.getStartTime();
                        endDate = applyEvent.getEndTime();
                        status = applyEvent.getApplyStart();
                        typeId = applyEvent.getApplyType();

                        recycler.setRefreshing();

                    }
                }));

        //初始化上滑监听
        initScollerLinster();
    }

    /**
     * 初始化上滑监听
     */
    @SuppressLint("NewApi")
    private void initScollerLinster() {
        pullRecycler.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {

                // 获取Recyclerivew正在显示的第一个item的position
                int position = ((LinearLayoutManager) pullRecycler.getLayoutMessage()).findFirstVisibleItemPosition();

                // Work is done only when the first visible position changed and is not negative;
                // -1 means nothing is visible. If that item's createTime has at least ten
                // characters, its first ten are shown and p moves. Otherwise item 0's time is
                // shown and p stays, so the next scroll state change checks again.
                if (p != position) {
                    if (position >= 0)

                        if (mDataList.get(position).getCreateTime().length() >= 10) {

                            tvExamineData.setText(mDataList.get(position).getCreateTime().substring(0, 10));

                            p = position;

                        } else {
                            tvExamineData.setText(mDataList.get(0).getCreateTime().substring(0, 10));
                        }
                }
            }
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_examin, parent, false);
        ExamineNewViewHolder viewHolder = new ExamineNewViewHolder(view, mDataList, getActivity(), "1");
        return viewHolder;
    }

    @Override
    public void showError(String errorMsg, int requestCode) {
        // The refresh spinner always stops. For code 1 the list is cleared and the error shown.
        // For code 2 the error is taken as the end of data: load-more turns off and the "all data
        // loaded" toast replaces the message.
        hideProgressDialog();
        recycler.onRefreshCompleted();
        if (requestCode == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), errorMsg);
        }

        if (requestCode == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(getActivity(), "全部数据请求完成...");
        }

        //数据为空时
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }

    }

    @Override
    public void showError(String errorMsg) {
        // Unlike the coded overload, this leaves the list and the load-more state untouched.
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(getActivity(), errorMsg);
    }

    @Override
    public void showSuccess(String data, int requestCode) {
        hideProgressDialog();

        Logger.e("新请假申请列表成功" + data);

        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // A refresh replaces the list, while code 2 appends to it.
        if (requestCode == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(data)) {
            try {
                // Each array element is turned back into a JSON string and mapped by Gson onto
                // ExamineBean.
                JSONArray jsonArray = new JSONArray(data.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject response = jsonArray.getJSONObject(i);
                    ExamineBean listBean = mGson.fromJson(response.toString(), ExamineBean.class);
                    mDataList.add(listBean);
                }
                // A short page counts as the last one. For example, 15 items keep load-more on,
                // while 14 or 0 turn it off. On a load-more the user is also told all data has
                // arrived.
                if (jsonArray.length() == 0 || jsonArray.length() < 15) {
                    recycler.enableLoadMore(false);

                    if (requestCode == 2) {
                        ToastUtils.showShort(getActivity(), "全部数据请求完成...");
                    }


                } else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // Items parsed before the bad element stay in mDataList. showError with code 1
                // then clears them, and with code 2 it turns load-more off.
                if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                    isShowEmptyView(false);
                } else {
                    isShowEmptyView(true);
                }
                showError("解析错误", requestCode);
                e.printStackTrace();
            }
        } else {
            // With no data, a refresh leaves an empty list, so the empty view shows. A load-more
            // keeps the rows already loaded.
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void onRefresh(int requestCode) {
        // The list is created if missing so showSuccess can add to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (requestCode == 1) {
            page = 1;
        }
        showProgressDialog();

        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            UserInfo userInfo = UserInfoCache.getMyUserInfo();
            // page++ sends the current value and then advances it.
            getPresenter().requestData(typeId, page++, beginDate, endDate, userInfo.getId(), status, requestCode);
        } else {
            // Without a cached user no request is sent. The login-expired message shows and the
            // user is logged out.
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fragment visible to the user starts loading when its activity is created.
        if (getUserVisibleHint()) {
            recycler.setRefreshing();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is gone and clears the bound view fields through the generated
        // binder.
        ButterKnife.unbind(this);
    }

}
