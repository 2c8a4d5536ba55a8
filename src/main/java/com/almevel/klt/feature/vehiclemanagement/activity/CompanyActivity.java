/*
 * Lists companies in one unpaged load from CompanyPresenter. onRefresh ignores its load type, so
 * every refresh fetches the whole list. On success, the list is cleared, the full response is
 * parsed by Gson into a CompanyBean, and its data fills the adapter; load more is always turned
 * off. On error, the current rows are kept and the message is shown as a toast.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.feature.vehiclemanagement.CompanyContract;
import com.almevel.klt.feature.vehiclemanagement.data.CompanyBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.CompanyPresenter;
import com.almevel.klt.feature.vehiclemanagement.viewholder.CompanyViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

public class CompanyActivity extends BaseListActivity<CompanyBean.DataBean,
        CompanyPresenter> implements CompanyContract.IView {
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode(getString(R.string.company_list));
        recycler.setRefreshing();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        // Each view holder receives the shared mDataList, so it reads the same rows the adapter
        // shows.
        return new CompanyViewHolder(view, mDataList, this);
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        super.handlerIntent(savedInstanceState);
    }

    @Nullable
    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter(this);
    }

    @Override
    public void onRefresh(int i) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        getPresenter().getCompanyList();
    }

    @Override
    public void showError(String error) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Rows from an earlier load are not cleared on error, so the empty view appears only if
        // nothing was loaded before.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
        ToastUtils.showShort(this, error);
    }

    @Override
    public void showSuccess(String response) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // The list is cleared before the response is checked, so an empty response always ends in
        // the else branch with the empty view shown.
        mDataList.clear();
        adapter.notifyDataSetChanged();
        if (StringUtil.isNotEmptyResponse(response)) {
            CompanyBean companyBean = new Gson().fromJson(response, CompanyBean.class);
            mDataList.addAll(companyBean.getData());
            adapter.notifyDataSetChanged();
            // The empty view is shown when the parsed data list has no entries.
            isShowEmptyView(mDataList.size() == 0);
        } else {
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }
}
