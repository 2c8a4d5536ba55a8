/*
 * Shows the users a document has been shared with in a four-column grid, and lets the user cancel
 * a share or open the picker to add people. A refresh (started by the list or by a
 * ShareDocumentEvent on the RxBus) checks the cached login and asks ShareDetailPresenter for the
 * share list of fileid. ShareDetailSuccess rebuilds mDataList from the JSON array and always ends
 * it with an "add" tile. Tapping delete on a person opens a confirmation popup whose confirm
 * button calls the presenter's delshareUser. On success, cancelSuccess posts a ShareDocumentEvent,
 * which makes this screen refresh itself.
 */
package com.almevel.klt.feature.document.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ShareDocumentEvent;
import com.almevel.klt.feature.document.SharelistContract;
import com.almevel.klt.feature.document.adapter.ShareDetailViewholder;
import com.almevel.klt.feature.document.bean.SharePersonBean;
import com.almevel.klt.feature.document.presenter.ShareDetailPresenter;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.kltpullrecycle.layoutmanager.MyGridLayoutManager;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 文档分享详情
 */

public class ShareDetailActivity extends BaseListActivity<SharePersonBean, ShareDetailPresenter> implements SharelistContract.ShareView {

    /**
     * Read from UserInfoCache on each refresh; the delete confirmation uses its id, so it is only
     * valid once a refresh has passed the login check.
     */
    private UserInfo userInfo;
    /**
     * Built lazily on the first delete request and reused afterwards, together with the title,
     * message and button views below.
     */
    private PopupWindow popupWindow;
    private TextView title;
    private TextView message;
    private Button leftbutton;
    private Button rightbutton;
    /**
     * Held apart from the other bound subscriptions so that the previous confirm listener can be
     * dropped when the popup is opened for another position.
     */
    private Subscription rightClickSubscription;

    private Gson mGson;
    private String fileid;
    /**
     * Reset to 1 on a pull-to-refresh (action 1); the request itself does not send it.
     */
    private int page;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        getTitleBar().setSimpleMode("分享详细");
        getTitleBar().setLeftOnClickListener(view ->

                ShareDetailActivity.this.finish());


        // The layout manager is given a span count of 4, so people are shown four per row, with
        // the "add" tile in the last cell.
        recycler.setLayoutManager(new MyGridLayoutManager(ShareDetailActivity.this, 4));
        recycler.setRefreshing();

