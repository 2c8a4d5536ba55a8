/*
 * Shows one category of the current user's stored messages, and lets the user open a message or,
 * in edit mode, select several to delete or mark read. requestDatas starts an async Realm query;
 * the change listener copies the results into datas, and classifyMessage filters them by the
 * intent's type extra into msgList, unread first, then leaves edit mode, which redraws the
 * adapter. Tapping a row routes on the message's type code to a presenter request or another
 * screen. Store writes are followed by a MessageCountEvent, which this activity also receives, so
 * each delete or read mark reloads the list through the same path.
 */
package com.almevel.klt.feature.main.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.main.MessageListContract;
import com.almevel.klt.feature.main.adapter.MessagelistAdapter;
import com.almevel.klt.feature.main.presenter.MessageListPresenter;
import com.almevel.klt.feature.message.activity.MessageDetailActivity;
import com.almevel.klt.feature.message.activity.VehicleMessageActivity;
import com.almevel.klt.feature.recorded.data.RecordBean;
import com.almevel.klt.feature.safelog.activity.SafetylogActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.AlarmManagementActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SmoothScrollSuperRefreshLayout;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for MessageListPresenter; onResponse is where the progress dialog shown before
 * each presenter request is hidden.
 */
public class MessageListActivity extends BaseActivity<MessageListPresenter> implements MessageListContract.IView {
    /**
     * Category title from the intent, shown as the screen title and compared against the four
     * category names in classifyMessage, so any other value leaves the list empty.
     */
    private String type;
    private NotificationManager notificationManager;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_bianji)
    TextView tvBianji;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.ll_select_bar)
    LinearLayout llSelectBar;
    @Bind(R.id.rs_refresh)
    SmoothScrollSuperRefreshLayout rsRefresh;

    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;


    /**
     * True while selection mode is on; it decides whether a row tap opens the message or toggles
     * its selection, and whether back leaves the screen.
     */
    private boolean isEditing;
    /**
     * isAllSelect and canDeleteOrRead are written only by setNoSelect, setAllSelect and setSelect,
     * so they follow the size of msgSelect as of the last checkStatusChange.
     */
    private boolean isAllSelect;
    private boolean canDeleteOrRead;

    /**
     * Every message of the current user as detached copies in time-descending order, rebuilt on
     * each Realm change.
     */
    private List<MessageBean> datas = new ArrayList<>();
    /**
     * The filtered, unread-first list the adapter shows; adapter row positions index into it, so
     * it should change only together with an adapter refresh.
     */
    private List<MessageBean> msgList = new ArrayList<>();
    /**
     * Selected beans, a subset of msgList; showEditStatus(false) clears it, and every reload ends
     * edit mode, so selections do not outlive a reload.
     */
    private List<MessageBean> msgSelect = new ArrayList<>();
    private MessagelistAdapter adapter;


    /**
     * Runs when an async query from requestDatas has loaded and on each later change to its
     * results. copyFromRealm gives unmanaged copies, so setRead and setSelect on these beans
     * change memory only; store writes go through MessageDao.
     */
    private RealmChangeListener<RealmResults<MessageBean>> mRealmChangeListener = new RealmChangeListener<RealmResults<MessageBean>>() {
        @Override
        public void onChange(RealmResults<MessageBean> element) {
            if (ObjUtil.isNotEmpty(rsRefresh)) {
                rsRefresh.setRefreshing(false);
            }
            datas.clear();
            datas.addAll(MessageDao.getInstance().getRealm().copyFromRealm(element));
            classifyMessage();
        }
    };

    @Override
    public void initUiAndListener() {
        // Kept so a row tap outside edit mode can clear all shown notifications.
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
        // requestDatas leads to adapter refreshes, so the adapter is created first.
        initRecycler();
        initView();
        requestDatas();
    }

    public void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessagelistAdapter(this);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickLitener((view, position) -> {
            // position refers to msgList, the list last passed to the adapter.
            MessageBean messageBean = msgList.get(position);
            if (!isEditing) {
                // Outside edit mode a tap routes on the type code; the chain checks the codes in
                // turn and the first match wins.
                notificationManager.cancelAll();
                if (ObjUtil.isNotEmpty(messageBean) && "7".equalsIgnoreCase(messageBean.getType())) {
                    // Types 7 and 9 carry a JSON string whose id field names the item to fetch.
                    // The bean is marked read in memory only, and the dialog is hidden in
                    // onResponse. If the string is not valid JSON, the exception is printed and
                    // nothing opens.
                    try {
                        JSONObject object = new JSONObject(messageBean.getWorkTicketString());
                        showProgressDialog();
                        messageBean.setRead(true);
                        getPresenter().requestWorkTicketDetail(messageBean.getId(), object.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (ObjUtil.isNotEmpty(messageBean) && "9".equalsIgnoreCase(messageBean.getType())) {
                    try {
                        JSONObject object = new JSONObject(messageBean.getWorkTicketString());
                        showProgressDialog();
                        messageBean.setRead(true);
                        getPresenter().requestApplyDetail(messageBean.getId(), object.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (ObjUtil.isNotEmpty(messageBean) && "8".equalsIgnoreCase(messageBean.getType())) {
                    // Type 8 asks the presenter with the current user's id, the message's
                    // messageId and its id.
                    showProgressDialog();
                    messageBean.setRead(true);
                    getPresenter().requestNodeDetailData(UserInfoCache.getMyUserInfo().getId(), messageBean.getMessageId(), messageBean.getId());
                } else if (ObjUtil.isNotEmpty(messageBean) && "10".equalsIgnoreCase(messageBean.getType())) {
                    // Type 10 holds a recording as JSON in messageContent, parsed with Gson into
                    // RecordBean and handed to the player.
                    RecordBean recordBean = new Gson().fromJson(messageBean.getMessageContent(), RecordBean.class);
                    Intent intent = new Intent(this, VideoPlayerActivity.class);
                    intent.putExtra("media_type", "record");
                    intent.putExtra("video", recordBean);
                    startActivity(intent);
                    // Here the read flag is written to the store; the event then makes this screen
                    // and any other subscriber reload.
                    MessageDao.getInstance().updateMessageRead(messageBean.getId());
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                } else if (ObjUtil.isNotEmpty(messageBean) && "4".equalsIgnoreCase(messageBean.getType())) {
                    // Types 4, 3, 11, 12, 18 and 23 follow one pattern: mark read in the store,
                    // post the event, then open the matching screen.
                    MessageDao.getInstance().updateMessageRead(messageBean.getId());
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                    LiveModeChooseActivity.start(this, messageBean.getMessageId(),messageBean.getCreateBy());
                } else if (ObjUtil.isNotEmpty(messageBean) && "3".equalsIgnoreCase(messageBean.getType())) {
                    MessageDao.getInstance().updateMessageRead(messageBean.getId());
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                    startActivity(new Intent(this, AllInvitationAcvitity.class));
                } else if (ObjUtil.isNotEmpty(messageBean) && "11".equalsIgnoreCase(messageBean.getType())) {
                    MessageDao.getInstance().updateMessageRead(messageBean.getId());
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                    startActivity(new Intent(this, NewTimeCardActivity.class));
                } else if (ObjUtil.isNotEmpty(messageBean) && "12".equalsIgnoreCase(messageBean.getType())) {
                    MessageDao.getInstance().updateMessageRead(messageBean.getId());
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                    Intent intent = new Intent(this, SafetylogActivity.class);
                    intent.putExtra("submit", "new");
                    intent.putExtra("localename", getString(R.string.logmanage));
                    startActivity(intent);
                } else if (ObjUtil.isNotEmpty(messageBean) && "18".equalsIgnoreCase(messageBean.getType())) {
                    MessageDao.getInstance().updateMessageRead(messageBean.getId());
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                    startActivity(new Intent(this, AlarmManagementActivity.class));
                } else if (ObjUtil.isNotEmpty(messageBean) && "23".equalsIgnoreCase(messageBean.getType())) {
                    MessageDao.getInstance().updateMessageRead(messageBean.getId());
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                    startActivity(new Intent(this, VehicleMessageActivity.class));
                } else {
                    // Any other type, or a missing bean, opens the detail screen with the bean as
                    // an extra; no read mark is written here.
                    Intent intent = new Intent(this, MessageDetailActivity.class);
                    intent.putExtra("message", messageBean);
                    startActivity(intent);
                }
            } else {
                // In edit mode a tap flips the row's selection and keeps msgSelect in step, then
                // recomputes the bar labels and redraws only that row.
                if (messageBean.isSelect()) {
                    messageBean.setSelect(false);
                    msgSelect.remove(messageBean);
                } else {
                    messageBean.setSelect(true);
                    msgSelect.add(messageBean);
                }
                checkStatusChange();
                adapter.refreshDataAt(msgList, position);
            }
        });
    }


    public void initView() {
        getTitleBar().setVisibility(View.GONE);
        tvTitle.setText(type);
        // Every button is throttled to one click per second, so a fast double tap does not toggle
        // twice.
        bindSubscription(RxView.clicks(tvBianji)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isEditing) {
                        showEditStatus(false);
                    } else {
                        showEditStatus(true);
                    }
                }));

        bindSubscription(RxView.clicks(tvAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Select-all toggles. When all rows are selected it clears every mark;
                    // otherwise it marks every row and refills msgSelect from the emptied list, so
                    // duplicates cannot build up. checkStatusChange then flips isAllSelect.
                    msgSelect.clear();
                    for (MessageBean messageBean : msgList) {
                        if (isAllSelect) {
                            messageBean.setSelect(false);
                        } else {
                            messageBean.setSelect(true);
                            msgSelect.add(messageBean);
                        }
                    }
                    checkStatusChange();
                    adapter.refreshData(msgList);
                }));
        bindSubscription(RxView.clicks(tvDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Nothing happens until at least one row is selected, and deletion runs only
                    // after the user confirms in the dialog.
                    if (canDeleteOrRead) {
                        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "您确定要删除这些消息么", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doOkAction() {
                                delete();
                            }

                            @Override
                            public void doCancelAction() {

                            }
                        }).show();
                    }
                }));

        bindSubscription(RxView.clicks(tvSign)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (canDeleteOrRead) {
                        setRead();
                    }
                }));

        bindSubscription(RxView.clicks(ivBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Back leaves edit mode first, and only a second press closes the screen;
                    // onBackPressed does the same for the system key.
                    if (isEditing) {
                        showEditStatus(false);
                    } else {
                        finish();
                    }
                }));

        // A pull reruns requestDatas, and the results arrive through the change listener.
        rsRefresh.setDistanceToTriggerSync(400);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        rsRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                requestDatas();
            }

            @Override
            public void onPullDistance(int i) {
            }

            @Override
            public void onPullEnable(boolean b) {
            }
        });

        // Any MessageCountEvent, including those this screen posts after its own writes, triggers
        // a reload; bindToLifecycle ties the subscription to the activity's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(value -> {
                    if (value instanceof MessageCountEvent) {
                        requestDatas();
                    }
                }));
    }


    /**
     * Switches selection mode on or off and redraws the whole list, passing the current first and
     * last visible row positions to the adapter first. Leaving clears msgSelect and every bean's
     * select flag. Entering sets canSelect on every row and recomputes the bar labels.
     */
    public void showEditStatus(boolean isEditing) {
        if (ObjUtil.isNotEmpty(recycler)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) (recycler.getLayoutManager());
            adapter.setVisibleItem(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
        }
        if (isEditing) {
            if (ObjUtil.isNotEmpty(rsRefresh)) {
                // Pull to refresh is off while editing, since a reload would end edit mode and
                // drop the selection.
                rsRefresh.setEnabled(false);
            }
            this.isEditing = true;
            checkStatusChange();
            hideOrShowBar(true);
            for (MessageBean messageBean : msgList) {
                messageBean.setCanSelect(true);
            }
        } else {
            if (ObjUtil.isNotEmpty(rsRefresh)) {
                rsRefresh.setEnabled(true);
            }
            msgSelect.clear();
            this.isEditing = false;
            hideOrShowBar(false);
            for (MessageBean messageBean : msgList) {
                messageBean.setSelect(false);
                messageBean.setCanSelect(false);
            }
        }
        adapter.refreshData(msgList);
    }

    /**
     * Slides the select bar in from one bar height below its place, or out by the same distance,
     * over 300 ms. Visibility is set right after the animation starts.
     */
    public void hideOrShowBar(boolean isShow) {
        if (isShow) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(300);
            if (ObjUtil.isNotEmpty(llSelectBar)) {
                llSelectBar.startAnimation(translateAnimation);
                llSelectBar.setVisibility(View.VISIBLE);
            }
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f);
            translateAnimation.setDuration(300);
            if (ObjUtil.isNotEmpty(llSelectBar)) {
                llSelectBar.startAnimation(translateAnimation);
                llSelectBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the selection size to one of three states. With 5 rows shown: 0 selected gives
     * setNoSelect, 3 gives setSelect with the delete label counting 3, and 5 gives setAllSelect.
     * An empty msgList lands in setNoSelect because the zero check comes first.
     */
    public void checkStatusChange() {
        int selectSize = msgSelect.size();
        if (selectSize == 0) {
            setNoSelect();
        } else {
            int allSize = msgList.size();
            if (selectSize == allSize) {
                setAllSelect();
            } else {
                setSelect();
            }
        }
    }

    /**
     * The delete and mark-read labels are greyed and canDeleteOrRead is false, so their click
     * handlers do nothing.
     */
    private void setNoSelect() {
        isAllSelect = false;
        canDeleteOrRead = false;
        tvDelete.setText("删除");
        tvDelete.setTextColor(Color.parseColor("#8E8E8E"));
        tvAll.setText("全选");
        tvAll.setTextColor(Color.parseColor("#008FF3"));
        tvSign.setTextColor(Color.parseColor("#8E8E8E"));
    }

    /**
     * Like setSelect, but the select-all button shows its cancel text and is greyed, and
     * isAllSelect is true so the next tap clears all.
     */
    private void setAllSelect() {
        isAllSelect = true;
        canDeleteOrRead = true;
        tvDelete.setText("删除(" + msgSelect.size() + ")");
        tvDelete.setTextColor(Color.parseColor("#FF3B30"));
        tvAll.setText("取消全选");
        tvAll.setTextColor(Color.parseColor("#8E8E8E"));
        tvSign.setTextColor(Color.parseColor("#008FF3"));
    }

    public void setSelect() {
        isAllSelect = false;
        canDeleteOrRead = true;
        tvDelete.setText("删除(" + msgSelect.size() + ")");
        tvDelete.setTextColor(Color.parseColor("#FF3B30"));
        tvAll.setText("全选");
        tvAll.setTextColor(Color.parseColor("#008FF3"));
        tvSign.setTextColor(Color.parseColor("#008FF3"));
    }

    /**
     * Writes the read flag only for selected beans not already read, then posts one event; the
     * reload that follows ends edit mode.
     */
    public void setRead() {
        for (MessageBean messageBean : msgSelect) {
            if (!messageBean.isRead()) {
                MessageDao.getInstance().updateMessageRead(messageBean.getId());
            }
        }
        RxBusUtil.getInstance().send(new MessageCountEvent());
    }

    /**
     * Deletes each selected message by id and posts one event so the list and counters reload.
     */
    public void delete() {
        for (MessageBean messageBean : msgSelect) {
            MessageDao.getInstance().deleteMessage(messageBean.getId());
        }
        RxBusUtil.getInstance().send(new MessageCountEvent());
    }

    @Override
    public int initContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        // If the extra is absent, type is null, the title shows empty and no category matches.
        type = getIntent().getStringExtra("type");
    }

    @Nullable
    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void onResponse() {
        // Redraws so the in-memory read flag set before the request shows, then hides the dialog
        // shown on tap.
        adapter.refreshData(msgList);
        hideProgressDialog();
    }

    /**
     * Runs only with a cached user: it queries that user's messages asynchronously, sorted by time
     * with the newest first. Each call creates a new result set and attaches mRealmChangeListener
     * to it. The refresh spinner is stopped here at once and again when results arrive.
     */
    private void requestDatas() {
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            RealmResults<MessageBean> results = MessageDao.getInstance().getRealm()
                    .where(MessageBean.class)
                    .equalTo("userId", UserInfoCache.getMyUserInfo().getId())
                    .findAllSortedAsync("time", Sort.DESCENDING);
            results.addChangeListener(mRealmChangeListener);
        }
        if (ObjUtil.isNotEmpty(rsRefresh)) {
            rsRefresh.setRefreshing(false);
        }
    }

    /**
     * Rebuilds msgList from datas for the current category, toggles the empty view, then puts
     * unread before read, with each part keeping the query's time order. For the work category
     * with datas [7 unread, 1, 8 read, 12 unread], msgList becomes [7, 12, 8]. It ends by leaving
     * edit mode, which also refreshes the adapter.
     */
    private void classifyMessage() {
        msgList.clear();
        // Each category name admits a fixed set of type codes; a code in none of these sets shows
        // on none of the four screens.
        if ("工作通知".equals(type)) {
            for (MessageBean messageBean : datas) {
                if ("7".equals(messageBean.getType())
                        || "8".equals(messageBean.getType())
                        || "9".equals(messageBean.getType())
                        || "11".equals(messageBean.getType())
                        || "12".equals(messageBean.getType())) {
                    msgList.add(messageBean);
                }
            }
        } else if ("消息通知".equals(type)) {
            for (MessageBean messageBean : datas) {
                if ("1".equals(messageBean.getType())
                        || "10".equals(messageBean.getType())
                        || "13".equals(messageBean.getType())) {
                    msgList.add(messageBean);
                }
            }
        } else if ("提醒通知".equals(type)) {
            for (MessageBean messageBean : datas) {
                if ("2".equals(messageBean.getType()) || "3".equals(messageBean.getType()) || "5".equals(messageBean.getType()) || "23".equals(messageBean.getType())) {
                    msgList.add(messageBean);
                }
            }
        } else if ("预警通知".equals(type)) {
            for (MessageBean messageBean : datas) {
                if ("4".equals(messageBean.getType())
                        || "14".equals(messageBean.getType())
                        || "15".equals(messageBean.getType())
                        || "16".equals(messageBean.getType())
                        || "17".equals(messageBean.getType())
                        || "18".equals(messageBean.getType())) {
                    msgList.add(messageBean);
                }
            }
        }

        // The empty view follows the filtered list, so it also shows when the user has messages
        // only in other categories.
        if (msgList.size() == 0) {
            if (ObjUtil.isNotEmpty(rlEmpty)) {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (ObjUtil.isNotEmpty(rlEmpty)) {
                rlEmpty.setVisibility(View.GONE);
            }
        }

        List<MessageBean> unReadList = new ArrayList<>();
        List<MessageBean> isReadList = new ArrayList<>();

        for (MessageBean messageBean : msgList) {
            if (messageBean.isRead()) { // 已读
                isReadList.add(messageBean);
            } else {
                unReadList.add(messageBean);
            }
        }

        msgList.clear();
        msgList.addAll(unReadList);
        msgList.addAll(isReadList);
        showEditStatus(false);
    }

    @Override
    public void onBackPressed() {
        if (isEditing) {
            showEditStatus(false);
        } else {
            finish();
        }
    }
}
