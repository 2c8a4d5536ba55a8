/*
 * Shows a pull-to-refresh list of examine records for the logged-in user, filtered by date range,
 * type and status. A refresh asks the presenter for one page, and the presenter answers through
 * showSuccess or showError. showSuccess parses a JSON array into ExamineBean items and uses the
 * batch size to decide whether more pages may load. Event-bus subscriptions refresh the list when
 * a leave request is made or new filter values arrive. A scroll listener keeps the date header in
 * step with the first visible item, and visibility callbacks refresh the list when the fragment is
 * shown.
 */
package com.almevel.klt.feature.attendanceNew.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ApplyAndAveralEvent;
import com.almevel.klt.data.bean.event.ApplyLeaveEvent;
import com.almevel.klt.feature.attendanceNew.MyApplyContract;
import com.almevel.klt.feature.attendanceNew.adapter.ExamineNewViewHolder;
import com.almevel.klt.feature.attendanceNew.model.ExamineBean;
import com.almevel.klt.feature.attendanceNew.presenter.ExamineNewPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.ArcView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 我的申请 审核页面
 */
public class MyExamineFragment extends BaseListFragment<ExamineBean, ExamineNewPresenter> implements MyApplyContract.IView {

    /**
     * These six fields are filled by the generated binder's bind and reset to null in its unbind.
     */
    @Bind(R.id.tv_examine_data)
    TextView tvExamineData;
    @Bind(R.id.cir_view)
    ArcView cirView;
    @Bind(R.id.add_apply)
    ImageView addApply;
    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds the next page number sent to the presenter. It goes back to 1 on a first-page refresh
     * and is incremented after each request.
     */
    private int page = 1;
    private String beginDate = ""; //开始日期
    private String endDate = "";   //结束日期
    private String typeId = "";    //请假类型id
    private String status = "";  //状态
    private String TAG = "MyExamineFragment";
    private boolean isViewCreated;  //Fragment懒加载完成标记
    private Gson mGson;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting this flag before the layout is returned lets setUserVisibleHint trigger
        // refreshes from now on.
        isViewCreated = true; //初始化UI
        return inflater.inflate(R.layout.fragment_new_examine, container, false);
    }

    @Nullable
    @Override
    protected ExamineNewPresenter createPresenter() {
        return new ExamineNewPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        mGson = new Gson();
        recycler.setRefreshing(); //启动刷新进来的时候刷新数据
        initScollerLinster();

        //刷新申请假期列表的通知事件
        bindSubscription(RxBusUtil.getInstance().
                toObserverable().
                compose(this.bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof ApplyLeaveEvent) {
                        recycler.setRefreshing(); //发起假期申请的时候刷新数据
                    }
                }));


        //接收审核条件筛选的刷新结果
        bindSubscription(RxBusUtil.getInstance().
                toObserverable().
                compose(this.bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof ApplyAndAveralEvent) {

                        // The old items are cleared first, so results from the previous filters
                        // are not shown while the new request runs. onRefresh then reads the four
                        // filter fields stored below.
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        ApplyAndAveralEvent result = ((ApplyAndAveralEvent) o);
                        beginDate = result.getStartTime();
                        endDate = result.getEndTime();
                        status = result.getApplyStart();
                        typeId = result.getApplyType();

                        recycler.setRefreshing();
                    }
                }));

        // Load-more starts off; showSuccess turns it on only when a batch of 15 or more items
        // arrives.
        recycler.enableLoadMore(false);
    }

    /**
     * Index of the item whose date the header last showed, so the header is rewritten only when
     * the first visible index changes.
     */
    int p = 0;

    @SuppressLint("NewApi")
    private void initScollerLinster() {
        pullRecycler.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                LinearLayoutManager layoutMessage = (LinearLayoutManager) pullRecycler.getLayoutMessage();
                int firstPosition = layoutMessage.findFirstVisibleItemPosition();
                if (p != firstPosition) {
                    if (firstPosition >= 0) {
                        // The header shows the first 10 characters of the first visible record's
                        // createTime; a 16-character value shows only its first 10 characters.
                        if (mDataList.get(firstPosition).getCreateTime().length() >= 10) {
                            tvExamineData.setText(mDataList.get(firstPosition).getCreateTime().substring(0, 10));
                            p = firstPosition;
                        } else {
                            // If that record's time is shorter than 10 characters, the header
                            // falls back to the first item's time and p stays unchanged, so the
                            // check runs again on the next scroll.
                            tvExamineData.setText(mDataList.get(0).getCreateTime().substring(0, 10));
                        }
                    }
                }
            }
        });
    }


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attendance_examin, parent, false);
        // Each row holder receives the shared list, the activity and the string "2" as given.
        return new ExamineNewViewHolder(view, mDataList, getActivity(), "2");
    }

    @Override
    public void onRefresh(int page) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A first-page refresh restarts the counter. For other pages the stored counter, already
        // advanced by earlier requests, is sent instead of the argument.
        if (page == 1) {
            this.page = 1;
        }

        showProgressDialog();
        // Without cached user info the request has no user id, so the user is told the login
        // expired and is logged out.
        if (!ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
            return;
        }
        UserInfo myUserInfo = UserInfoCache.getMyUserInfo();
        // Sends the counter and then increments it, while the caller's page travels separately so
        // the callbacks know which page they answer. For example, with the counter at 1, page 1 is
        // requested and the counter becomes 2.
        getPresenter().requestExamineData(typeId, this.page++, beginDate, endDate, myUserInfo.getId(), status, page);


    }

    @Override
    public void showError(String error, int page) {

        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A failed first page empties the list and shows the error. A failed second page is
        // treated as the end of the data: load-more is disabled and a completion message appears.
        if (page == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), error);
        }
        if (page == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.request_data_complete));
        }

        // The empty view appears when the list is null or has no items.
        if (!(ObjUtil.isNotEmpty(mDataList)) || mDataList.size() == 0) {
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
    }

    /**
     * This error carries no page, so it only stops the loading indicators and shows the message;
     * the list is left as it is.
     */
    @Override
    public void showError(String error) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(getActivity(), error);
    }

    @Override
    public void showSuccess(String data, int page) {

        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // The first page replaces the list; later pages are appended to it.
        if (page == 1) {
            mDataList.clear();
        }

        if (StringUtil.isNotEmptyResponse(data)) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ExamineBean examineBean = mGson.fromJson(object.toString(), ExamineBean.class);
                    mDataList.add(examineBean);
                }
                if (jsonArray.length() != 0) {
                    // A batch of 15 or more counts as full, so another page may exist. For
                    // example, 15 items enable load-more and 7 disable it.
                    if (jsonArray.length() >= 15) {
                        recycler.enableLoadMore(true);
                    } else {
                        recycler.enableLoadMore(false);
                        // The completion message appears only when a page-2 request comes back
                        // short.
                        if (page == 2) {
                            ToastUtils.showShort(getActivity(), getResources().getString(R.string.request_data_complete));
                        }
                    }
                } else {
                    recycler.enableLoadMore(false);
                    if (page == 2) {
                        ToastUtils.showShort(getActivity(), getResources().getString(R.string.request_data_complete));
                    }
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // A parse failure is handled as a page error, so on page 1 it clears the list and
                // on page 2 it stops load-more.
                showError("解析错误", page);
                e.printStackTrace();
            }
        } else {
            // If the response is empty, the empty view is shown only when no items remain from
            // earlier pages.
            if (!(ObjUtil.isNotEmpty(mDataList)) || mDataList.size() == 0) {
                isShowEmptyView(true);
                adapter.notifyDataSetChanged();
            } else {
                isShowEmptyView(false);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the fragment becomes visible, but only after inflateView has run,
        // because before that the list views do not exist.
        if (isVisibleToUser && isViewCreated) {
            recycler.setRefreshing();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            //这个判断  可以在切换Fragment的时候 刷新列表(即判断是不是当前Fragment)
            recycler.setRefreshing();
            Log.e(TAG, "测试审核页面Fragment的refresh（）方法调用了");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * This fragment reads no arguments from the bundle.
     */
    @Override
    public void handlerIntent(Bundle intent) {
    }

}
