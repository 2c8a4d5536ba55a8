/*
 * Shows the user's sites as AllLocaleBean rows in a pull-to-refresh list, loading them through the
 * presenter and taking results back through requestDataSuccese and requestDataFaile. Setup reads
 * the user code, builds the adapter over the shared datas list, makes the first request and
 * reloads whenever an AddGongdiEvent arrives on the RxBus. A successful parse refills datas in
 * place and hides the add button, while a 403 failure shows it. Role id "1" is required both to
 * open the add-site screen and to send a live-inspection notice.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.AddGongdiEvent;
import com.almevel.klt.feature.account.activity.AddGongdiActivity;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.adapter.HomeFragmentAdapter;
import com.almevel.klt.feature.main.presenter.HomeFragmentPresenter;
import com.almevel.klt.nimmodule.entertainment.model.AllLocaleBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GongdiFragment extends BaseFragment<HomeFragmentContract.APresenter> implements HomeFragmentContract.IView {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * This same instance is handed to the adapter and is only ever cleared and refilled, never
     * reassigned, so notifyDataSetChanged can act on it.
     */
    private List<AllLocaleBean> datas = new ArrayList<AllLocaleBean>();
    private HomeFragmentAdapter mHomeFragmentAdapter;
    /**
     * Set once by setUserCode; on the logout path it stays null or empty, and requestDatas still
     * sends it.
     */
    private String mUserCode;
    private Gson mGson;

    @OnClick(R.id.iv_add)
    public void onClick() {
        // Only role id "1" opens AddGongdiActivity; for any other role the tap does nothing.
        if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
            startActivity(new Intent(getActivity(), AddGongdiActivity.class));
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gongdi, container, false);
        return view;
    }

    @Nullable
    @Override
    protected HomeFragmentContract.APresenter createPresenter() {
        return new HomeFragmentPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        // Created before requestDatas below because the success handler parses every row with it.
        mGson = new Gson();
        // Must run before requestDatas, since the request sends mUserCode.
        setUserCode();
        mHomeFragmentAdapter = new HomeFragmentAdapter(getActivity(), datas);
        mRecyclerView.setAdapter(mHomeFragmentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeFragmentAdapter.setOnItemListener(new HomeFragmentAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, AllLocaleBean allLocaleBean) {
                // Tapping a row asks the presenter whether that site is live, passing its id and
                // name.
                getPresenter().confirmIsLive(allLocaleBean.getId(), allLocaleBean.getLocaleName());
            }

            //通知直播
            @Override
            public void onNotifyLiveClick(View view, int position, AllLocaleBean allLocaleBean) {
                // A notice can only be sent while the site's live status is "0" and the user has
                // role "1"; every other case only shows a toast.
                if ("0".equalsIgnoreCase(allLocaleBean.getLocaleLiveStatus())) {
                    if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                        getPresenter().notifyLive(allLocaleBean.getId(), allLocaleBean.getLocalePrincipal());
                    } else {
                        ToastUtils.showShort(getActivity(), "您没有邀请安全员开启视频巡检的权限");
                    }
                } else {
                    ToastUtils.showShort(getActivity(), "该工地正在巡检中");
                }
            }

        });
        // The same requestDatas serves the first load, the pull gesture and each AddGongdiEvent.
        requestDatas();
        initRefreshLayout();
        // bindToLifecycle ties the bus subscription to the fragment's lifecycle, and events of any
        // other type are ignored.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle()).subscribe(o -> {
            if (o instanceof AddGongdiEvent) {
                requestDatas();
            }
        }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }


    /**
     * A missing UserInfo and an empty user code are handled alike: a login-expired toast followed
     * by logout.
     */
    private void setUserCode() {
        UserInfo userInfo = UserInfoCache.getMyUserInfo();
        if (ObjUtil.isNotEmpty(userInfo)) {
            mUserCode = userInfo.getUserCode();
            if (StringUtil.isEmpty(mUserCode)) {
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
                LogoutHelper.logout(getActivity(), false);
            }
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
    }

    //请求数据
    private void requestDatas() {
        // The progress dialog opened here is closed by whichever result callback runs, success or
        // failure.
        showProgressDialog();
        getPresenter().requestDatas(mUserCode, 1, 0);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_dark,
                android.R.color.holo_green_dark, android.R.color.holo_orange_dark);
        mRefreshLayout.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // The pull gesture also goes through requestDatas, so it opens the progress dialog as
        // well; both callbacks stop the spinner.
        mRefreshLayout.setOnRefreshListener(() -> requestDatas());
    }

    @Override
    public void requestDataSuccese(String response, int position) {
        hideProgressDialog();
        try {
            //拿到jsonArray
            JSONArray jsonArray = new JSONArray(response);
            datas.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //将array的每一个通过jsonObject.tostring去取得
                AllLocaleBean allLocaleBean = mGson.fromJson(jsonObject.toString(), AllLocaleBean.class);
                datas.add(allLocaleBean);
            }
            // Any successful parse hides the add button, including an empty array; only a 403
            // failure brings it back.
            mIvAdd.setVisibility(View.GONE);
            mHomeFragmentAdapter.notifyDataSetChanged();
            mRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            requestDataFaile("解析错误", 406);
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataFaile(String err, int code) {
        hideProgressDialog();
        // datas is left untouched on failure, so this notify shows the previous rows, or the
        // partial rows from a failed parse.
        mHomeFragmentAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        // 403 is treated as "no sites": an empty-result toast plus the add button with its
        // add-site image; 406 marks a parse error; every other code gets the generic request-error
        // toast.
        switch (code) {
            case 403:
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_request_empty));
                mIvAdd.setVisibility(View.VISIBLE);
                //添加工地
                mIvAdd.setImageResource(R.drawable.home_btn_add_gongdi_normal);
                break;
            case 406:
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_analysis_error));
                break;
            default:
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_request_error));
                break;
        }

    }

    /**
     * Shows the given text in a short toast exactly as received.
     */
    public void notifySuccese(String response) {
        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
    }



}
