/*
 * Shows live loop status for one lighting box at a time, and lets permitted users send switch and
 * restore-auto commands. At setup the presenter loads the row of boxes. The first parsed box
 * becomes curDtu, and a refresh follows that fetches the loop list for curDtu and a light reading.
 * Tapping another box moves the selection and refreshes again. After a switch command, the
 * progress dialog stays open while MHandler asks for the operation result every two seconds, until
 * the presenter reports success or failure. Presenter callbacks and the handler all share curDtu,
 * titleList, lastSelect and mDataList.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.RefrshLightEvent;
import com.almevel.klt.feature.hwlighting.MonitoringContract;
import com.almevel.klt.feature.hwlighting.activity.OperationLogActivity;
import com.almevel.klt.feature.hwlighting.bean.AllLoopMonitoringBean;
import com.almevel.klt.feature.hwlighting.bean.TitleBean;
import com.almevel.klt.feature.hwlighting.bean.TitleDataBean;
import com.almevel.klt.feature.hwlighting.presenter.MonitoringPresenter;
import com.almevel.klt.feature.hwlighting.viewholder.MonitoringViewHolder;
import com.almevel.klt.feature.hwlighting.viewholder.TitleAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控
 */
public class MonitoringFragment extends BaseListFragment<AllLoopMonitoringBean, MonitoringPresenter> implements MonitoringContract.IView {


