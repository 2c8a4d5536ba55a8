/*
 * Shows one project's tasks as a pull-to-refresh list under a header of task counts. handlerIntent
 * reads the project id and name; initUiAndListener builds the title bar, header and divider and
 * then starts a refresh. onRefresh asks ProjectlistPresenter for data, and the answer comes back
 * through showSuccess or showError with the same loadingtype. That loadingtype decides whether
 * mDataList is cleared first. mDataList is shared with every TasklistViewHolder, so the adapter is
 * notified after each change to it.
 */
package com.almevel.klt.feature.engineering.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.engineering.ProjectlistContract;
import com.almevel.klt.feature.engineering.bean.ProjectTypeNum;
import com.almevel.klt.feature.engineering.bean.TasklistBean;
import com.almevel.klt.feature.engineering.presenter.ProjectlistPresenter;
import com.almevel.klt.feature.engineering.viewholder.TasklistViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.DividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务列表
 */

public class TaskListActivity extends BaseListActivity<TasklistBean, ProjectlistPresenter> implements ProjectlistContract.IView {
    /**
     * Header views, looked up once by findView and written by setHeaderData.
     */
    TextView tvName;
    TextView tvUpdatetime;
    TextView tvTotal;
    TextView tvNormal;
    TextView tvWarn;
    TextView tvOverdue;
    TextView tvDone;
    /**
     * Both come from the launching Intent's extras: projectid goes with every task request and
     * search, and projectname titles the bar and header.
     */
    private String projectid;
    private String projectname;
    private Gson mGson;

    @Override
    public void handlerIntent(Bundle bundle) {
        super.handlerIntent(bundle);
        projectid = bundle.getString("projectid");
        projectname = bundle.getString("projectname");
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        // projectname must already be set by handlerIntent, since it becomes the title; the search
        // button sends flag "task" and the project id to SearchActivity.
        getTitleBar().setSimpleMode(projectname, new ActionItem(R.drawable.nav_btn_search_normal, v -> {
            Intent intent = new Intent(TaskListActivity.this, SearchActivity.class);
            intent.putExtra("flag", "task");
            intent.putExtra("id", projectid);
            startActivity(intent);
        }));
        mGson = new Gson();
        View mHeadView = View.inflate(this, R.layout.header_projectview, null);
        findView(mHeadView);
        recycler.addHeadView(mHeadView);
        // 添加分割线
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        // Comes last so that mGson and the header views exist before any result reaches
        // showSuccess, which uses both.
        recycler.setRefreshing();
    }

    private void findView(View mHeadView) {
        tvName = (TextView) mHeadView.findViewById(R.id.tv_name);
        tvUpdatetime = (TextView) mHeadView.findViewById(R.id.tv_updatetime);
        tvTotal = (TextView) mHeadView.findViewById(R.id.tv_total);
        tvNormal = (TextView) mHeadView.findViewById(R.id.tv_normal);
        tvWarn = (TextView) mHeadView.findViewById(R.id.tv_warn);
        tvOverdue = (TextView) mHeadView.findViewById(R.id.tv_overdue);
        tvDone = (TextView) mHeadView.findViewById(R.id.tv_done);
        tvUpdatetime.setText("");
    }

    @Override
    public void showError(String result, int loadingtype) {
        // A failed refresh (type 1) drops the old rows and shows the message; a failed load-more
        // (type 2) keeps the rows and only switches paging off.
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // 1: refreshing, 2: loading more
        if (loadingtype == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this, result);
        }
        if (loadingtype == 2) {
            recycler.enableLoadMore(false);
        }
        // The empty view follows what is left: after a failed load-more with 20 rows kept it stays
        // hidden, and after a failed refresh it shows.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String result, int loadingtype) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        if (loadingtype == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Both fields are read with getString as JSON text and parsed a second time, the
                // statistics by Gson and the task list as a JSONArray.
                ProjectTypeNum pDetailNum = mGson.fromJson(jsonObject.getString("taskStatistics"), ProjectTypeNum.class);
                JSONArray jsonArray = new JSONArray(jsonObject.getString("taskList"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Each element is turned back into a string so Gson can map it onto
                    // TasklistBean.
                    TasklistBean tasklistBean = mGson.fromJson(jsonObject1.toString(), TasklistBean.class);
                    mDataList.add(tasklistBean);
                }
                adapter.notifyDataSetChanged();
                setHeaderData(pDetailNum);
            } catch (JSONException e) {
                // A bad element stops the loop partway, and the header is not updated. On a
                // refresh, showError then clears the rows already added, for example rows 0 to 2
                // when element 3 is not an object.
                showError("解析错误", loadingtype);
                e.printStackTrace();
            }
        } else {
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    private void setHeaderData(ProjectTypeNum pDetailNum) {
        tvName.setText(projectname);
        // The counts are Strings, so setText shows them as text rather than treating them as
        // resource ids.
        tvTotal.setText(pDetailNum.getTotal());
        tvNormal.setText(pDetailNum.getNormalCount());
        tvWarn.setText(pDetailNum.getWarningCount());
        tvOverdue.setText(pDetailNum.getOverdueCount());
        tvDone.setText(pDetailNum.getCompleteCount());
        tvUpdatetime.setText("更新于:" + pDetailNum.getUpdateDate());
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tasklist, parent, false);
        // The holder gets the shared list and this activity, so it reads rows from the same data
        // that showSuccess fills.
        return new TasklistViewHolder(itemView, mDataList, this);
    }

    @Nullable
    @Override
    protected ProjectlistPresenter createPresenter() {
        return new ProjectlistPresenter(this);
    }

    @Override
    public void onRefresh(int loadingtype) {
        // Created lazily so the first refresh has a list to clear and fill.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        // Requests with the cached user's id and projectid; the third argument is passed as an
        // empty string.
        getPresenter().requestTaskData(UserInfoCache.getMyUserInfo().getId(), projectid, "", loadingtype);
    }

    /**
     * Left empty; this screen acts only on the overloads that carry loadingtype.
     */
    @Override
    public void showSuccess(String result) {

    }

    @Override
    public void showError(String errorMsg) {
    }
}
