/*
 * Lists the nodes of one task under a header that summarises the task's own node, loading both
 * through the shared project-list presenter. handlerIntent stores the task id and name.
 * initUiAndListener then sets up the title bar, pull-to-refresh, header and adapter and fires the
 * first request. The presenter answers through showSuccess or showError. showSuccess splits the
 * JSON reply into the header node and the node list, refreshes the adapter and fills the header.
 * Tapping an item opens NodeDetailActivity with the whole list and the tapped position.
 */
package com.almevel.klt.feature.engineering.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.engineering.ProjectlistContract;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.feature.engineering.presenter.ProjectlistPresenter;
import com.almevel.klt.feature.engineering.viewholder.NodelistViewHolder;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.vegalayoutmanager.VegaLayoutManager;
import com.almevel.klt.widget.roundprogressbar.RoundProgressBar;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodeListActivity extends BaseActivity<ProjectlistPresenter> implements ProjectlistContract.IView {
    @Bind(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the parsed nodes; it is cleared and refilled on every successful reply and handed to
     * the detail screen when an item is tapped.
     */
    private ArrayList<NodelistBean> nodelistBeanList = new ArrayList<>();
    private Gson mGson;
    private String taskid;
    private String taskname;
    private NodelistViewHolder viewHolder;
    /**
     * These header views live in the separately inflated header layout, so findView looks them up
     * there and setHeaderData writes to them.
     */
    TextView tvName;
    TextView tvUpdatetime;
    TextView tvPerson;
    TextView tvOverduenum;
    TextView tvStatus;
    TextView tvEndtime;
    RoundProgressBar rpdProgress;



    @Override
    public void handlerIntent(Bundle bundle) {
        // Both values must be set before initUiAndListener, which uses taskname for the title and
        // taskid for the search action and the data request.
        taskid = bundle.getString("taskid");
        taskname = bundle.getString("taskname");
    }

    @Override
    public void initUiAndListener() {
        // The search action opens SearchActivity with the flag "node" and this task's id.
        getTitleBar().setSimpleMode(taskname, new ActionItem(R.drawable.nav_btn_search_normal, v -> {
            Intent intent = new Intent(NodeListActivity.this, SearchActivity.class);
            intent.putExtra("flag", "node");
            intent.putExtra("id", taskid);
            startActivity(intent);
        }));
        // mGson is created before requestData fires, since showSuccess needs it to parse the
        // reply.
        mGson = new Gson();
        initRefreshLayout();
        viewHolder = new NodelistViewHolder(this);
        // The header is inflated with no parent, and findView runs on it before the first request,
        // because setHeaderData writes to the views it finds.
        View headerView = View.inflate(this, R.layout.header_nodeview,null);
        findView(headerView);
        recyclerView.setLayoutManager(new VegaLayoutManager());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative bottom offset pulls each following item 10 px up, so neighbouring
                // items overlap slightly.
                outRect.bottom = -10;
            }
        });
        recyclerView.addHeaderView(headerView);
        // The adapter and header are in place before requestData fires the first load that
        // refreshData will fill.
        recyclerView.setAdapter(viewHolder);
        requestData();
        // position is passed unchanged to the detail screen as the page to open within
        // nodelistBeanList.
        viewHolder.setOnItemListener((view,position)->{
            Intent intent= new Intent(NodeListActivity.this,NodeDetailActivity.class);
            intent.putExtra("title",taskname);
            intent.putExtra("position",position);
            intent.putParcelableArrayListExtra("list",nodelistBeanList);
            startActivity(intent);
        });

    }

    private void findView(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvUpdatetime = (TextView) view.findViewById(R.id.tv_updatetime);
        tvPerson = (TextView) view.findViewById(R.id.tv_person);
        tvOverduenum = (TextView) view.findViewById(R.id.tv_overduenum);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvEndtime = (TextView) view.findViewById(R.id.tv_endtime);
        rpdProgress = (RoundProgressBar) view.findViewById(R.id.rpd_progress);
        // These are placeholders until data arrives: an overdue count of "0", an empty end date
        // and a blank update time.
        tvOverduenum.setText(getString(R.string.engineer_historyoverdue,"0"));
        tvEndtime.setText(getString(R.string.engineer_endtime,""));
        tvUpdatetime.setText("");
    }

    private void initRefreshLayout() {
        // The distance is in pixels, and the refresh listener reuses requestData, so a pull
        // reloads the whole node list.
        swipeRefreshLayout.setDistanceToTriggerSync(400);//设置触发下拉刷新的距离
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);//设置尺寸
        swipeRefreshLayout.setOnRefreshListener(this::requestData);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_dark,
                android.R.color.holo_green_dark,android.R.color.holo_orange_dark);
    }

    private void requestData() {
        // The progress dialog is closed again by showSuccess or showError; the keyword argument is
        // left empty.
        showProgressDialog();
        getPresenter().requestNodeData(UserInfoCache.getMyUserInfo().getId(),taskid,"");
    }

    @Nullable
    @Override
    protected ProjectlistPresenter createPresenter() {
        return new ProjectlistPresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_nodelist;
    }

    @Override
    public void showError(String s) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(this,s);
        // The empty-state image shows only when no nodes are held, for example after a failed
        // first load; after a failed refresh the earlier nodes stay listed.
        if (ObjUtil.isNotEmpty(nodelistBeanList)&&nodelistBeanList.size()!=0) {
            ivEmpty.setVisibility(View.GONE);
        }else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSuccess(String s) {
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        // The list is cleared before parsing, so a failure before the first entry is added leaves
        // it empty and showError then shows the empty image.
        nodelistBeanList.clear();
        try {
            JSONObject object = new JSONObject(s);
            // The reply is an object whose "node" value describes the header node and whose
            // "nodeList" value holds the JSON array of child nodes.
            NodelistBean nodelistBean = mGson.fromJson(object.getString("node"), NodelistBean.class);
            JSONArray nodeList = new JSONArray(object.getString("nodeList"));
            for (int i = 0; i < nodeList.length(); i++) {
                JSONObject jsonObject = nodeList.getJSONObject(i);
                // Each array element is turned back into a JSON string and parsed by Gson into its
                // own NodelistBean.
                NodelistBean bean = mGson.fromJson(jsonObject.toString(), NodelistBean.class);
                nodelistBeanList.add(bean);
            }
            viewHolder.refreshData(nodelistBeanList);

            setHeaderData(nodelistBean);


        } catch (JSONException e) {
            // Reporting through showError also hides the dialog, stops the refresh spinner and
            // updates the empty image.
            showError("解析错误");
            e.printStackTrace();
        }
    }

    private void setHeaderData(NodelistBean nodelistBean) {

        tvName.setText(nodelistBean.getNodeName());
        tvPerson.setText(nodelistBean.getExecutorUserName());
        tvUpdatetime.setText("更新于:"+nodelistBean.getUpdateDate());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (StringUtil.isNotEmpty(nodelistBean.getHistoryOverdueCount())) {
            spannableStringBuilder.append(getString(R.string.engineer_historyoverdue,nodelistBean.getHistoryOverdueCount()));
        }else {
            spannableStringBuilder.append(getString(R.string.engineer_historyoverdue,"0"));
        }
        // Colors only the single character at index 4 of the formatted overdue text; with
        // SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would take the color too.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f34e4c)),4,5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOverduenum.setText(spannableStringBuilder);
        try {
            // Values of at least 10 characters are cut to their first 10, so "yyyy-MM-dd HH:mm:ss"
            // becomes "yyyy-MM-dd"; shorter values, including empty ones, are shown as they are.
            if (StringUtil.isNotEmpty(nodelistBean.getPlanCompleteTime())&&nodelistBean.getPlanCompleteTime().length()>=10) {
                tvEndtime.setText(getString(R.string.engineer_endtime, nodelistBean.getPlanCompleteTime().substring(0,10)));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Both dates are parsed with the same yyyy-MM-dd pattern; a ParseException is only
                // logged, and the end date already set stays shown.
                Date date = simpleDateFormat.parse(DateUtils.getCurrentDate());
                Date date1 = simpleDateFormat.parse(nodelistBean.getPlanCompleteTime().substring(0, 10));
                DateUtils.differentDays(date, date1);

            }else {
                tvEndtime.setText(getString(R.string.engineer_endtime, nodelistBean.getPlanCompleteTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Status codes "0" to "6" each set their own label and color. Any other code, including
        // null, keeps the text and color from the layout or the previous refresh.
        if ("0".equalsIgnoreCase(nodelistBean.getStatus())) {
            tvStatus.setText("未开始");
            tvStatus.setTextColor(getResources().getColor(R.color.color_black_666666));
        }
        else if ("1".equalsIgnoreCase(nodelistBean.getStatus())) {
            tvStatus.setText("正常完成");
            tvStatus.setTextColor(getResources().getColor(R.color.clolor_4dc451));
        }
        else if ("2".equalsIgnoreCase(nodelistBean.getStatus())) {
            tvStatus.setText("逾期完成");
            tvStatus.setTextColor(getResources().getColor(R.color.clolor_f34e4c));
        }
        else if ("3".equalsIgnoreCase(nodelistBean.getStatus())) {
            tvStatus.setText("暂停");
            tvStatus.setTextColor(getResources().getColor(R.color.sign_no));
        }
        else if ("4".equalsIgnoreCase(nodelistBean.getStatus())) {
            tvStatus.setText("进行中");
            tvStatus.setTextColor(getResources().getColor(R.color.clolor_2196f7));
        }
        else if ("5".equalsIgnoreCase(nodelistBean.getStatus())) {
            tvStatus.setText("预警");
            tvStatus.setTextColor(getResources().getColor(R.color.clolor_ff7f00));
        }
        else if ("6".equalsIgnoreCase(nodelistBean.getStatus())) {
            tvStatus.setText("逾期");
            tvStatus.setTextColor(getResources().getColor(R.color.sign_no));
        }
    }

    @Override
    public void showError(String s, int offset) {

    }

    @Override
    public void showSuccess(String s, int offset) {

    }
}