    /** 开关停的操作结果请求 */
    private static final int HANDLER_QUERY_RESULT = 1;

    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.tv_edit)
    ImageView tvEdit;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_title)
    RecyclerView recyclerTitle;
    @Bind(R.id.layout_title_bar)
    FrameLayout layoutTitleBar;

    @Bind(R.id.tv_label_light_value)
    TextView tvLabelLightValue;
    @Bind(R.id.tv_light_value)
    TextView tvLightValue;
    @Bind(R.id.ll_light_value)
    RelativeLayout llLightValue;

    /**
     * Created in initUIAndListener and reused to turn each element of a response's data array into
     * a bean, so the parsing callbacks need setup to have run first.
     */
    private Gson mGson;
    /** 照明箱的标题数据源  */
    private List<TitleBean> titleList = new ArrayList<>();

    /** 标题的适配器  */
    private TitleAdapter titleAdapter;

    /** 最后一次选中的位置  */
    private int lastSelect = 0;

    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;

    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**  当前选择的DTU主机的ID */
    private String curDtu;
    /**
     * Created in initUIAndListener; sendDelayMessage posts through it, so it must exist before any
     * switch result comes back.
     */
    MHandler mHandler;
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitoring, container, false);
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        mGson = new Gson();
        mHandler = new MHandler(this);
        // The dialog cannot be dismissed by the user, so it stays until a callback hides it;
        // during switch polling that can span several requests.
        getLoadingDialog().setCancelable(false);

        //初始化View视图
        initViews();

        //初始化事件
        initEvents();
    }

    /**
     * 初始化View视图
     */
    private void initViews() {
        // onRefresh ignores its page number and each response replaces the whole list, so paging
        // stays off.
        recycler.enableLoadMore(false);
        //判断权限来决定日志按钮是否显示
        if (isCanDealWith()) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
        // The title text is set in code rather than by the layout.
        tvTitle.setText("实时状态监控");
        initTitleRcycler();
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        //返回按钮
        bindSubscription(
                RxView.clicks(ibtnBack)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(v -> getActivity().finish())
        );

        //编辑
        bindSubscription(
                RxView.clicks(tvEdit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(v -> {
                            Intent intent = new Intent(getActivity(), OperationLogActivity.class);
                            intent.putExtra("equipmentNo",""); //未知  则空
                            startActivity(intent);
                        })
        );

        // Any RefrshLightEvent on the bus starts a refresh and other event types are ignored;
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        bindSubscription(
                RxBusUtil.getInstance().toObserverable()
                        .compose(bindToLifecycle())
                        .subscribe(obj -> {
                            if (obj instanceof RefrshLightEvent)
                                recycler.setRefreshing();
                        }));

    }

    /**
     * 照明箱标题栏
     */
    private void initTitleRcycler() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTitle.setLayoutManager(manager);
        // Clicking a box changes which box the monitor list shows. For example, with lastSelect at
        // 0, a click at position 2 clears item 0, marks item 2, sets lastSelect to 2, and
        // refreshes for that box's id.
        titleAdapter = new TitleAdapter(titleList, new TitleAdapter.Callback() {
            @Override
            public void onItemClick(TitleBean data, int position) {
                curDtu = data.getData().getId();
                // Relies on lastSelect pointing at the entry that is currently marked; its start
                // value of 0 matches onGetTitleSuccess marking index 0.
                titleList.get(lastSelect).setSelect(false);
                lastSelect = position;
                data.setSelect(true);
                titleAdapter.notifyDataSetChanged();
                recycler.onRefresh();
            }
        });
        recyclerTitle.setAdapter(titleAdapter);

        //获取标题数据
        getPresenter().getTitleData();
    }


    @Override
    protected MonitoringViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitoring, parent, false);
        // Each holder shares mDataList with the list, and its three callbacks turn button taps
        // into presenter requests.
        return new MonitoringViewHolder(view, mDataList, getActivity(), new MonitoringViewHolder.Callback() {
            @Override
            public void onOpenClick(AllLoopMonitoringBean data, int position) {

                // Any status other than exactly "1", null included, is refused with a toast before
                // the permission check.
                if(!"1".equals(data.getMainStatus())){
                    ToastUtils.showShort(getContext(),"手动位，停止位不能进行开关灯操作");
                    return;
                }
                if(isCanDealWith()){
                    showProgressDialog("正在合闸，请等候");
                    // Opening sends "1" and closing sends "2". The dialog stays up through
                    // showSwitchSuccess and the polling that follows, and is hidden only by a
                    // final result or by showSwitchError.
                    getPresenter().submitSwitchOperation(data.getId(),"1");
                }else{
                    ToastUtils.showShort(getActivity(),"无权限操作");
                }
            }

            @Override
            public void onCloseClick(AllLoopMonitoringBean data, int position) {
                if(!"1".equals(data.getMainStatus())){
                    ToastUtils.showShort(getContext(),"手动位，停止位不能进行开关灯操作");
                    return;
                }
                if(isCanDealWith()){
                    showProgressDialog("正在分闸，请等候");
                    getPresenter().submitSwitchOperation(data.getId(),"2");
                }else{
                    ToastUtils.showShort(getActivity(),"无权限操作");
                }

            }

            @Override
            public void onRecoverClick(AllLoopMonitoringBean data, int position) {
                // Unlike the switch buttons, restore has no status check; onRecoverSuccess hides
                // the dialog and refreshes the list.
                if(isCanDealWith()){
                    showProgressDialog("正在恢复自动策略，请等候");
                    getPresenter().recoverAuto(data.getId());
                }else{
                    ToastUtils.showShort(getActivity(),"无权限操作");
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

        Logger.e("resume执行");
    }

    @Nullable
    @Override
    protected MonitoringPresenter createPresenter() {
        return new MonitoringPresenter(getActivity());
    }

    @Override
    public void onRefresh(int page) {
        // Creates the list lazily so that showSuccess can always clear and fill it.
        if (mDataList == null)
            mDataList = new ArrayList<>();

        // The dialog is shown before the checks, so each early exit below hides it and ends the
        // pull-to-refresh itself.
        showProgressDialog();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            if(StringUtil.isNotEmpty(curDtu)) {
                // Loops can only be fetched for a selected box; curDtu stays empty until a title
                // is parsed or tapped.
                getPresenter().getData(curDtu);
            }else{
                hideProgressDialog();
                recycler.onRefreshCompleted();
                ToastUtils.showShort(getActivity(),"未获取到照明箱信息");
            }

            // The light reading is requested whenever the user is valid, even when no box is
            // selected.
            getPresenter().getLightValue();
        }else{
            hideProgressDialog();
            recycler.onRefreshCompleted();
            ToastUtils.showShort(getActivity(),"汉威照明用户数据缺失，请尝试重新登录后再次操作");
        }
    }

    @Override
    public void showSuccess(String response) {
        // The list is cleared and redrawn before parsing, so old rows are gone even when the code
        // is not 200 or parsing throws.
        hideProgressDialog();

        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        mDataList.clear();
        adapter.notifyDataSetChanged();

        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONObject obj = new JSONObject(response);
                // getString turns a numeric code into text, so both 200 and "200" pass; any other
                // code leaves the list empty and shows a toast.
                if ("200".equals(obj.getString("code"))) { //请求成功
                    JSONArray jsonArray = obj.getJSONArray("data");

                    // Empty strings and empty beans are skipped. For example, three elements where
                    // one is an empty string give two rows.
                    for (int i = 0; i <jsonArray.length(); i++){
                        String str = jsonArray.get(i).toString();
                        if(StringUtil.isNotEmpty(str)){
                            AllLoopMonitoringBean bean = mGson.fromJson(str,AllLoopMonitoringBean.class);
                            if( ObjUtil.isNotEmpty(bean)){
                                mDataList.add(bean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getActivity(), "请求错误:");
                }
            } catch (JSONException e) {
                showError("解析错误");
                e.printStackTrace();
            }
        }else {
            // The list was cleared above, so an empty response shows the empty view and resets the
            // light reading to "---".
            if (mDataList != null && mDataList.size() > 0){
                isShowEmptyView(false);
            }else{
                tvLightValue.setText("---");
                isShowEmptyView(true);
            }
        }
    }

    /**
     * 显示错误的那个界面
     */
    @Override
    public void showError(String message) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        ToastUtils.showShort(getActivity(),message);
        // Keeps rows that are already shown and falls back to the empty view only when there are
        // none.
        if(ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0){
            isShowEmptyView(false);
        }else {
            tvLightValue.setText("---");
            isShowEmptyView(true);
        }
    }

    @Override
    public void onGetTitleSuccess(String response) {
        // Cleared before parsing, so a bad response leaves no boxes at all; lastSelect is not
        // reset here.
        titleList.clear();
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONObject obj = new JSONObject(response);
                if ("200".equals(obj.getString("code"))) { //请求成功
                    JSONArray jsonArray = obj.getJSONArray("data");
                    for (int i = 0; i <jsonArray.length(); i++){
                        String str = jsonArray.get(i).toString();
                        if(StringUtil.isNotEmpty(str)){
                            TitleDataBean bean = mGson.fromJson(str,TitleDataBean.class);
                            if( ObjUtil.isNotEmpty(bean)){
                                //默认第一个是true
                                if(i == 0){
                                    titleList.add(new TitleBean(bean,true));
                                    curDtu = bean.getId();
                                }else{
                                    titleList.add(new TitleBean(bean,false));
                                }
                            }
                        }
                    }
                    titleAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getActivity(), "请求错误:");
                }
            } catch (JSONException e) {
                showError("解析错误");
                e.printStackTrace();
            }
        }

        // Called on every path, including a failed or empty parse; onRefresh then reports a
        // missing box if curDtu is still empty.
        recycler.setRefreshing();
    }

    @Override
    public void onGetTitleFailed(String message) {
        // No refresh is requested here, so the list loads only after a title click or a bus event.
        ToastUtils.showShort(getContext(),message);
    }

    @Override
    public void showSwitchError(String message) {
        hideProgressDialog();
        ToastUtils.showShort(getActivity(),message);
    }

    @Override
    public void showSwitchSuccess(String message, String response) {
        // The dialog stays open; the response is passed on as the loopId that is queried 2000 ms
        // later.
        ToastUtils.showShort(getActivity(),message);
        sendDelayMessage(response,2000);
    }

    @Override
    public void onRecoverSuccess(String response) {
        hideProgressDialog();
        ToastUtils.showShort(getActivity(),"恢复成功");
        recycler.onRefresh();
    }

    @Override
    public void onRecoverFailed(String message) {
        hideProgressDialog();
        ToastUtils.showShort(getActivity(),message);
    }

    /**
     * 操作执行成功
     */
    @Override
    public void onGetResultSuccess() {
        hideProgressDialog();
        Logger.e("开合闸操作成功");
        ToastUtils.showShort(getActivity(),"分合闸状态更新");
        recycler.onRefresh();
    }

    @Override
    public void onGetResultFailed(String message) {
        hideProgressDialog();
        Logger.e("开合闸操作失败");
        ToastUtils.showShort(getActivity(),message);
    }

    /**
     * 任务未完成，继续2s后请求接口
     */
    @Override
    public void onGetResultUnFinish(String response) {
        // Each unfinished report schedules one more query 2000 ms later, so polling goes on until
        // a success or failure callback arrives.
        Logger.e("开合闸操作未完成，将继续请求接口， " + "loopId = " + response);

        //发送消息
        sendDelayMessage(response,2000);
    }

    @Override
    public void onGetLightValueSuccess(String response) {
        // An empty reading shows "---" instead of blank text.
        if(StringUtil.isNotEmpty(response)){
            tvLightValue.setText(response);
        }else {
            tvLightValue.setText("---");
        }
    }

    @Override
    public void onGetLightValueFailed(String message) {
        ToastUtils.showShort(getActivity(),message);
    }

    private void sendDelayMessage(String loopId,long delayMillis) {
        // The message targets mHandler, and a what of 1 equals HANDLER_QUERY_RESULT. The loop id
        // travels in the message's Bundle.
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("loopId",loopId);
        message.setData(bundle);
        message.what = 1;
        mHandler.sendMessageDelayed(message,delayMillis);
    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep the
     * fragment alive; if the fragment is gone, the message is dropped.
     */
    public static class MHandler extends Handler{
        WeakReference<MonitoringFragment> reference;
        public MHandler(MonitoringFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MonitoringFragment fragment = reference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what){
                case HANDLER_QUERY_RESULT:
                    // The result comes back through onGetResultSuccess, onGetResultFailed or
                    // onGetResultUnFinish; other what values are ignored.
                    String loopId = msg.getData().getString("loopId");
                    fragment.getPresenter().getOperationResult(loopId);
                    break;
            }
        }
    }

    /**
     * True only for a role id of "1" or "2"; an empty role or any other value, such as "3",
     * returns false.
     */
    public boolean isCanDealWith() {
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwRoleId())) {
            String str = UserInfoCache.getMyUserInfo().getHwRoleId();
            if("1".equalsIgnoreCase(str) || "2".equalsIgnoreCase(str)){
                return true;
            }else {
                return false;
            }
        } else {
            return false;
        }
    }
}
