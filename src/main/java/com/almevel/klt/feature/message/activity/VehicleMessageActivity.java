/*
 * Shows the vehicle event messages of the signed-in user as a paged list with two tabs, one for
 * open events and one for finished ones, plus a multi-select bar and a date-range filter. Each
 * response page from the presenter is appended to allMsgList, and justifyData rebuilds the
 * displayed mDataList from it, keeping only the types that belong to the tab chosen by isFinish.
 * Tapping an item outside edit mode either opens a dialog that asks the presenter to advance the
 * event to its next type, or opens SelectTimeActivity; the reply returns through
 * onStateChangeSuccess or onStateChangeFailed. VehicleMessageEvent posts on the RxBus patch the
 * bean at a given list position, and a MessageCountEvent is sent after state changes, deletes and
 * mark-read.
 */
package com.almevel.klt.feature.message.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.data.bean.event.VehicleMessageEvent;
import com.almevel.klt.feature.SelectTimeActivity;
import com.almevel.klt.feature.message.VehicleMessageContact;
import com.almevel.klt.feature.message.adapter.VehicleMessageHolder;
import com.almevel.klt.feature.message.model.VehicleMessageBean;
import com.almevel.klt.feature.message.presenter.VehicleMessagePresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the list hooks of BaseListActivity (row holder creation and refresh by mode). It
 * receives presenter results through VehicleMessageContact.IView and picked dates through
 * TimePickerUtil.CallBack.
 */
