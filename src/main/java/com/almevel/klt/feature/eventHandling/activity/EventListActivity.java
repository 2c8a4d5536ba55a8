/*
 * Shows a paged list of events for the user held in UserInfoCache, filtered by a status tab and an
 * optional chosen site, and lets the user select and delete entries. Every reload goes through
 * recycler.onRefresh, which calls back onRefresh with 1 for a fresh load or 2 for the next page.
 * That method resets or advances page and asks the presenter for data with the current type,
 * curLocation and page, and the presenter answers through onSuccess or onError. Tab clicks, a
 * returned site choice, a bus RefreshEvent and a finished delete all start such a reload. Edit
 * mode is shared state: isEditing, msgSelect and each EventBean's selected and canSelect flags
 * must change together, and showEditStatus and checkStatusChange keep them in step.
 */
package com.almevel.klt.feature.eventHandling.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.RefreshEvent;
import com.almevel.klt.feature.eventHandling.EventListContact;
import com.almevel.klt.feature.eventHandling.adapter.EventListViewHolder;
import com.almevel.klt.feature.eventHandling.module.EventBean;
import com.almevel.klt.feature.eventHandling.module.LocalBean;
import com.almevel.klt.feature.eventHandling.presenter.EventListPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class EventListActivity extends BaseListActivity<EventBean, EventListPresenter> implements EventListContact.IView {
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_unfinish)
    TextView tvUnfinish;
    @Bind(R.id.v_select)
    View vSelect;
    @Bind(R.id.cl_switch_bar)
    ConstraintLayout clSwitchBar;
    @Bind(R.id.rl_project_select)
    RelativeLayout rlProjectSelect;
    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;
    @Bind(R.id.tv_delete_all)
    TextView tvDeleteAll;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.ll_select_bar)
    LinearLayout llSelectBar;
    @Bind(R.id.rl_base_list)
    RelativeLayout rlBaseList;
    @Bind(R.id.tv_location)
    TextView tvLocation;

    /**
     * Three layouts of the switch bar that differ only in where the v_select indicator is
     * anchored. They are built once in initConstraintSets and swapped in by the switchTo methods.
     */
    private ConstraintSet allset;
    private ConstraintSet finishSet;
    private ConstraintSet unfinishSet;


    private final int REQUEST_PROJECT_SELECT = 1000;
    //是否全选的标志
    private boolean isAllSelect;
    //是否可删除
    private boolean canDeleteOrRead;
    //存放选中的mDataList数据
    private List<EventBean> msgSelect = new ArrayList<>();

    /**
     * Page number sent with each request. It is set to 1 on a fresh load, raised by one on
     * load-more, and lowered again when that load fails, e.g. 1, then 2, then back to 1.
     */
    private int page;

    //当前请求是否为加载更多
    private boolean isLoadMore = false;

    //是否处于编辑状态
    private boolean isEditing = false;

    //当前更改工地后的工地信息
    private LocalBean curLocation = null;
    /**
     * Status filter sent to the presenter as a string: 0 means all, switchToUnfinish sets 1 and
     * switchToFinish sets 2.
     */
    private int type = 0;

    private Gson gson = new Gson();

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        initTitleBar();
        initSwitchBar();
        // The first load is started here with type 0 and no site, so the list fills without any
        // user action.
        recycler.onRefresh();

        // Any RefreshEvent posted on the bus reloads the list, and other event types are ignored.
        // bindToLifecycle ends the subscription together with the activity.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(this.<Object>bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshEvent) {
                            recycler.onRefresh();
                        }
                    }
                }));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_event_list;
    }

    private void initTitleBar() {

        getTitleBar().setSimpleMode("事件管理", new ActionItem("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single title action toggles edit mode. Entering it is refused with a toast
                // when the list is empty, since there would be nothing to select.
                if (isEditing) {
                    //修改为不可编辑
                    showEditStatus(false);
                } else {
                    if (ObjUtil.isEmpty(mDataList)) {
                        ToastUtils.showShort(EventListActivity.this, "暂无数据");
                        return;
                    }
                    //修改为编辑状态
                    showEditStatus(true);
                }
            }
        }));

        // Select-all acts as a toggle driven by isAllSelect from the last checkStatusChange. With
        // every row selected, a click clears all rows; otherwise it selects every row and rebuilds
        // msgSelect from mDataList in list order.
        bindSubscription(RxView.clicks(tvSelectAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //selectAll
                        msgSelect.clear();
                        for (EventBean eventBean : mDataList) {
                            if (isAllSelect) {
                                eventBean.setSelected(false);
                            } else {
                                eventBean.setSelected(true);
                                msgSelect.add(eventBean);
                            }
                        }
                        // The new msgSelect size decides isAllSelect and the button labels. The
                        // whole adapter is redrawn because every row may have changed.
                        checkStatusChange();
                        adapter.notifyDataSetChanged();
                    }
                }));

        bindSubscription(RxView.clicks(tvDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // canDeleteOrRead is true only while at least one row is selected, so a
                        // tap with nothing selected shows no dialog.
                        if (canDeleteOrRead) {
                            EasyAlertDialogHelper.createOkCancelDiolag(EventListActivity.this, "提示", "您确定要删除这些消息么", true
                                    , new EasyAlertDialogHelper.OnDialogActionListener() {
                                        @Override
                                        public void doCancelAction() {

                                        }

                                        @Override
                                        public void doOkAction() {
                                            //删除
                                            delete();
                                        }
                                    }).show();

                        }
                    }
                }));

        bindSubscription(RxView.clicks(tvDeleteAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Delete-all does not depend on any selection; after confirmation it calls
                        // deleteAll.
                        EasyAlertDialogHelper.createOkCancelDiolag(EventListActivity.this, "提示", "您确定删除要全部消息么", true
                                , new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doCancelAction() {
                                    }

                                    @Override
                                    public void doOkAction() {
                                        //删除所有
                                        deleteAll();
                                    }
                                }).show();
                    }
                }));
    }

    /**
     * 删除操作
     */
    public void delete() {
        // Builds a comma-separated id list from the selected beans and skips beans without a uuid;
        // e.g. uuids a and b give a,b, with a trailing comma.
        StringBuilder stringBuilder = new StringBuilder();
        for (EventBean eventBean : msgSelect) {
            if (StringUtil.isNotEmpty(eventBean.getUuid())) {
                stringBuilder.append(eventBean.getUuid());
                stringBuilder.append(",");
            }
        }

        String strings = stringBuilder.toString();
        // When no selected bean has a uuid the string is empty and nothing is sent. This also
        // keeps the trim below from running on a zero-length string.
        if (strings.length() == 0) {
            return;
        }
        // Drops the trailing comma, turning a,b, into a,b.
        String ids = strings.substring(0, strings.length() - 1);
        // The request goes out only when a cached user has an id; otherwise the confirmed delete
        // does nothing and no dialog appears.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().deleteMsg(ids, "1");
            showProgressDialog();
        }

    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        // An empty id list with mode 2 asks the presenter to delete everything, while delete sends
        // the chosen ids with mode 1.
        getPresenter().deleteMsg("", "2");
        showProgressDialog();
    }


    @Override
    public void onDeleteError(String msg) {
        // Closes the progress dialog opened when the delete was sent, then reloads so the list
        // shows what remains.
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
        //删除失败后，重新拉取一次数据
        recycler.onRefresh();
    }

    @Override
    public void onDeleteSuccess(String s) {
        hideProgressDialog();
        //删除成功后，更改类型为不可编辑
        ToastUtils.showShort(this, "删除成功");
        // Leaving edit mode clears msgSelect and the row flags before the reload, so no selection
        // refers to rows the refresh replaces.
        showEditStatus(false);
        recycler.onRefresh();
    }

    /**
     * 初始化筛选
     */
    private void initSwitchBar() {
        // The constraint sets must exist before any tab can be clicked, because the click handlers
        // apply them.
        initConstraintSets();
        bindSubscription(RxView.clicks(tvAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switchToAll();
                    }
                }));

        bindSubscription(RxView.clicks(tvFinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switchToFinish();
                    }
                }));

        bindSubscription(RxView.clicks(tvUnfinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switchToUnfinish();
                    }
                }));

        // Opens the site picker for a result, which comes back to onActivityResult under
        // REQUEST_PROJECT_SELECT.
        bindSubscription(RxView.clicks(rlProjectSelect)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //跳转到我的工地页面选择工地
                        Intent intent = new Intent(EventListActivity.this, LocateListActivity.class);
                        startActivityForResult(intent, REQUEST_PROJECT_SELECT);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to the site picker is handled; a cancelled pick keeps the current
        // site and list.
        if (requestCode == REQUEST_PROJECT_SELECT) {
            //重新加载了工地
            if (resultCode == RESULT_OK) {
                // The picked site arrives as the parcelable extra locationData. A present one
                // becomes curLocation, shows its project name and reloads the list filtered by its
                // uuid. A missing one only shows a toast.
                LocalBean locationBean = data.getParcelableExtra("locationData");
                if (ObjUtil.isNotEmpty(locationBean)) {
                    curLocation = locationBean;
                    tvLocation.setText(curLocation.getProjectName());
                    recycler.onRefresh();
                } else {
                    ToastUtils.showShort(this, "工地信息缺失，请联系系统后台人员");
                }
            }
        }
    }

    /**
     * 初始化筛选切换的约束集合
     */
    private void initConstraintSets() {
        allset = new ConstraintSet();
        finishSet = new ConstraintSet();
        unfinishSet = new ConstraintSet();
        // All three sets start as copies of the bar's current layout. allset therefore keeps the
        // indicator where the layout file puts it, and the other two change only its left and
        // right anchors.
        allset.clone(clSwitchBar);
        finishSet.clone(clSwitchBar);
        unfinishSet.clone(clSwitchBar);
        // Tying both sides of v_select to the same tab places the indicator between that tab's
        // left and right edges.
        finishSet.connect(R.id.v_select, ConstraintSet.LEFT, R.id.tv_finish, ConstraintSet.LEFT);
        finishSet.connect(R.id.v_select, ConstraintSet.RIGHT, R.id.tv_finish, ConstraintSet.RIGHT);

        unfinishSet.connect(R.id.v_select, ConstraintSet.LEFT, R.id.tv_unfinish, ConstraintSet.LEFT);
        unfinishSet.connect(R.id.v_select, ConstraintSet.RIGHT, R.id.tv_unfinish, ConstraintSet.RIGHT);
    }


    /**
     * 切换状态为全部
     */
    private void switchToAll() {
        // Each switch method sets type, gives its own tab the highlight color and the other two
        // the grey one, moves the indicator with its constraint set, and reloads so the request
        // carries the new type.
        type = 0;
        tvAll.setTextColor(Color.parseColor("#ff008ff3"));
        tvFinish.setTextColor(Color.parseColor("#ff8e8e8e"));
        tvUnfinish.setTextColor(Color.parseColor("#ff8e8e8e"));
        allset.applyTo(clSwitchBar);
        recycler.onRefresh();
    }

    /**
     * 切换状态为未处理
     */
    private void switchToUnfinish() {
        type = 1;
        tvAll.setTextColor(Color.parseColor("#ff8e8e8e"));
        tvFinish.setTextColor(Color.parseColor("#ff8e8e8e"));
        tvUnfinish.setTextColor(Color.parseColor("#ff008ff3"));
        unfinishSet.applyTo(clSwitchBar);
        recycler.onRefresh();
    }

    /**
     * 切换状态为已处理
     */
    private void switchToFinish() {
        type = 2;
        tvAll.setTextColor(Color.parseColor("#ff8e8e8e"));
        tvFinish.setTextColor(Color.parseColor("#ff008ff3"));
        tvUnfinish.setTextColor(Color.parseColor("#ff8e8e8e"));
        finishSet.applyTo(clSwitchBar);
        recycler.onRefresh();
    }

    @Override
    protected EventListViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_event, parent, false);
        // Each row gets mDataList and a click callback whose effect depends on isEditing. In edit
        // mode a click toggles the row's selection; otherwise it opens the detail screen with the
        // row's uuid.
        return new EventListViewHolder(this, view, mDataList, new EventListViewHolder.Callback() {
            @Override
            public void onItemClick(EventBean eventBean, int position) {
                //item点击
                if (isEditing) {
                    // The bean's selected flag and its presence in msgSelect change together, so
                    // msgSelect.size() stays the selection count that checkStatusChange relies on.
                    // Only the clicked row is redrawn.
                    if (eventBean.isSelected()) {
                        eventBean.setSelected(false);
                        msgSelect.remove(eventBean);
                    } else {
                        eventBean.setSelected(true);
                        msgSelect.add(eventBean);
                    }
                    //选中状态改变,改变显示效果
                    checkStatusChange();
                    //状态改变
                    adapter.notifyItemChanged(position);
                } else {
                    Intent intent = new Intent(EventListActivity.this, EventDetailActivity.class);
                    intent.putExtra("uuid", eventBean.getUuid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 显示是否是编辑状态的界面
     */
    public void showEditStatus(boolean isShowEdit) {
        // Entering edit mode turns off paging and pull-to-refresh, so mDataList is not replaced
        // while rows are being selected. Leaving edit mode turns both back on.
        if (isShowEdit) {
            //编辑状态
            recycler.enableLoadMore(false);
            recycler.enablePullToRefresh(false);
            isEditing = true;
            // Runs with msgSelect as it stands, so the bottom bar starts in the look that matches
            // the current selection.
            checkStatusChange();

            //底部栏显示
            hideOrShowBar(true);
            //把消息修改为可选状态
            for (EventBean eventBean : mDataList) {
                eventBean.setCanSelect(true);
            }

        } else {
            //非编辑状态
            recycler.enableLoadMore(true);
            recycler.enablePullToRefresh(true);

            //清空之前保存的选择Bean
            msgSelect.clear();
            isEditing = false;

            //底部栏隐藏
            hideOrShowBar(false);

            //恢复可选状态为false、恢复选中状态为false
            for (EventBean eventBean : mDataList) {
                // Both flags are cleared on every bean, so rows kept from edit mode look the same
                // as rows loaded later.
                eventBean.setSelected(false);
                eventBean.setCanSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 改变底部栏是否可见
     */
    public void hideOrShowBar(boolean isShow) {
        // true makes the bottom selection bar visible; false sets it to GONE, so it also gives up
        // its space in the layout.
        if (isShow) {
            if (ObjUtil.isNotEmpty(llSelectBar)) {
                llSelectBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (ObjUtil.isNotEmpty(llSelectBar)) {
                llSelectBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断选中状态的改变，改变对应的显示效果
     */
    public void checkStatusChange() {
        // Chooses one of three looks from the selection count: none selected, every loaded row
        // selected, or some. E.g. 3 of 5 rows gives the partial look with a delete label showing
        // 3. An empty list with nothing selected counts as none, because the zero test comes
        // first.
        int size = msgSelect.size();
        if (size == 0) {
            setNoSelect();
        } else if (size == mDataList.size()) {
            setAllSelect();
        } else {
            setSelect();
        }
    }

    /**
     * 没有选中任何选项的状态
     */
    private void setNoSelect() {
        // With no selection, delete is greyed and blocked through canDeleteOrRead, and the
        // select-all button offers selecting all.
        isAllSelect = false;
        canDeleteOrRead = false;

        tvDelete.setText("删除");
        tvDelete.setTextColor(Color.parseColor("#8E8E8E"));

        tvSelectAll.setText("全选");
        tvSelectAll.setTextColor(Color.parseColor("#008FF3"));
    }

    /**
     * 全部选中的状态
     */
    private void setAllSelect() {
        // With isAllSelect true, the next select-all click clears every row.
        isAllSelect = true;
        canDeleteOrRead = true;

        // The delete label carries the selection count, e.g. 5 for five selected rows.
        tvDelete.setText("删除(" + msgSelect.size() + ")");
        tvDelete.setTextColor(Color.parseColor("#FF3B30"));

        tvSelectAll.setText("取消全选");
        tvSelectAll.setTextColor(Color.parseColor("#8E8E8E"));
    }


    /**
     * 只选中了其中一部分的状态
     */
    public void setSelect() {
        // Partial selection still allows deleting but keeps isAllSelect false, so the next
        // select-all click selects every row instead of clearing them.
        isAllSelect = false;
        canDeleteOrRead = true;

        tvDelete.setText("删除(" + msgSelect.size() + ")");
        tvDelete.setTextColor(Color.parseColor("#FF3B30"));

        tvSelectAll.setText("全选");
        tvSelectAll.setTextColor(Color.parseColor("#008FF3"));

    }


    @Nullable
    @Override
    protected EventListPresenter createPresenter() {
        return new EventListPresenter(this);
    }

    @Override
    public void onRefresh(int i) {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        // isLoadMore records whether this is the page-2-onward case, so onError and onSuccess can
        // undo the page step if the load fails.
        isLoadMore = i == 2;
        // A fresh load starts at page 1 and empties the list and the selection before the request,
        // so rows from an old filter or site never mix with new ones. Load-more is switched back
        // on because the new result decides again whether more pages exist.
        if (i == 1) {
            page = 1;
            mDataList.clear();
            msgSelect.clear();
            if (isEditing) {
                checkStatusChange();
            }
            adapter.notifyDataSetChanged();
            recycler.enableLoadMore(true);
        } else if (i == 2) {
            page += 1;
        }

        // No request is made without a cached user id, and then no progress dialog is shown
        // either. The site filter is an empty string while no site has been picked.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            showProgressDialog();
            getPresenter().requestEvents(UserInfoCache.getMyUserInfo().getId(), ObjUtil.isNotEmpty(curLocation) ? curLocation.getUuid() : "", type + "", page);
        }
    }

    @Override
    public void onError(String s) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A failed load-more gives back the page it advanced, e.g. 3 returns to 2, so the next
        // attempt asks for the same page again.
        if (isLoadMore) {
            page -= 1;
            isLoadMore = false;
        }
        ToastUtils.showShort(this, s);
        // The empty view follows what is already in mDataList, so a failed load-more keeps showing
        // the earlier rows.
        if (mDataList.size() == 0) {
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
    }

    @Override
    public void onSuccess(String s) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        try {
            // The reply must be a JSON object holding a list array. Each element is parsed with
            // Gson and appended, so a fresh load, which emptied mDataList, shows only this page,
            // while load-more extends the list.
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int m = 0; m < jsonArray.length(); m++) {
                Object itemObj = jsonArray.get(m);
                EventBean bean = gson.fromJson(itemObj.toString(), EventBean.class);
                //对bean的状态进行处理
                if (isEditing) {
                    // Rows arriving during edit mode are made selectable but unselected, matching
                    // the rows already shown.
                    bean.setSelected(false);
                    bean.setCanSelect(true);
                }
                mDataList.add(bean);
            }
            if (mDataList.size() == 0) {
                isShowEmptyView(true);
            } else {
                isShowEmptyView(false);
            }
            adapter.notifyDataSetChanged();
            // A page with fewer than 20 items is taken as the last one and turns off load-more;
            // e.g. 15 items stop paging, while exactly 20 leave it on.
            if (jsonArray.length() < 20) {
                recycler.enableLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is only logged, and a failed load-more still gives back its page
            // step, as in onError.
            if (isLoadMore) {
                page -= 1;
                isLoadMore = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a second press closes the screen.
        if (isEditing) {
            showEditStatus(false);
        } else {
            super.onBackPressed();
        }
    }
}
