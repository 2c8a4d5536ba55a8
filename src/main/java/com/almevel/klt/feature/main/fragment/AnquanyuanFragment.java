/*
 * Shows a list of AnquanyuanBean rows fetched through the presenter and lets the user pick up to
 * three of them to start a live session. initUIAndListener wires the adapter, pull-to-refresh, an
 * RxBus subscription and the tv_living click, then calls requestDatas. The presenter answers
 * through requestDataSuccese or requestDataFaile, and both of these clear the current selection
 * before redrawing. datas is the list handed to the adapter and is refilled in place before
 * notifyDataSetChanged. selectPersonList drives the ll_person strip through
 * notifySelectPersonLayout.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.AddAnquanyuanEvent;
import com.almevel.klt.feature.account.activity.AddAnquanyuanActivity;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.adapter.AnquanyuanFragmentAdapter;
import com.almevel.klt.feature.main.presenter.AnquanyuanFragmentPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class AnquanyuanFragment extends BaseFragment<HomeFragmentContract.AAnquanyuanPresenter>
        implements HomeFragmentContract.IAnquanyuanView {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     *  用户code
     */
    private String mUserCode;

    /**
     *  GSON解析数据对象
     */
    private Gson mGson;

    /**
     *  页面适配器对象
     */
    private AnquanyuanFragmentAdapter mHomeFragmentAdapter;

    @Bind(R.id.iv_add)
    ImageView mIvAdd;

    @Bind(R.id.ll_person)
    LinearLayout ll_person;

    @Bind(R.id.tv_person1)
    TextView tv_person1;

    @Bind(R.id.tv_person2)
    TextView tv_person2;

    @Bind(R.id.tv_person3)
    TextView tv_person3;

    @Bind(R.id.tv_living)
    TextView tv_living;

    /**
     * Only a cached user whose roleId equals "1", compared case-insensitively, opens
     * AddAnquanyuanActivity; for any other role the tap does nothing.
     */
    @OnClick(R.id.iv_add)
        public void onClick() {
        if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())){
            startActivity(new Intent(getActivity(),AddAnquanyuanActivity.class));
        }
    }

    /**
     * Rows backing the adapter; requestDataSuccese clears and refills this instance rather than
     * reassigning it.
     */
    private List<AnquanyuanBean> datas = new ArrayList<>();

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_gongdi, container, false);
        return view;
    }

    @Nullable
    @Override
    protected HomeFragmentContract.AAnquanyuanPresenter createPresenter() {
        return new AnquanyuanFragmentPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        // Created here because requestDataSuccese parses every row with it.
        mGson = new Gson();
        /**
         *  初始化用户的code
         */
        setUserCode();
        /**
         *  初始化列表适配器
         */
        mHomeFragmentAdapter = new AnquanyuanFragmentAdapter(getActivity(),datas);
        mRecyclerView.setAdapter(mHomeFragmentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each tap toggles one row's selection or dials its phone; the selection lives both in the
        // bean's select flag and in selectPersonList.
        mHomeFragmentAdapter.setOnItemListener(new AnquanyuanFragmentAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position, AnquanyuanBean anquanyuanBean) {
                // A row whose userId matches the logged-in user's id cannot be selected; only a
                // toast appears and neither the flag nor the list changes.
                if (anquanyuanBean.getUserId().equalsIgnoreCase(UserInfoCache.getMyUserInfo().getId())){
                    ToastUtils.showShort(getContext(),"不能选择自己进行通话");
                }else {
                    if (anquanyuanBean.getSelect()){
                        anquanyuanBean.setSelect(false);
                        selectPersonList.remove(anquanyuanBean);
                    }else {
                        // The cap matches the three name slots in ll_person. With three already
                        // selected, a fourth tap returns early, leaving the flag, the list and the
                        // strip unchanged.
                        if (selectPersonList.size() >= 3){
                            ToastUtils.showShort(getContext(),"最多只能选择三个人员进行通话");
                            return;
                        }
                        anquanyuanBean.setSelect(true);
                        selectPersonList.add(anquanyuanBean);
                    }
                    // The strip is redrawn first, then only the tapped row is rebound so its
                    // selected look updates.
                    notifySelectPersonLayout();
                    mHomeFragmentAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onPhoneClick(View v, int position, AnquanyuanBean anquanyuanBean) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + anquanyuanBean.getUser().getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        /**
         *  先从服务器请求数据
         */
        requestDatas();
        /**
         *  初始化下拉刷新控件
         */
        initRefreshLayout();
        // Any AddAnquanyuanEvent on the bus reloads the list, and other event types are ignored.
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(this.bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                  if (event instanceof AddAnquanyuanEvent){
                      requestDatas();
                  }
            }
        }));
        // throttleFirst passes the first click in each one-second window and drops the rest. The
        // loop joins the selected user names in picking order with a comma after every name but
        // the last, e.g. A, B, C becomes "A,B,C"; with nothing selected the string is empty.
        RxView.clicks(tv_living).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                StringBuffer userNames = new StringBuffer();
                for (int i = 0; i < selectPersonList.size(); i++) {
                        AnquanyuanBean anquanyuanBean = selectPersonList.get(i);
                        userNames.append(anquanyuanBean.getUser().getUserName());
                        if (i != selectPersonList.size() - 1){
                            userNames.append(",");
                        }
                }
                Logger.e("我得到的userNames是" + userNames.toString());
                LiveModeChooseActivity.start(getContext(),true,userNames.toString(), new ArrayList<>());
            }
        });
    }

    /**
     * Beans picked in the list, in picking order and never more than three; index 0, 1 and 2 fill
     * tv_person1, tv_person2 and tv_person3.
     */
    private List<AnquanyuanBean> selectPersonList = new ArrayList<>();

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    /**
     *  初始化用户的code,用户信息或code为空时提示登录过期并退出登录
     */
    private void setUserCode() {
        UserInfo userInfo = UserInfoCache.getMyUserInfo();
        if (ObjUtil.isNotEmpty(userInfo)){
            /**
             *   如果当前的用户不为空那么获取他的UserCode
             */
            mUserCode = userInfo.getUserCode();
            // A user whose code is empty is handled exactly like a missing user.
            if (StringUtil.isEmpty(mUserCode)){
                ToastUtils.showShort(getActivity(),getResources().getString(R.string.show_login_expire));
                LogoutHelper.logout(getActivity(),false);
            }
        }else {
            ToastUtils.showShort(getActivity(),getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(),false);
        }
    }

    private void requestDatas(){
        UserInfo userInfo = UserInfoCache.getMyUserInfo();
        // Without a cached user no request is sent and no progress dialog is shown.
        if (ObjUtil.isEmpty(userInfo)){
            return;
        }
        showProgressDialog();
        // The result comes back through requestDataSuccese or requestDataFaile, and both hide this
        // dialog again.
        getPresenter().requestDatas(userInfo.getId(), 1, "", 0);
    }

    /**
     *  初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_dark,
                android.R.color.holo_green_dark, android.R.color.holo_orange_dark);
        // The pull distance is given in pixels.
        mRefreshLayout.setDistanceToTriggerSync(100);
        mRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // A pull runs the same request as the first load and the bus event.
        mRefreshLayout.setOnRefreshListener(() -> requestDatas());
    }

    @Override
    public void requestDataSuccese(String response, int position) {
        hideProgressDialog();
        // Any earlier selection is dropped on every successful reload, since the rows are rebuilt
        // from the response.
        initSelectPersonLayout();
        try {
            // The response must be a JSON array. Each element is turned back into a string and
            // parsed by Gson. A JSONException goes to requestDataFaile with code 406. If building
            // the array fails, datas is untouched; if a later element fails, the rows added before
            // it stay.
            JSONArray jsonArray = new JSONArray(response);
            datas.clear();
            for (int i = 0 ; i < jsonArray.length() ; i ++){
                JSONObject object = jsonArray.getJSONObject(i);
                AnquanyuanBean anquanyuanBean = mGson.fromJson(object.toString(),AnquanyuanBean.class);
                Logger.e("requestDatas onResponse" + anquanyuanBean.toString());
                datas.add(anquanyuanBean);
            }
            // The add button is hidden after any successful parse, even when the array is empty.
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
        initSelectPersonLayout();
        mHomeFragmentAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        // 406 comes from the parse failure above, and 403 is the only case that shows mIvAdd with
        // the add image. Every other code gets the generic error toast.
        switch (code) {
            case 406:// 解析错误
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_analysis_error));
                break;
            case 403:// 请求数据为空
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_request_empty));
                mIvAdd.setVisibility(View.VISIBLE);
                mIvAdd.setImageResource(R.drawable.home_btn_add_safety_normal);
                break;
            default:// 请求失败
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_request_error));
                break;
        }
    }

    /**
     * Empties the list and hides the strip; each bean's select flag is left as it is.
     */
    private void initSelectPersonLayout(){
        selectPersonList.clear();
        ll_person.setVisibility(View.GONE);
    }

    /**
     * Example: with two selected, slots 1 and 2 show getCurrentSafetyManager of beans 0 and 1, and
     * slot 3 is INVISIBLE, so it keeps its space. The final branch reads three entries, which
     * holds because the click handler caps the list at three. With zero, only ll_person is hidden
     * and the child views keep their last state.
     */
    private void notifySelectPersonLayout(){
        if (selectPersonList.size() == 0){
            ll_person.setVisibility(View.GONE);
        }else if (selectPersonList.size() == 1){
            ll_person.setVisibility(View.VISIBLE);
            tv_person1.setVisibility(View.VISIBLE);
            tv_person2.setVisibility(View.INVISIBLE);
            tv_person3.setVisibility(View.INVISIBLE);
            tv_living.setVisibility(View.VISIBLE);
            tv_person1.setText(selectPersonList.get(0).getCurrentSafetyManager());
        }else if (selectPersonList.size() == 2){
            ll_person.setVisibility(View.VISIBLE);
            tv_person1.setVisibility(View.VISIBLE);
            tv_person2.setVisibility(View.VISIBLE);
            tv_person3.setVisibility(View.INVISIBLE);
            tv_living.setVisibility(View.VISIBLE);
            tv_person1.setText(selectPersonList.get(0).getCurrentSafetyManager());
            tv_person2.setText(selectPersonList.get(1).getCurrentSafetyManager());
        }else {
            ll_person.setVisibility(View.VISIBLE);
            tv_person1.setVisibility(View.VISIBLE);
            tv_person2.setVisibility(View.VISIBLE);
            tv_person3.setVisibility(View.VISIBLE);
            tv_living.setVisibility(View.VISIBLE);
            tv_person1.setText(selectPersonList.get(0).getCurrentSafetyManager());
            tv_person2.setText(selectPersonList.get(1).getCurrentSafetyManager());
            tv_person3.setText(selectPersonList.get(2).getCurrentSafetyManager());
        }
    }
}
