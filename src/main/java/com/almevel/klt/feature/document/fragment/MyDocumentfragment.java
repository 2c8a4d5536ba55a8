/*
 * Lists the signed-in user's documents in a pull-to-refresh list whose rows have swipe menus, and
 * drives the presenter for paging, download, rename and delete. onrefresh asks the presenter for a
 * page and passes a type, and that type comes back as byType to showSuccess or showError, which
 * append to or reset mDataList and choose the empty view. mDataList keeps items in fetch order,
 * while comparatornamelist holds the same objects sorted by first letter. isTimeSort picks which
 * list the adapter shows, and shownItem turns adapter positions into items by the same choice.
 * Rename and delete work on an index into mDataList that the presenter hands back to RenameSuccess
 * and DeleteSuccess.
 */
package com.almevel.klt.feature.document.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.DocumentBeanEvent;
import com.almevel.klt.data.bean.event.ShareDocumentEvent;
import com.almevel.klt.feature.document.MydocumentContract;
import com.almevel.klt.feature.document.activity.BatchdocumentActivity;
import com.almevel.klt.feature.document.activity.FileUploadActivity;
import com.almevel.klt.feature.document.activity.SharepersonlistActivity;
import com.almevel.klt.feature.document.adapter.MydocumentlistAdapter;
import com.almevel.klt.feature.document.bean.DocumentBean;
import com.almevel.klt.feature.document.presenter.MyDocumentPresenter;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.pinyin.DocumentComparator;
import com.almevel.klt.util.pinyin.PinyinUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 我的文档列表
 */
public class MyDocumentfragment extends BaseFragment<MyDocumentPresenter> implements MydocumentContract.IView {

    //region field...

    @Bind(R.id.layout_sort)
    LinearLayout layoutSort;
    @Bind(R.id.layout_upload)
    LinearLayout layoutUpload;
    @Bind(R.id.layout_batch)
    LinearLayout layoutBatch;
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    protected LinearLayoutManager mLayoutManager;
    protected MydocumentlistAdapter mAdapter;
    /**
     * Every loaded page in fetch order. It is created on first use in onrefresh, cleared by
     * page-one results, and is the list that RenameSuccess and DeleteSuccess index into.
     */
    protected ArrayList<DocumentBean> mDataList;

