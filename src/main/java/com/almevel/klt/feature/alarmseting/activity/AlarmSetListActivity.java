/*
 * Shows a paged list of alarm configuration entries that can be filtered by a search field, with a
 * title bar action to add an entry and a delete action on each item. onRefresh works out the page
 * and asks the presenter for data, passing on an action code. The presenter answers through
 * showSuccess or showError with the same code, where 1 means a fresh load and 2 means a load-more.
 * page is shared by both paths and is rolled back when a load-more fails. A delete reloads the
 * list once it succeeds.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.almevel.klt.feature.alarmseting.AlarmSetContact;
import com.almevel.klt.feature.alarmseting.bean.AlarmSetListBean;
import com.almevel.klt.feature.alarmseting.presenter.AlarmSetPresenter;
import com.almevel.klt.feature.alarmseting.viewHolder.AlarmSetListViewHolder;
import com.almevel.klt.util.InputUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import rx.functions.Action1;

public class AlarmSetListActivity extends BaseListActivity<AlarmSetListBean, AlarmSetPresenter> implements AlarmSetContact.IView {


    /**
     * Page number of the most recent request; it is reset to 1 on refresh and raised by one on
     * each load-more.
     */
    private int page;
    private Gson mGson;

    @Bind(R.id.tv_search_time)
    EditText tvSearchTime;
    @Bind(R.id.iv_cancle_search)
    ImageView ivCancleSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.title_tag_ly)
    LinearLayout titleTagLy;
    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;


    @Override
    public void initUiAndListener() {
        super.initUiAndListener();

        recycler.onRefresh();
        initSearch();
        // The add action opens AlarmSetingActivity; the list reloads when this screen resumes.
        getTitleBar().setSimpleMode("系统报警配置", new ActionItem(R.drawable.icon_xinzeng, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AlarmSetListActivity.this,AlarmSetingActivity.class);
                startActivity(intent);
            }
        }));
    }

    private void initSearch() {
        tvSearchTime.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs a search when the keyboard's send action fires or Enter is pressed. event
                // is null for most keyboard actions, so it is checked before its key code is read.
                // Returning true consumes the action; any other action returns false and falls
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    tvSearchTime.clearFocus();
                    InputUtils.hideSoftInput(AlarmSetListActivity.this);
                    recycler.onRefresh();
                    return true;
                }
                return false;
            }
        });
        // throttleFirst passes the first tap and drops the other taps in the next second, so a
        // double tap clears the search and reloads only once.
        bindSubscription(RxView.clicks(ivCancleSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                tvSearchTime.clearFocus();
                tvSearchTime.setText("");
                InputUtils.hideSoftInput(AlarmSetListActivity.this);
                recycler.onRefresh();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        recycler.onRefresh();
    }

    @Nullable
    @Override
    protected AlarmSetPresenter createPresenter() {
        return new AlarmSetPresenter(this);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this).inflate(R.layout.alarm_set_list_item, parent, false);
        // Each holder gets the shared mDataList, and its callbacks pass the tapped entry back to
        // this activity.
        return new AlarmSetListViewHolder(view, mDataList, this, new AlarmSetListViewHolder.OnItemOnclickListener() {
            @Override
            public void onEditCallback(AlarmSetListBean alarmSetListBean) {

                AlarmSetDetailActivity.start(AlarmSetListActivity.this,alarmSetListBean.getId(),"2");

            }

            @Override
            public void onDetleteCallback(AlarmSetListBean alarmSetListBean) {
                // The dialog stays up until deleteSuccess or deleteError hides it.
                showProgressDialog();
                getPresenter().deleteAlarm(alarmSetListBean.getId());
            }
        });
    }


    @Override
    public void onRefresh(int action) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // With action 1 the list starts over at page 1 and load-more is turned back on; any other
        // action asks for the next page. For example, after a refresh and two load-mores, page is
        // 3.
        if (action == 1) {
            recycler.enableLoadMore(true);
            page = 1;
        } else {
            page++;
        }
        // The page number changes before this check, so a failed login check still leaves page
        // raised.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            showProgressDialog();
            // The action is passed through so the callback can tell a refresh from a load-more.
            getPresenter().getAlarmSetListData(UserInfoCache.getMyUserInfo().getId(), tvSearchTime.getText().toString(), page, action);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
    }

    @Override
    public void showError(String error, int action) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // A failed load-more undoes its page++, so the next attempt asks for the same page again.
        // For example, a failure at page 3 sets page back to 2.
        if (action == 2) {
            page--;
        }
        ToastUtils.showShort(this, error);
        if (!ObjUtil.isNotEmpty(mDataList) || mDataList.size() == 0) {
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
    }

    @Override
    public void showSuccess(String data, int action) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A single Gson instance is built on first use and reused for later responses.
        if (mGson == null) {
            mGson = new Gson();
        }
        // A refresh clears the old entries before new ones are added; a load-more adds to the end
        // of the list.
        if (action == 1) {//刷新
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        // Skips parsing when the response is empty or the literal text "null".
        if (StringUtil.isNotEmpty(data) && !"null".equals(data)) {
            try {
                JSONArray jsonObject = new JSONArray(data);

                for (int i = 0; i < jsonObject.length(); i++) {
                    AlarmSetListBean repairItemBean = mGson.fromJson(jsonObject.get(i).toString(), AlarmSetListBean.class);
                    mDataList.add(repairItemBean);
                }
                adapter.notifyDataSetChanged();
                recycler.getRecyclerView().scrollTo(0, 0);
                // Fewer than 10 items is taken to mean the last page. For example, a load-more
                // that returns 7 items turns off load-more and shows a toast, while 10 items keep
                // it on.
                if (jsonObject.length() == 0 || jsonObject.length() < 10) {
                    recycler.enableLoadMore(false);
                    if (action == 2) {
                        ToastUtils.showShort(this,"全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        // An empty list also turns off load-more, so an empty screen does not try to load a next
        // page.
        if (!ObjUtil.isNotEmpty(mDataList) || mDataList.size() == 0) {
            recycler.enableLoadMore(false);
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
    }

    @Override
    public void deleteSuccess(String data) {
        hideProgressDialog();
        ToastUtils.showShort(this,"删除成功");
        // Reloading from page 1 removes the deleted entry from the list.
        recycler.onRefresh();
    }

    @Override
    public void deleteError(String error) {
        hideProgressDialog();
        ToastUtils.showShort(this,error);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_alarm_set_list;
    }
}
