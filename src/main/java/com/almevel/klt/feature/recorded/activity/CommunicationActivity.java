/*
 * Shows a colleague list sorted by pinyin initial, lets the user pick people, and sends each
 * picked person a custom peer-to-peer notification carrying the recording received through the
 * intent. initUiAndListener wires the screen and starts a load through the presenter;
 * requestDataSuccese parses the returned JSON array, and setAdapterdata assigns letters, sorts the
 * rows into comparatordate and hands them to the adapter. selectPersonList holds the picks in slot
 * order, and comparatordate holds the displayed rows; the two are kept in step by case-insensitive
 * user-name matching. notifySelectPersonLayout must run after every change to selectPersonList to
 * redraw the three slots and the confirm button.
 */
package com.almevel.klt.feature.recorded.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.event.ShareInvitationEvent;
import com.almevel.klt.feature.recorded.CommunicationContract;
import com.almevel.klt.feature.recorded.adapter.CommunicationAdapter;
import com.almevel.klt.feature.recorded.data.RecordBean;
import com.almevel.klt.feature.recorded.presenter.CommunicationPresenter;
import com.almevel.klt.feature.videoback.activity.NewInvitationOtherActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.pinyin.PinyinComparator;
import com.almevel.klt.util.pinyin.PinyinUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.WaveSideBar;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.TitleItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, so load results come back through requestDataSuccese and
 * requestDataFaile.
 */
public class CommunicationActivity extends BaseActivity<CommunicationPresenter> implements CommunicationContract.IView {

