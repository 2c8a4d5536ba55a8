/*
 * Lets the user choose control measures for one check item and returns the choice to the caller.
 * handlerIntent reads the title, the item id and the previously chosen beans ("risklist") into
 * measurelist. onRefresh either builds a lone "其他" row (id missing or "-1") or asks the presenter
 * for the item's risk points, which come back through showSuccess or showError. Tapping a row
 * toggles it in and out of measurelist, while the "其他" row opens OtherRiskpointActivity, whose
 * text returns through onActivityResult into the last row. The code that fills mDataList always
 * puts the "其他" row last, and the later steps find it by index size()-1.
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
import com.almevel.klt.feature.safeschedule.viewholder.RiskMeasureViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskmeasureActivity extends BaseListActivity<SchedulerRiskBean, RiskpointandmeasurePresenter> implements RiskpointandmeasureContract.IView {
    private String title, id;//检查内容	检查内容ID
    private String riskmesure;
    /**
     * Holds the current selection: it is seeded from the intent, changed by row taps and the
     * editor result, and returned under "data" by the OK action.
     */
    private ArrayList<SchedulerRiskBean> measurelist = new ArrayList<>();
    private Gson mGson;
    /**
     * Holds only the most recently created holder, because each getViewHolder call replaces it.
     */
    RiskMeasureViewHolder riskMeasureViewHolder;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        getTitleBar().setLeftOnClickListener(v -> finish());
        getTitleBar().setSimpleMode(title, new ActionItem(getString(R.string.ok), view -> {
            //选择风险点措施
            if (measurelist.size() == 0) {
                ToastUtils.showShort(this, "请选择管控措施");
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("data",measurelist);
                setResult(RESULT_OK, intent);
                finish();
            }

        }));

        recycler.setRefreshing();
        recycler.enableLoadMore(false);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        title = bundle.getString("title");
        id = bundle.getString("id");
        measurelist.clear();
        // ArrayList.addAll throws NullPointerException on null, so callers must always pass
        // "risklist", even if it is empty.
        measurelist.addAll(bundle.getParcelableArrayList("risklist"));
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(this, msg);
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }



    @Override
    public void showSuccess(String json) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // Every response replaces the whole list, because there is no paging here.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject oo = array.getJSONObject(i);
                    SchedulerRiskBean bean = mGson.fromJson(oo.toString(), SchedulerRiskBean.class);
                    mDataList.add(bean);
                }

                // The "其他" row is added unchecked after the server rows.
                mDataList.add(new SchedulerRiskBean("其他", "其他", false));
                // For each chosen bean, rows with equal content get checked, and a chosen bean
                // whose content starts with "其他" is copied into the last row. For example,
                // "其他:abc" turns the trailing row into a checked "其他:abc".
                for (int j = 0; j < measurelist.size(); j++) {
                    for (int k = 0; k < mDataList.size(); k++) {
                        // A chosen bean with null content would throw here, so every entry of
                        // measurelist needs content.
                        if(measurelist.get(j).getRiskContent().equals(mDataList.get(k).getRiskContent())){
                            mDataList.get(k).setChecked(true);
                        }else if(measurelist.get(j).getRiskContent().startsWith("其他")){
                            mDataList.get(mDataList.size()-1).setRiskContent(measurelist.get(j).getRiskContent());
                            mDataList.get(mDataList.size()-1).setChecked(true);
                            //选择其他
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                showError("解析错误");
                e.printStackTrace();
            }
        } else {
            // With no server rows, only the "其他" row is shown; if several saved entries start with
            // "其他", the last one wins.
            mDataList.add(new SchedulerRiskBean("其他", "其他", false));
            for (SchedulerRiskBean m : measurelist) {
                if (m.getRiskContent().startsWith("其他")) {
                    mDataList.get(mDataList.size()-1).setRiskContent(m.getRiskContent());
                    mDataList.get(mDataList.size()-1).setChecked(true);
                }
            }
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View m1View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scheduleriskpoint, parent, false);
        riskMeasureViewHolder = new RiskMeasureViewHolder(m1View, mDataList, this, title);
        // position indexes mDataList, and measurx is the bean the holder reports; measurelist adds
        // and removes it by equals.
        riskMeasureViewHolder.setOnItemListener((type, position, measurx) -> {
            // The "其他" row opens the editor instead of toggling, and its bean is removed first so
            // that onActivityResult can add it back with the new text.
            if(ObjUtil.isNotEmpty(mDataList.get(position).getRiskOther())&&mDataList.get(position).getRiskOther().equals("其他")){
                measurelist.remove(measurx);
                //其他页面直接跳到添加的页面
                Intent intent = new Intent(this, OtherRiskpointActivity.class);
                intent.putExtra("title", title);
                if(mDataList.get(position).isChecked()){
                    // substring(3) drops the three-character "其他:" prefix that onActivityResult
                    // writes, so "其他:abc" is passed as "abc".
                    intent.putExtra("content", measurx.getRiskContent().substring(3));
                }else{
                    intent.putExtra("content", "");
                }
                startActivityForResult(intent, 1);
            }else{
                // Ordinary rows flip their checked flag, and the bean is added to or removed from
                // measurelist to match.
                mDataList.get(position).setChecked(!mDataList.get(position).isChecked());

                if(mDataList.get(position).isChecked()){
                    measurelist.add(measurx);
                }else{
                    measurelist.remove(measurx);
                }
                // Only the tapped row is rebound.
                adapter.notifyItemChanged(position);
            }

        });
        return riskMeasureViewHolder;
    }





    @Nullable
    @Override
    protected RiskpointandmeasurePresenter createPresenter() {
        return new RiskpointandmeasurePresenter(this);
    }

    @Override
    public void onRefresh(int loadingMore) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Without a usable id there is no request: a single "其他" row is built, checked and
        // carrying the first chosen bean's content when a selection exists, and unchecked
        // otherwise.
        if (!ObjUtil.isNotEmpty(id) || StringUtil.equals("-1", id)) {
            recycler.onRefreshCompleted();
            //默认其他
            if (measurelist.size() > 0) {
                if (mDataList != null) {
                    mDataList.clear();
                    mDataList.add(new SchedulerRiskBean(measurelist.get(0).getRiskContent(), "其他", true));
                }
            } else {
                if (mDataList != null) {
                    mDataList.clear();
                    mDataList.add(new SchedulerRiskBean("其他", "其他", false));
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            showProgressDialog();
            // showSuccess or showError hides this dialog when the presenter answers.
            getPresenter().getriskpoint(id);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the editor launched from the "其他" row.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Non-empty text becomes "其他:" plus the text on the checked last row, which is added
            // back to measurelist; empty text resets the row to an unchecked "其他" and leaves it
            // out of the selection.
            if (StringUtil.isNotEmpty(data.getStringExtra("data"))) {
                mDataList.get(mDataList.size()-1).setRiskContent("其他"+":"+data.getStringExtra("data"));
                mDataList.get(mDataList.size()-1).setChecked(true);
                adapter.notifyItemChanged(mDataList.size()-1);
                measurelist.add(mDataList.get(mDataList.size()-1));
            } else {
                mDataList.get(mDataList.size()-1).setRiskContent("其他");
                mDataList.get(mDataList.size()-1).setChecked(false);
                adapter.notifyItemChanged(mDataList.size()-1);
            }
        }
    }

}
