/*
 * Shows a paged list of inventory entries with a two-tab title bar that filters on incomplete
 * ("0") or completed ("1") entries, and a plus button that opens a popup menu leading to other
 * inventory screens. initUiAndListener builds the title bar, subscribes to bus events and starts
 * the first refresh. The list's refresh and load-more go through onRefresh(type), which sets page
 * and asks the presenter for data. The presenter's onSuccess or onFailed then fills mDataList and
 * updates the adapter, load-more state and empty view. listType, page and mDataList are the state
 * these methods share.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.UpdateInventoryListEvent;
import com.almevel.klt.feature.inventoryManagement.InventoryManagementContact;
import com.almevel.klt.feature.inventoryManagement.adapter.InventoryListViewHolder;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.presenter.InventoryManagementPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.titlebar.MyTitleBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 盘点管理列表
 */

public class InventoryManagementActivity extends BaseListActivity<EntryBean, InventoryManagementPresenter> implements InventoryManagementContact.IView {

    /**
     * Created on the first plus-button tap by initPopWindow and reused afterwards; null until
     * then.
     */
    private PopupWindow popupWindow;
    private TextView tvIncomplete;
    private TextView tvHistory;
    /**
     * Sent as the list filter with each request; only the two tab handlers change it, and each
     * then triggers a refresh.
     */
    private String listType = "0";//0未完成，1已完成
    /**
     * Built on first use in onSuccess and kept for later responses.
     */
    private Gson mGson;
    /**
     * Page number of the next request: reset to 1 on a refresh, advanced on a load more, and
     * stepped back in onFailed when a load more fails.
     */
    private int page = 1;

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.inventory_management;
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        initTitleBar();
        initRxEvents();
        // Starts the first load with the default "0" filter.
        recycler.onRefresh();
    }


    /**
     * 初始化TitleToolbar
     */
    private void initTitleBar() {
        MyTitleBar titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundResource(R.drawable.bg_base);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_title_inventory, titleBar, false);
        tvIncomplete = (TextView) view.findViewById(R.id.tv_incomplete);
        tvHistory = (TextView) view.findViewById(R.id.tv_history);
        // throttleFirst keeps only the first click in each one-second window, so repeated taps
        // don't fire several refreshes.
        bindSubscription(RxView.clicks(tvIncomplete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> switchToIncomplete()));
        bindSubscription(RxView.clicks(tvHistory)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> switchToHistory()));

        titleBar.setCustomTitle(view);
        titleBar.setRightView(R.drawable.home_icon_add_nor);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getRightView().getLayoutParams();
        params.rightMargin = ScreenUtil.dip2px(16f);
        titleBar.getRightView().setLayoutParams(params);
        // The same button toggles the popup: a tap while it is showing closes it instead of
        // opening it again.
        titleBar.setRightOnClickListener(view1 -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showPopWindow();
            }
        });
        // A user whose inventory role is "2" gets no plus button and so never reaches the popup;
        // with no cached user info the button stays visible.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && "2".equals(UserInfoCache.getMyUserInfo().getInventoryRole())) { //没权限就隐藏
            titleBar.getRightView().setVisibility(View.GONE);
        }
        setStatusBarBackgroundResource(R.drawable.bg_base);
    }

    private void initRxEvents() {
        // Any UpdateInventoryListEvent posted on the bus reloads the list; bindToLifecycle ends
        // the subscription with the activity lifecycle.
        bindSubscription(RxBusUtil.getInstance()
                .toObserverable()
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event instanceof UpdateInventoryListEvent) {
                        recycler.onRefresh();
                    }
                })
        );
    }


    //未完成
    private void switchToIncomplete() {
        tvIncomplete.setTextColor(getResources().getColor(R.color.title_008ff3));
        tvIncomplete.setBackgroundResource(R.drawable.bg_corned_left_ffffff);
        tvHistory.setTextColor(Color.WHITE);
        tvHistory.setBackgroundResource(R.drawable.bg_corned_right_transparent);
        // Set before the refresh so the request that follows uses the new filter.
        listType = "0";
        recycler.onRefresh();
    }

    //已完成
    private void switchToHistory() {
        tvIncomplete.setTextColor(Color.WHITE);
        tvIncomplete.setBackgroundResource(R.drawable.bg_corned_left_transparent);
        tvHistory.setTextColor(getResources().getColor(R.color.title_008ff3));
        tvHistory.setBackgroundResource(R.drawable.bg_corned_right_ffffff);
        listType = "1";
        recycler.onRefresh();
    }

    /**
     * 初始化弹窗
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window_inventory, null);
        // Width 175dp and height that fits the menu items; the last argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(contentView, ScreenUtil.dip2px(175f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置点击窗口外边窗口消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Restores full window opacity after showPopWindow dimmed it to 0.4, whatever closed the
        // popup.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        });

        // 点击弹窗外部时关闭弹窗
        popupWindow.setTouchInterceptor((v, event) -> {
            // Outside touches are consumed and close the popup; other events return false so
            // normal touch handling goes on.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            } else {
                return false;
            }
        });


        TextView tvIn = (TextView) contentView.findViewById(R.id.tv_in);
        TextView tvOut = (TextView) contentView.findViewById(R.id.tv_out);
        TextView tvStatistics = (TextView) contentView.findViewById(R.id.tv_statistics);


        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            String roleList = UserInfoCache.getMyUserInfo().getInventoryRole();

            // The role decides which menu items show: "1" hides statistics, "4" hides in and out,
            // and every other value shows all three.
            switch (roleList) {
                case "1":
                    tvStatistics.setVisibility(View.GONE);
                    break;
                case "2":

                    break;
                case "3":
                    break;
                case "4":
                    tvIn.setVisibility(View.GONE);
                    tvOut.setVisibility(View.GONE);
                    break;
                default:

                    break;
            }

        } else {
            // Without cached user info the user is logged out, but the popup is still built and
            // its click listeners bound.
            LogoutHelper.logout(this, false);
        }

        bindSubscription(RxView.clicks(tvIn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    startActivity(new Intent(InventoryManagementActivity.this, InToBillActivity.class));
                    popupWindow.dismiss();
                }));

        bindSubscription(RxView.clicks(tvOut)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Unlike the other items, this one passes "types" as "no" and finishes this
                    // activity after starting the next screen.
                    Intent intent = new Intent(InventoryManagementActivity.this, GoAwayBillActivity.class);
                    intent.putExtra("types", "no");
                    startActivity(intent);
                    popupWindow.dismiss();
                    finish();
                }));

        bindSubscription(RxView.clicks(tvStatistics)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    startActivity(new Intent(InventoryManagementActivity.this, InventoryStatisticsActivity.class));
                    popupWindow.dismiss();
                }));

    }

    private void showPopWindow() {
        if (popupWindow == null) {
            initPopWindow();
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% while the popup is open; the dismiss listener undoes it.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        // The y offset is the title bar height plus the status bar height, so the popup's top sits
        // just below the title bar. For example, 144px plus 72px gives 216px. The 16dp x offset
        // matches the right margin given to the plus button.
        int y = getTitleBar().getMeasuredHeight();
        int statusHeight = ScreenUtil.getStatusHeight(this);
        popupWindow.showAtLocation(getTitleBar().getRightView(), Gravity.TOP | Gravity.RIGHT, ScreenUtil.dip2px(16f), y + statusHeight);

    }

    @Override
    protected InventoryListViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_inventory_management, parent, false);
        // The holder gets the same mDataList reference that onSuccess fills and clears.
        return new InventoryListViewHolder(view, mDataList, this);
    }

    @Nullable
    @Override
    protected InventoryManagementPresenter createPresenter() {
        return new InventoryManagementPresenter(this);
    }

    @Override
    public void onRefresh(int type) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // type 1 is a fresh load that re-enables load more and restarts at page 1, and any other
        // type moves on one page. For example, after pages 1 and 2 a load more asks for page 3,
        // while a refresh asks for page 1 again.
        if (type == 1) {
            recycler.enableLoadMore(true);
            page = 1;
        } else {
            page++;
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            showProgressDialog();
            // The request carries the user's inventory id, the current filter, the page and the
            // type.
            getPresenter().requestInventoryList(UserInfoCache.getMyUserInfo().getInventoryUserId(), listType, page, type);
        } else {
            // With no cached user info nothing is requested; the login-expired message shows and
            // the user is logged out.
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
    }

    @Override
    public void onSuccess(String result, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        if (mGson == null) {
            mGson = new Gson();
        }
        // A refresh drops the old rows before the new page is added; load-more results are
        // appended to them.
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }

        // An empty body or the literal text "null" adds no rows and goes straight to the
        // empty-view check below.
        if (StringUtil.isNotEmpty(result) && !"null".equals(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into its JSON string and mapped onto
                    // EntryBean by Gson.
                    EntryBean entryBean = mGson.fromJson(jsonArray.get(i).toString(), EntryBean.class);
                    mDataList.add(entryBean);
                }
                adapter.notifyDataSetChanged();
                recycler.getRecyclerView().scrollTo(0, 0);
                // A page with fewer than 10 items is taken as the last one. A page of 7 turns load
                // more off, while a page of 10 keeps it on. The toast shows only for a load more
                // (type 2).
                if (jsonArray.length() == 0 || jsonArray.length() < 10) {// 全部数据加载完成
                    recycler.enableLoadMore(false);
                    if (type == 2){
                        ToastUtils.showShort(InventoryManagementActivity.this, "全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);
                }
            } catch (JSONException e) {
                // A parse error is only printed, and rows added before the error stay in the list.
                e.printStackTrace();
            }
        }

        // The empty view shows only when no rows are held, and load more is turned off in that
        // case too.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            recycler.enableLoadMore(false);
            isShowEmptyView(true);
        }

    }

    @Override
    public void onFailed(String errorMsg, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Any failure turns load more off until the next refresh re-enables it.
        recycler.enableLoadMore(false);
        if (type == 2) {
            // Undoes the page increment from onRefresh, so the next load more asks for the same
            // page again. For example, if page 3 fails, page goes back to 2 and the next load more
            // requests 3.
            page--;
        }
        ToastUtils.showShort(this, errorMsg);
        // Rows already shown stay visible after an error; the empty view appears only when nothing
        // has been loaded.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

}
