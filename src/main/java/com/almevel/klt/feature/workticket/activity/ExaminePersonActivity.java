/*
 * Shows a company's examiner list and lets the caller pick either one person or several. The
 * "from" extra picks the mode. For "workticket", a row tap returns that person's name and id at
 * once. Otherwise each tap toggles the person in examinePersonList, and the title-bar OK button
 * returns that list; for "attendance", the list is first seeded from the "list" extra. onRefresh
 * asks the presenter for the list, the presenter answers through Success or Error with the same
 * type, and Success marks rows that are already selected.
 */
package com.almevel.klt.feature.workticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.workticket.ExaminePersonContract;
import com.almevel.klt.feature.workticket.adapter.ExamineViewHolder;
import com.almevel.klt.feature.workticket.model.ExaminePersonBean;
import com.almevel.klt.feature.workticket.presenter.ExaminePersonPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminePersonActivity extends BaseListActivity<ExaminePersonBean, ExaminePersonPresenter>
        implements ExaminePersonContract.IView {
    private Gson mGson;
    private String title;
    private String from;
    private int page = 1;
    private ExamineViewHolder examineViewHolder;
    /**
     * The multi-select result returned to the caller; it must stay in step with the checked flags
     * of the rows in mDataList.
     */
    private ArrayList<ExaminePersonBean> examinePersonList = new ArrayList<>();

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        // Reads from and title, so handlerIntent must already have run. In the multi-select modes,
        // the OK action will not finish while the selection is empty.
        if (from.equals("workticket")) {
            getTitleBar().setSimpleMode(title);
        } else {
            getTitleBar().setSimpleMode(title, new ActionItem(getString(R.string.ok), v -> {
                if(examinePersonList.size()==0){
                    ToastUtils.showShort(ExaminePersonActivity.this,getString(R.string.leave_examineperson));
                    return;
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("data", examinePersonList);
                setResult(RESULT_OK, intent);
                finish();
            }));
        }
        getTitleBar().setLeftOnClickListener(v -> finish());
        recycler.setRefreshing();
        // Load-more stays off, and Success switches it off again after every load.
        recycler.enableLoadMore(false);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        title = bundle.getString("title");
        from = bundle.getString("from");
        // Only attendance mode seeds a prior selection; in every other mode examinePersonList
        // starts empty.
        if (from.equals("attendance")) {
            examinePersonList.clear();
            examinePersonList.addAll(bundle.getParcelableArrayList("list"));
        }
    }

    @Nullable
    @Override
    protected ExaminePersonPresenter createPresenter() {
        return new ExaminePersonPresenter(this);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examineperson, parent, false);
        examineViewHolder = new ExamineViewHolder(v, mDataList, this,from);
        examineViewHolder.setOnItemListener((view, position, bean) -> {
            if (from.equals("workticket")) {
                Intent intent = new Intent();
                intent.putExtra("username", mDataList.get(position).getNikename());
                intent.putExtra("userid", mDataList.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Flips the row's checked flag, then adds the bean to the selection or removes it
                // to match, and redraws only that row.
                mDataList.get(position).setChecked(!mDataList.get(position).isChecked());
                if(mDataList.get(position).isChecked()){
                    examinePersonList.add(bean);
                }else{
                    examinePersonList.remove(bean);
                }
                adapter.notifyItemChanged(position);
            }
        });
        return examineViewHolder;
    }

    @Override
    public void Error(String s, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // A failed type 1 (fresh) load drops the old rows. A failed type 2 load is treated as the
        // end of the data and turns load-more off.
        if (type == 1) {
            mDataList.clear();
            ToastUtils.showShort(this, s);
        }
        if (type == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this, "全部数据请求完成...");
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0)
            isShowEmptyView(false);
        else
            isShowEmptyView(true);
    }

    @Override
    public void Error(String s) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(this, s);
    }

    @Override
    public void Success(String data, int type) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // A type 1 result replaces the rows; any other type appends to them.
        if (type == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(data)) {
            try {
                // The response must be a JSON array of objects. Gson turns each object into a
                // bean, and a parse failure is reported through Error with the same type.
                JSONArray jsonArray = new JSONArray(data.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ExaminePersonBean bean = mGson.fromJson(jsonObject.toString(), ExaminePersonBean.class);
                    mDataList.add(bean);
                }
                // Matches by id so that people chosen earlier show as checked; for example, 3
                // selected people and 20 rows take 60 comparisons.
                for(int i=0;i<examinePersonList.size();i++){
                    for(int j=0;j<mDataList.size();j++){
                        if(examinePersonList.get(i).getId().equals(mDataList.get(j).getId())){
                            mDataList.get(j).setChecked(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Error("解析错误", type);
                e.printStackTrace();
            }
        } else {
            // An empty response adds no rows, so after a type 1 clear the empty view is shown.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0)
                isShowEmptyView(false);
            else
                isShowEmptyView(true);
        }
    }

    @Override
    public void onRefresh(int type) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (type == 1) {
            page = 1;
        }
        showProgressDialog();
        // The request needs the cached user's company id; without cached user info, no request is
        // sent.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            getPresenter().getexaminePersonlist(UserInfoCache.getMyUserInfo().getCompany().getId(), type);
        }
    }
}
