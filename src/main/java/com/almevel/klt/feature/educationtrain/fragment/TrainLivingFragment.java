/*
 * Lists the company's live training sessions and lets the user start a new one. Pull-to-refresh
 * asks the presenter for the list, and the presenter's result comes back through showLiveSuccess
 * or showLiveError, which refill mDataList and switch the empty view. The throttled button checks
 * the title, then asks the presenter to create a room; liveSuccess parses the room, createChannel
 * opens the audio/video room and startLiveActivity opens the live screen. The record checkbox
 * state lives in Checked and is copied onto the bean just before launch. RxBus LiveEvent and
 * ClearEvent messages force a reload, the latter after a delay.
 */
package com.almevel.klt.feature.educationtrain.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ClearEvent;
import com.almevel.klt.data.bean.event.LiveEvent;
import com.almevel.klt.feature.educationtrain.TrainLivingContract;
import com.almevel.klt.feature.educationtrain.adapter.TrainLivingViewHolder;
import com.almevel.klt.feature.educationtrain.presenter.TrainLivingPresenter;
import com.almevel.klt.feature.edutraining.activity.EdutrainLivingActivity;
import com.almevel.klt.feature.edutraining.bean.TrainListBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainLivingFragment extends BaseListFragment<TrainListBean, TrainLivingPresenter>
        implements TrainLivingContract.IView {

    @Bind(R.id.et_describe)
    EditTextHasSpeech etDescribe;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    @Bind(R.id.layout_record)
    LinearLayout layoutRecord;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;




    /**
     * 是否录制
     */
    private  boolean Checked = true;
    /**
     * Read once in initUIAndListener and reused by the create-room click handler; onRefresh
     * instead reads the cache fresh each time.
     */
    private UserInfo userInfo;

    /**
     * Built in initUIAndListener, so showLiveSuccess depends on that running first.
     */
    private Gson mGson;
    /**
     * Only used to delay the reload after a ClearEvent.
     */
    private Handler mHandler = new Handler();

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_train_education, viewGroup, false);
        // The holder gets the same list instance the fragment fills, so clearing or adding here is
        // what the adapter renders.
        return new TrainLivingViewHolder(view, mDataList,getContext());

    }

    @Override
    @Nullable
    protected TrainLivingPresenter createPresenter() {
        return new TrainLivingPresenter(getActivity());
    }

    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_living, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the title field and reloads the list each time the fragment returns to the
        // foreground, so a room that was created or ended elsewhere shows up.
        etDescribe.setEdittext("");
        mDataList.clear();
        adapter.notifyDataSetChanged();
        recycler.setRefreshing();
    }

    @Override
    public void initUIAndListener(View rootView) {
        super.initUIAndListener(rootView);
        mGson = new Gson();
        // With load-more turned off, only page refreshes reach onRefresh.
        recycler.setRefreshing();
        recycler.enableLoadMore(false);
        userInfo = UserInfoCache.getMyUserInfo();
        // A missing cached user ends the session; the listeners below are still wired.
        if (ObjUtil.isEmpty(userInfo)) {
            ToastUtils.showShort(getContext(),getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getContext(), false);
        }
        // throttleFirst drops extra taps within one second, so a double tap sends one create
        // request.
        bindSubscription(RxView.clicks(button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // confirmTitle has already shown its toast when it returns true.
                    if (confirmTitle(etDescribe.getEdittext())){
                        return;
                    }
                    // The request also needs both the user id and the company id; if either is
                    // missing, nothing happens and no progress dialog is shown.
                    if (ObjUtil.isNotEmpty(userInfo) && ObjUtil.isNotEmpty(userInfo.getId())
                            && ObjUtil.isNotEmpty(userInfo.getCompany()) && ObjUtil.isNotEmpty(userInfo.getCompany().getId())) {
                        showProgressDialog();
                        getPresenter().createLiveRoom(Checked, userInfo.getId(), userInfo.getCompany().getId(), etDescribe.getEdittext());
                    }
                }));

        // bindToLifecycle ends this subscription with the fragment's lifecycle; any LiveEvent
        // clears the list and triggers a fresh load.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event instanceof LiveEvent) {
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        recycler.setRefreshing();
                    }
                }));

        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event instanceof ClearEvent) {
                        // Waits 500 ms before reloading.
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mDataList.clear();
                                adapter.notifyDataSetChanged();
                                recycler.setRefreshing();
                            }
                        }, 500);
                    }
                }));

        // Starts the box ticked, matching the default of recording on.
        checkBox.setChecked(Checked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked flips on every change, and since it starts equal to the box, it keeps
            // mirroring it. The setChecked call passes the value the box already has, so the
            // listener is not fired a second time.
            Checked = !Checked;
            checkBox.setChecked(Checked);
        });
    }

    /***
     * 标题为空时提示并返回 true
     */

    private boolean confirmTitle(String title) {
        // An empty title shows a toast and returns true, which makes the click handler stop.
        if (StringUtil.isEmpty(title)) {
            ToastUtils.showShort(getContext(), "会议标题不能为空");
            return true;
        }
        return false;
    }



    /**
     * 下拉刷新
     *
     */
    @Override
    public void onRefresh(int currentPager) {
        // Guards against a null list so the size log below cannot fail.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Without a cached user and company no request is sent, so the refresh indicator is left
        // for the result callbacks to stop.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) &&
                ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())) {
            getPresenter().getTrainLivingData(UserInfoCache.getMyUserInfo().getCompany().getId(), currentPager);
        }
        // Logs the size before the async result arrives, so it counts the old contents.
        Logger.e("当前正在直播的条数：" + mDataList.size());
    }


    /**
     * 直播列表获取失败
     */
    @Override
    public void showLiveError(String status, int pager) {
        recycler.onRefreshCompleted();
        // A failed first page empties the list and shows the status text.
        if (pager == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), status);
        }
        // A failed second page only turns load-more off.
        if (pager == 2) {
            recycler.enableLoadMore(false);
        }
        // Whatever page failed, the empty image appears exactly when the list is empty afterwards.
        if(ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
            isShowEmptyView(false);
        }else{
            isShowEmptyView(true, "", R.drawable.mes_img_trainnolive_normal);
        }

    }


    /*** 直播列表获取成功 */
    @Override
    public void showLiveSuccess(String result, int pager) {
        recycler.onRefreshCompleted();
          isShowEmptyView(false);
        // The list is replaced, not appended to, whatever pager is passed.
        mDataList.clear();
        adapter.notifyDataSetChanged();
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject liveBean = jsonArray.getJSONObject(i);
                    // Each array element goes back to a string and through Gson, so fields
                    // TrainListBean lacks are ignored.
                    TrainListBean trainListBean = mGson.fromJson(liveBean.toString(), TrainListBean.class);
                    mDataList.add(trainListBean);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A parse failure mid-array leaves the items read so far; showLiveError then
                // clears them only when pager is 1.
                showLiveError("解析错误", pager);
                e.printStackTrace();
            }

        } else {
            // The list was just cleared, so an empty response always ends up showing the empty
            // image here.
            if(ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
                isShowEmptyView(false);
            }else{
                isShowEmptyView(true, "", R.drawable.mes_img_trainnolive_normal);
            }
        }

    }

    @Override
    public void liveError(String status) {
        hideProgressDialog();
        ToastUtils.showShort(getContext(), status);
    }

    @Override
    public void liveSuccess(String result) {
        // result is a single room object, not an array like the list response.
        Gson gson = new Gson();
        TrainListBean bean = gson.fromJson(result, TrainListBean.class);
        createChannel(bean);
    }


    /**
     * 创建聊天频道房间
     */
    private void createChannel(TrainListBean trainListBean) {
        // Uses the bean's channel name as the room name; every outcome below hides the progress
        // dialog.
        AVChatManager.getInstance().createRoom(trainListBean.getChannelName(), null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                Logger.e("我执行了createChannel onSuccess");
                hideProgressDialog();
                startLiveActivity(trainListBean);
            }

            @Override
            public void onFailed(int i) {
                Logger.e("我执行了createChannel onFailed" + i);
                hideProgressDialog();
                // Failure code 417 is handled the same as success and still opens the live screen;
                // any other code shows the error toast.
                if (i == 417) {
                    startLiveActivity(trainListBean);
                } else {
                    ToastUtils.showShort(getContext(), getString(R.string.createchannel_error));
                }
            }

            @Override
            public void onException(Throwable throwable) {
                hideProgressDialog();
                Logger.e("我执行了createChannel onException");
                ToastUtils.showShort(getContext(), getString(R.string.createchannel_error));
            }
        });
    }


    /**
     * 跳转直播页
     */
    private void startLiveActivity(TrainListBean trainListBean) {
        // Copies the current checkbox choice onto the bean just before launch, so a toggle made
        // while the room was being created still counts.
        trainListBean.setRecord(Checked);
        EdutrainLivingActivity.start(getContext(),trainListBean);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
