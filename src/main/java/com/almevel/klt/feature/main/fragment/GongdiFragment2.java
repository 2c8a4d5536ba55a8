/*
 * Shows a paged list of site records for the logged-in user, loading pages through the presenter
 * and turning each JSON array reply into AllLocaleBean items in the shared mDataList. onRefresh
 * sends a request with the current page and type, and the reply comes back to requestDataSuccese
 * or requestDataFaile with that same type, where type 1 replaces the list and other types append
 * to it. Bus events for added or updated sites trigger a delayed refresh, and item taps either
 * open a board screen or ask the presenter to notify a live session.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.AddGongdiEvent;
import com.almevel.klt.data.bean.event.UpdateGongDiEvent;
import com.almevel.klt.feature.account.activity.AddGongdiActivity;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.activity.ProjectBoardActivity;
import com.almevel.klt.feature.main.adapter.GongdiViewHolder;
import com.almevel.klt.feature.main.presenter.HomeFragmentPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 工地列表界面
 */

public class GongdiFragment2 extends BaseListFragment<AllLocaleBean, HomeFragmentPresenter> implements HomeFragmentContract.IView {

    private GongdiViewHolder viewholder;


    /**
     * The next page to request; it is reset to 1 on a type 1 refresh and advanced each time a
     * request is sent.
     */
    private int page = 1;//请求页数
    /**
     * Filled by setUserCode; it stays unset when no user info is cached, and it is sent with every
     * page request.
     */
    private String mUserCode;// 登录用户code
    /**
     * Created in initUIAndListener; requestDataSuccese parses with it, so that setup must run
     * before any reply is handled.
     */
    private Gson mGson;

    @Bind(R.id.rl_base_list)
    RelativeLayout rl_base_list;//列表的容器

    @Nullable
    @Override
    protected HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        rl_base_list.setBackgroundColor(Color.TRANSPARENT);//设置背景
        mGson = new Gson();
        // The user code must be set before the refresh below, since page requests carry mUserCode.
        setUserCode();
        recycler.setRefreshing();//刷新数据
        //监听Rxbus 工地添加或更新后刷新列表
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                //工地添加或更新事件时
                if (o instanceof AddGongdiEvent || o instanceof UpdateGongDiEvent) {
                    // Each matching event starts its own two-second timer, so several events in a
                    // row lead to several refreshes; the refresh is observed on the main thread
                    // because it touches the list view.
                    bindSubscription(Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {//延迟两秒之后，去执行刷新的动作
                        @Override
                        public void call(Long aLong) {
                            recycler.setRefreshing();
                        }
                    }));
                }
            }
        }));
        iv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有角色1和2有权限添加工地
                if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId()) || "2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                    startActivity(new Intent(getActivity(), AddGongdiActivity.class));
                } else {
                    ToastUtils.showShort(getActivity(), "您没有权限添加工地或项目");
                }
            }
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item, parent, false);
        // Every holder created here shares the same mDataList, and the field keeps only the most
        // recently created holder.
        viewholder = new GongdiViewHolder(view, mDataList, getActivity());
        viewholder.setOnItemListener(new GongdiViewHolder.OnItemClickListener() {

            @Override
            public void onClick(View view, int position, AllLocaleBean mdata) {
                //调转到工地监造界面
                Intent intent = new Intent(getActivity(), ProjectBoardActivity.class);
                // The whole bean is passed to the board screen as a JSON string under the key
                // "json".
                intent.putExtra("json", new Gson().toJson(mdata, AllLocaleBean.class));//工地信息
                startActivity(intent);
            }

            @Override
            public void onNotifyLiveClick(View ivView, int position, AllLocaleBean mdata) {

                // A notify request goes out only when the live status is "0" and the user has role
                // "1" or "2"; any other status gets the in-progress toast instead.
                if ("0".equalsIgnoreCase(mdata.getLocaleLiveStatus())) {//判断是不是在巡检
                    //通知工地开启直播模式 参数为工地ID和当前安全员
                    if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId()) || "2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                        getPresenter().notifyLive(mdata.getId(), mdata.getCurrentSafetyManager());
                    } else {
                        ToastUtils.showShort(getActivity(), "您没有权限邀请安全员开启工地巡检");
                    }
                } else {
                    ToastUtils.showShort(getActivity(), "该工地正在巡检中");
                }
            }
        });
        return viewholder;
    }

    /**
     * 设置用户code
     */
    private void setUserCode() {
        UserInfo myUserInfo = UserInfoCache.getMyUserInfo();
        // A missing user record and an empty user code both count as an expired login: a toast is
        // shown and LogoutHelper.logout is called with false.
        if (ObjUtil.isNotEmpty(myUserInfo)) {
            mUserCode = myUserInfo.getUserCode();
            if (StringUtil.isEmpty(mUserCode)) {
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
                LogoutHelper.logout(getActivity(), false);
            }
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public void requestDataSuccese(String data, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();//停止刷新和加载
        // The empty view is hidden first, and it is shown again only on the empty-reply branch
        // below when the list has no items.
        isShowEmptyView(false);
        // Type 1 is a fresh load, so old items are removed before the new page is added; other
        // types keep them and append.
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (StringUtil.isNotEmptyResponse(data)) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AllLocaleBean bean = mGson.fromJson(jsonObject.toString(), AllLocaleBean.class);
                    mDataList.add(bean);
                }
                // A full page means more may follow. For example, 15 items turn load-more on,
                // while 14 or 0 items turn it off.
                if (jsonArray.length() != 0 && jsonArray.length() >= 15)//满一页时可能还有更多数据
                {
                    recycler.enableLoadMore(true);//启用上拉加载更多
                } else {
                    recycler.enableLoadMore(false);//禁用加载更多
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // Items parsed before the error stay in the list, unless type is 1, in which case
                // the failure handler clears everything.
                requestDataFaile("解析错误", type);
                e.printStackTrace();
            }
        } else {
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }


    @Override
    public void requestDataFaile(String errorMsg, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();//停止刷新和加载
        // A failed fresh load empties the list and shows the message; a failed load-more only
        // turns load-more off and keeps the existing items.
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), errorMsg);
        }
        if (type == 2) {
            recycler.enableLoadMore(false);//禁用加载更多
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            // With no items, the empty view is shown with the add-site prompt text and icon.
            isShowEmptyView(true, "添加项目/工地", R.drawable.home_btn_add_gongdi_normal);
        }
    }

    @Override
    public void onRefresh(int type) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (type == 1) {
            // The request uses the page before the increment. A type 1 call sends page 1 and
            // leaves page at 2, so the next load-more sends page 2.
            page = 1;
        }
        showProgressDialog();
        getPresenter().requestDatas(mUserCode, page++, type);
    }

}