public class VehicleMessageActivity extends BaseListActivity<VehicleMessageBean, VehicleMessagePresenter> implements VehicleMessageContact.IView, TimePickerUtil.CallBack {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_bianji)
    TextView tvBianji;
    @Bind(R.id.tv_filter)
    TextView tvFilter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fl_titlebar)
    RelativeLayout flTitlebar;
    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.guideLine)
    Guideline guideLine;
    @Bind(R.id.tv_label_start)
    TextView tvLabelStart;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_label_end)
    TextView tvLabelEnd;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.cl_time)
    ConstraintLayout clTime;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_delete)
    TextView tvDelete;

    /**
     * isAllSelect and canDeleteOrRead are written only by setNoSelect, setAllSelect and setSelect,
     * which checkStatusChange picks from the selection count. canDeleteOrRead gates the delete and
     * mark-read buttons.
     */
    private boolean isAllSelect;
    private boolean canDeleteOrRead;
    private boolean isTimeSelectShowed = false;//时间选择框是否显示
    private boolean isEditing = false;//是否在多选状态

    /**
     * 已处理和未处理
     */
    @Bind(R.id.tv_unfinish)
    TextView tvUnfinish;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;//处理和未处理的切换
    /**
     * Selects the tab: false shows types 0 to 4 and true shows types 5 and 6. Only
     * switchUnFinishUI and switchFinishUI change it.
     */
    private boolean isFinish = false;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        // Starts on the open tab before any data arrives, so the first justifyData after loading
        // keeps types 0 to 4.
        switchUnFinishUI();
        // throttleFirst lets at most one click through per second. The isFinish check makes a tap
        // on the already active tab do nothing, so the list is refiltered only on a real switch.
        bindSubscription(RxView.clicks(tvUnfinish).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (isFinish) {
                switchUnFinishUI();
                // Switching tabs refilters the already loaded allMsgList without sending a new
                // request.
                justifyData();
            }

        }));

        bindSubscription(RxView.clicks(tvFinish).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (!isFinish) {
                switchFinishUI();
                justifyData();
            }
        }));

        initEditBar();
        initTimeSelect();

        // compose(bindToLifecycle()) ties this bus subscription to the activity's lifecycle.
        RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle())
                .subscribe(o -> {
                    // Only VehicleMessageEvent is handled, and its pos is used directly as an
                    // index into the displayed mDataList.
                    if (!(o instanceof MessageCountEvent) && o instanceof VehicleMessageEvent) {
                        VehicleMessageEvent event = (VehicleMessageEvent) o;
                        int pos = event.getPos();
                        boolean finish = event.isFinish();
                        if (ObjUtil.isNotEmpty(adapter)) {
                            // A finished event sets leaveForTime to the current minute and moves
                            // the bean to type 3. Otherwise only estimatedBeginTime is set, which
                            // makes a type 2 bean count as 稍后前往 in getStateString and in the item
                            // click handling.
                            if (finish) {
                                mDataList.get(pos).setLeaveForTime(DateUtils.getCurrentMin());
                                mDataList.get(pos).setType(3);
                                adapter.notifyItemChanged(pos);
                            } else {
                                mDataList.get(pos).setEstimatedBeginTime(DateUtils.getCurrentMin());
                                adapter.notifyItemChanged(pos);
                            }
                        }
                    }
                });
        // Triggers the first refresh only after all listeners and the tab state are in place.
        recycler.onRefresh();
        recycler.enableLoadMore(true);
    }

    private void switchUnFinishUI() {
        isFinish = false;
        // The active tab gets a semi-transparent black background with white text, and the other
        // tab gets white with black text; switchFinishUI applies the mirror image.
        tvUnfinish.setBackgroundColor(Color.parseColor("#88000000"));
        tvUnfinish.setTextColor(Color.parseColor("#ffffff"));
        tvFinish.setBackgroundColor(Color.parseColor("#ffffff"));
        tvFinish.setTextColor(Color.parseColor("#000000"));
    }

    private void switchFinishUI() {
        isFinish = true;
        tvFinish.setBackgroundColor(Color.parseColor("#88000000"));
        tvFinish.setTextColor(Color.parseColor("#ffffff"));
        tvUnfinish.setBackgroundColor(Color.parseColor("#ffffff"));
        tvUnfinish.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 编辑状态下的底部bar
     */
    private void initEditBar() {

        // The layout's own title row is used, so the base class title bar is hidden.
        tvTitle.setText("车载事件处理");
        getTitleBar().setVisibility(View.GONE);
        // In edit mode the back arrow only leaves edit mode, matching onBackPressed.
        bindSubscription(RxView.clicks(ivBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (isEditing) {
                showEditStatus(false);
            } else {
                finish();
            }
        }));
        bindSubscription(RxView.clicks(tvBianji).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (isEditing) {
                //编辑状态时点击则取消编辑状态
                showEditStatus(false);
            } else {
                showEditStatus(true);
            }
        }));

        // msgSelect is cleared first so it never holds a bean twice. If everything was selected,
        // every bean is unselected and msgSelect stays empty; otherwise every displayed bean is
        // selected and added. Example: with 5 rows and 2 selected, isAllSelect is false, so all 5
        // become selected and checkStatusChange switches to the all-selected labels.
        bindSubscription(RxView.clicks(tvAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // 全选
            msgSelect.clear();
            for (VehicleMessageBean bean : mDataList) {
                if (isAllSelect) {
                    bean.setSelected(false);
                } else {
                    bean.setSelected(true);
                    msgSelect.add(bean);
                }
            }
            checkStatusChange();
            adapter.notifyDataSetChanged();
        }));

        bindSubscription(RxView.clicks(tvDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // The confirmation dialog appears only while at least one message is selected; delete
            // runs on OK.
            if (canDeleteOrRead) {
                //删除
                EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "您确定要删除这些消息么", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        delete();
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
            }
        }));

        bindSubscription(RxView.clicks(tvSign).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (canDeleteOrRead) {
                //标记为已读
                setRead();
            }

        }));
    }

    /**
     * Decides in getDate whether a picked date goes into the start field or the end field.
     */
    private boolean isStart = false;

    /**
     * Reloads the list and sends a MessageCountEvent so bus listeners can update their message
     * counts.
     */
    public void setRead() {
        StringBuilder builder = new StringBuilder();
        String ids = builder.toString();
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }

        recycler.onRefresh();
        RxBusUtil.getInstance().send(new MessageCountEvent());
    }

    /**
     * Joins the uuid of each selected message with commas, skipping empty uuids, and drops the
     * last comma; for example, uuids a and b give "a,b". It then reloads the list and sends a
     * MessageCountEvent.
     */
    public void delete() {
        StringBuilder builder = new StringBuilder();
        for (VehicleMessageBean bean : msgSelect) {
            if (StringUtil.isNotEmpty(bean.getUuid())) {
                builder.append(bean.getUuid());
                builder.append(",");
            }
        }
        String ids = builder.toString();
        ids = ids.substring(0, ids.length() - 1);

        recycler.onRefresh();
        RxBusUtil.getInstance().send(new MessageCountEvent());
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {

        // Each row is inflated from item_vehicle_message with attachToRoot false, so the recycler
        // attaches it itself.
        View view = LayoutInflater.from(this).inflate(R.layout.item_vehicle_message, parent, false);

        // The holder is given mDataList itself, so it reads the same list that justifyData
        // rebuilds.
        return new VehicleMessageHolder(view, mDataList, this, new VehicleMessageHolder.Callback() {
            @Override
            public void onItemClick(VehicleMessageBean bean, int position) {

                // In edit mode a tap toggles the bean's selection and keeps msgSelect in step with
                // it. It then updates the bar labels and redraws only that row.
                if (isEditing) {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        msgSelect.remove(bean);
                    } else {
                        bean.setSelected(true);
                        msgSelect.add(bean);
                    }
                    checkStatusChange();
                    adapter.notifyItemChanged(position);

                } else {
                    // Types 0 to 4 can still advance. A type 2 bean without estimatedBeginTime
                    // asks whether to go now or later, and all other types in that range get a
                    // plain confirm dialog. Type 5 only shows a toast, and any other type does
                    // nothing.
                    if(bean.getType() >= 0 && bean.getType() <= 4) {
                        if (bean.getType() == 2) {
                            if (StringUtil.isNotEmpty(bean.getEstimatedBeginTime())) {
                                showNoticeDialog(bean, position);
                            } else {
                                showAcceptDialog(bean, position);
                            }
                        } else {
                            showNoticeDialog(bean, position);
                        }
                    } else if (bean.getType() == 5) {
                        ToastUtils.showShort(VehicleMessageActivity.this, "该事件已完成");
                    }
                }
            }
        });
    }

    private void showNoticeDialog(VehicleMessageBean bean, int pos) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "当前通知状态为:" + getStateString(bean, false) + "," + "是否变更为" + getStateString(bean, true) + "?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {

                // 1. 获取userID。
                if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
                    showProgressDialog();
                    // The new state is sent as the current type plus one, as a string; for
                    // example, type 3 becomes "4". The progress dialog opened here is closed in
                    // onStateChangeSuccess or onStateChangeFailed. If no user id is cached,
                    // nothing is sent.
                    getPresenter().changeState(UserInfoCache.getMyUserInfo().getId(), bean.getUuid(), "" + (bean.getType() + 1), null, null, pos);
                }

            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    private void showAcceptDialog(VehicleMessageBean bean, int pos) {
        // Both buttons open SelectTimeActivity with the same uuid and list position. Only the
        // types extra differs, carrying the label of the pressed button.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "当前通知状态为:" + getStateString(bean, false) + "," + "是否变更为" + getStateString(bean, true) + "?", "立即前往", "稍后前往", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // 进入选择时间的界面
                Intent intent = new Intent(VehicleMessageActivity.this, SelectTimeActivity.class);
                intent.putExtra("types", "立即前往");
                intent.putExtra("uuid", bean.getUuid());
                intent.putExtra("pos", pos);
                startActivity(intent);

            }

            @Override
            public void doCancelAction() {
                // 进入选择时间的界面
                Intent intent = new Intent(VehicleMessageActivity.this, SelectTimeActivity.class);
                intent.putExtra("types", "稍后前往");
                intent.putExtra("uuid", bean.getUuid());
                intent.putExtra("pos", pos);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Maps a type to its label; with isNext, the label of type plus one is returned. Example: type
     * 1 gives 已指派 now and 已接单 next. A type 2 bean with estimatedBeginTime reports 稍后前往 as its
     * current state, and any type outside 0 to 6 after the shift gives 错误.
     */
    private String getStateString(VehicleMessageBean bean, boolean isNext) {
        if (!isNext && bean.getType() == 2 && StringUtil.isNotEmpty(bean.getEstimatedBeginTime())) {
            return "稍后前往";
        }
        String state = "错误";
        int type = bean.getType();
        if (isNext) {
            type++;
        }
        switch (type) {
            case 0:
                state = "未处理";
                break;
            case 1:
                state = "已指派";
                break;
            case 2:
                state = "已接单";
                break;
            case 3:
                state = "前往中";
                break;
            case 4:
                state = "处理中";
                break;
            case 5:
            case 6:
                state = "已完成";
                break;
        }
        return state;
    }

    /**
     * 显示取消编辑状态
     */
    public void showEditStatus(boolean show) {
        // Entering edit mode turns off pull to refresh and load more, so the loaded list is not
        // replaced while items are being picked. Leaving it re-enables both and clears every
        // selection.
        if (show) {
            recycler.enableLoadMore(false);
            recycler.enablePullToRefresh(false);
            isEditing = true;
            // Runs so the bar opens with labels matching the current msgSelect.
            checkStatusChange();
            hideOrShowBar(true);
            for (VehicleMessageBean bean : mDataList) {
                bean.setCanSelect(true);
            }
        } else {
            recycler.enableLoadMore(true);
            recycler.enablePullToRefresh(true);
            msgSelect.clear();
            isEditing = false;
            hideOrShowBar(false);
            for (VehicleMessageBean bean : mDataList) {
                bean.setSelected(false);
                bean.setCanSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 隐藏或显示底部操作条
     */
    public void hideOrShowBar(boolean show) {

        if (show) {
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
     * 全选和取消全选的控制
     */
    public void checkStatusChange() {
        // Example: 0 selected calls setNoSelect, 5 of 5 displayed calls setAllSelect, and 2 of 5
        // calls setSelect, which shows the delete label with the count 2. An empty list with
        // nothing selected takes the first branch.
        int selects = msgSelect.size();
        if (selects == 0) {
            setNoSelect();
        } else if (selects == mDataList.size()) {
            setAllSelect();
        } else {
            setSelect();
        }
    }

    @Bind(R.id.ll_select_bar)
    LinearLayout llSelectBar;
    @Bind(R.id.rl_base_list)
    RelativeLayout rlBaseList;

    /**
     * msgSelect holds the beans picked in edit mode. allMsgList holds every bean loaded since the
     * last refresh, from both tabs, and mDataList is rebuilt from it.
     */
    private  List<VehicleMessageBean> msgSelect = new ArrayList<>();
    private List<VehicleMessageBean> allMsgList = new ArrayList<>();
    /**
     * Greys out delete and mark-read and blocks both through canDeleteOrRead.
     */
    private void setNoSelect() {//没有选择项
        isAllSelect = false;
        canDeleteOrRead = false;
        tvDelete.setText("删除");
        tvDelete.setTextColor(Color.parseColor("#8E8E8E"));
        tvAll.setText("全选");
        tvAll.setTextColor(Color.parseColor("#008FF3"));

        tvSign.setTextColor(Color.parseColor("#8E8E8E"));
    }

    /**
     * The select-all button shows a cancel label, so the next tap on it unselects everything.
     */
    private void setAllSelect() {//选中全部
        isAllSelect = true;
        canDeleteOrRead = true;
        tvDelete.setText("删除" + "(" + msgSelect.size() + ")");
        tvDelete.setTextColor(Color.parseColor("#FF3B30"));
        tvAll.setText("取消全选");
        tvAll.setTextColor(Color.parseColor("#8E8E8E"));
        tvSign.setTextColor(Color.parseColor("#008FF3"));
    }

    public void setSelect() {//选择部分
        isAllSelect = false;
        canDeleteOrRead = true;//可以删除或者读
        tvDelete.setText("删除" + "(" + msgSelect.size() + ")");
        tvDelete.setTextColor(Color.parseColor("#FF3B30"));
        tvAll.setText("全选");
        tvAll.setTextColor(Color.parseColor("#008FF3"));
        tvSign.setTextColor(Color.parseColor("#008FF3"));
    }

    @Nullable
    @Override
    protected VehicleMessagePresenter createPresenter() {
        return new VehicleMessagePresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_vehicle_message;
    }

    private String startTime = "";
    private String endTime = "";
    /**
     * The filter button toggles the time panel. Confirm copies the two date fields into startTime
     * and endTime and reloads. Clear empties them without reloading, so the empty range is only
     * used on the next refresh.
     */
    private void initTimeSelect() {
        RxView.clicks(tvFilter).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (isTimeSelectShowed) {
                clTime.setVisibility(View.GONE);
            } else {
                clTime.setVisibility(View.VISIBLE);
            }
            isTimeSelectShowed = !isTimeSelectShowed;
        });

        RxView.clicks(tvConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            clTime.setVisibility(View.GONE);
            isTimeSelectShowed = false;
            startTime = tvStart.getText().toString();
            endTime = tvEnd.getText().toString();
            recycler.onRefresh();
        });

        RxView.clicks(tvClear).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            tvStart.setText("");
            tvEnd.setText("");
            startTime = "";
            endTime = "";
        });

        // An empty click handler on the panel, so taps on it do nothing.
        RxView.clicks(clTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {

        });
    }

    /**
     * page is 1-based and sent with every request.
     */
    private int page = 1;
    @Override
    public void onRefresh(int mode) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Mode 1 restarts from page 1 and drops all loaded beans, and mode 2 asks for the next
        // page; any other mode repeats the current page. Example: after two load-mores page is 3,
        // and a refresh sets it back to 1.
        if (mode == 1) {
            // 刷新
            page = 1;
            allMsgList.clear();
            adapter.notifyDataSetChanged();
            recycler.enableLoadMore(true);
        } else if (mode == 2) {
            // 加载更多
            page++;
        }

        // No request is made when no user id is cached.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().requestMsg(UserInfoCache.getMyUserInfo().getId(), page, startTime, endTime);
        }
    }

    @Override
    public void onStateChangeSuccess(String json, int pos) {
        hideProgressDialog();
        ToastUtils.showShort(this, "状态变更成功");
        RxBusUtil.getInstance().send(new MessageCountEvent());
        // The response holds the updated bean, which is matched to the shown list by uuid,
        // ignoring case.
        VehicleMessageBean newBean = new Gson().fromJson(json, VehicleMessageBean.class);

        int pos2 = -1;
        boolean notyfy = false;
        for (int i = 0; i < mDataList.size(); i++) {
            VehicleMessageBean bean = mDataList.get(i);
            if (newBean.getUuid().equalsIgnoreCase(bean.getUuid())){
                // allMsgList is always updated, so a later tab switch shows the new state.
                Collections.replaceAll(allMsgList, bean, newBean);
                // Types 5 and 6 belong on the finished tab, so that bean is removed from the open
                // list and its row is animated out. For other types the bean is replaced in place
                // and only that row is redrawn.
                if (newBean.getType() != 5 && newBean.getType() != 6) {
                    if (Collections.replaceAll(mDataList, bean, newBean)) {
                        pos2 = i;
                    } else {
                        pos2 = -1;
                    }
                } else {
                    // 已完成的事件从当前列表中移除
                    mDataList.remove(i);
                    pos2 = i;
                    notyfy = true;
                }
            }
        }
        if (notyfy) {
            adapter.notifyItemRemoved(pos2);
        } else if (pos2 != -1) {
            adapter.notifyItemChanged(pos2);
        }

        // A bean that just reached type 2 with no estimatedBeginTime goes straight on to the
        // go-now or go-later dialog, using the position the request started from.
        if (newBean.getType() == 2 && StringUtil.isEmpty(newBean.getEstimatedBeginTime())) {
            showAcceptDialog(newBean, pos);
        }

    }

    @Override
    public void onStateChangeFailed(String msg, int pos) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
        // On failure the list is reloaded from page 1 to show the server state.
        recycler.onRefresh();
    }

    private Gson gson = new Gson();

    /**
     * Clears and refills mDataList from allMsgList, keeping types 0 to 4 on the open tab and types
     * 5 and 6 on the finished tab; other types appear on neither. It then shows the empty view
     * when no row is left.
     */
    private void justifyData() {
        mDataList.clear();
        for (VehicleMessageBean bean : allMsgList) {
            switch (bean.getType()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    if (!isFinish) {
                        mDataList.add(bean);
                    }
                    break;
                case 5:
                case 6:
                    if (isFinish) {
                        mDataList.add(bean);
                    }
                    break;
            }
        }
        adapter.notifyDataSetChanged();
        recycler.invalidate();
        if (mDataList.size() == 0) {
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
    }

    @Override
    public void onMsgSuccess(String json) {
        // Each item in the "list" array is parsed and appended to allMsgList, then the shown list
        // is rebuilt for the current tab. In edit mode, new beans start unselected but selectable.
        recycler.onRefreshCompleted();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i=0; i<jsonArray.length(); i++) {
                VehicleMessageBean bean = gson.fromJson(jsonArray.get(i).toString(), VehicleMessageBean.class);
                if (isEditing) {
                    bean.setSelected(false);
                    bean.setCanSelect(true);
                }
                allMsgList.add(bean);
            }
            justifyData();
            // A page shorter than 20 items is taken as the last one, and load more is turned off;
            // for example, 13 items end paging, while exactly 20 leaves it on. A malformed
            // response is only logged, after the refresh indicator has already been stopped.
            if (jsonArray.length() < 20) {
                recycler.enableLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMsgFailed(String msg) {
        recycler.onRefreshCompleted();
        ToastUtils.showShort(this, msg);
        // The empty view depends on what is already shown, so a failed load-more keeps the
        // existing rows visible.
        if (mDataList.size() == 0) {
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
    }

    @Override
    public void getDate(String date) {
        // The chosen date only appears in the field. It becomes a filter once confirm copies it
        // into startTime or endTime.
        if (isStart) {
            tvStart.setText(date);
        } else {
            tvEnd.setText(date);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first and closes the activity only on a second press.
        if (isEditing) {
            showEditStatus(false);
        } else {
            super.onBackPressed();
        }
    }
}
