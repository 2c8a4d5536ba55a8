/*
 * Shows the signed-in user's contacts as a sorted, letter-grouped list with a side letter index.
 * From the list the user can open a contact's face record, start on-site face capture, or mark
 * contacts and set their face configuration to "1" or "0". Data goes from requestData through the
 * presenter to requestContactsDateSuccess, which parses the JSON off the main thread, wraps and
 * sorts the contacts, and refills contactList in place. The adapter, the index scroll and the
 * search screen share that one list. An edit toggle switches row clicks between opening details
 * and toggling selection, and a successful configuration leaves edit mode and reloads.
 */
package com.almevel.klt.feature.face.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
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
import com.almevel.klt.data.bean.event.ClearFaceEvent;
import com.almevel.klt.feature.face.FaceEntryListContract;
import com.almevel.klt.feature.face.adapter.FaceEntryListAdapter;
import com.almevel.klt.feature.face.modul.FaceContact;
import com.almevel.klt.feature.face.presenter.FaceEntryPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.contactsutil.CharIndexView;
import com.almevel.klt.util.contactsutil.cn.CNPinyin;
import com.almevel.klt.util.contactsutil.cn.CNPinyinFactory;
import com.almevel.klt.util.contactsutil.stickyheader.StickyHeaderDecoration;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc   :人脸录入
 */