    @Bind(R.id.tv_person1)
    TextView tv_person1;
    @Bind(R.id.tv_person2)
    TextView tv_person2;
    @Bind(R.id.tv_person3)
    TextView tv_person3;
    @Bind(R.id.iv_person1)
    KSimpleDraweeView iv_person1;
    @Bind(R.id.iv_person2)
    KSimpleDraweeView iv_person2;
    @Bind(R.id.iv_person3)
    KSimpleDraweeView iv_person3;
    @Bind(R.id.ll_person1)
    LinearLayout ll_person1;
    @Bind(R.id.ll_person2)
    LinearLayout ll_person2;
    @Bind(R.id.ll_person3)
    LinearLayout ll_person3;
    @Bind(R.id.tv_choose)
    TextView tv_choose;
    @Bind(R.id.view_line2)
    View view_line2;
    @Bind(R.id.ll_person)
    LinearLayout ll_person;
    @Bind(R.id.layout_invitee_other)
    RelativeLayout Layoutinviteeother;
    @Bind(R.id.iv_invite)
    ImageView ivInvite;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;//列表
    @Bind(R.id.sideBar)
    WaveSideBar mSideBar;
    @Bind(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private CommunicationAdapter mAdapter;
    private PinyinComparator mComparator;
    private TitleItemDecoration mDecoration;
    private Gson mGson;
    /**
     * Rows parsed from the last successful response. It is cleared at the start of each success,
     * so a failed load keeps the previous rows.
     */
    private ArrayList<AnquanyuanBean> mDataList = new ArrayList<>();
    /**
     * Selected people in pick order. Index 0, 1 and 2 map to slots ll_person1, ll_person2 and
     * ll_person3, and removing an entry shifts the later ones into earlier slots.
     */
    private ArrayList<AnquanyuanSelectBean> selectPersonList = new ArrayList<AnquanyuanSelectBean>();
    private LinearLayoutManager layoutManager;
    /**
     * Sorted rows as shown. An index into this list is the position passed to
     * mAdapter.notifyItemChanged.
     */
    private ArrayList<AnquanyuanBean> comparatordate = new ArrayList<>();
    /**
     * Recording from the intent extra "data". It is serialized with Gson into each notification's
     * detail field.
     */
    private RecordBean recordBean;
    /**
     * True only while at least one person is selected; notifySelectPersonLayout sets it, and the
     * confirm click does nothing while it is false.
     */
    private boolean btnEnable=false;
    private final String color_enable ="#ffffff";
    private final String color_disable ="#A5A5A5";

    @Override
    public int initContentView() {
        return R.layout.activity_communication;
    }

    @Override
    public void initUiAndListener() {
        // Order matters: the list and adapter are set up before onRefreshData, so the response can
        // reach mAdapter. notifySelectPersonLayout runs last so the screen starts with the
        // empty-selection state and a disabled button.
        initTitleBar();
        mGson = new Gson();
        confirmLoginStatus();
        initRefreshLayout();
        initRecyclerView();
        onRefreshData();
        onClickListener();
        notifySelectPersonLayout();
    }

    private void onClickListener() {
        // Lifecycle-bound event-bus subscription. Each ShareInvitationEvent with a non-empty bean
        // is appended to the selection without the three-person check, then the first displayed
        // row with the same user name is marked selected.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof ShareInvitationEvent) {
                        ShareInvitationEvent msg = (ShareInvitationEvent) o;
                        //添加人员
                        if (ObjUtil.isNotEmpty(msg.getAnquanyuanSelectBean())) {
                            selectPersonList.add(msg.getAnquanyuanSelectBean());
                            notifySelectPersonLayout();
                            // A bean with an empty user name is still added to the selection, but
                            // it marks no row. The loop stops at the first case-insensitive match.
                            for (int i = 0; i < comparatordate.size(); i++) {
                                if (StringUtil.isNotEmpty(msg.getAnquanyuanSelectBean().getUserName())) {
                                    if (msg.getAnquanyuanSelectBean().getUserName().equalsIgnoreCase(comparatordate.get(i).getUserName())) {
                                        comparatordate.get(i).setSelect(true);
                                        mAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }));

        // Tapping a slot removes that person and unmarks every displayed row with the same user
        // name. throttleFirst drops further taps within one second. For example, with picks [A, B,
        // C], tapping slot 2 removes B, and the redraw moves C into slot 2.
        RxView.clicks(ll_person1).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // The size check keeps the get and remove calls below within range when fewer people
            // are picked than the slot number.
            if (selectPersonList.size() >= 1) {
                for (int i = 0; i < comparatordate.size(); i++) {
                    if (ObjUtil.isNotEmpty(comparatordate.get(i))) {
                        if (selectPersonList.get(0).getUserName() != null && selectPersonList.get(0).getUserName().equalsIgnoreCase(comparatordate.get(i).getUserName())) {
                            comparatordate.get(i).setSelect(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
                selectPersonList.remove(0);
                notifySelectPersonLayout();
            }
        });
        RxView.clicks(ll_person2).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (selectPersonList.size() >= 2) {
                for (int i = 0; i < comparatordate.size(); i++) {
                    if (ObjUtil.isNotEmpty(comparatordate.get(i))) {
                        if (selectPersonList.get(1).getUserName() != null && selectPersonList.get(1).getUserName().equalsIgnoreCase(comparatordate.get(i).getUserName())) {
                            comparatordate.get(i).setSelect(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
                selectPersonList.remove(1);
                notifySelectPersonLayout();
            }
        });
        RxView.clicks(ll_person3).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (selectPersonList.size() >= 3) {
                for (int i = 0; i < comparatordate.size(); i++) {
                    if (ObjUtil.isNotEmpty(comparatordate.get(i))) {
                        if (selectPersonList.get(2).getUserName() != null && selectPersonList.get(2).getUserName().equalsIgnoreCase(comparatordate.get(i).getUserName())) {
                            comparatordate.get(i).setSelect(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
                selectPersonList.remove(2);
                notifySelectPersonLayout();
            }
        });



        // Sends one notification per selected person, then finishes right away without waiting for
        // the send callbacks. Finishing with no selection is also a plain finish.
        RxView.clicks(btnConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(unused -> {
            if (!btnEnable) {
                return;
            }
            if (selectPersonList.size()>0) {
                for (int i = 0; i < selectPersonList.size(); i++) {
                    CustomNotification notification = new CustomNotification();
                    // The session id is the prefix "user_" plus the picked user name; for a user
                    // name "zhang" it is "user_zhang".
                    String sessionId = "user_" + selectPersonList.get(i).getUserName();
                    notification.setSessionId(sessionId);
                    notification.setSessionType(SessionTypeEnum.P2P);
                    // The payload carries a type of "10", the recording as Gson JSON in detail,
                    // and a content line built from the current user's contacts. If the
                    // JSONException branch is taken, the notification is still sent with no
                    // content set.
                    try {
                        JSONObject json = new JSONObject();
                        json.put("id", "111");
                        json.put("type", "10");
                        json.put("title", "视频回放");
                        json.put("createTime", DateUtils.getCurrentTime());
                        Gson gson = new Gson();
                        String detail = gson.toJson(recordBean);
                        json.put("content", UserInfoCache.getMyUserInfo().getContacts() + "分享给您一段录播");
                        json.put("detail", detail);
                        json.put("timestamp", System.currentTimeMillis());
                        notification.setContent(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    notification.setSendToOnlineUserOnly(false);
                    // Each send reports separately, so picking three people can show up to three
                    // success toasts. Failures and exceptions are only logged.
                    NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Logger.e("我发送了自定义通知成功");
                            ToastUtils.showShort(CommunicationActivity.this, "分享成功");
                        }

                        @Override
                        public void onFailed(int i) {
                            Logger.e("我发送了自定义通知失败");
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            Logger.e("我发送了自定义通知错误");
                        }
                    });
                }
                finish();
            } else {
                finish();
            }
        });
    }

    private void initTitleBar() {
        getTitleBar().setSimpleModeCancel(getString(R.string.title_choose), new ActionItem("外部分享", view -> {
        }));
        getTitleBar().setLeftColor(getResources().getColor(R.color.white));
        // Both the back action and the left button simply close the screen, and nothing is sent.
        getTitleBar().setLeftOnClickListener(view -> {
            finish();
        });
        // Opens NewInvitationOtherActivity to pick someone outside the list, unless three people
        // are already selected, in which case a one-button limit dialog is shown. Picks made
        // elsewhere are added only by the ShareInvitationEvent subscription in onClickListener.
        getTitleBar().setRightOnClickListener(view -> {
            if (selectPersonList.size() >= 3) {
                EasyAlertDialogHelper.showOneButtonDiolag(CommunicationActivity.this, "提示:", "每次最多分享三位同事哦~", "知道了", false,
                        v -> {
                        });
            } else {
                Intent i = new Intent(CommunicationActivity.this, NewInvitationOtherActivity.class);
                startActivity(i);
            }

        });
    }

    private void initRecyclerView() {
        // The same comparator orders rows in both setAdapterdata and filterData.
        mComparator = new PinyinComparator();
        //侧边栏右侧
        mSideBar.setOnTouchLetterChangeListener(letter -> {
            //该字母首次出现的位置
            int position = mAdapter.getPositionForSection(letter.charAt(0));
            // The sidebar letter maps to the adapter position of the first row in that section. A
            // result of -1 means no row has that letter, so the list stays where it is; otherwise
            // offset 0 places the row at the top.
            if (position != -1) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        // The layout manager is kept in a field because the sidebar listener scrolls through it.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new CommunicationAdapter(this);
        recyclerView.setAdapter(mAdapter);
        //点击同事
        mAdapter.setOnItemListener((view, position, bean) -> {
            // Tapping a row toggles its selection. A row whose id equals the logged-in user's id
            // is rejected with a toast, and nothing changes.
            if (bean.getId().equalsIgnoreCase(UserInfoCache.getMyUserInfo().getId())) {
                ToastUtils.showShort(CommunicationActivity.this, "不能选择自己进行通话");
                return;
            }
            if (bean.isSelect()) {
                //取消选择
                bean.setSelect(false);
                // Deselecting removes the selection entries whose user name matches the row's,
                // ignoring case.
                for (int i = 0; i < selectPersonList.size(); i++) {
                    if (selectPersonList.get(i).getUserName() != null && selectPersonList.get(i).getUserName().equalsIgnoreCase(bean.getUserName())) {
                        selectPersonList.remove(i);
                    }
                }
            } else {
                // The three-person cap is checked before adding, so a fourth pick only shows the
                // dialog.
                if (selectPersonList.size() >= 3) {
                    EasyAlertDialogHelper.showOneButtonDiolag(CommunicationActivity.this, "提示:", "每次最多分享三位同事哦~", "知道了", false,
                            v -> {
                            });
                    return;
                }
                // A person already in the selection whose row is not marked, such as one added by
                // an event, gets the row marked. The method then returns without adding a second
                // entry.
                for (int i = 0; i < selectPersonList.size(); i++) {
                    if (selectPersonList.get(i).getUserName() != null && selectPersonList.get(i).getUserName().equalsIgnoreCase(bean.getUserName())) {
                        ToastUtils.showShort(CommunicationActivity.this, "已经添加通话，不能重复添加");
                        bean.setSelect(true);
                        mAdapter.notifyItemChanged(position);
                        return;
                    }
                }
                bean.setSelect(true);
                AnquanyuanSelectBean anquanyuanBean = new AnquanyuanSelectBean(bean.getUserName(), bean.getContacts(), false);
                selectPersonList.add(anquanyuanBean);
            }
            // Slots are redrawn before the tapped row, so the button count and the row check mark
            // change together.
            notifySelectPersonLayout();
            mAdapter.notifyItemChanged(position);
        });
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // A missing "data" extra leaves recordBean null, which Gson then serializes as JSON null
        // in each detail.
        recordBean = bundle.getParcelable("data");
    }

    @Nullable
    @Override
    protected CommunicationPresenter createPresenter() {
        return new CommunicationPresenter(this);
    }

    private void confirmLoginStatus() {
        // With no cached user info, a session-expired toast is shown and logout starts.
        // initUiAndListener still continues, and onRefreshData then skips the request because
        // there is no user id.
        if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo())) {
            ToastUtils.showShort(CommunicationActivity.this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(CommunicationActivity.this, false);
        }
    }

    @Override
    public void requestDataSuccese(String strResult, int requestId) {
        // strResult must be a JSON array of user objects. Each object is parsed with Gson and
        // marked selected if its user name matches any current pick, ignoring case, so picks
        // survive a pull-to-refresh.
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        mDataList.clear();
        try {
            JSONArray jsonarray = new JSONArray(strResult);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                AnquanyuanBean bean = mGson.fromJson(jsonobject.toString(), AnquanyuanBean.class);
                //判断已选择用户
                for (int j = 0; j < selectPersonList.size(); j++) {
                    // Beans with a null or empty user name are added to the list but are never
                    // marked selected.
                    if (ObjUtil.isNotEmpty(bean) && StringUtil.isNotEmpty(bean.getUserName())) {
                        if (ObjUtil.isNotEmpty(selectPersonList.get(j))) {
                            if (bean.getUserName().equalsIgnoreCase(selectPersonList.get(j).getUserName())) {
                                bean.setSelect(true);
                                break;
                            }
                        }
                    }
                }
                mDataList.add(bean);
            }
            setAdapterdata();
        } catch (JSONException e) {
            // A malformed response goes to the failure handler with its own message and the same
            // request id. Any rows parsed before the error stay in mDataList but are not shown.
            requestDataFaile("解析错误", requestId);
            e.printStackTrace();
        }
    }

    private void setAdapterdata() {
        // Rows get their section letters and are sorted, then passed to the adapter.
        // comparatordate is refilled in place, so existing positions stay valid as indexes.
        comparatordate.clear();
        comparatordate.addAll(filledData(mDataList));
        Collections.sort(comparatordate, mComparator);
        mAdapter.refreshData(comparatordate);

        // Decorations are added only on the first load. Because addItemDecoration stacks each
        // call, repeating it on every refresh would draw the headers and dividers more than once.
        if (ObjUtil.isEmpty(mDecoration)) {
            //初始化自定义的头部Item
            mDecoration = new TitleItemDecoration(CommunicationActivity.this, comparatordate);
            //如果add两个，那么按照先后顺序，依次渲染。
            recyclerView.addItemDecoration(mDecoration);
            //添加分割线
            recyclerView.addItemDecoration(new DividerItemDecoration(CommunicationActivity.this, DividerItemDecoration.VERTICAL));
        }

    }

    @Override
    public void requestDataFaile(String errcode, int requestId) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        // Shows errcode as a toast. The empty image appears only when no rows were ever loaded, so
        // a failed refresh keeps the old list visible.
        ToastUtils.showShort(CommunicationActivity.this, errcode);
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void initSelectPersonLayout() {
        // Clearing the selection here is also how the size-0 case of notifySelectPersonLayout
        // ends. The slots become GONE, the prompt returns, and the button is disabled.
        selectPersonList.clear();
        btnConfirm.setBackgroundResource(R.drawable.bg_communicate_button_disable);
        btnConfirm.setTextColor(Color.parseColor(color_disable));
        btnConfirm.setText("确定");
        btnEnable=false;

        tv_choose.setVisibility(View.VISIBLE);
        ll_person1.setVisibility(View.GONE);
        ll_person2.setVisibility(View.GONE);
        ll_person3.setVisibility(View.GONE);
    }

    public void notifySelectPersonLayout() {
        // With N picks, the first N slots become VISIBLE and the rest INVISIBLE, so the slots keep
        // their layout space. The button text shows N, as in "确定(2)". Any size above three takes
        // the last branch and shows only the first three picks.
        if (selectPersonList.size() == 0) {
            initSelectPersonLayout();
        } else if (selectPersonList.size() == 1) {
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.INVISIBLE);
            ll_person3.setVisibility(View.INVISIBLE);
            btnConfirm.setBackgroundResource(R.drawable.bg_communicate_button_enable);
            btnConfirm.setTextColor(Color.parseColor(color_enable));
            btnConfirm.setText("确定(1)");
            btnEnable =true;

            tv_person1.setText(selectPersonList.get(0).getContrct());
            iv_person1.setImageResource(R.drawable.list_icon_avatar_nor);
        } else if (selectPersonList.size() == 2) {
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.VISIBLE);
            ll_person3.setVisibility(View.INVISIBLE);
            btnConfirm.setBackgroundResource(R.drawable.bg_communicate_button_enable);
            btnConfirm.setTextColor(Color.parseColor(color_enable));
            btnConfirm.setText("确定(2)");
            btnEnable =true;

            tv_person1.setText(selectPersonList.get(0).getContrct());
            tv_person2.setText(selectPersonList.get(1).getContrct());
            iv_person1.setImageResource(R.drawable.list_icon_avatar_nor);
            iv_person2.setImageResource(R.drawable.list_icon_avatar_nor);
        } else {
            tv_choose.setVisibility(View.GONE);
            ll_person1.setVisibility(View.VISIBLE);
            ll_person2.setVisibility(View.VISIBLE);
            ll_person3.setVisibility(View.VISIBLE);
            btnConfirm.setBackgroundResource(R.drawable.bg_communicate_button_enable);
            btnConfirm.setTextColor(Color.parseColor(color_enable));
            btnConfirm.setText("确定(3)");
            btnEnable =true;

            tv_person1.setText(selectPersonList.get(0).getContrct());
            tv_person2.setText(selectPersonList.get(1).getContrct());
            tv_person3.setText(selectPersonList.get(2).getContrct());
            iv_person1.setImageResource(R.drawable.list_icon_avatar_nor);
            iv_person2.setImageResource(R.drawable.list_icon_avatar_nor);
            iv_person3.setImageResource(R.drawable.list_icon_avatar_nor);
        }
    }

    //下拉刷新
    public void onRefreshData() {
        // The presenter request goes out only when the cached user has a non-empty id. The reply
        // arrives in requestDataSuccese or requestDataFaile.
        showProgressDialog();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().requestDatas(UserInfoCache.getMyUserInfo().getId(), "", 1);
        }
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reruns the same load as the first open. The distance and enable
        // callbacks do nothing.
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    /**
     * 为RecyclerView填充数据
     *
     * @param date date:
     */
    private List<AnquanyuanBean> filledData(ArrayList<AnquanyuanBean> date) {
        // Sets each bean's section letter in place and returns the beans in their input order. The
        // letter is the upper-cased first pinyin character of the nickname, and an empty pinyin or
        // a non A–Z first character gives "#". For example, "zhangsan" gives "Z" and "3abc" gives
        // "#".
        List<AnquanyuanBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            AnquanyuanBean sortModel = date.get(i);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(sortModel.getNikename());
            //取出首字母
            String sortString = StringUtil.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                //是否在A-Z中
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据传入的值来过滤数据并更新RecyclerView
     *
     * @param filterStr filterStr:
     */
    private void filterData(String filterStr) {
        // An empty filter rebuilds the rows from mDataList. Otherwise it keeps rows from the
        // current comparatordate whose user name contains the text, or whose first-letter spelling
        // starts with it as typed, in lower case or in upper case. For example, "zs" matches a
        // spelling of "ZS" through the lower-case test. Because non-empty filters start from the
        // already filtered list, each one narrows the previous result.
        List<AnquanyuanBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = filledData(mDataList);
        } else {
            filterDateList.clear();
            for (AnquanyuanBean sortModel : comparatordate) {
                String name = sortModel.getUserName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The result is sorted and copied into comparatordate, then a full notifyDataSetChanged
        // redraws the list, since any number of rows may have changed.
        Collections.sort(filterDateList, mComparator);
        comparatordate.clear();
        comparatordate.addAll(filterDateList);
        mAdapter.notifyDataSetChanged();
    }

}
