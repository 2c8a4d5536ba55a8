/*
 * Shows a paged, swipeable list of recorded videos for the cached user, with filtering, playback,
 * renaming, deletion and sharing. Requests go through the presenter, which answers through the
 * IView callbacks: Success and Error for list pages, EditSuccess and EditError for renames,
 * DeleteSuccess for deletes, and getMp4UrlSuccess for share links. onrefresh owns the paging state
 * (page, loadMore) and sends the four filter fields, which the search screen's result or the
 * cancel button change before reloading page one. mDataList is shared by the adapter, the click
 * handlers and both popups, and every per-row request carries the row's index into it so its
 * callback can update that same entry.
 */
package com.almevel.klt.feature.recorded.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.recorded.RecordedlistContract;
import com.almevel.klt.feature.recorded.adapter.RecordListAdapter;
import com.almevel.klt.feature.recorded.data.RecordBean;
import com.almevel.klt.feature.recorded.presenter.RecordedListPresenter;
import com.almevel.klt.feature.safelog.activity.SelectActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录播视频列表
 */

public class RecordedListActivity extends BaseActivity<RecordedListPresenter> implements RecordedlistContract.IView {

    /**
     * Filled by the generated view binder when the layout is bound and nulled again by its unbind.
     */
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_search_time)
    TextView tv_search_time;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;
    /**
     * Renders mDataList; after each change to the list it is redrawn through refreshData or
     * notifyDataSetChanged.
     */
    protected RecordListAdapter mAdapter;
    /**
     * Created lazily by the first onrefresh call, so it is null until then; Success appends to it,
     * clears it first for a type-1 result, and DeleteSuccess removes from it by position.
     */
    protected List<RecordBean> mDataList;
    protected LinearLayoutManager mLayoutManager;

    /**
     * Next page number to request. onrefresh sends the current value and then increments it, and
     * resets it to 1 for a refresh. Example: a refresh sends page 1 and leaves 2, then the first
     * load-more sends 2 and leaves 3.
     */
    private int page = 1;
    /**
     * Whether another page may exist; it is cleared when a page returns fewer than 20 items or a
     * load-more fails, and it is checked before a push-to-load request is sent.
     */
    private boolean loadMore = true;
    private Gson mGson;

    /**
     * The four filters start as empty strings, are set from the search screen's result, are reset
     * to empty by the cancel button and are sent with every list request.
     */
    private String beginDate = "";//开始时间
    private String endDate = "";//结束时间
    private String keyword = "";//关键词
    private String author = "";//作者


    // 分享弹出框
    LinearLayout layoutwx;
    LinearLayout layoutwxcircle;
    LinearLayout layoutqq;
    LinearLayout layouttxl;
    /**
     * Built on the first share and kept; later calls to showPopWindow toggle it between shown and
     * dismissed.
     */
    private PopupWindow sharepopupWindow;
    // 编辑弹出框
    private PopupWindow editpopupWindow;
    /**
     * Views of the edit popup, found when editpopupWindow is first inflated; the same views serve
     * both rename mode and delete mode.
     */
    private TextView title;  //标题
    private TextView message;
    private EditTextHasSpeech edittest;
    private Button leftbutton;
    private Button rightbutton;

    /**
     * Set from UserInfoCache in initUiAndListener. Its id goes with every presenter request, and
     * its contacts and role id decide who may rename or delete. It stays null when no cached user
     * exists.
     */
    private UserInfo userInfo;

    /**
     * Adds one red delete button to the right-hand swipe menu of every row, dimen_96_dip wide and
     * as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dimen_96_dip);
        SwipeMenuItem deleteItem = new SwipeMenuItem(RecordedListActivity.this).setBackground(R.color.color_red_ff4055).setText("删除").
                setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);

    };
    /**
     * Handles the menu's only item: the menu is closed, then the delete confirmation opens for
     * that row's adapter position.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = bridge -> {
        bridge.closeMenu();
        int position = bridge.getAdapterPosition();
        showEditPopWindow(position, false);
    };


    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.title_recordedlist));
        getTitleBar().setLeftOnClickListener(view -> finish());
        initRefreshLayout();
        mGson = new Gson();
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mAdapter = new RecordListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Without a cached user a login-expired toast is shown and the user is logged out;
        // userInfo stays null and no list is requested.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
            onrefresh(1);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
        //查询
        bindSubscription(RxView.clicks(ll_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Clicks are throttled to one per second. Request code 111 is matched in
                    // onActivityResult, which reads the chosen filters back.
                    Intent intent = new Intent(RecordedListActivity.this, SelectActivity.class);
                    intent.putExtra("title", getString(R.string.title_recordedlist));
                    startActivityForResult(intent, 111);
                }));
        //取消搜索
        bindSubscription(RxView.clicks(iv_cancle_search)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Clears all four filters and restores the default label, then reloads from
                    // page one so the unfiltered list is shown.
                    beginDate = "";
                    endDate = "";
                    keyword = "";
                    author = "";
                    tv_search_time.setText(getString(R.string.search_type));
                    onrefresh(1);
                }));

        // Row callbacks from the adapter; each position is an index into mDataList.
        mAdapter.setOnItemClickListener(new RecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(RecordedListActivity.this, VideoPlayerActivity.class);
                intent.putExtra("media_type", "record");
                // The whole RecordBean travels as an extra, so it has to fit one of Intent's
                // Serializable or Parcelable overloads.
                intent.putExtra("video", mDataList.get(position));
                startActivity(intent);
            }

            @Override
            public void onShareItemClick(View view, int position) {
                // An empty vid means there is no video to link yet, so a toast replaces the
                // request. Otherwise the link arrives in getMp4UrlSuccess with the same position.
                if (StringUtil.isNotEmpty(mDataList.get(position).getVid())) {
                    showProgressDialog();
                    getPresenter().getSdMp4Url(userInfo.getId(), mDataList.get(position).getVid(), position);
                } else {
                    ToastUtils.showShort(RecordedListActivity.this, "视频正在转码中");
                }
            }

            @Override
            public void onEditItemClick(View view, int position) {
                // Renaming is allowed when the user's contacts equals the row's description,
                // ignoring case, or when the role id is 1 or 2. The same check guards the delete
                // confirm in showEditPopWindow.
                if (userInfo.getContacts().equalsIgnoreCase(mDataList.get(position).getDescription()) || "1".equalsIgnoreCase(userInfo.getRoleId()) || "2".equalsIgnoreCase(userInfo.getRoleId())) {
                    showEditPopWindow(position, true);
                } else {
                    ToastUtils.showShort(RecordedListActivity.this, "亲，只有该视频主人或管理员才能修改名称哦");
                }

            }
        });
    }

    @Nullable
    @Override
    protected RecordedListPresenter createPresenter() {
        return new RecordedListPresenter(this);
    }

    /**
     * A pull-down reloads from page one. A push-up loads the next page only while loadMore is
     * true; otherwise it just stops the footer indicator, since no request will answer it.
     */
    private void initRefreshLayout() {
        //SwipeRefreshLayout初始化
        swipeRefreshLayout.setDistanceToTriggerSync(400);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                onrefresh(1);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMore) {
                    onrefresh(2);
                } else {
                    swipeRefreshLayout.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
    }

    /**
     * 编辑弹出框
     *
     * @param position
     * @param isEdit
     */
    private void showEditPopWindow(int position, boolean isEdit) {
        // The popup and its views are built on first use and kept, so title, message, edittest and
        // both buttons are set only after this branch has run once. The window is dimmed to 0.4
        // alpha while the popup shows, and the dismiss listener restores it to 1.
        if (ObjUtil.isEmpty(editpopupWindow)) {
            final View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popwindow_editrecord, null);
            title = (TextView) popupWindow_view.findViewById(R.id.tv_title);
            message = (TextView) popupWindow_view.findViewById(R.id.tv_message);
            edittest = (EditTextHasSpeech) popupWindow_view.findViewById(R.id.et_videoname);
            leftbutton = (Button) popupWindow_view.findViewById(R.id.easy_dialog_negative_btn);
            rightbutton = (Button) popupWindow_view.findViewById(R.id.easy_dialog_positive_btn);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
            editpopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            editpopupWindow.setFocusable(true);
            editpopupWindow.setOutsideTouchable(true);
            editpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            editpopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            editpopupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            });
        } else {
            // A call made while the popup is showing dismisses it instead, but the mode setup and
            // button handlers below still run.
            if (editpopupWindow.isShowing()) {
                editpopupWindow.dismiss();
            } else {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 0.4f;
                getWindow().setAttributes(lp1);
                editpopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            }
        }
        // Rename mode shows the name field prefilled with the current name. Delete mode hides that
        // field and shows a warning with the name in the title, with the confirm text in a red
        // shade.
        if (isEdit) {
            title.setText(getString(R.string.editTitle));
            message.setVisibility(View.GONE);
            edittest.setVisibility(View.VISIBLE);
            edittest.setEdittext(mDataList.get(position).getVideoName());
            edittest.setmSpeechView(false);
            rightbutton.setTextColor(getResources().getColor(R.color.title_008ff3));
        } else {
            title.setText(getString(R.string.editdeletetitle, mDataList.get(position).getVideoName()));
            message.setVisibility(View.VISIBLE);
            message.setText(getString(R.string.editdeleteMessage));
            edittest.setVisibility(View.GONE);
            rightbutton.setTextColor(getResources().getColor(R.color.clolor_f34e4c));
        }

        //取消
        bindSubscription(RxView.clicks(leftbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Cancel dismisses the popup and empties the name field.
                    editpopupWindow.dismiss();
                    edittest.setEdittext("");
                }));

        //确定
        bindSubscription(RxView.clicks(rightbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // On confirm, an empty new name is refused with a toast and the popup stays
                    // open. Otherwise the rename goes to the presenter, and its result comes back
                    // through EditSuccess or EditError.
                    if (isEdit) {
                        if (StringUtil.isEmpty(edittest.getEdittext())) {
                            ToastUtils.showShort(this, "请输入修改的名称");
                            return;
                        }
                        getPresenter().editrocordedlist(userInfo.getId(), mDataList.get(position).getId(), edittest.getEdittext(), position);
                        edittest.setEdittext("");
                        editpopupWindow.dismiss();
                    } else {
                        // Deletion repeats the owner-or-role-1-or-2 check before showing progress
                        // and calling the presenter. The row is removed only later, in
                        // DeleteSuccess.
                        if (userInfo.getContacts().equalsIgnoreCase(mDataList.get(position).getDescription()) || "1".equalsIgnoreCase(userInfo.getRoleId()) || "2".equalsIgnoreCase(userInfo.getRoleId())) {
                            editpopupWindow.dismiss();
                            showProgressDialog();
                            getPresenter().deleterocordedlist(userInfo.getId(), mDataList.get(position).getId(), mDataList.get(position).getVid(), position);
                        } else {
                            editpopupWindow.dismiss();
                            ToastUtils.showShort(this, "亲，只有该视频主人或管理员才能删除哦");
                        }
                    }
                }));
    }

    /**
     * Shows the bottom share sheet for the row at position and builds the web page to share from
     * mp4Url and that row's fields.
     */
    private void showPopWindow(String mp4Url, int position) {
        if (ObjUtil.isEmpty(sharepopupWindow)) {
            final View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popwindow_shareview, null);
            layoutwx = (LinearLayout) popupWindow_view.findViewById(R.id.layout_wx);
            layoutwxcircle = (LinearLayout) popupWindow_view.findViewById(R.id.layout_wxcircle);
            layoutqq = (LinearLayout) popupWindow_view.findViewById(R.id.layout_qq);
            layouttxl = (LinearLayout) popupWindow_view.findViewById(R.id.layout_communication);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
            sharepopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_120_dip), true);
            sharepopupWindow.setFocusable(true);
            sharepopupWindow.setOutsideTouchable(true);
            sharepopupWindow.setBackgroundDrawable(new BitmapDrawable());
            sharepopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
            sharepopupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            });
        } else {
            if (sharepopupWindow.isShowing()) {
                sharepopupWindow.dismiss();
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                sharepopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
            }
        }

        // The row's snapshot URL becomes the thumbnail of the shared page.
        UMImage image = new UMImage(RecordedListActivity.this, mDataList.get(position).getSnapshotUrl());
        // The link carries the video address, the URI-encoded author and title, the formatted
        // duration and the update time. durationMsec and updateTime must hold numeric strings,
        // because Long.parseLong and Long.valueOf throw on anything else.
        String url = "http://www.videoshare.example/h5/video_share.html?"
                + "video_url=" + mp4Url + "&auther=" + Uri.encode(mDataList.get(position).getDescription()) +
                "&time=" + DateUtils.getDateToString(Long.parseLong(mDataList.get(position).getDurationMsec())) +
                "&title=" + Uri.encode(mDataList.get(position).getVideoName()) + "&createTime=" + DateUtils.LongToDate1(Long.valueOf(mDataList.get(position).getUpdateTime()));
        UMWeb web = new UMWeb(url);
        web.setTitle(userInfo.getContacts() + "分享了一个录播");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("视频录播:" + mDataList.get(position).getVideoName() + "\n" + "时长:" + DateUtils.getDateToString(Long.parseLong(mDataList.get(position).getDurationMsec())));//描述
        //分享
        RxView.clicks(layoutwx).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // Each share target dismisses the sheet first, then shares the same web object, and
            // shareListener reports the outcome.
            if (ObjUtil.isNotEmpty(sharepopupWindow)) {
                sharepopupWindow.dismiss();
            }
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
        });

        RxView.clicks(layoutwxcircle).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (ObjUtil.isNotEmpty(sharepopupWindow)) {
                sharepopupWindow.dismiss();
            }
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
        });

        RxView.clicks(layoutqq).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (ObjUtil.isNotEmpty(sharepopupWindow)) {
                sharepopupWindow.dismiss();
            }
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
        });
        RxView.clicks(layouttxl).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (ObjUtil.isNotEmpty(sharepopupWindow)) {
                sharepopupWindow.dismiss();
            }
            // This option stays inside the app, passing the row's RecordBean to
            // CommunicationActivity.
            Intent intent = new Intent(this, CommunicationActivity.class);
            intent.putExtra("data", mDataList.get(position));
            startActivity(intent);

        });
    }

    /**
     * Reports each share result, failure or cancel with a long toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(RecordedListActivity.this, platform + "分享成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RecordedListActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RecordedListActivity.this, platform + "分享取消了", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 111 changes the filters. The label shows the begin
        // and end dates, the begin date with an open end, or the default text when no begin date
        // came back. Then the list reloads from page one.
        if (resultCode == RESULT_OK && requestCode == 111) {
            beginDate = data.getStringExtra("begin");
            endDate = data.getStringExtra("end");
            keyword = data.getStringExtra("videoname");
            author = data.getStringExtra("author");
            if (StringUtil.isNotEmpty(beginDate)) {
                if (StringUtil.isNotEmpty(endDate)) {
                    tv_search_time.setText(beginDate + " 至 " + endDate);
                } else {
                    tv_search_time.setText(beginDate + " 至今");
                }
            } else {
                tv_search_time.setText(getString(R.string.search_type));
            }
            onrefresh(1);
        }
        // Every result, not only request 111, is also passed to UMShareAPI so the share SDK can
        // handle results meant for it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share API's state for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    public void Error(String message, int requestType) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        if (requestType == 1) {
            mDataList.clear();
            mAdapter.refreshData(mDataList);
            ToastUtils.showShort(RecordedListActivity.this, message);
        }
        if (requestType == 2) {
            loadMore = false;
            ToastUtils.showShort(RecordedListActivity.this, "没有更多数据了...");
        }
        // The null check comes before the size is read. The empty image shows only when there are
        // no rows, and tvEmpty is hidden in both branches.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void Success(String message, int requestType) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        if (requestType == 1) {
            mDataList.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(message);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.getJSONObject(i);
                RecordBean recordBean = mGson.fromJson(j.toString(), RecordBean.class);
                mDataList.add(recordBean);
            }
            //判断是否加载更多
            if (jsonArray.length() == 0 || jsonArray.length() < 20) {
                // A page shorter than 20 items counts as the last one. The toast is shown only for
                // a load-more, so a short first page gives no toast.
                loadMore = false;
                if (requestType == 2) {
                    ToastUtils.showShort(RecordedListActivity.this, "没有更多数据了...");
                }
            } else {
                loadMore = true;
            }
            mAdapter.refreshData(mDataList);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure goes to Error with the same requestType, so a failed refresh ends
            // with an empty list and a failed load-more stops paging.
            Error("解析错误", requestType);
        }
        //判断空
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void EditError(String message) {
        hideProgressDialog();
        ToastUtils.showShort(RecordedListActivity.this, message);
    }

    @Override
    public void EditSuccess(String message, String id, int position) {
        hideProgressDialog();
        mDataList.get(position).setVideoName(id);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMp4UrlSuccess(String message, int position) {
        hideProgressDialog();
        if (StringUtil.isNotEmpty(message)) {
            showPopWindow(message, position);
        } else {
            ToastUtils.showShort(RecordedListActivity.this, "请求视频地址失败");
        }
    }

    @Override
    public void DeleteSuccess(String message, int position) {
        // Uses the position captured when the delete was confirmed and drops that row locally
        // without reloading the page.
        hideProgressDialog();
        mDataList.remove(position);
        mAdapter.refreshData(mDataList);
    }


    @Override
    public void handlerIntent(Bundle extras) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_recordedlist;
    }

    /**
     * 刷新数据
     *
     * @param type 1 为下拉刷新，2 为加载更多
     */
    private void onrefresh(int type) {
        // The list is created here before the first request, so the callbacks always have a list
        // to fill.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A refresh (type 1) resets page to 1; a load-more (type 2) keeps the page that the
        // previous call already advanced.
        if (type == 1) {//刷新
            page = 1;
        }
        showProgressDialog();
        // page++ sends the current page and then increments it. The type is passed through so
        // Success and Error know whether to replace the list or append to it.
        getPresenter().getrocordedlist(userInfo.getId(), page++, beginDate, endDate, keyword, author, type);
    }

}
