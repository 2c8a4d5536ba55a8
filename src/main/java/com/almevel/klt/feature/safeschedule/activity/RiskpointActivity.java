/*
 * Shows the risk points for one item as a checkable list. The bundle read in handlerIntent
 * supplies the title, the id used for the request, and the names already chosen. onRefresh asks
 * the presenter for the whole list by id. The presenter answers through showSuccess or showError.
 * showSuccess turns the JSON array into beans, checks the ones whose content matches an already
 * chosen name, and appends a fixed "其他" row. When a child screen returns OK for request code 1,
 * its "data" extra is passed back with riskid "-1" and the screen closes.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.feature.safeschedule.RiskpointandmeasureContract;
import com.almevel.klt.feature.safeschedule.data.SchedulerRiskBean;
import com.almevel.klt.feature.safeschedule.presenter.RiskpointandmeasurePresenter;
import com.almevel.klt.feature.safeschedule.viewholder.RiskpointViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskpointActivity extends BaseListActivity<SchedulerRiskBean, RiskpointandmeasurePresenter>
        implements RiskpointandmeasureContract.IView {
    private String title;
    private String id;
    /**
     * Names already chosen, compared with each bean's getRiskContent in showSuccess. The same list
     * is given to every view holder.
     */
    private ArrayList<String> riskpointlist;
    /**
     * Created in initUiAndListener and used in showSuccess to map each JSON object to a
     * SchedulerRiskBean.
     */
    private Gson mGson;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        getTitleBar().setLeftOnClickListener(v -> this.finish());
        getTitleBar().setSimpleMode(title);
        recycler.setRefreshing();
        // onRefresh ignores loadType and always fetches the full list by id, so load-more is
        // switched off here and again in showSuccess.
        recycler.enableLoadMore(false);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        title = bundle.getString("title");
        id = bundle.getString("id");
        riskpointlist = bundle.getStringArrayList("riskpointlist");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scheduleriskpoint, parent, false);
        // Every holder shares the live mDataList, so changes that showSuccess makes to it are what
        // the holders see.
        RiskpointViewHolder viewHolder = new RiskpointViewHolder(view, mDataList,this, this.title,riskpointlist);
        return viewHolder;
    }

    @Nullable
    @Override
    protected RiskpointandmeasurePresenter createPresenter() {
        return new RiskpointandmeasurePresenter(this);
    }

    @Override
    public void onRefresh(int loadType) {
        // Creates the list on first use, so that showSuccess can clear it and add to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        getPresenter().getriskpoint(id);
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(this, msg);
        // mDataList is not cleared on error, so rows from an earlier load keep the empty view
        // hidden.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String response) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // Each successful answer replaces the list rather than adding to it.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                // The body must be a JSON array. Any other shape throws JSONException and goes to
                // the error path below.
                JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    SchedulerRiskBean riskBean = mGson.fromJson(jsonObject.toString(), SchedulerRiskBean.class);
                    mDataList.add(riskBean);
                }
                // Mark the risk points that were already selected
                for(int i=0;i<riskpointlist.size();i++){
                    // Every chosen name is compared with every bean, so all beans with equal
                    // content get checked. For example, chosen ["A"] and beans A, B, A check the
                    // first and the third.
                    for(int j=0;j<mDataList.size();j++){
                        if(riskpointlist.get(i).equals(mDataList.get(j).getRiskContent())){
                            mDataList.get(j).setChecked(true);
                        }
                    }
                }
                // The extra row is added after the matching loop, so it stays unchecked even if
                // "其他" is among the chosen names.
                mDataList.add(new SchedulerRiskBean("其他","其他",false));
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // Beans parsed before the failure stay in mDataList, and showError decides the
                // empty view from them.
                showError("解析错误");
                e.printStackTrace();
            }
        } else {
            // An empty answer still yields the single extra row, so the list holds at least one
            // item before the empty-view check.
            mDataList.add(new SchedulerRiskBean("其他","其他",false));
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("data", data.getStringExtra("data"));
            // The result carries the fixed riskid "-1" instead of the id of any listed bean.
            intent.putExtra("riskid","-1");
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }
}