        // Any ShareDocumentEvent reloads the list, including the one this screen posts from
        // cancelSuccess after a share is removed.
        bindSubscription(RxBusUtil.getInstance()
                .toObserverable()
                .compose(bindToLifecycle())
                .subscribe(obj -> {
                    if (obj instanceof ShareDocumentEvent) {
                        recycler.setRefreshing();
                    }
                }));

    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Key "fileid" here, while the picker is given "fileId"; the value identifies the document
        // for every request on this screen.
        fileid = bundle.getString("fileid");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharedetail, parent, false);
        ShareDetailViewholder holder = new ShareDetailViewholder(v, mDataList, this);
        holder.setOnItemClickListener(new ShareDetailViewholder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last entry is always the "add" tile appended in ShareDetailSuccess; for
                // example, with 2 shared users the list has size 3 and only position 2 opens the
                // picker. Taps on real people do nothing.
                if (position == mDataList.size() - 1) {
                    Intent intent = new Intent(ShareDetailActivity.this, SharepersonlistActivity.class);
                    // The whole list is passed, tile included, along with "from" = "detail", so
                    // that SharepersonlistActivity can tell this caller apart.
                    intent.putParcelableArrayListExtra("sharelist", mDataList);
                    intent.putExtra("fileId", fileid);
                    intent.putExtra("from", "detail");
                    ShareDetailActivity.this.startActivity(intent);
                    return;
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The "add" tile has no user behind it, so a delete request on it is ignored.
                if (position == mDataList.size() - 1) {
                    return;
                }
                showPopWindow(position);
            }
        });
        return holder;
    }

    @Nullable
    @Override
    protected ShareDetailPresenter createPresenter() {
        return new ShareDetailPresenter(this);
    }

    @Override
    public void ShareError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);

        // The empty view appears only if nothing is in the list. After a parse failure it stays
        // hidden when beans were added before the bad element.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }


    @Override
    public void ShareDetailSuccess(String responseJSON) {
        hideProgressDialog();

        recycler.onRefreshCompleted();

        isShowEmptyView(false);
        // The list is rebuilt from scratch on each response, so stale entries from an earlier load
        // never remain.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(responseJSON)) {
            //说明请求成功了
            try {
                JSONArray array = new JSONArray(responseJSON);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    SharePersonBean bean = mGson.fromJson(object.toString(), SharePersonBean.class);
                    mDataList.add(bean);
                }
                // Placeholder bean with id "0" and label "新增"; the click handlers rely on it being
                // the last element.
                mDataList.add(new SharePersonBean("0", "", "新增"));
                adapter.notifyDataSetChanged();
                // The whole share list comes in one response, so paging is turned off.
                recycler.enableLoadMore(false);
            } catch (JSONException e) {
                ShareError("解析错误");
                e.printStackTrace();
            }
        } else {
            // An empty response still gets the "add" tile, so the grid is never blank and the user
            // can add people.
            mDataList.add(new SharePersonBean("0", "", "新增"));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelSuccess(String responseJSON, int position) {

        hideProgressDialog();

        try {
            JSONObject object = new JSONObject(responseJSON);
            // A positive "value" counts as a successful cancel. A zero or negative value, or a
            // missing key (caught as JSONException), changes nothing on screen.
            int value = object.getInt("value");
            if (value > 0) {
                //从这个页面返回分享管理的页面需要进行更新页面
                RxBusUtil.getInstance().send(new ShareDocumentEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh(int action) {
        // The base list may not have made the list yet when the first refresh arrives.
        if (mDataList == null) {
            mDataList = new ArrayList<SharePersonBean>();
        }
        if (action == 1) {
            page = 1;
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
        } else {
            // Without a cached user, no request is sent. The user is logged out instead, and the
            // progress dialog is never shown.
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            //退出登录相关操作
            LogoutHelper.logout(this, false);
            return;
        }
        showProgressDialog();
        getPresenter().getsharedetail(fileid, userInfo.getId());
    }

    private void showPopWindow(final int position) {
        // First call: inflate the layout, hide its name input, dim the activity to alpha 0.4 and
        // show the popup centred over the list. The dismiss listener set here restores alpha 1.0.
        if (ObjUtil.isEmpty(popupWindow)) {
            View view = LayoutInflater.from(this).inflate(R.layout.popwindow_editrecord, null);

            title = (TextView) view.findViewById(R.id.tv_title);
            message = (TextView) view.findViewById(R.id.tv_message);
            leftbutton = (Button) view.findViewById(R.id.easy_dialog_negative_btn);
            rightbutton = (Button) view.findViewById(R.id.easy_dialog_positive_btn);

            EditTextHasSpeech etVideoname = (EditTextHasSpeech) view.findViewById(R.id.et_videoname);

            etVideoname.setVisibility(View.GONE);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().setAttributes(params);
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // 需要设置一下此参数，点击外边可消失
            popupWindow.setFocusable(true);
            //设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(recycler, Gravity.CENTER, 0, 0);
            popupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams params1 = getWindow().getAttributes();
                params1.alpha = 1.0f;
                getWindow().setAttributes(params1);
            });
        } else {
            // On later calls, a popup that is already showing is closed, not reopened; otherwise
            // the screen is dimmed again and the same popup is shown.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {

                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(recycler, Gravity.CENTER, 0, 0);
            }
        }
        // The title and the red confirm colour are set on every call because the layout is shared
        // with other dialogs.
        title.setText(getString(R.string.document_sharedelete));
        rightbutton.setTextColor(getResources().getColor(R.color.clolor_f34e4c));

        bindSubscription(RxView.clicks(leftbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(com -> {
                    //关闭弹窗
                    popupWindow.dismiss();
                }));

        // 只保留当前条目的确认监听，避免删除之前打开过的条目
        if (rightClickSubscription != null) {
            rightClickSubscription.unsubscribe();
        }
        // The lambda captures position, and the user id is read from mDataList only when the
        // confirm is clicked. throttleFirst keeps double taps within one second from sending two
        // cancel requests.
        rightClickSubscription = RxView.clicks(rightbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(com -> {
                    //关闭弹窗
                   popupWindow.dismiss();
                    //调用取消分享
                    showProgressDialog();
                    getPresenter().delshareUser(fileid, userInfo.getId(), mDataList.get(position).getUserId(), position);
                });
        bindSubscription(rightClickSubscription);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the HTTP requests tied to this activity so that no callback reaches a destroyed
        // screen.
        HttpUtils.getInstance().cancel(this);
    }
}
