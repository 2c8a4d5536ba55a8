/*
 * Lets the user bulk-select the current user's stored messages and mark them read or delete them.
 * requestDatas starts an async Realm query, and its change listener refills datas, toggles the
 * empty image and refreshes the adapter. Writes made through MessageDao therefore flow back into
 * the list without a manual reload. Row taps and the select-all button update selectCount and
 * isAllSelect, and setBottomStatus redraws the bottom bar from those two values. The mark-read and
 * delete buttons act on selected rows, reset the selection and post a MessageCountEvent; onDestroy
 * detaches the listener.
 */
package com.almevel.klt.feature.message.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.feature.message.adapter.EditMessageAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 清空信箱主界面
 */

public class EditMessageActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_del)
    TextView tvDel;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    private EditMessageAdapter editMessageAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<MessageBean> datas = new ArrayList<>();
    /**
     * Kept as a field so the async results stay strongly referenced while their change listener is
     * registered.
     */
    private RealmResults<MessageBean> messageBeanlist;
    /**
     * Number of rows whose select flag is set; setBottomStatus compares it with datas.size() to
     * pick the bar state.
     */
    private int selectCount;
    private boolean isAllSelect;

    @Override
    public int initContentView() {
        return R.layout.activity_editmessage;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.message_compile));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        editMessageAdapter = new EditMessageAdapter(this, datas);
        recyclerView.setAdapter(editMessageAdapter);
        // The query is async, so datas is still empty here; rows arrive later through
        // mRealmChangeListener.
        requestDatas();
        editMessageAdapter.setOnItemClickLitener((view, position) -> {
            // Toggling moves selectCount by one either way; with 3 of 5 selected, tapping an
            // unselected row gives 4 and tapping a selected one gives 2.
            datas.get(position).setSelect(!datas.get(position).isSelect());
            if (datas.get(position).isSelect()) {
                selectCount++;
            } else {
                selectCount--;
            }
            editMessageAdapter.notifyItemChanged(position);
            setBottomStatus();
        });
        // throttleFirst lets the first click through and drops further clicks for one second.
        bindSubscription(RxView.clicks(tvAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // With no rows there is nothing to select, so isAllSelect is left unchanged.
                    if (editMessageAdapter.getItemCount() == 0) {
                        return;
                    }
                    isAllSelect = !isAllSelect;
                    if (isAllSelect) {
                        // Selecting all sets the count straight to the list size, e.g. 5 rows
                        // gives 5, which setBottomStatus reads as the all-selected state.
                        selectCount = datas.size();
                    } else {
                        selectCount = 0;
                    }
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelect(isAllSelect);
                    }
                    editMessageAdapter.notifyDataSetChanged();
                    setBottomStatus();
                }));
        bindSubscription(RxView.clicks(tvStatus)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isSelect()){
                            // Only selected messages that are still unread are written.
                            if (!datas.get(i).isRead()){
                                MessageDao.getInstance().updateMessageRead(datas.get(i).getId());
                            }
                        }
                    }
                    // The selection is cleared at once, and the updated messages reach the list
                    // through the Realm change listener.
                    resetStatus();
                    // Posted on the bus so subscribers can refresh their message counts.
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                }));
        bindSubscription(RxView.clicks(tvDel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isSelect()){
                            // Rows are deleted by id; the list shrinks only when the change
                            // listener refills datas.
                            MessageDao.getInstance().deleteMessage(datas.get(i).getId());
                        }
                    }
                    resetStatus();
                    RxBusUtil.getInstance().send(new MessageCountEvent());
                }));

    }
    private void requestDatas() {
        // The query runs at most once and only when a user is cached; with no user, the list stays
        // empty.
        if (ObjUtil.isEmpty(messageBeanlist)&&ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            messageBeanlist = MessageDao.getInstance().getRealm().where(MessageBean.class)
                    .equalTo("userId", UserInfoCache.getMyUserInfo().getId())
                    .findAllSortedAsync("time", Sort.DESCENDING);
            messageBeanlist.addChangeListener(mRealmChangeListener);
        }

    }

    private RealmChangeListener<RealmResults<MessageBean>> mRealmChangeListener = messageBeans -> {
        datas.clear();
        datas.addAll(MessageDao.getInstance().getRealm().copyToRealm( messageBeans));
        // Shows the empty-state image exactly when the refreshed list has no rows.
        if (ObjUtil.isNotEmpty(iv_empty)){
            if (datas.size()==0){
                iv_empty.setVisibility(View.VISIBLE);
            }else {
                iv_empty.setVisibility(View.GONE);
            }
        }
        editMessageAdapter.notifyDataSetChanged();
    };
    /**
     * Clears every row's flag and both counters, then redraws, leaving the bar in its no-selection
     * state.
     */
    private void resetStatus() {
        selectCount = 0;
        isAllSelect = false;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(isAllSelect);
        }
        editMessageAdapter.notifyDataSetChanged();
        setBottomStatus();
    }

    private void setBottomStatus() {
        // Three states: nothing selected greys out and disables delete and mark-read; all selected
        // offers check_none; partly selected offers check_all. For example, 2 of 5 selected shows
        // the delete label followed by (2) while select-all still offers check_all.
        if (selectCount <= 0) {
            // Forcing isAllSelect here keeps it in step with the count, so after rows are
            // deselected one by one the next select-all tap selects everything.
            isAllSelect = false;
            tvAll.setTextColor(getResources().getColor(R.color.title_008ff3));
            tvAll.setText(getString(R.string.check_all));
            tvDel.setText(getString(R.string.delete));
            tvDel.setTextColor(getResources().getColor(R.color.color_black_999999));
            tvDel.setClickable(false);
            tvStatus.setClickable(false);
            tvStatus.setTextColor(getResources().getColor(R.color.color_black_999999));
        } else {
            // A count that reaches the full size through single taps also counts as all selected,
            // so the select-all button then offers check_none.
            if (selectCount == datas.size()) {
                isAllSelect = true;
                tvAll.setTextColor(getResources().getColor(R.color.color_black_999999));
                tvAll.setText(getString(R.string.check_none));
                tvDel.setText(getString(R.string.delete) + "(" + selectCount + ")");
                tvDel.setTextColor(getResources().getColor(R.color.clolor_f34e4c));
                tvDel.setClickable(true);
                tvStatus.setClickable(true);
                tvStatus.setTextColor(getResources().getColor(R.color.title_008ff3));
            } else {
                isAllSelect = false;
                tvAll.setTextColor(getResources().getColor(R.color.title_008ff3));
                tvAll.setText(getString(R.string.check_all));
                tvDel.setText(getString(R.string.delete) + "(" + selectCount + ")");
                tvDel.setTextColor(getResources().getColor(R.color.clolor_f34e4c));
                tvDel.setClickable(true);
                tvStatus.setTextColor(getResources().getColor(R.color.title_008ff3));
                tvStatus.setClickable(true);
            }
        }
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen works with MessageDao directly.
        return null;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // messageBeanlist stays null when no user was cached, so there may be no listener to
        // remove.
        if (ObjUtil.isNotEmpty(messageBeanlist)){
            messageBeanlist.removeChangeListener(mRealmChangeListener);
        }
    }
}