    private UserInfo userInfo;
    /**
     * Number of the next page to request. onrefresh sends the current value and then increments
     * it, so a reset sends page 1 and leaves 2 here for the next load-more.
     */
    private int page = 1;
    /**
     * Set by showSuccess and showError. While false, a push-to-load-more only stops the footer and
     * sends no request.
     */
    private boolean loadMore = true;
    private Gson mGson;
    //排序
    private PopupWindow sortpopWindow;
    private TextView textfilename;
    private TextView texttimesort;
    private DocumentComparator mComparator;
    /**
     * Holds the same DocumentBean objects as mDataList, sorted by first letter. It is rebuilt from
     * mDataList on each setFilenameSort call, so it is only as current as the last call.
     */
    private ArrayList<DocumentBean> comparatornamelist = new ArrayList<>();
    private boolean isTimeSort = false;//为true时按文件名首字母排序
    //进度条
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    //弹窗
    private PopupWindow editpopupWindow;
    @Bind(R.id.layout_word)
    LinearLayout layoutWord;
    @Bind(R.id.layout_excel)
    LinearLayout layoutExcel;
    @Bind(R.id.layout_cad)
    LinearLayout layoutCad;
    @Bind(R.id.layout_ppt)
    LinearLayout layoutPpt;
    @Bind(R.id.layout_pdf)
    LinearLayout layoutPdf;
    @Bind(R.id.layout_other)
    LinearLayout layoutOther;
    @Bind(R.id.iv_documentclose)
    ImageView ivDocumentclose;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.relayout)
    RelativeLayout relativeLayout;
    /**
     * These dialog views are looked up once, when showEditPopWindow first builds the popup, and
     * are reused for every later rename or delete.
     */
    private TextView title;
    private TextView message;
    private EditTextHasSpeech edittest;
    private Button leftbutton;
    private Button rightbutton;
    //endregion

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mydocument, container, false);
    }

    @Override
    @Nullable
    protected MyDocumentPresenter createPresenter() {
        return new MyDocumentPresenter(getActivity());
    }

    @Override
    public void handlerIntent(Bundle bundle) {
    }

    @Override
    public void initUIAndListener(View view) {
        // Runs before the adapter exists; it only registers listeners, which fire later.
        initRefreshLayout();

        mGson = new Gson();
        mComparator = new DocumentComparator();
        //RecyclerView布局管理器
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        //侧滑菜单
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //菜单点击事件
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mAdapter = new MydocumentlistAdapter(getActivity(), true);
        recyclerView.setAdapter(mAdapter);

        //获取数据
        onrefresh(1);
        //添加监听
        setOnClickListener();
    }

    /**
     * Each click stream keeps only the first click in any one-second window, so a double tap
     * cannot open a screen or popup twice.
     */
    private void setOnClickListener() {
        //排序
        bindSubscription(RxView.clicks(layoutSort).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPopWindow();
            }
        }));
        //上传
        bindSubscription(RxView.clicks(layoutUpload).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Swaps the list area for the upload-type panel. Each type button below and the
                // close icon swap them back.
                layoutUploadfile.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        }));
        //批量操作
        bindSubscription(RxView.clicks(layoutBatch).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), BatchdocumentActivity.class);
                intent.putExtra("type", "mydoc");
                // Sends mDataList in fetch order, even when the screen shows the name-sorted list.
                intent.putParcelableArrayListExtra("documentlist", mDataList);
                startActivity(intent);
            }
        }));
        //上传弹出层
        bindSubscription(RxView.clicks(layoutWord).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), FileUploadActivity.class);
                intent.putExtra("title", "WORD");
                // The type number goes with the button: 0 WORD, 1 EXCEL, 2 CAD, 3 PPT, 4 PDF, 5
                // 其他.
                intent.putExtra("type", 0);
                startActivity(intent);
                layoutUploadfile.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }));
        bindSubscription(RxView.clicks(layoutExcel).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), FileUploadActivity.class);
                intent.putExtra("title", "EXCEL");
                intent.putExtra("type", 1);
                startActivity(intent);
                layoutUploadfile.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }));
        bindSubscription(RxView.clicks(layoutCad).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), FileUploadActivity.class);
                intent.putExtra("title", "CAD");
                intent.putExtra("type", 2);
                startActivity(intent);
                layoutUploadfile.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }));
        bindSubscription(RxView.clicks(layoutPpt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), FileUploadActivity.class);
                intent.putExtra("title", "PPT");
                intent.putExtra("type", 3);
                startActivity(intent);
                layoutUploadfile.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }));
        bindSubscription(RxView.clicks(layoutPdf).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), FileUploadActivity.class);
                intent.putExtra("title", "PDF");
                intent.putExtra("type", 4);
                startActivity(intent);
                layoutUploadfile.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }));
        bindSubscription(RxView.clicks(layoutOther).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), FileUploadActivity.class);
                intent.putExtra("title", "其他");
                intent.putExtra("type", 5);
                startActivity(intent);
                layoutUploadfile.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }));
        bindSubscription(RxView.clicks(ivDocumentclose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                layoutUploadfile.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }));


        mAdapter.setOnItemClickListener(new MydocumentlistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Goes through shownItem so the tapped row matches the item in either ordering.
                DocumentBean bean = shownItem(position);
                // When a copy is already on disk, isExist opens it and returns true, and no
                // download starts.
                if (isExist(bean.getFileOriginalName())) return;
                showProgressDialog("文件下载中...");
                // The dialog shown above closes in downloadSuccess.
                getPresenter().downloadfile(bean.getFileUrl(), bean.getFileOriginalName());

            }

            @Override
            public void onShareItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), SharepersonlistActivity.class);
                // shownItem is used here as well, so the shared file is the one in the tapped row.
                intent.putExtra("fileId", shownItem(position).getId());
                intent.putExtra("from", "document");
                startActivity(intent);
            }
        });
        // The subscription lives only as long as the fragment lifecycle. Only DocumentBeanEvent
        // reloads page one here, so the ShareDocumentEvent that DeleteSuccess sends does not pass
        // this filter.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(this.<Object>bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object v) {
                if (v instanceof DocumentBeanEvent) {
                    onrefresh(1);
                }
            }
        }));
    }

    //region 排序
    private void showPopWindow() {
        // The popup is built and shown on the first tap. Later taps close it when it is open and
        // show it again when it is closed.
        if (ObjUtil.isEmpty(sortpopWindow)) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_documentsort, null);
            textfilename = (TextView) contentView.findViewById(R.id.text_filename);
            texttimesort = (TextView) contentView.findViewById(R.id.text_filetime);
            //设置PopupWindow的View
            sortpopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dimen_61_dip), true);
            //控制键盘输入点击外部PopupWindow的消失
            sortpopWindow.setFocusable(true);
            sortpopWindow.setOutsideTouchable(true);
            // With outside touch enabled, a background drawable lets a tap outside the popup
            // dismiss it.
            sortpopWindow.setBackgroundDrawable(new BitmapDrawable());
            sortpopWindow.showAsDropDown(layoutSort);
        } else if (sortpopWindow.isShowing()) {
            sortpopWindow.dismiss();
        } else {
            sortpopWindow.showAsDropDown(layoutSort);
        }

        // The handlers are attached on every call, after the popup views exist. Choosing by name
        // sets isTimeSort to true, highlights that option and sorts by first letter.
        bindSubscription(RxView.clicks(textfilename).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isTimeSort = true;
                textfilename.setTextColor(getResources().getColor(R.color.title_008ff3));
                texttimesort.setTextColor(getResources().getColor(R.color.white));
                setFilenameSort();
                sortpopWindow.dismiss();
            }
        }));

        bindSubscription(RxView.clicks(texttimesort).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //按时间排序
                isTimeSort = false;
                textfilename.setTextColor(getResources().getColor(R.color.white));
                texttimesort.setTextColor(getResources().getColor(R.color.title_008ff3));
                // Going back to time order shows mDataList as fetched; comparatornamelist is left
                // as it is.
                mAdapter.refreshData(mDataList);
                sortpopWindow.dismiss();
            }
        }));

    }

    //首字母排序
    private void setFilenameSort() {
        // Rebuilds from mDataList every time, so newly loaded pages and deletions are included.
        // DocumentComparator decides the order from the letters that filledData assigns.
        comparatornamelist.clear();
        comparatornamelist.addAll(filledData(mDataList));
        Collections.sort(comparatornamelist, mComparator);
        mAdapter.refreshData(comparatornamelist);

    }

    //当前显示列表中的条目
    private DocumentBean shownItem(int position) {
        // Adapter positions index whichever list is on screen; with isTimeSort true, position 3 is
        // the fourth name-sorted item and not the fourth fetched one.
        return isTimeSort ? comparatornamelist.get(position) : mDataList.get(position);
    }
    //endregion

    //region 刷新
    private void initRefreshLayout() {
        // The pull distance needed before onRefresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(400);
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
                // When the last page came back short, loadMore is false, and this only clears the
                // footer state.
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
     * Type 1 reloads from the first page and type 2 fetches the next one. The type goes to the
     * presenter and returns as byType in showSuccess or showError.
     */
    private void onrefresh(int type) {
        // The list is created before any request so the callbacks always have a list to clear or
        // append to.
        if (mDataList == null) {
            mDataList = new ArrayList<DocumentBean>();
        }
        if (type == 1) {
            page = 1;
        }
        // With no cached user, no request is sent; the user sees the session-expired message and
        // is logged out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
            showProgressDialog();
            // Post-increment: a refresh sends page 1 and leaves page at 2, then load-more sends 2
            // and leaves 3.
            getPresenter().getMydocumentlist(userInfo.getId(), page++, type);
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }

    }

    //endregion

    //region 删除重命名
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both menu items get the same fixed pixel width and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_60_dip);

            SwipeMenuItem rename = new SwipeMenuItem(getActivity()).setBackground(R.color.title_008ff3)
                    .setText(getString(R.string.rename))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem delete = new SwipeMenuItem(getActivity()).setBackground(R.color.color_red_ff4055)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The order of addMenuItem sets menu positions: rename is 0 and delete is 1, which
            // mMenuItemClickListener depends on.
            rightMenu.addMenuItem(rename); // 重命名。
            rightMenu.addMenuItem(delete);// 各种文件的侧滑删除。
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            // Adapter position of the swiped row, an index into the list on screen.
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            // getPosition is the tapped item's index within the menu, not the row, so 0 means
            // rename.
            if (menuBridge.getPosition() == 0) {
                showEditPopWindow(adapterPosition, true);
                //重命名
            } else {
                //删除
                showEditPopWindow(adapterPosition, false);
            }
        }
    };
    //endregion
    @Override
    public void showError(String errorMsg, int byType) {
        // Both the pull and the push indicators are stopped whatever the request type.
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        // A failed reload empties the list, so stale items are not shown under an error message.
        if (byType == 1) {
            mDataList.clear();
            mAdapter.refreshData(mDataList);
            ToastUtils.showShort(getActivity(), errorMsg);
        }
        if (byType == 2) {
            // Stops further load-more requests after a failed next-page request.
            loadMore = false;
            ToastUtils.showShort(getActivity(), "没有更多数据了...");
        }
        // Only the image shows for an empty list; tvEmpty is hidden in both branches.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess(String success, int byType) {
        // success is expected to be a JSON array of document objects.
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        // Only a page-one result replaces the list; a next-page result is appended after it.
        if (byType == 1) {
            mDataList.clear();
        }
        JSONArray array = null;
        try {
            array = new JSONArray(success);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // Each element is turned back into a string and mapped onto DocumentBean by Gson.
                DocumentBean documentBean = mGson.fromJson(json.toString(), DocumentBean.class);
                mDataList.add(documentBean);
            }
            // A full page of 20 or more items means more may follow. For example, 20 items keep
            // load-more on, while 7 items turn it off and, on a next-page request, show the
            // no-more-data message.
            if (array.length() != 0 && array.length() >= 20) {
                loadMore = true;
            } else {
                loadMore = false;
                if (byType == 2) {
                    ToastUtils.showShort(getActivity(), "没有更多数据了...");
                }
            }
            // Applies the ordering the user last chose to the updated list.
            if (isTimeSort) {
                setFilenameSort();
            } else {
                mAdapter.refreshData(mDataList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Items parsed before the bad element stay in the list, but for byType 1 showError
            // then clears it. The empty-view check below still runs after this.
            showError("解析错误", byType);
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void downProgerss(final float progress) {
        // Progress is only logged; no progress view is updated.
        Logger.e("下载文件progress" + progress);
    }

    @Override
    public void downloadSuccess() {
        hideProgressDialog();
    }

    @Override
    public void EditError(String Error) {
        hideProgressDialog();
        // Also hides the inline progress layout, in case it was visible.
        layoutProgress.setVisibility(View.GONE);
        ToastUtils.showShort(getActivity(), Error);
    }

    @Override
    public void RenameSuccess(String result, String change, int position) {
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("value") == 1) {
                // Keeps the old extension: "plan.docx" renamed to "final" becomes "final.docx".
                // A name with no dot has no extension to keep.
                String old = mDataList.get(position).getFileOriginalName();
                int dot = old.lastIndexOf(".");
                String hou = dot >= 0 ? old.substring(dot) : "";
                mDataList.get(position).setFileOriginalName(change + hou);
                // comparatornamelist shares these objects, so a name-sorted screen shows the new
                // name, but it is not re-sorted until setFilenameSort runs again.
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void DeleteSuccess(String result, int position) {
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("value") > 0) {
                // Removes the item by index in fetch order, then rebuilds the sorted list so the
                // item leaves that list too.
                mDataList.remove(position);
                if (isTimeSort) {
                    setFilenameSort();
                } else {
                    mAdapter.refreshData(mDataList);
                }
                // Sends ShareDocumentEvent so that other bus listeners hear about the deletion.
                RxBusUtil.getInstance().send(new ShareDocumentEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The local path is DOWNLOADPATH followed by the name. A true result also means the file has
     * already been opened.
     */
    public boolean isExist(String name) {
        String filename = ConstansUrl.DOWNLOADPATH + name;
        File file = new File(filename);
        if (file.exists()) {
            FileUtil.openFile(getContext(), file);
            return true;
        } else {
            return false;
        }
    }
    //region 重命名、删除弹窗
    private void showEditPopWindow(final int position, final boolean isRename) {
        // Turns the displayed position into an index in mDataList. indexOf relies on
        // DocumentBean.equals, and every later use of index depends on this match.
        final int index = mDataList.indexOf(shownItem(position));
        // The popup and its child views are built on the first call only, and the window is dimmed
        // to alpha 0.4 before it is shown.
        if (ObjUtil.isEmpty(editpopupWindow)) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_editrecord, null);
            title = (TextView) contentView.findViewById(R.id.tv_title);
            message = (TextView) contentView.findViewById(R.id.tv_message);
            edittest = (EditTextHasSpeech) contentView.findViewById(R.id.et_videoname);
            leftbutton = (Button) contentView.findViewById(R.id.easy_dialog_negative_btn);
            rightbutton = (Button) contentView.findViewById(R.id.easy_dialog_positive_btn);

            //背景变暗
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.4f;
            getActivity().getWindow().setAttributes(lp);
            //设置PopupWindow的View
            editpopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //控制键盘输入点击外部PopupWindow的消失
            editpopupWindow.setFocusable(true);
            editpopupWindow.setOutsideTouchable(true);
            editpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            editpopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            //添加pop窗口关闭事件
            editpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);
                }
            });
        } else if (editpopupWindow.isShowing()) {
            editpopupWindow.dismiss();
        } else {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.4f;
            getActivity().getWindow().setAttributes(lp);
            editpopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        }
        // One layout serves both uses: rename shows the edit field and delete shows the message,
        // each with its own confirm color.
        if (isRename) {
            title.setText(getString(R.string.editTitle));
            message.setVisibility(View.GONE);
            edittest.setVisibility(View.VISIBLE);
            String name = mDataList.get(index).getFileOriginalName();
            // The field shows the name without its extension, e.g. "report.pdf" gives "report".
            // RenameSuccess adds the extension back, so the user never types it. A name with no
            // dot is shown whole.
            int dot = name.lastIndexOf(".");
            edittest.setEdittext(dot >= 0 ? name.substring(0, dot) : name);
            edittest.setmSpeechView(false);
            rightbutton.setTextColor(getResources().getColor(R.color.title_008ff3));
        } else {
            // The delete title puts the full file name, extension included, into the string
            // resource.
            title.setText(getString(R.string.editdeletetitle, mDataList.get(index).getFileOriginalName()));
            message.setVisibility(View.VISIBLE);
            message.setText(getString(R.string.editdeleteMessage));
            edittest.setVisibility(View.GONE);
            rightbutton.setTextColor(getResources().getColor(R.color.clolor_f34e4c));
        }

        // These handlers are attached again on every call. Cancel also clears the edit field so
        // the next rename starts empty.
        bindSubscription(RxView.clicks(leftbutton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                editpopupWindow.dismiss();
                edittest.setEdittext("");
            }
        }));

        bindSubscription(RxView.clicks(rightbutton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isRename) {//重命名
                    // A blank name is refused and the popup stays open.
                    if (StringUtil.isEmpty(edittest.getEdittext())) {
                        ToastUtils.showShort(getActivity(), "请输入修改的名称");
                        return;
                    }
                    // Sends the name without its extension; index comes back as the position in
                    // RenameSuccess.
                    getPresenter().renamefile(userInfo.getId(), mDataList.get(index).getId(), edittest.getEdittext(), index);
                    edittest.setEdittext("");
                    editpopupWindow.dismiss();
                } else {//删除
                    editpopupWindow.dismiss();
                    showProgressDialog();
                    // index comes back as the position in DeleteSuccess, which removes that entry.
                    getPresenter().deletefile(userInfo.getId(), mDataList.get(index).getId(), index);
                }
            }
        }));
    }
    //endregion

    private List<DocumentBean> filledData(ArrayList<DocumentBean> date) {
        // Stores a letter on each existing bean, which is the object the list also holds, and
        // returns a new list of the same objects in their original order.
        List<DocumentBean> mSortList = new ArrayList<DocumentBean>();
        for (int i = 0; i < date.size(); i++) {
            DocumentBean sortModel = date.get(i);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getFileOriginalName());
            // The pinyin string must not be empty, because substring(0, 1) throws on an empty
            // string.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the host activity is passed to HttpUtils.cancel.
        super.onDestroy();
        HttpUtils.getInstance().cancel(getActivity());
    }
}
