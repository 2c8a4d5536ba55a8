/*
 * Shows the current user's room list from AllInvitationPresenter. A request goes out on start, on
 * pull-to-refresh and whenever an AllInvitationEvent arrives on the RxBus, and the presenter
 * answers through the IAllInvitaionView callbacks. The success callback parses the JSON array into
 * the datas list, which was handed to the adapter, and each change to datas is followed by
 * notifyDataSetChanged. Tapping an item that has a user id sends it to the presenter's
 * confirmEIsLive.
 */
package com.almevel.klt.feature.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.data.bean.event.AllInvitationEvent;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.adapter.AllInvitationAdapter;
import com.almevel.klt.feature.main.presenter.AllInvitationPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllInvitationAcvitity extends BaseActivity<AllInvitationPresenter> implements HomeFragmentContract.IAllInvitaionView {
    /**
     * Filled and cleared in place by the callbacks; the same instance is passed to the adapter,
     * and every change is followed by notifyDataSetChanged.
     */
    private List<ChannelInfoBean> datas = new ArrayList<>();
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SuperSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    private AllInvitationAdapter mAllInvitationAdapter;
    private Gson mGson;

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_allinvitation;
    }

    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        getTitleBar().setSimpleMode("查看当前会议室");
        mAllInvitationAdapter = new AllInvitationAdapter(this, datas);
        mRecyclerView.setAdapter(mAllInvitationAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Taps on items whose user id is empty do nothing: no dialog is shown and no request is
        // sent.
        mAllInvitationAdapter.setOnItemListener((view, position, bean) -> {
            if (StringUtil.isNotEmpty(bean.getUserId())) {
                showProgressDialog();
                getPresenter().confirmEIsLive(bean.getUserId(), bean);
            }
        });
        // Any AllInvitationEvent posted on the shared bus reloads the list, and other event types
        // on that bus are ignored; compose(bindToLifecycle()) ties the subscription to the
        // activity's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof AllInvitationEvent)
                        requestDatas();
                }));
        // Shows the dialog before the first load; requestDatas hides it when user info is missing,
        // and every result callback hides it otherwise.
        showProgressDialog();
        requestDatas();
        initRefreshLayout();
    }

    private void requestDatas() {
        // Both the cached user info and its id must be present; otherwise the dialog is dismissed
        // and a toast reports a user-info error instead of sending a request.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().getRoomList(UserInfoCache.getMyUserInfo().getId());
        } else {
            hideProgressDialog();
            ToastUtils.showShort(AllInvitationAcvitity.this, "用户信息错误");
        }

    }

    private void initRefreshLayout() {
        // Sets the pull distance, 400, that a drag must reach before onRefresh triggers a reload;
        // the other two listener callbacks are left empty.
        mRefreshLayout.setDistanceToTriggerSync(400);
        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                requestDatas();
            }
        });
    }

    @Override
    @Nullable
    protected AllInvitationPresenter createPresenter() {
        return new AllInvitationPresenter(this);
    }

    @Override
    public void requestDataSuccese(String result) {
        Logger.e("申请会议室列表requestDataSuccese" + result);
        hideProgressDialog();
        try {
            // Each element is turned back into its JSON string and read into a ChannelInfoBean;
            // for example, a result of [] leaves datas empty and leads to showEmptyFaile.
            JSONArray dataarr = new JSONArray(result);
            // Clearing before the loop makes each response replace the list rather than add to it.
            datas.clear();
            for (int i = 0; i < dataarr.length(); i++) {
                JSONObject j = dataarr.getJSONObject(i);
                ChannelInfoBean channelInfoBean = mGson.fromJson(j.toString(), ChannelInfoBean.class);
                datas.add(channelInfoBean);
            }
            // An empty array takes the empty-state path, which also stops the refresh spinner and
            // shows the empty image.
            if (datas.isEmpty()) {
                showEmptyFaile();
                return;
            }
            mIvEmpty.setVisibility(View.GONE);
            mAllInvitationAdapter.notifyDataSetChanged();
            mRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            // A malformed payload goes through the same failure path as a request error, with a
            // parse-error message.
            requestDataFaile("解析错误");
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataFaile(String err) {
        // Hides both the dialog and the refresh spinner but leaves the list and the empty image as
        // they were, so earlier items stay visible after a failed refresh.
        hideProgressDialog();
        mRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(AllInvitationAcvitity.this, err);
    }

    /**
     * Empties the list and shows the empty image; requestDataSuccese calls this when the parsed
     * array has no items.
     */
    public void showEmptyFaile() {
        hideProgressDialog();
        mRefreshLayout.setRefreshing(false);
        datas.clear();
        mAllInvitationAdapter.notifyDataSetChanged();
        mIvEmpty.setVisibility(View.VISIBLE);
    }
}
