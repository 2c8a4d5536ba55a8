/*
 * Shows a pull-to-refresh list of construction sites for either the log screen or the
 * penalty-notice screen, chosen by the "localename" extra, and loads them page by page through
 * SafetyconstructionPresenter. onRefresh asks the presenter for a page. The presenter answers
 * through requestSuccess or reqeustError, which fill or clear mDataList and switch load-more and
 * the empty view. handlerIntent has to store localename and type before the title bar's add button
 * is used and before the first request is sent. Log and penalty-notice events posted on RxBusUtil
 * start a new refresh.
 */
package com.almevel.klt.feature.safelog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.PenaltynoticeEvent;
import com.almevel.klt.data.bean.event.SafetyLogEvent;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.penaltynotice.activity.PenaltynoticeActivity;
import com.almevel.klt.feature.safeaccident.SafetyconstructionContract;
import com.almevel.klt.feature.safeaccident.presenter.SafetyconstructionPresenter;
import com.almevel.klt.feature.safelog.adapter.SaftyConstructionViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 工地列表信息
 * */
public class SafetylogconstructionActivity extends BaseListActivity<AllLocaleBean,
        SafetyconstructionPresenter> implements SafetyconstructionContract.IView {


    /**
     * Screen title from the intent. It also picks which add screen opens and is passed to each row
     * holder to pick its counts.
     */
    private String localename;
    /**
     * Sent unchanged to the presenter with every request.
     */
    private String type;
    private Gson mGson;
    UserInfo myUserInfo;
    /**
     * Next page to request. It is reset to 1 on a refresh and advanced as each request is sent.
     */
    private int page = 1;


    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        // Without a cached user the screen logs out, because every request sends the user's code.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            myUserInfo = UserInfoCache.getMyUserInfo();
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
        getTitleBar().setLeftOnClickListener(view -> finish());
        getTitleBar().setSimpleMode(localename, new ActionItem(R.drawable.nav_btn_add_normal, view -> {
            Intent intent = new Intent();
            // localename is compared with equals, so it must already be set by handlerIntent when
            // the add button is tapped.
            if (localename.equals(getString(R.string.logmanage))) {
                intent.setClass(this, SafetylogActivity.class);
                intent.putExtra("submit", "new");
                intent.putExtra("localename", getString(R.string.logmanage));
            } else if (localename.equals(getString(R.string.penaltynotice))) {
                intent.setClass(this, PenaltynoticeActivity.class);
                intent.putExtra("localename", getString(R.string.addpenaltynotice));
                intent.putExtra("submit", "new");
            }
            startActivity(intent);
        }));
        recycler.setRefreshing();
        recycler.addItemDecoration(getItemDecoration());
        // The subscription is bound to the lifecycle, so it ends with the screen. A SafetyLogEvent
        // or PenaltynoticeEvent restarts the pull refresh, and any other event type is ignored.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle()).subscribe(o -> {
                    if (o instanceof SafetyLogEvent||o instanceof PenaltynoticeEvent) {
                    recycler.setRefreshing();
                }
        }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        localename = bundle.getString("localename");
        type = bundle.getString("type");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safetylogconstruction, parent, false);
        return new SaftyConstructionViewHolder(view, mDataList, this, localename);
    }

    @Nullable
    @Override
    protected SafetyconstructionPresenter createPresenter() {
        return new SafetyconstructionPresenter(this);
    }

    @Override
    public void reqeustError(String errorMsg, int loadType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // loadType 1 is a full refresh, so stale rows are dropped rather than shown under the
        // error. loadType 2 is a load-more, where a failure is treated as the end of the list.
        if (loadType == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this, errorMsg);
        }
        if (loadType == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this, "没有更多项目工地了...");
        }
        // The empty view depends on what is left. A failed load-more keeps the earlier rows, so
        // the view stays hidden.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void requestSuccess(String response, int loadType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // A refresh replaces the rows, while a load-more appends to them.
        if (loadType == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AllLocaleBean allLocaleBean = mGson.fromJson(jsonObject.toString(), AllLocaleBean.class);
                    mDataList.add(allLocaleBean);
                }
                // A full page is taken as 15 rows, and 15 or more keeps load-more on. For example,
                // 9 rows turns load-more off and, on a load-more, tells the user there are no more
                // sites.
                if (jsonArray.length() != 0 && jsonArray.length() >= 15) {
                    recycler.enableLoadMore(true);
                } else {
                    recycler.enableLoadMore(false);
                    if (loadType == 2) {
                        ToastUtils.showShort(this, "没有更多项目工地了...");
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                reqeustError("解析错误", loadType);
                e.printStackTrace();
            }
        } else {
            // An empty response adds nothing, so after a refresh the list is empty and the empty
            // view shows.
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void onRefresh(int loadType) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (loadType == 1) {
            page = 1;
        }
        showProgressDialog();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            // page++ sends the current value and then advances it. A refresh sends 1 and leaves 2,
            // and the next load-more sends 2 and leaves 3.
            getPresenter().requestDatas(myUserInfo.getUserCode(), type, page++, loadType);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
    }
}
