/*
 * Shows the signed-in user's messages grouped into category rows, read from a Realm query and
 * refreshed whenever its results change. initUIAndListener sets up the refresh layout and list,
 * starts the query and checks the login. The Realm change listener then copies the results into
 * datas and calls classifyMessage, which rebuilds msgSetData and pushes it to the adapter and
 * empty view. Pull-to-refresh and MessageCountEvent both go through requestDatas, but only the
 * first call opens the query; new data always arrives through the listener. onDestroyView detaches
 * the listener so a recreated view registers a fresh one.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.feature.main.activity.MessageListActivity;
import com.almevel.klt.feature.main.adapter.NewMessageSetListAdapter;
import com.almevel.klt.feature.main.model.MessageSetBean;
import com.almevel.klt.feature.message.activity.SendMessageActivity;
import com.almevel.klt.feature.message.activity.VehicleMessageActivity;
import com.almevel.klt.feature.message.model.VehicleMessageBean;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMessageFragment extends BaseFragment{

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tv_bianji)
    TextView tvBianji;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @Bind(R.id.rs_refresh)
    SuperSwipeRefreshLayout rsRefresh;

    /**
     * Created in initRecycler; classifyMessage uses it, so initRecycler must run before any change
     * callback.
     */
    private NewMessageSetListAdapter adapter;
    /**
     * Unmanaged copies of the current query results, newest first because the query sorts by time
     * descending.
     */
    private List<MessageBean> datas = new ArrayList<>();
    /**
     * Category rows handed to the adapter; cleared and rebuilt on every classifyMessage call.
     */
    private List<MessageSetBean> msgSetData = new ArrayList<>();
    /**
     * The live async query; non-null means the change listener is registered, which keeps
     * requestDatas from opening a second query.
     */
    private RealmResults<MessageBean> messageBeanlist;

    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        // There is no presenter; the fragment reads MessageDao and calls HttpUtils itself.
        return null;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_new, container, false);
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }

    @Override
    public void initUIAndListener(View view) {
        // The refresh layout and adapter are prepared before requestDatas so the change listener
        // finds them ready.
        initRefreshLayout();
        initRecycler();
        requestDatas();
        // User, company and company id must all be present; if any is missing the session is
        // treated as expired and the user is logged out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())) {
            // The entry to SendMessageActivity is visible only for these two role ids; every other
            // role gets it hidden.
            if ("1".equals(UserInfoCache.getMyUserInfo().getRoleId()) || "2".equals(UserInfoCache.getMyUserInfo().getRoleId())){
                tvBianji.setVisibility(View.VISIBLE);
            }else {
                tvBianji.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.showShort(getActivity(),"登录过期,请重新登录");
            LogoutHelper.logout(getActivity(),false);
        }

        // throttleFirst drops taps within a second of the first one, so a double tap opens a
        // single SendMessageActivity.
        bindSubscription(RxView.clicks(tvBianji)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v ->    startActivity(new Intent(getContext(), SendMessageActivity.class))));
        //消息数量变化时重新加载消息
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Other bus events are ignored; once the query is open this call only stops
                    // the spinner, and the Realm listener does the actual reload.
                    if (o instanceof MessageCountEvent) {
                        requestDatas();
                    }
                }));
    }

    public void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewMessageSetListAdapter();
        recycler.setAdapter(adapter);
        // bean is a category row: the "车载事件处理" row opens VehicleMessageActivity, and any other row
        // passes its category label as the "type" extra.
        adapter.setListener((bean, position) -> {
            if (ObjUtil.isNotEmpty(bean)){
                if (bean.getType().equals("车载事件处理")){
                    startActivity(new Intent(getActivity(), VehicleMessageActivity.class));
                }else {
                    Intent intent = new Intent(getActivity(), MessageListActivity.class);
                    intent.putExtra("type",bean.getType());
                    startActivity(intent);
                }
            }else {
                // A null row is treated as having no messages.
                ToastUtils.showShort(getContext(), "没有消息。");
            }
        });
    }

    private void initRefreshLayout() {
        // A pull shorter than 400 does not trigger onRefresh.
        rsRefresh.setDistanceToTriggerSync(400);
        rsRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                requestDatas();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    private void requestDatas() {
        // The query opens only once per view and only when a user is cached; with no cached user
        // nothing is loaded and the list keeps its rows.
        if (messageBeanlist == null && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            // Async query: results arrive later through mRealmChangeListener, filtered to the
            // current user's id and sorted newest first.
            messageBeanlist = MessageDao.getInstance().getRealm().where(MessageBean.class).equalTo("userId", UserInfoCache.getMyUserInfo().getId()).findAllSortedAsync("time", Sort.DESCENDING);

            messageBeanlist.addChangeListener(mRealmChangeListener);
        }
        // The spinner is stopped at once, since loading completes asynchronously.
        rsRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Removing the listener and clearing the field stops callbacks into the destroyed view and
        // lets the next view's requestDatas register again.
        if (messageBeanlist != null) {
            messageBeanlist.removeChangeListener(mRealmChangeListener);
            messageBeanlist = null;
        }
        super.onDestroyView();
    }

    private RealmChangeListener<RealmResults<MessageBean>> mRealmChangeListener = new RealmChangeListener<RealmResults<MessageBean>>() {
        @Override
        public void onChange(RealmResults<MessageBean> messageBeen) {
            // rsRefresh is null after unbind, so a late notification skips the spinner here.
            if (ObjUtil.isNotEmpty(rsRefresh)) {
                rsRefresh.setRefreshing(false);
            }

            datas.clear();
            // copyFromRealm yields unmanaged copies, so datas holds plain objects rather than live
            // Realm rows, in the query's sorted order.
            datas.addAll(MessageDao.getInstance().getRealm().copyFromRealm(messageBeen));
            classifyMessage();
        }
    };

    /**
     * Sorts type codes into four fixed categories; each row counts unread messages and keeps its
     * messages in datas order, and types outside these sets are dropped. Example: datas holding
     * type "7" unread, "9" read and "1" read gives a "工作通知" row with two messages and newCount 1,
     * then a "消息通知" row with one message and newCount 0.
     */
    public void classifyMessage() {
        msgSetData.clear();
        MessageSetBean msgSetOperate = new MessageSetBean("工作通知");
        MessageSetBean msgSetWarn = new MessageSetBean("消息通知");
        MessageSetBean msgSetComp = new MessageSetBean("提醒通知");
        MessageSetBean msgSetLaw = new MessageSetBean("预警通知");
        MessageSetBean vehicleMsg = new MessageSetBean("车载事件处理");
        for (MessageBean message : datas) {
            if ("7".equals(message.getType()) || "8".equals(message.getType())
                    || "9".equals(message.getType()) || "11".equals(message.getType()) || "12".equals(message.getType())) {
                if (!message.isRead()) {//未读+1
                    msgSetOperate.setNewCount(msgSetOperate.getNewCount() + 1);
                }
                msgSetOperate.getMsgList().add(message);
            } else if ("1".equals(message.getType()) || "10".equals(message.getType()) || "13".equals(message.getType())) {
                if (!message.isRead()) {
                    msgSetWarn.setNewCount(msgSetWarn.getNewCount() + 1);
                }
                msgSetWarn.getMsgList().add(message);
            } else if ("2".equals(message.getType()) || "3".equals(message.getType()) || "5".equals(message.getType()) || "23".equals(message.getType())) {
                if (!message.isRead()) {
                    msgSetComp.setNewCount(msgSetComp.getNewCount() + 1);
                }
                msgSetComp.getMsgList().add(message);
            } else if ("4".equals(message.getType()) || "14".equals(message.getType()) || "15".equals(message.getType()) || "16".equals(message.getType()) || "17".equals(message.getType()) || "18".equals(message.getType())) {
                if (!message.isRead()) {
                    msgSetLaw.setNewCount(msgSetLaw.getNewCount() + 1);
                }
                msgSetLaw.getMsgList().add(message);
            }
        }
        // Only non-empty categories become rows, in this fixed order; index 0 is the newest
        // message because datas follows the descending time sort, so it supplies the row's recent
        // time.
        if (msgSetOperate.getMsgList().size() != 0) {
            msgSetOperate.setRecentMsgTime(msgSetOperate.getMsgList().get(0).getTime());
            msgSetData.add(msgSetOperate);
        }
        if (msgSetWarn.getMsgList().size() != 0) {
            msgSetWarn.setRecentMsgTime(msgSetWarn.getMsgList().get(0).getTime());
            msgSetData.add(msgSetWarn);
        }
        if (msgSetComp.getMsgList().size() != 0) {
            msgSetComp.setRecentMsgTime(msgSetComp.getMsgList().get(0).getTime());
            msgSetData.add(msgSetComp);
        }
        if (msgSetLaw.getMsgList().size() != 0) {
            msgSetLaw.setRecentMsgTime(msgSetLaw.getMsgList().get(0).getTime());
            msgSetData.add(msgSetLaw);
        }

        // The adapter and empty view are refreshed even when every category is empty, which clears
        // stale rows.
        adapter.refreshData(msgSetData);
        showEmptyView();
    }

    private void showEmptyView() {
        // rlEmpty is null-checked because a callback can land after unbind.
        if (msgSetData.size() == 0) {  //消息分类列表为空
            if (ObjUtil.isNotEmpty(rlEmpty)){
                rlEmpty.setVisibility(View.VISIBLE);//则显示空布局
            }
        } else {
            if (ObjUtil.isNotEmpty(rlEmpty)){
                rlEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取车载消息
     * @param userId
     */
    private void requestVehicleMsg(String userId) {
        // Fetches vehicle-event totals for userId and merges them into msgSetData as the "车载事件处理"
        // row.
        HashMap<String,String> map = new HashMap<>();
        map.put("userId",userId);
        Logger.e("map；" + map);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:40094/collectAlarmInfo/listApp", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures are only logged; the list keeps its current rows.
                Logger.e("requestLocalDatas onError"+request+"错误信息是"+e.toString());

            }

            @Override
            public void onResponse(String response) {
                Logger.e("requestLocalDatas onResponse"+response);

                try {
                    JSONObject obj = new JSONObject(response);
                    // Any code other than "200" gets the same toast as a JSON error, and nothing
                    // is updated.
                    if ("200".equalsIgnoreCase(obj.getString("code"))){
                        JSONObject data = obj.getJSONObject("data");
                        int unfinishedCount = data.getInt("unfinishedCount");
                        int total = data.getInt("total");
                        JSONArray list = data.getJSONArray("list");
                        // With total 0, no vehicle row is added or changed; only the empty view is
                        // reapplied.
                        if (total == 0){
                            showEmptyView();
                            return;
                        }
                        MessageSetBean vehicleMsg = null;
                        boolean flag = true;
                        // An existing vehicle row is reused and updated in place; flag stays true
                        // only when none exists, so the row is added at most once.
                        for (MessageSetBean bean : msgSetData) {
                            if ("车载事件处理".equals(bean.getType())){
                                flag = false;
                                vehicleMsg = bean;
                            }
                        }
                        if (vehicleMsg == null){
                            vehicleMsg = new MessageSetBean("车载事件处理");
                        }
                        if (list.length() > 0){
                            // Only the first list entry is read; its type picks which timestamp
                            // becomes the row's recent time (for example, type 2 uses acceptTime),
                            // and a type outside 0–5 leaves the earlier time untouched.
                            VehicleMessageBean vehicleMsgBean = new Gson().fromJson(list.get(0).toString(), VehicleMessageBean.class);
                            switch (vehicleMsgBean.getType()){
                                case 0:
                                    vehicleMsg.setRecentMsgTime(vehicleMsgBean.getCreateTime());
                                    break;
                                case 1:
                                    vehicleMsg.setRecentMsgTime(vehicleMsgBean.getAssignedTime());
                                    break;
                                case 2:
                                    vehicleMsg.setRecentMsgTime(vehicleMsgBean.getAcceptTime());
                                    break;
                                case 3:
                                    vehicleMsg.setRecentMsgTime(vehicleMsgBean.getLeaveForTime());
                                    break;
                                case 4:
                                    vehicleMsg.setRecentMsgTime(vehicleMsgBean.getBeingTime());
                                    break;
                                case 5:
                                    vehicleMsg.setRecentMsgTime(vehicleMsgBean.getFinishTime());
                                    break;
                            }
                        }else {
                            // An empty list blanks the row's recent time.
                            vehicleMsg.setRecentMsgTime("");
                        }

                        vehicleMsg.setHasNew(unfinishedCount == 0 ? true : false);
                        // newCount here is the server's unfinishedCount, not a local unread tally.
                        vehicleMsg.setNewCount(unfinishedCount);

                        if (flag){
                            msgSetData.add(vehicleMsg);
                        }
                        // The vehicle row sits after the message categories because it is appended
                        // last.
                        adapter.refreshData(msgSetData);
                        showEmptyView();
                    }else {
                        ToastUtils.showShort(getActivity(), "解析错误");
                    }
                } catch (JSONException e) {
                    // A missing field or malformed body ends here with the same toast, and the
                    // adapter is not refreshed.
                    ToastUtils.showShort(getActivity(), "解析错误");
                    e.printStackTrace();
                }
            }
        });
    }

}
