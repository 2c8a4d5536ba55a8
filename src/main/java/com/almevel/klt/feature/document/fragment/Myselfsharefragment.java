/*
 * Shows the current user's shared documents in a swipe-to-refresh list that loads page by page.
 * onrefresh asks the presenter for a page. The showSuccess and showError callbacks take a state of
 * 1 for a reload or 2 for the next page, update mDataList and decide whether more pages exist.
 * Tapping a row opens a file already in the download folder or starts a download. Swiping a row
 * reveals a details action and a cancel-share action; cancel-share asks for confirmation in a
 * popup, and cancelSuccess removes the row. Loading starts once the view exists and the page is
 * visible, and again on each ShareDocumentEvent from the bus.
 */
package com.almevel.klt.feature.document.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.almevel.klt.data.bean.event.ShareDocumentEvent;
import com.almevel.klt.feature.document.SharelistContract;
import com.almevel.klt.feature.document.activity.ShareDetailActivity;
import com.almevel.klt.feature.document.adapter.MydocumentlistAdapter;
import com.almevel.klt.feature.document.bean.DocumentBean;
import com.almevel.klt.feature.document.presenter.SharelistPresenter;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Myselfsharefragment extends BaseFragment<SharelistPresenter> implements SharelistContract.IView {
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.layout_head)
    LinearLayout layouthead;
    @Bind(R.id.view)
    View viewline;

    private PopupWindow popupWindow;
    private TextView title;
    private TextView message;
    private Button leftbutton;
    private Button rightbutton;

    /**
     * Null until the first onrefresh. Click handlers and callbacks index into it by adapter
     * position, so every change is followed by refreshData to keep it in step with the list on
     * screen.
     */
    protected ArrayList<DocumentBean> mDataList;//数据源
    protected LinearLayoutManager mLayoutManager;
    protected MydocumentlistAdapter mAdapter;
    private Gson mGson;
    /**
     * Next page number to request. A reload resets it to 1, and it is incremented as each request
     * is sent.
     */
    private int page = 1;
    /**
     * Set to false when a response returns fewer than 20 items or a page load fails. Push-to-load
     * then only stops its spinner instead of sending a request.
     */
    private boolean loadMore = true;
    /**
     * Set only when onrefresh finds a cached user; the cancel-share confirmation reads its id.
     */
    private UserInfo userInfo;
    /**
     * setUserVisibleHint can arrive before the view is inflated, so this flag keeps it from
     * loading before the bound fields exist.
     */
    private boolean isViewCreated;
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mydocument, container, false);
        isViewCreated = true;
        return view;
    }

    @Nullable
    @Override
    protected SharelistPresenter createPresenter() {
        return new SharelistPresenter(getActivity());
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public void initUIAndListener(View rootView) {
        // The shared layout's header and divider are hidden in this list.
        layouthead.setVisibility(View.GONE);
        viewline.setVisibility(View.GONE);
        initRefreshLayout();
        mGson=new Gson();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mAdapter = new MydocumentlistAdapter(getActivity(),false);
        recyclerView.setAdapter(mAdapter);
        // Must run after mAdapter is created, because it registers the item click listener on the
        // adapter.
        setOnClickListener();
    }

    private void setOnClickListener() {
        mAdapter.setOnItemClickListener(new MydocumentlistAdapter.OnItemClickListener() {
            @Override
            public void onShareItemClick(View view, int position) {

            }
            @Override
            public void onItemClick(View view, int position) {
                // isExist already opens the file when it is found, so only the missing case needs
                // work. That case shows progress and downloads by URL, passing the original file
                // name.
                if (isExist(mDataList.get(position).getFileOriginalName())) {
                } else {
                    showProgressDialog("文件下载中...");
                    getPresenter().downloadfile(mDataList.get(position).getFileUrl(), mDataList.get(position).getFileOriginalName());
                }
            }
        });
        // Any ShareDocumentEvent on the bus triggers a full reload, and other event types are
        // ignored. bindToLifecycle ends the subscription with the fragment's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(this.<Object>bindToLifecycle()).subscribe(
                o -> {
                    if (o instanceof ShareDocumentEvent) {
                        onrefresh(1);
                    }
                }
        ));
    }

    private void initRefreshLayout() {
        // The pull must reach 400 before a refresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(400);//第一次显示加载图达到多远后刷新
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
        //加载更多
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMore) {
                    onrefresh(2);
                } else {
                    // With no more pages, this only hides the load-more footer; no request is
                    // sent.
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

    private void onrefresh(int state) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Only a reload restarts paging; a state of 2 continues from the current page.
        if (state == 1) {
            page =1;
        }
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())){
            userInfo=UserInfoCache.getMyUserInfo();
            showProgressDialog();
            // The post-increment sends the current page and then advances it. A reload sends 1 and
            // leaves 2, and the next push sends 2 and leaves 3.
            getPresenter().getMydocumentlist(userInfo.getId(), "1", page++, state);
        }else{
            // With no cached user, no request is made: the user sees a login-expired message and
            // is logged out.
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
    }

    @Override
    public void showError(String error, int state) {
        hideProgressDialog();
        // Both the pull and the push spinner are stopped whichever kind of load failed.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        if (state == 1) {
            // A failed reload empties the list rather than keeping stale rows.
            mDataList.clear();
            mAdapter.refreshData(mDataList);
            ToastUtils.showShort(getActivity(), error);
        }
        if (state == 2) {
            // A failed page load is treated as the end of the data, so later pushes stop
            // requesting.
            loadMore = false;
            ToastUtils.showShort(getActivity(), "没有更多数据了...");
        }
        // When the list is empty only the empty image is shown; tvEmpty stays hidden in both
        // branches.
        if (ObjUtil.isEmpty(mDataList) || mDataList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess(String result, int state) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoadMore(false);
        if (state == 1) {
            // A reload replaces the rows, while a page load appends to the existing ones.
            mDataList.clear();
        }
        try {
            JSONObject jsonObject=new JSONObject(result);
            JSONArray jsonArray= jsonObject.getJSONArray("shareFiles");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json=jsonArray.getJSONObject(i);
                // Each array element is turned back into text and parsed by Gson into a
                // DocumentBean.
                DocumentBean documentBean = mGson.fromJson(json.toString(), DocumentBean.class);
                mDataList.add(documentBean);
            }
            // Pages are taken to hold 20 items. For example, 20 items keep loadMore true so the
            // next push requests another page, while 7 items or 0 set it false. The no-more-data
            // toast appears only when this was a page load.
            if (jsonArray.length() == 0 || jsonArray.length() < 20) {
                //没有更多数据了
                loadMore = false;
                if (state == 2) {
                    ToastUtils.showShort(getActivity(), "没有更多数据了...");
                }
            } else {
                loadMore = true;
            }
            mAdapter.refreshData(mDataList);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure goes to showError with the same state, so a broken reload also
            // clears the list.
            showError("解析错误", state);
        }
        if (ObjUtil.isEmpty(mDataList) || mDataList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void downloadError(String error) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        ToastUtils.showShort(getActivity(), error);
    }

    @Override
    public void downProgerss(float present) {
        // Progress is only logged; the on-screen progress layout is not updated here.
        Logger.e("下载文件progress" + present);
    }

    @Override
    public void downloadSuccess() {
        // Only the dialog is hidden; the file is not opened here, and a later tap on the row finds
        // it through isExist.
        hideProgressDialog();
    }

    @Override
    public void cancelSuccess(String result,int position) {
        hideProgressDialog();
        try {
           JSONObject object=new JSONObject(result);
           int value= object.getInt("value");
           // The row at the position given to cancelshare is removed only when the response's
           // value is positive. A JSON error is only logged and leaves the row in place.
           if(value>0){
               mDataList.remove(position);
               mAdapter.refreshData(mDataList);
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 创建菜单：
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Every row gets the same two items. Their order sets the menu index read by the click
        // listener: 0 opens details, 1 cancels the share.
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackground(R.color.title_008ff3)
                .setText(getString(R.string.document_detail))
                .setTextColor(Color.WHITE)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_60_dip))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SwipeMenuItem deleteItemPhone = new SwipeMenuItem(getActivity())
                .setBackground(R.color.color_red_ff4055)
                .setText(getString(R.string.document_deteleshare))
                .setTextColor(Color.WHITE)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_80_dip))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
        rightMenu.addMenuItem(deleteItemPhone);
    };
    // 菜单点击监听：
    private SwipeMenuItemClickListener mMenuItemClickListener = bridge -> {
        bridge.closeMenu();
        // getAdapterPosition is the row in mDataList, while getPosition is the index of the tapped
        // menu item.
        int adapterPosition = bridge.getAdapterPosition();
        if(bridge.getPosition()==0){ //查看详情
            Intent intent=new Intent(getActivity(),ShareDetailActivity.class);
            // The row's id is handed to the detail screen under the key fileid.
            intent.putExtra("fileid",mDataList.get(adapterPosition).getId());
            startActivity(intent);
        }else { //删除分享
            showEditPopWindow(adapterPosition);
        }
    };

    //文件已存在则直接打开
    public boolean isExist(String path) {
        // The name is appended directly to the download folder path, so it must be a bare file
        // name: "a.pdf" becomes DOWNLOADPATH + "a.pdf". Opening the file is a side effect of a
        // true result.
        String down_path = ConstansUrl.DOWNLOADPATH + path;
        File file = new File(down_path);
        if (file.exists()) {
            FileUtil.openFile (getContext(),file);
            return true;
        } else {
            return false;
        }
    }
    /*
     * 取消分享确认框
     * */
    private void showEditPopWindow(int position) {
        // The popup is built once and reused. Showing it dims the activity window to 0.4 alpha,
        // and the dismiss listener restores 1.0.
        if (ObjUtil.isEmpty(popupWindow)) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_editrecord, null);
            title = (TextView) contentView.findViewById(R.id.tv_title);
            message = (TextView) contentView.findViewById(R.id.tv_message);
            leftbutton = (Button) contentView.findViewById(R.id.easy_dialog_negative_btn);
            rightbutton = (Button) contentView.findViewById(R.id.easy_dialog_positive_btn);
            EditTextHasSpeech editText = (EditTextHasSpeech) contentView.findViewById(R.id.et_videoname);
            editText.setVisibility(View.GONE);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.4f;
            getActivity().getWindow().setAttributes(lp);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            popupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
                lp1.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp1);
            });
        } else {
            // Calling this while the popup is already showing dismisses it instead of showing it
            // again.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp2);
                popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            }
        }
        title.setText(getString(R.string.document_sharecancel));
        rightbutton.setTextColor(getResources().getColor(R.color.title_008ff3));

        // throttleFirst ignores repeat taps within one second. Each call subscribes the buttons
        // again, and the confirm handler captures this call's position.
        bindSubscription(RxView.clicks(leftbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid -> popupWindow.dismiss()));

        bindSubscription(RxView.clicks(rightbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid ->{
                    popupWindow.dismiss();
                    showProgressDialog();
                    // Uses the userInfo stored by the last successful onrefresh check.
                    getPresenter().cancelshare(mDataList.get(position).getId(),userInfo.getId(),position);
                }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A reload runs each time the page becomes visible, once the view has been created.
        if(isVisibleToUser && isViewCreated){
            onrefresh(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its activity is created, since the
        // visibility hint may have fired before the view existed.
        if(getUserVisibleHint()){
            onrefresh(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks HttpUtils to cancel pending work, passing the host activity.
        HttpUtils.getInstance().cancel(getActivity());
    }
}
