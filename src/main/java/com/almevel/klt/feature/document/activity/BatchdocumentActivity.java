/*
 * Lets the user multi-select documents and act on them in one step, in one of two modes chosen by
 * the "type" extra. In "cancel" mode the shared-file list is loaded page by page: onRefresh asks
 * the presenter, and showSuccess parses the reply into mDataList. In any other mode the list comes
 * from the intent and refreshing is off. Row taps and the check-all title action keep each bean's
 * select flag, selectCount and fileidlist in step. The share and delete buttons join fileidlist
 * into a comma-separated id string and pass it to the presenter or to SharepersonlistActivity.
 * initUiAndListener reads type, so handlerIntent must have set it first.
 */
package com.almevel.klt.feature.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.DocumentBeanEvent;
import com.almevel.klt.data.bean.event.ShareDocumentEvent;
import com.almevel.klt.feature.document.MydocumentContract;
import com.almevel.klt.feature.document.adapter.EditdocumentViewholder;
import com.almevel.klt.feature.document.bean.DocumentBean;
import com.almevel.klt.feature.document.presenter.EditDocumentPresenter;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchdocumentActivity extends BaseListActivity<DocumentBean, EditDocumentPresenter> implements
        MydocumentContract.EditView {

    @Bind(R.id.layout_share)
    LinearLayout layoutShare;
    @Bind(R.id.layout_delete)
    LinearLayout layoutDelete;
    @Bind(R.id.layout_edit)
    LinearLayout layoutEdit;
    @Bind(R.id.tv_share)
    TextView tvShare;
    /**
     * Assigned only in onRefresh; cancel-share reads its id, so a refresh must have run before
     * that action.
     */
    private UserInfo userInfo;
    private String type;
    private Gson mGson;
    /**
     * Number of selected rows, compared with mDataList.size() in setTitle to pick the check-all or
     * check-none label.
     */
    private int selectCount;
    private ArrayList<DocumentBean> deletelist = new ArrayList<>();
    private boolean isAllSelect;
    /**
     * Ids of the selected documents in selection order; this, not the beans' flags, is what share
     * and delete send.
     */
    private ArrayList<String> fileidlist = new ArrayList<>();
    /**
     * Next page to request: reset to 1 for a fresh load and advanced after each request.
     */
    private int page = 1;

    @Override
    public int initContentView() {
        return R.layout.activity_batchdocument;
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        initTitlebar();
        /**
         * 如果不是取消分享，列表数据由intent传入，不需要刷新
         */
        if (type.equals("cancel")) {
            // Starting a refresh leads to onRefresh, which fetches the first page.
            recycler.setRefreshing();
        } else {
            // The intent-supplied list is complete, so paging and pull-to-refresh are off, and the
            // adapter is told that handlerIntent replaced mDataList.
            recycler.enableLoadMore(false);
            recycler.enablePullToRefresh(false);
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                iv_empty.setVisibility(View.GONE);
            } else {
                iv_empty.setVisibility(View.VISIBLE);
            }

        }
        onClickListener();
    }

    private void initTitlebar() {
        getTitleBar()
                .setSimpleMode(getString(R.string.document_choosecount, 0),
                        new ActionItem(getString(R.string.return_back),
                                view -> finish()),
                        new ActionItem(getString(R.string.check_all), view -> {
                            if (adapter.getItemCount() == 0)    //列表没数据就不允许点击
                                return;
                            // Selects everything unless every row is already selected, in which
                            // case it clears all; e.g. 3 of 5 selected selects all 5, and 5 of 5
                            // clears to 0.
                            isAllSelect = selectCount != mDataList.size();
                            if (isAllSelect) {
                                selectCount = mDataList.size();
                            } else {
                                selectCount = 0;
                                // Only the clear path empties the id list; the select path below
                                // adds just the missing ids, so ids picked one by one are not
                                // repeated.
                                fileidlist.clear();
                            }
                            for (int i = 0; i < mDataList.size(); i++) {
                                mDataList.get(i).setSelect(isAllSelect);
                                if (isAllSelect) {    //选中全选时，把id添加上
                                    if (!fileidlist.contains(mDataList.get(i)
                                            .getId())) {
                                        fileidlist.add(mDataList.get(i)
                                                .getId());
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            setTitle();
                        }));
        getTitleBar().setLeftColor(getResources().getColor(R.color.white));
    }

    /**
     * 监听事件集合
     */
    private void onClickListener() {
        RxView.clicks(layoutShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            //判断type是取消分享还是批量分享
            StringBuffer ids = new StringBuffer();
            // With nothing selected the button does nothing, which also keeps the trailing-comma
            // trim below from running on an empty buffer.
            if (fileidlist.size() == 0) {
                return;
            }
            // Ids "7" and "9" build "7,9,"; the substring(0, length - 1) calls below drop the
            // final comma, giving "7,9".
            for (int i = 0; i < fileidlist.size(); i++) {
                ids.append(fileidlist.get(i) + ",");
            }
            if (type.equals("cancel")) {
                EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                        getString(R.string.document_sharecancel),
                        getString(R.string.ok), getString(R.string.cancel),
                        true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doOkAction() {
                                showProgressDialog();
                                getPresenter().cancelshare(
                                        ids.substring(0, ids.length() - 1),
                                        userInfo.getId());
                            }

                            @Override
                            public void doCancelAction() {

                            }


                        }).show();
            } else {
                Intent intent = new Intent(this, SharepersonlistActivity.class);
                intent.putExtra("fileId", ids.substring(0, ids.length() - 1));
                intent.putExtra("from", "batch");
                // Request code 101 is matched in onActivityResult, which closes this screen when
                // the share screen returns RESULT_OK.
                startActivityForResult(intent, 101);
            }
        });

        RxView.clicks(layoutDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Unlike share, the id string is built only once OK is pressed, from fileidlist as it
            // is at that moment.
            final StringBuffer ids = new StringBuffer();
            if (fileidlist.size() == 0)
                return;
            EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                    getString(R.string.document_deletefile),
                    getString(R.string.ok), getString(R.string.cancel),
                    true, new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doOkAction() {
                            for (int i = 0; i < fileidlist.size(); i++) {
                                ids.append(fileidlist.get(i) + ",");
                            }
                            showProgressDialog();
                            // Reads the user id from the cache directly instead of the userInfo
                            // field.
                            getPresenter().deletefile(UserInfoCache.getMyUserInfo().getId(), ids.substring(0, ids.length() - 1));
                        }

                        @Override
                        public void doCancelAction() {

                        }
                    }).show();
        });
    }

    private void setTitle() {
        // An empty list gives 0 == 0, so the label shows check-none; otherwise isAllSelect is
        // reset so the next check-all press selects everything.
        if (selectCount == mDataList.size()) {
            getTitleBar().setRightText(getString(R.string.check_none));
        } else {
            getTitleBar().setRightText(getString(R.string.check_all));
            isAllSelect = false;
        }
        getTitleBar().setTitleText(
                getString(R.string.document_choosecount, selectCount));
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent e) {
        return false;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // type must be non-null; cancel mode hides delete and relabels the share button, which
        // needs the views already bound.
        type = bundle.getString("type");
        if (type.equals("cancel")) {
            layoutDelete.setVisibility(View.GONE);
            tvShare.setText(getString(R.string.document_deteleshare));
        } else {
            mDataList = new ArrayList<>();
            // Both lists receive the same "documentlist" beans; mDataList is replaced, so the
            // adapter must be notified afterwards.
            mDataList.addAll(bundle.<DocumentBean>getParcelableArrayList("documentlist"));
            deletelist.addAll(bundle.<DocumentBean>getParcelableArrayList("documentlist"));
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_mydocumentlist, parent, false);
        EditdocumentViewholder viewholder = new EditdocumentViewholder(view,
                mDataList, this);
        viewholder.setOnItemClickListener((itemView, position) -> {
            // Flips the tapped row and moves selectCount and fileidlist the same way, so the count
            // matches the id list as long as ids are unique.
            mDataList.get(position).setSelect(
                    !mDataList.get(position).isSelect());
            if (mDataList.get(position).isSelect()) {
                selectCount++;
                fileidlist.add(mDataList.get(position).getId());
            } else {
                selectCount--;
                fileidlist.remove(mDataList.get(position).getId());
            }
            setTitle();
            // Only the tapped row is redrawn; select-all redraws the whole list instead.
            adapter.notifyItemChanged(position);
        });
        return viewholder;
    }


    @Override
    @Nullable
    protected EditDocumentPresenter createPresenter() {
        return new EditDocumentPresenter(this);
    }

    @Override
    public void EditError(String string) {
        hideProgressDialog();
        ToastUtils.showShort(this, string);
    }

    @Override
    public void EditSuccess(String string) {
        hideProgressDialog();
        // A positive "value" in the reply counts as success: it shows a message, posts an event on
        // the bus and closes the screen. A value of 0 or less hides the progress dialog and leaves
        // the screen open silently, and a parse error is only logged.
        try {
            JSONObject obj = new JSONObject(string);
            if (obj.getInt("value") > 0) {
                if (type.equals("cancel")) {
                    ToastUtils.showShort(this, "文件已取消分享");
                    RxBusUtil.getInstance().send(new ShareDocumentEvent());
                } else {
                    ToastUtils.showShort(this, "文件已删除");
                    RxBusUtil.getInstance().send(new DocumentBeanEvent());
                }
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message, int refreshType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();

        ToastUtils.showShort(this, message);

        // Whether the empty view shows depends on rows already held, so a failed load-more keeps
        // the list visible.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }


    @Override
    public void showSuccess(String response, int refreshType) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // Type 1 is a fresh load, so rows and all selection state are reset together to keep
        // selectCount matching the new rows.
        if (refreshType == 1) {
            mDataList.clear();
            fileidlist.clear();
            selectCount = 0;
            isAllSelect = false;
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONObject obj = new JSONObject(response.toString());
                JSONArray array = obj.getJSONArray("shareFiles");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    DocumentBean bean = mGson.fromJson(object.toString(), DocumentBean.class);
                    mDataList.add(bean);
                    deletelist.add(bean);
                }
                // A page shorter than 15 ends paging; e.g. 15 rows keeps load-more on and 9 turns
                // it off. A last page of exactly 15 leads to one more request that returns none.
                if (array.length() == 0 || array.length() < 15) {
                    recycler.enableLoadMore(false);
                    // The end-of-data toast appears only for a load-more (type 2), not for a fresh
                    // load.
                    if (refreshType == 2) {
                        ToastUtils.showShort(this, "全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // Parse failures go through showError, which also decides the empty view from the
                // rows kept so far.
                showError("解析错误", refreshType);
                e.printStackTrace();
            }
        } else if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
        // Recomputed after every reply so the count and the check-all label match the current
        // rows.
        setTitle();
    }

    @Override
    public void onRefresh(int refreshType) {
        // handlerIntent creates the list only outside cancel mode, so it is created here if still
        // null.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (refreshType == 1)
            page = 1;
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
            showProgressDialog();
            // page++ sends the current value and then advances it: a fresh load sends 1 and the
            // next load-more sends 2.
            getPresenter().getMydocumentlist(userInfo.getId(), "1", page++, refreshType);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            // With no cached user nothing is loaded; the login-expired message is shown and the
            // user is logged out.
            LogoutHelper.logout(this, false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络请求
        HttpUtils.getInstance().cancel(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful batch share ends this screen as well.
        if (resultCode == RESULT_OK && requestCode == 101) {
            finish();
        }
    }
}
