/*
 * Shows a paged list of recorded videos for the cached user, loaded through RecordedListPresenter,
 * which answers through the RecordedlistContract.IView callbacks below. onrefresh sends the page
 * request: type 1 starts again at page 1 and type 2 asks for the next page. Success parses the
 * JSON array into mDataList and keeps loadMore set only while full pages of 20 arrive. The swipe
 * menu opens one reused popup to rename or delete an item. Sharing first asks the presenter for an
 * MP4 URL, then a bottom popup sends a web link through the Umeng share API or opens
 * CommunicationActivity. Filter values returned to onActivityResult are sent with every later page
 * request.
 */
package com.almevel.klt.feature.videoback.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.recorded.RecordedlistContract;
import com.almevel.klt.feature.recorded.activity.CommunicationActivity;
import com.almevel.klt.feature.recorded.data.RecordBean;
import com.almevel.klt.feature.recorded.presenter.RecordedListPresenter;
import com.almevel.klt.feature.videoback.adapter.RecordListAdapter;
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
 * 云录播列表页
 *
 */
public class RecordListActivity extends BaseActivity<RecordedListPresenter> implements RecordedlistContract.IView {
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    protected LinearLayoutManager mLayoutManager;//布局管理器
    @Bind(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Next page number to request. onrefresh sends it and then increments it, so a refresh sends 1
     * and leaves 2, and a following load-more sends 2 and leaves 3.
     */
    private int page = 1;
    /**
     * Created in onrefresh, so it stays null until the first load request. The adapter, swipe
     * menu, popups and presenter callbacks all index into it by adapter position.
     */
    protected List<RecordBean> mDataList;
    protected RecordListAdapter mAdapter;

    @Bind(R.id.iv_empty)
    ImageView ivEmpty;//空状态
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Set only when cached user info exists at startup. onrefresh, the share request and both
     * popup confirmations read its id, contacts or role.
     */
    private UserInfo userInfo;

    @Nullable
    @Override
    protected RecordedListPresenter createPresenter() {
        // The presenter receives this view so that its results come back through Success, Error
        // and the other IView callbacks.
        return new RecordedListPresenter(this);
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent ev) {
        return false;
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }

    @Override
    public int initContentView() {
        // This layout must contain the four ids the generated binder requires.
        return R.layout.activity_record_video;
    }

    private Gson mGson;

    /**
     * Success sets this from the size of the returned page, and Error clears it after a failed
     * load-more. onLoadMore checks it before sending any request.
     */
    private boolean loadMore = true;// 是否有下一页  加载更多时用到


    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.title_recordedlist));//标题
        getTitleBar().setLeftOnClickListener(v -> this.finish());
        initRefreshLayout();//初始化下拉刷新

        // Success uses this to map each JSON object of a page onto a RecordBean.
        mGson = new Gson();
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);// 布局管理器。
        // Both the creator and the listener are field initialisers, so they already exist when
        // they are attached here.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // Only the swipe menus stay active, because item swiping and long-press dragging are both
        // turned off.
        recyclerView.setItemViewSwipeEnabled(false);// 关闭条目滑动
        recyclerView.setLongPressDragEnabled(false);
        mAdapter = new RecordListAdapter(RecordListActivity.this);
        recyclerView.setAdapter(mAdapter);// 设置适配器。
        // onrefresh reads userInfo.getId(), so the first load runs only after userInfo is set.
        // Without cached user info, the screen shows a toast and logs out instead.
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
            onrefresh(1);
        }else{
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
        mAdapter.setOnItemClickListener(new RecordListAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // A tap opens the player with media_type "record"
                                                // and the tapped RecordBean as the extra.
                                                Intent videoplay = new Intent(RecordListActivity.this, VideoPlayerActivity.class);
                                                videoplay.putExtra("media_type", "record");
                                                videoplay.putExtra("video", mDataList.get(position));
                                                startActivity(videoplay);
                                            }

                                            @Override
                                            public void onShareItemClick(View view, int position) {//分享
                                                // Without a vid, no MP4 URL can be requested, so a
                                                // toast replaces the request.
                                                if(StringUtil.isNotEmpty(mDataList.get(position).getVid())) {
                                                    showProgressDialog();
                                                    // The position travels through the presenter so that
                                                    // getMp4UrlSuccess knows which item to share.
                                                    getPresenter().getSdMp4Url(userInfo.getId(),mDataList.get(position).getVid(),position);
                                                }else{
                                                    ToastUtils.showShort(RecordListActivity.this,"视频正在转码中");
                                                }
                                            }
                                        }
        );
    }

    /**
     * These filters stay empty until a result for request code 111 replaces them. They are passed
     * with every page request.
     */
    private String beginDate = "";
    private String endDate = "";
    private String keyword="";
    private String author="";

    /**
     * 刷新 加载。
     */
    private void initRefreshLayout() {
        swipeRefreshLayout.setDistanceToTriggerSync(400);// 设置手指在屏幕上下拉多少距离开始刷新
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts at page 1 and replaces the list.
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
                // After a short page, loadMore is false, so only the footer is closed and no
                // request is sent.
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
     * These hold the items most recently built by swipeMenuCreator. The click listener resizes
     * whatever items these fields hold at that moment.
     */
    SwipeMenuItem renameItem;
    SwipeMenuItem deleteItem;
    /**
     * Last position tapped in a swipe menu, starting at 0. The creator uses it only for logging.
     */
    private int adapterPosition;

    /**
     * Builds each row's right menu with rename at index 0 and delete at index 1. For a user whose
     * role id is not "1" or "2", rename gets width 0 and delete 2×W. For roles "1" and "2", both
     * items get W, where W is dimen_70_dip, so the menu is 2×W wide either way.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dimen_70_dip);
        renameItem = new SwipeMenuItem(RecordListActivity.this).setBackground(R.drawable.bg_conered_white)
                .setImage(R.drawable.list_btn_edit_nor)
                .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem = new SwipeMenuItem(RecordListActivity.this).setBackground(R.drawable.bg_conered_white)
                .setTextColor(Color.BLACK)
                .setImage(R.drawable.list_btn_remove_nor)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if (!"1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId()) && !"2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
            renameItem.setWidth(0);
            deleteItem.setWidth(width * 2);
            // The size check keeps the log from indexing past the list, for example after a delete
            // has shortened it.
            if (adapterPosition < mDataList.size())
                Logger.e(UserInfoCache.getMyUserInfo().getNikename() + "相等慢" + mDataList.get(adapterPosition).getDescription(),UserInfoCache.getMyUserInfo().getContacts() + "相等慢" + mDataList.get(adapterPosition).getDescription());
        } else {
            if (adapterPosition < mDataList.size())
                Logger.e(UserInfoCache.getMyUserInfo().getNikename() + "相等慢" + mDataList.get(adapterPosition).getDescription(),UserInfoCache.getMyUserInfo().getContacts() + "相等慢" + mDataList.get(adapterPosition).getDescription());
            deleteItem.setWidth(width);
            renameItem.setWidth(width);
        }
        rightMenu.addMenuItem(renameItem);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * RecyclerView的Item菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        // The menu is closed before the popup opens over the list.
        menuBridge.closeMenu();
        int width = getResources().getDimensionPixelSize(R.dimen.dimen_96_dip);
        adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
        // When the user's contacts equal the item's description, both cached items become
        // dimen_96_dip wide. Otherwise rename is collapsed and delete takes double width.
        if (userInfo.getContacts().equalsIgnoreCase(mDataList.get(adapterPosition).getDescription())) {
            deleteItem.setWidth(width);
            renameItem.setWidth(width);
        } else {
            renameItem.setWidth(0);
            deleteItem.setWidth(width * 2);
        }
        // Menu position 0 is the rename item, and any other position is treated as delete.
        if (menuBridge.getPosition() == 0) {
            showEditPopWindow(adapterPosition, true);
        } else {
            showEditPopWindow(adapterPosition, false);// 删除按钮被点击。
        }

    };

    //编辑删除窗口
    private PopupWindow editpopupWindow;
    private Button btnCancle;
    private TextView title;
    private TextView message;
    private Button leftbutton, rightbutton;

    private EditTextHasSpeech edittest; // 视频名称
    /**
     * Builds the popup on the first call and reuses it afterwards. While it is shown, the window
     * alpha is lowered to 0.4, and the dismiss listener restores it to 1. If the popup is already
     * showing, this call dismisses it instead, and its content and buttons are still refilled for
     * the given position.
     */
    private void showEditPopWindow(int position, boolean edirTvhis) {//编辑是true,删除是false
        if (ObjUtil.isEmpty(editpopupWindow)) {
            View view = LayoutInflater.from(this).inflate(R.layout.popwindow_editrecord, null);
            title=(TextView)view.findViewById(R.id.tv_title);
            message=(TextView)view.findViewById(R.id.tv_message);
            edittest=(EditTextHasSpeech) view.findViewById(R.id.et_videoname);//重命名
            leftbutton=(Button)view.findViewById(R.id.easy_dialog_negative_btn);
            rightbutton=(Button)view.findViewById(R.id.easy_dialog_positive_btn);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);

            editpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);// true表示能够获取焦点
            editpopupWindow.setFocusable(true); // 触摸获取焦点
            editpopupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
            editpopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 该方法能够使点击外部关闭窗体
            editpopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0); // 设置popupWindow显示的位置
            // Every dismissal restores full opacity, whether it comes from a button, an outside
            // tap or a toggle call.
            editpopupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 1f;
                getWindow().setAttributes(lp2);
            });
        } else if (editpopupWindow.isShowing())
            editpopupWindow.dismiss();
        else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
            editpopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0); // 设置popupWindow显示的位置
        }

        // Edit mode hides the message and prefills the field with the current video name. Delete
        // mode shows the name in the title and hides the field.
        if(edirTvhis){//编辑
            title.setText(getString(R.string.editTitle));
            message.setVisibility(View.GONE);
            edittest.setVisibility(View.VISIBLE);
            edittest.setEdittext(mDataList.get(position).getVideoName());
            edittest.setmSpeechView(false);
            rightbutton.setTextColor(getResources().getColor(R.color.title_008ff3));

        }else{//删除
            title.setText(getString(R.string.editdeletetitle,mDataList.get(position).getVideoName()));
            message.setVisibility(View.VISIBLE);
            message.setText(getString(R.string.editdeleteMessage));
            edittest.setVisibility(View.GONE);
            rightbutton.setTextColor(getResources().getColor(R.color.clolor_f34e4c));
        }


        //取消
        bindSubscription(RxView.clicks(leftbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // throttleFirst accepts one tap and then drops further taps for one second.
                    // Cancel also empties the name field so the next edit starts fresh.
                    editpopupWindow.dismiss();
                    edittest.setEdittext("");
                })
        );
        //确认；
        bindSubscription(RxView.clicks(rightbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Each call to showEditPopWindow subscribes again. RxView.clicks installs the
                    // view's click listener, so taps reach the subscription from the latest call,
                    // which carries that call's position and mode.
                    if(edirTvhis){//编辑
                        if(StringUtil.isEmpty(edittest.getEdittext())){
                            ToastUtils.showShort(this,"请输入修改的名称");
                        }else{
                            // An empty name is rejected with a toast. Otherwise the presenter
                            // renames the item, and EditSuccess later writes the new name into
                            // mDataList at this position.
                            getPresenter().editrocordedlist(userInfo.getId(), mDataList.get(position).getId(), edittest.getEdittext(),position);
                            edittest.setEdittext("");
                            editpopupWindow.dismiss();
                        }

                    }else{//删除
                        // Deletion goes ahead only for the item's owner, where contacts equal the
                        // description, or for role ids "1" and "2". Everyone else gets a toast.
                        if(userInfo.getContacts().equalsIgnoreCase(mDataList.get(position).getDescription())||"1".equalsIgnoreCase(userInfo.getRoleId())||"2".equalsIgnoreCase(userInfo.getRoleId())){
                            editpopupWindow.dismiss();
                            showProgressDialog();
                            // The presenter receives the id, the vid and the position.
                            // DeleteSuccess then removes that index from the list.
                            getPresenter().deleterocordedlist(userInfo.getId(),mDataList.get(position).getId(),mDataList.get(position).getVid(),position);
                        }else{
                            editpopupWindow.dismiss();
                            ToastUtils.showShort(this,"亲，只有该视频主人或管理员才能删除哦");
                        }
                    }
                })
        );
    }

    //分享
    LinearLayout layoutwx, layoutwxcircle, layoutqq, layouttxl;
    private PopupWindow sharepopupWindow;
    /**
     * Follows the same build-once and toggle pattern as the edit popup, anchored at the bottom
     * with a height of dimen_150_dip. It then builds the share link for the item at the given
     * position and wires the four share targets and the cancel button.
     */
    private void showPopWindow(String sdMp4Url,int position) {//分享出去的视频是标清视频
        if (ObjUtil.isEmpty(sharepopupWindow)) {
            View view = LayoutInflater.from(this).inflate(R.layout.popwindow_vedio_share, null);
            layoutwx = (LinearLayout)view. findViewById(R.id.layout_wx);
            layoutwxcircle = (LinearLayout) view.findViewById(R.id.layout_wxcircle);
            layoutqq = (LinearLayout)view. findViewById(R.id.layout_qq);
            layouttxl = (LinearLayout)view. findViewById(R.id.layout_communication);
            btnCancle = (Button) view.findViewById(R.id.btn_cancle);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);

            int mPopupHeight = (int) getResources().getDimension(R.dimen.dimen_150_dip);
            sharepopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, mPopupHeight,true);// true表示能够获取焦点
            sharepopupWindow.setFocusable(true); // 触摸获取焦点
            sharepopupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
            sharepopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 该方法能够使点击外部关闭窗体
            sharepopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0); // 设置popupWindow显示的位置
            sharepopupWindow.setOnDismissListener(() -> {// 还原透明度
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 1f;
                getWindow().setAttributes(lp2);
            });
        } else if (sharepopupWindow.isShowing())
            sharepopupWindow.dismiss();
        else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
            sharepopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0); // 设置popupWindow显示的位置
        }

        // The item's snapshot URL becomes the share thumbnail.
        UMImage thumb = new UMImage(this, mDataList.get(position).getSnapshotUrl());
        // The video URL goes into the link as given, while author and title are encoded with
        // Uri.encode. getDurationMsec and getUpdateTime must hold numeric strings, because
        // Long.parseLong and Long.valueOf throw NumberFormatException on anything else.
        String url="http://www.share-host.example/h5/video_share.html?video_url="+sdMp4Url
                +"&auther="+Uri.encode(mDataList.get(position).getDescription().toString())
                +"&time="+ DateUtils.getDateToString(Long.parseLong(mDataList.get(position).getDurationMsec()))
                +"&title="+Uri.encode(mDataList.get(position).getVideoName().toString())
                +"&createTime="+DateUtils.LongToDate1(Long.valueOf(mDataList.get(position).getUpdateTime()));
        UMWeb web = new UMWeb(url);
        web.setTitle(userInfo.getContacts()+"分享了一个录播");//标题
        web.setThumb(thumb);  //缩略图
        // The description repeats the video name and the duration formatted by DateUtils.
        web.setDescription("视频录播:"+mDataList.get(position).getVideoName()+"\n时长:"+DateUtils.getDateToString(Long.parseLong(mDataList.get(position).getDurationMsec())));//描述

        // WeChat, WeChat Moments and QQ each dismiss the popup first. Each then sends the same
        // UMWeb through ShareAction, with shareListener reporting the outcome.
        RxView.clicks(layoutwx)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (ObjUtil.isNotEmpty(sharepopupWindow))
                        sharepopupWindow.dismiss();
                    //分享 微信
                    new ShareAction(RecordListActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                });

        RxView.clicks(layoutwxcircle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (ObjUtil.isNotEmpty(sharepopupWindow))
                        sharepopupWindow.dismiss();
                    //分享 微信朋友圈
                    new ShareAction(RecordListActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                });

        RxView.clicks(layoutqq)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (ObjUtil.isNotEmpty(sharepopupWindow))
                        sharepopupWindow.dismiss();
                    //分享 QQ
                    new ShareAction(RecordListActivity.this)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                });

        RxView.clicks(layouttxl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (ObjUtil.isNotEmpty(sharepopupWindow))
                        sharepopupWindow.dismiss();
                    //跳转 通讯录页面。
                       Intent intent = new Intent(RecordListActivity.this, CommunicationActivity.class);
                    // The bean gets the fetched URL before it is sent, so CommunicationActivity
                    // receives it together with the item.
                    mDataList.get(position).setSdMp4Url(sdMp4Url);
                    intent.putExtra("data", mDataList.get(position));
                    startActivity(intent);

                });

        RxView.clicks(btnCancle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (ObjUtil.isNotEmpty(sharepopupWindow))
                        sharepopupWindow.dismiss();
                });
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter result for request code 111 replaces all four filter values and reloads from
        // page 1. The request code is not checked before the result is forwarded to UMShareAPI, so
        // the share SDK also receives results coming back from platform apps.
        if(resultCode==RESULT_OK&&requestCode==111){
            beginDate=data.getStringExtra("begin");
            endDate=data.getStringExtra("end");
            keyword=data.getStringExtra("videoname");
            author=data.getStringExtra("author");
            onrefresh(1);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the resources held by the share API when the activity is destroyed.
        UMShareAPI.get(this).release();
    }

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
            // Each share outcome is reported only through a long toast.
            Toast.makeText(RecordListActivity.this,"分享成功了",Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RecordListActivity.this,"分享失败" + t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Only QQ and WEIXIN have their own cancel message, so WEIXIN_CIRCLE falls through to
            // the generic one.
            switch (platform){
                case QQ:
                    Toast.makeText(RecordListActivity.this,"QQ分享取消了",Toast.LENGTH_LONG).show();
                    break;
                case WEIXIN:
                    Toast.makeText(RecordListActivity.this,"微信分享取消了",Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(RecordListActivity.this,"分享取消了",Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };

    @Override
    public void Error(String message, int refreshType) {
        // Both the refresh spinner and the load-more footer are stopped, whatever the request
        // type.
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);// 停止刷新
        swipeRefreshLayout.setLoadMore(false);
        // A failed refresh empties the list and shows the message. A failed load-more keeps the
        // list and stops further load-more requests.
        if(refreshType==1) {
            mDataList.clear();
            mAdapter.refreshData(mDataList);//设置数据源
            ToastUtils.showShort(RecordListActivity.this, message);
        }
        if(refreshType==2){
            loadMore = false;
            ToastUtils.showShort(RecordListActivity.this, "没有更多数据了...");
        }

        // The empty image is shown only when the list has no items, and tvEmpty stays hidden in
        // both branches.
        if(ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }else{
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void Success(String message, int refreshType) {
        hideProgressDialog();
        Logger.e("影像资料列表====" + message);
        swipeRefreshLayout.setRefreshing(false);// 停止刷新
        swipeRefreshLayout.setLoadMore(false);
        JSONArray jsonArray = null;
        // A refresh clears the list before the new rows are appended, while a load-more appends to
        // what is already there.
        if(refreshType==1)
        mDataList.clear();
        try {
            jsonArray = new JSONArray(message);
            for (int i = 0;i<jsonArray.length(); i++){
                JSONObject jsonObject =jsonArray.getJSONObject(i);
                RecordBean bean = mGson.fromJson(jsonObject.toString(),RecordBean.class);
                mDataList.add(bean);
            }
            // The page size is 20: a page of 20 rows keeps loadMore true, and a page of 7 sets it
            // false. On a load-more, a short page also shows the no-more-data toast.
            if(jsonArray.length()==0||jsonArray.length()<20){
                loadMore=false;
                if(refreshType==2)
                ToastUtils.showShort(RecordListActivity.this, "没有更多数据了...");
            }else{
                loadMore=true;
            }
            mAdapter.refreshData(mDataList);//设置数据源
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure goes to Error with the same refreshType. For a refresh that clears
            // the list, but rows parsed before the failure stay when it was a load-more.
            Error("解析错误",refreshType);
        }
        if(ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }else{
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void EditError(String message) {
        hideProgressDialog();
        ToastUtils.showShort(RecordListActivity.this, message);
    }

    @Override
    public void EditSuccess(String data, String data2, int poststion) {
        hideProgressDialog();
        mDataList.get(poststion).setVideoName(data2);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMp4UrlSuccess(String data, int data2) {
        hideProgressDialog();
        // data is the MP4 URL and data2 the list position, so the share popup opens only when a
        // URL actually came back.
        if(StringUtil.isNotEmpty(data)){
            showPopWindow(data,data2);//分享
        }else{
            ToastUtils.showShort(this,"请求视频地址失败");
        }
    }

    @Override
    public void DeleteSuccess(String data, int data2) {
        hideProgressDialog();
        // Because data2 is an int, List.remove removes by index, at the position given to
        // deleterocordedlist.
        mDataList.remove(data2);
        mAdapter.refreshData(mDataList);
    }

    /**
     * 分页
     *
     * @param refreshType 1 刷新，2 加载更多
     */
    private void onrefresh(int refreshType) {
        // The list is created on the first call, which comes from initUiAndListener after userInfo
        // is set.
        if (mDataList == null)
            mDataList = new ArrayList<>();
        if (refreshType == 1) {
            page = 1;
        }
        showProgressDialog();
        // The post-increment sends the current page and then advances it. For example, after a
        // reset to 1 this sends 1 and leaves page at 2 for the next load-more.
        getPresenter().getrocordedlist(userInfo.getId(), page++,beginDate,endDate,keyword,author,refreshType);
    }
}
