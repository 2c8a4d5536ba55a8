/*
 * Shows the current user's room list in a pull-to-refresh RecyclerView and lets the user act on an
 * entry. initUiAndListener wires the adapter, event bus, checkout click and refresh listener, then
 * shows a progress dialog and calls requestDatas, which asks the presenter for the list by the
 * cached user id. The presenter answers through requestDataSuccese or requestDataFaile. The
 * success path parses a JSON array into the datas list, which the adapter reads directly, so the
 * list is cleared and refilled in place. An empty result switches to the empty image via
 * showEmptyFaile.
 */
package com.almevel.klt.feature.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.data.bean.event.AllInvitationEvent;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.adapter.AllInvitationAdapter;
import com.almevel.klt.feature.main.presenter.AllInvitationPresenter;
import com.almevel.klt.feature.metting.activity.MettingSetActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部邀请列表界面new
 */

public class NewAllInvitationActivity extends BaseActivity<AllInvitationPresenter> implements HomeFragmentContract.IAllInvitaionView {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SuperSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    private AllInvitationAdapter mAllInvitationAdapter;
    /**
     * The adapter gets this list by reference when it is built, so replacing the list instead of
     * mutating it would leave the adapter showing the old one.
     */
    private List<ChannelInfoBean> datas = new ArrayList<>();
    private Gson mGson;
    @Bind(R.id.tv_cur_time)
    TextView tvCurTime;
    @Bind(R.id.ll_checkout)
    LinearLayout llCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }


    @Override
    public void initUiAndListener() {
        // Gson is created before the first request so requestDataSuccese can use it to parse.
        mGson = new Gson();
        getTitleBar().setSimpleMode("查看当前会议室");
        mAllInvitationAdapter = new AllInvitationAdapter(this, datas);
        mRecyclerView.setAdapter(mAllInvitationAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A tap on an item with an empty user id does nothing. Otherwise the progress dialog stays
        // up while the presenter checks confirmEIsLive for that user.
        mAllInvitationAdapter.setOnItemListener((view, pos, data) -> {
            if (StringUtil.isNotEmpty(data.getUserId())) {
                showProgressDialog();
                getPresenter().confirmEIsLive(data.getUserId(), data);

            }
        });
        // Any AllInvitationEvent posted on the bus reloads the list; bindToLifecycle ties this
        // subscription to the activity's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof AllInvitationEvent) {
                        requestDatas();
                    }
                }));

        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap opens MettingSetActivity once.
        bindSubscription(RxView.clicks(llCheckout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(this, MettingSetActivity.class);
            intent.putExtra("type", "isnobody");
            startActivity(intent);
        }));
        showProgressDialog();
        requestDatas();
        initRefreshLayout();
    }

    private void requestDatas() {
        // If the cached user info is missing or its id is empty, no request is sent, so the dialog
        // is hidden here because no callback will follow.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().getRoomList(UserInfoCache.getMyUserInfo().getId());
        } else {
            hideProgressDialog();
            ToastUtils.showShort(this, "用户信息错误");
        }
    }

    private void initRefreshLayout() {
        // Sets the pull distance needed before a refresh fires.
        mRefreshLayout.setDistanceToTriggerSync(400);
        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // A pull reuses the same request; the success, empty and failure callbacks each
                // call setRefreshing(false).
                requestDatas();
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_allinvitation_new;
    }

    @Nullable
    @Override
    protected AllInvitationPresenter createPresenter() {
        return new AllInvitationPresenter(this);
    }

    @Override
    public void requestDataSuccese(String info) {
        Logger.e("申请会议室列表requestDataSuccese" + info);
        hideProgressDialog();
        // Each element is turned back into a string and mapped by Gson into a ChannelInfoBean. For
        // example, a two-element array yields two beans in datas, in array order.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(info);
            // Clearing before the loop makes a refresh replace the old entries instead of
            // appending to them.
            datas.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ChannelInfoBean infoBean = mGson.fromJson(jsonObject.toString(), ChannelInfoBean.class);
                datas.add(infoBean);
            }
            // An empty array goes to showEmptyFaile, which notifies the adapter and shows the
            // empty image in place of the list.
            if (datas.isEmpty()) {
                showEmptyFaile();
                return;
            }
            mIvEmpty.setVisibility(View.GONE);
            mAllInvitationAdapter.notifyDataSetChanged();
            mRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            // A parse error reuses the failure path, so the dialog and spinner are both stopped
            // and the message is toasted.
            requestDataFaile("解析错误");
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataFaile(String error) {
        hideProgressDialog();
        mRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(this, error);
    }

    /**
     * Clears the list and notifies the adapter, so no stale rows show behind the empty image.
     */
    public void showEmptyFaile() {
        hideProgressDialog();
        mRefreshLayout.setRefreshing(false);
        datas.clear();
        mAllInvitationAdapter.notifyDataSetChanged();
        mIvEmpty.setVisibility(View.VISIBLE);
    }
}
