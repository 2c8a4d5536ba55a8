/*
 * Shows a paged list of projects under a header of project status counts, with a title-bar search
 * action. initUiAndListener builds the title and header, then starts a refresh. onRefresh asks the
 * presenter for the current user's projects for a page. The presenter answers through showSuccess
 * or showError with the same page number. showSuccess parses a JSON object with
 * "projectStatistics" and "projectList", appends beans to the inherited mDataList shared with the
 * adapter and view holders, and fills the header.
 */
package com.almevel.klt.feature.engineering.activity;

import android.content.Intent;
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
import com.almevel.klt.feature.engineering.bean.ProjectlistBean;
import com.almevel.klt.feature.engineering.presenter.ProjectlistPresenter;
import com.almevel.klt.feature.engineering.viewholder.ProjectlistViewHolder;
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
 * 工程项目列表
 */
public class ProjectListActivity extends BaseListActivity<ProjectlistBean, ProjectlistPresenter> implements ProjectlistContract.IView {


    /**
     * Header views stay null until findView runs in initUiAndListener, so setHeaderData must not
     * run before that.
     */
    TextView tvUpdatetime;
    TextView tvTotal;
    TextView tvNormal;
    TextView tvWarn;
    TextView tvOverdue;
    TextView tvDone;
    /**
     * Created in initUiAndListener; showSuccess depends on it, so results must not arrive before
     * initialisation.
     */
    private Gson mGson;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        //初始化标题
        getTitleBar().setSimpleMode(getString(R.string.title_project),
                new ActionItem(R.drawable.nav_btn_search_normal, v -> {
                    Intent intent=new Intent(this, SearchActivity.class);
                    intent.putExtra("flag", "project");
                    intent.putExtra("id","");
                    startActivity(intent);
                })
        );
        mGson = new Gson();
        //初始化头部View
        View headView = View.inflate(this, R.layout.header_projectview, null);
        findView(headView);
        recycler.addHeadView(headView);
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        recycler.setRefreshing();
    }

    private void findView(View view) {
        tvUpdatetime = (TextView) view.findViewById(R.id.tv_updatetime);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        tvNormal = (TextView) view.findViewById(R.id.tv_normal);
        tvWarn = (TextView) view.findViewById(R.id.tv_warn);
        tvOverdue = (TextView) view.findViewById(R.id.tv_overdue);
        tvDone = (TextView) view.findViewById(R.id.tv_done);
        // Starts blank; setHeaderData later writes the "更新于:" text.
        tvUpdatetime.setText("");

    }

    @Override
    public void showError(String error, int page) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A page 1 error drops all rows and shows a toast; later pages keep what is already
        // loaded.
        if (page == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this, error);
        }
        //是否禁用底部显示view
        if (page == 2) recycler.enableLoadMore(false);
        // The empty view follows the list after any clearing, so a page 1 error always shows it.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String result, int page) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Load more is turned off after every successful response, whatever the page.
        recycler.enableLoadMore(false);
        // Page 1 replaces the list; any other page appends to it.
        if (page == 1)
            mDataList.clear();
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                JSONObject json = new JSONObject(result);
                //数据头部
                ProjectTypeNum projectTypeNum;
                // A missing "projectStatistics" or "projectList" key throws JSONException, and the
                // catch reports it through showError with the same page. On page 1 that also
                // clears any rows already added by the loop.
                projectTypeNum = mGson.fromJson(json.getString("projectStatistics"), ProjectTypeNum.class);
                //数据列表
                JSONArray array = new JSONArray(json.getString("projectList"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each array element is turned back into a string and parsed again by Gson
                    // into a bean.
                    ProjectlistBean bean = mGson.fromJson(item.toString(),ProjectlistBean.class);
                    mDataList.add(bean);
                }
                adapter.notifyDataSetChanged();
                //显示项目统计
                setHeaderData(projectTypeNum);

            } catch (JSONException e) {
                showError("解析错误", page);
                e.printStackTrace();
            }

        } else {
            // An empty response leaves the header unchanged and only refreshes rows and the empty
            // view.
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    /**
     * 更新项目总量统计数据
     *
     * @param projectTypeNum
     */
    private void setHeaderData(ProjectTypeNum projectTypeNum) {
        // Each count is passed straight to setText as the getter returns it.
        tvTotal.setText(projectTypeNum.getTotal());
        tvNormal.setText(projectTypeNum.getNormalCount());
        tvWarn.setText(projectTypeNum.getWarningCount());
        tvOverdue.setText(projectTypeNum.getOverdueCount());
        tvDone.setText(projectTypeNum.getCompleteCount());
        tvUpdatetime.setText("更新于:" + projectTypeNum.getUpdateDate());
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int type) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_projectlist, parent, false);
        // Every holder gets the same mDataList reference, so it sees rows appended later.
        return new ProjectlistViewHolder(convertView, mDataList, this);
    }

    @Override
    protected
    @Nullable
    ProjectlistPresenter createPresenter() {
        return new ProjectlistPresenter(this);
    }


    @Override
    public void onRefresh(int page) {
        // Guards against a null list so the callbacks can clear or append without a null check.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        // The page number is passed through so showSuccess and showError know whether to replace
        // or append.
        getPresenter().requestProjectData(UserInfoCache.getMyUserInfo().getId(), "", page);
    }

    /**
     * These single-argument callbacks do nothing; this screen handles results only through the
     * page-aware versions.
     */
    @Override
    public void showError(String error) {
    }

    @Override
    public void showSuccess(String result) {
    }
}