public class FaceEntryListActivity extends BaseActivity<FaceEntryPresenter> implements FaceEntryListContract.IView {
    @Bind(R.id.rv_main)
    RecyclerView rvMain;
    @Bind(R.id.iv_main)
    CharIndexView ivMain;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.tv_search_time)
    TextView tvSearchTime;
    @Bind(R.id.serach_rl_id)
    RelativeLayout serachRlId;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.iv_face_entry_id)
    ImageView ivIdFaceEntry;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fl_titlebar)
    FrameLayout flTitlebar;
    @Bind(R.id.refreshLayout)
    SuperSwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_edit_id)
    TextView tvEditId;
    @Bind(R.id.tv_need_id)
    TextView tvNeedId;
    @Bind(R.id.tv_unneed_id)
    TextView tvUnneedId;
    @Bind(R.id.ll_select_id)
    LinearLayout llSelectId;
    /**
     * Created in initRecycleView over contactList itself, so in-place changes to that list show
     * after a notify call.
     */
    private FaceEntryListAdapter adapter;

    /**
     * 保存分组、索引以及地址册的所有数据
     */
    private ArrayList<CNPinyin<FaceContact>> contactList = new ArrayList<>();
    /**
     * Used by contactList(JSONArray) on the io thread to turn each JSON object into a FaceContact.
     */
    public Gson mGson;
    /**
     * Holds the subscription of the latest conversion started by getPinyinList; each new load
     * overwrites it.
     */
    private Subscription subscription;
    /**
     * The last contact whose selection was toggled in edit mode.
     */
    private FaceContact faceContact;
    /**
     * Never reassigned in this class, so requestData always asks the presenter for page 1; the
     * ClearFaceEvent reload passes 0 directly instead.
     */
    private int page = 1;
    /**
     * Kept in a field so the cancel callback can dismiss the dialog it belongs to; each click on a
     * contact without face data replaces it.
     */
    private EasyAlertDialog noticeDialog = null;
    /**
     * Decides what a row click does; it is changed only through showEditView.
     */
    private boolean isEditing = false;

    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);
        mGson = new Gson();
        // Loads page 1 for the cached user; the presenter answers through
        // requestContactsDateSuccess or requestContactsDataFaile.
        requestData();
        initCharIndexView();
        initRecycleView();
        initOnClick();
        initRefreshLayout();
    }

    private void initRecycleView() {
        adapter = new FaceEntryListAdapter(contactList, "1");
        rvMain.setAdapter(adapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        rvMain.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new FaceEntryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, FaceContact contact) {
                // In edit mode a click only flips the row's selection flag and redraws that single
                // row; selectConfigUser later collects every flagged contact.
                if (isEditing) {
                    faceContact = contactList.get(position).data;
                    faceContact.setSelect(!faceContact.isSelect());
                    adapter.notifyItemChanged(position);
                } else {
                    final Intent intent = new Intent();
                    // Status "1" opens the stored face detail with showtype 1; any other status,
                    // including null, first asks whether to capture the face on site.
                    if("1".equalsIgnoreCase(contactList.get(position).data.getStatus())) {
                        intent.setClass(FaceEntryListActivity.this, PreviewFaceDetailActivity.class);
                        intent.putExtra("name", contactList.get(position).data.getNikename());
                        intent.putExtra("userId", contactList.get(position).data.getId());
                        intent.putExtra("showtype", 1);
                        startActivity(intent);
                    }else {
                        // The prompt text starts with the contact's nickname, and a new dialog is
                        // built for each click and kept in noticeDialog.
                        noticeDialog = EasyAlertDialogHelper.createOkCancelDiolag(FaceEntryListActivity.this,
                                null, contactList.get(position).data.getNikename() + "未进行人脸数据录入，是否进行现场人脸录入？", FaceEntryListActivity.this.getString(R.string.confirm),
                                FaceEntryListActivity.this.getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doCancelAction() {
                                        noticeDialog.dismiss();
                                    }

                                    @Override
                                    public void doOkAction() {
                                        // The OK branch reuses the same Intent, retargeted to
                                        // ArcfaceActivity with name and userId but no showtype
                                        // extra; position is looked up again in contactList when
                                        // OK is pressed.
                                        intent.setClass(FaceEntryListActivity.this, ArcfaceActivity.class);
                                        intent.putExtra("name", contactList.get(position).data.getNikename());
                                        intent.putExtra("userId", contactList.get(position).data.getId());
                                        startActivity(intent);
                                    }
                                });
                        noticeDialog.show();
                    }
                }
            }

            @Override
            public void onLongItemClick(View v, int position) {
            }
        });
    }

    private void initCharIndexView() {
        // Kept final so the index listener below can scroll this same manager.
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMain.setLayoutManager(manager);
        ivMain.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // Scans linearly for the first entry whose first character matches. Because the
                // list is sorted, that entry is the top of the letter's group, and an offset of 0
                // puts it at the very top. A letter with no contacts leaves the scroll position
                // unchanged.
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).getFirstChar() == c) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String text) {
                // A null text hides the overlay letter; INVISIBLE keeps its layout space, so
                // showing it again does not shift other views.
                if (text == null) {
                    tvIndex.setVisibility(View.INVISIBLE);
                } else {
                    tvIndex.setVisibility(View.VISIBLE);
                    tvIndex.setText(text);
                }
            }
        });
    }

    private void initOnClick() {
        // throttleFirst passes the first click and drops further clicks within one second, so a
        // double tap opens one screen or sends one request.
        bindSubscription(RxView.clicks(serachRlId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The search screen receives the whole current contactList, and overriding the
                    // transition with 0, 0 opens it without animation.
                    FaceEntrySearchActivity.start(this, contactList);
                    overridePendingTransition(0, 0);
                }));
        bindSubscription(RxView.clicks(ivIdFaceEntry)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                }));
        // Each accepted click flips edit mode on or off.
        bindSubscription(RxView.clicks(tvEditId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!isEditing) {
                        showEditView(true);
                    } else {
                        showEditView(false);
                    }
                }));
        // The two buttons differ only in the status they send: "1" here and "0" below.
        bindSubscription(RxView.clicks(tvNeedId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    selectConfigUser("1");
                }));
        bindSubscription(RxView.clicks(tvUnneedId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    selectConfigUser("0");
                }));
        // Events on the shared bus are filtered down to ClearFaceEvent, and bindToLifecycle ends
        // the subscription with the activity's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof ClearFaceEvent) {
                        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                                && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
                            // This reload passes 0 as the page and shows no progress dialog; its
                            // result still arrives at requestContactsDateSuccess.
                            getPresenter().requestContactsDate(UserInfoCache.getMyUserInfo().getId(), 0);
                        }
                    }
                }));
    }

    private void requestData() {
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            // The progress dialog is shown and the list requested only when a user id is present.
            showProgressDialog();
            getPresenter().requestContactsDate(UserInfoCache.getMyUserInfo().getId(), page);
        }
    }

    /**
     * Sets the select bar, search bar, isEditing flag and adapter mode together, so row clicks
     * match what the rows show; hideOrShowBar then animates the select bar.
     */
    private void showEditView(boolean isEditing) {
        if (isEditing) {
            llSelectId.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            this.isEditing = true;
            hideOrShowBar(true);
            adapter.setShow(true);
        } else {
            llSelectId.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            this.isEditing = false;
            hideOrShowBar(false);
            adapter.setShow(false);
        }
    }

    /**
     * Collects the ids of every flagged contact as a comma-separated string. For example, flagged
     * ids 12 and 15 build "12,15,", and the substring drops the last comma to send "12,15". With
     * nothing flagged the buffer stays empty, and only a toast asking the user to choose people is
     * shown.
     */
    private void selectConfigUser(String status) {
        StringBuffer stringBuffer = new StringBuffer();
        for (CNPinyin cnPinyin : contactList) {
            if (((FaceContact) cnPinyin.data).isSelect() && contactList.size() > 0) {
                stringBuffer.append(((FaceContact) cnPinyin.data).getId()+",");
            }
        }
        if (stringBuffer.length() > 0 && StringUtil.isNotEmpty(stringBuffer.toString())) {
            showProgressDialog();
            // Sends the cached user's id together with the ids and the status; the reply arrives
            // at configFaceSuccess or configFaceFaile.
            getPresenter().configFaceDate(UserInfoCache.getMyUserInfo().getId(),
                    stringBuffer.substring(0,stringBuffer.length() - 1), status);
        } else {
            ToastUtils.showShort(this, "请选择要配置的人员");
        }
    }

    @Override
    public void handlerIntent(Bundle intent) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_list_face_entry;
    }

    @Nullable
    @Override
    protected FaceEntryPresenter createPresenter() {
        return new FaceEntryPresenter(this);
    }


    /**
     * true slides the select bar up into place from one own height below; false slides it down by
     * its own height and then hides it. Both animations last 300 ms.
     */
    public void hideOrShowBar(boolean visibility) {
        if (visibility) {
            final TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(300);
            if (ObjUtil.isNotEmpty(llSelectId)) {
                llSelectId.startAnimation(animation);
                llSelectId.setVisibility(View.VISIBLE);
            }
        } else {
            final TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    1f);
            animation.setDuration(300);
            if (ObjUtil.isNotEmpty(llSelectId)) {
                llSelectId.startAnimation(animation);
                llSelectId.setVisibility(View.GONE);
            }
        }

    }

    private void initRefreshLayout() {
        refreshLayout.setDistanceToTriggerSync(400);//设置可触发的下拉距离

        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull reloads page 1, and the spinner stops in the success onNext or in
                // requestContactsDataFaile.
                requestData();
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
     * 获取拼音list
     */
    private void getPinyinList(JSONArray array) {
        // Parsing, pinyin conversion and sorting run on the io scheduler, and the result is
        // delivered on the main thread, where the adapter and views are touched.
        subscription = Observable.create((Observable.OnSubscribe<List<CNPinyin<FaceContact>>>) subscriber -> {
            // Skips the work if the subscriber has already unsubscribed.
            if (!subscriber.isUnsubscribed()) {
                List<CNPinyin<FaceContact>> list = CNPinyinFactory.createCNPinyinList(contactList(array));
                // Sorts by CNPinyin's own ordering, which the letter index scan relies on to find
                // the first row of each group.
                Collections.sort(list);
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CNPinyin<FaceContact>>>() {
                    @Override
                    public void onNext(List<CNPinyin<FaceContact>> cnPinyins) {
                        // Clearing and refilling keeps the same list object that the adapter and
                        // index listener hold, so notifyDataSetChanged shows the new rows.
                        contactList.clear();
                        contactList.addAll(cnPinyins);
                        adapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Converts each JSON object in the array to a FaceContact with Gson. An element that is not a
     * JSON object raises JSONException and is skipped, so an array of three whose second item is a
     * plain string yields two contacts. An empty array yields an empty list.
     */
    public List<FaceContact> contactList(JSONArray array) {
        List<FaceContact> contactsList = new ArrayList<>();
        for (int j = 0; j < array.length(); j++) {
            try {
                JSONObject jsonObject1 = array.getJSONObject(j);
                FaceContact contact = mGson.fromJson(jsonObject1.toString(), FaceContact.class);
                contactsList.add(contact);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return contactsList;
    }

    @Override
    public void requestContactsDateSuccess(String result) {
        hideProgressDialog();
        try {
            // If result is not a JSON array, the exception is only logged and the list keeps its
            // earlier rows.
            getPinyinList(new JSONArray(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestContactsDataFaile(String msg) {
        hideProgressDialog();
        // The pull spinner is stopped here as well, so a failed refresh does not leave it running.
        refreshLayout.setRefreshing(false);
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void configFaceSuccess(String result) {
        hideProgressDialog();
        // A reply rejected by isNotEmptyResponse is ignored once the progress dialog is hidden.
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                JSONObject jsonobject = new JSONObject(result);
                // Only code "200" counts as success: edit mode is left, the list is reloaded from
                // page 1 and a success toast is shown. Any other code shows the server's msg. A
                // reply without a code raises JSONException and is only logged.
                if ("200".equalsIgnoreCase(jsonobject.getString("code"))) {
                    showEditView(false);
                    requestData();
                    ToastUtils.showShort(this, "配置成功");
                } else if ("502".equalsIgnoreCase(jsonobject.getString("code"))) {
                    ToastUtils.showShort(this, jsonobject.getString("msg"));
                } else {
                    ToastUtils.showShort(this, jsonobject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void configFaceFaile(String msg) {
        // Hides the progress dialog and shows the presenter's message; edit mode and selections
        // stay as they were.
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
    }
}
