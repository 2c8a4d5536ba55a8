package com.almevel.klt.feature.orientation.activity;

import android.app.Activity;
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
import com.almevel.klt.feature.orientation.OrientationContract;
import com.almevel.klt.feature.orientation.model.OrientationBean;
import com.almevel.klt.feature.orientation.presenter.MapOrientainPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 人员列表：选择一个已上传过位置的人员，把其 user_id 以 "data" 返回给地图定位
 */
public class PersonnelistActivity extends BaseListActivity<OrientationBean, MapOrientainPresenter> implements OrientationContract.IView {

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode("人员列表");
        recycler.enableLoadMore(false);
        recycler.setRefreshing();
    }

    @Nullable
    @Override
    protected MapOrientainPresenter createPresenter() {
        return new MapOrientainPresenter(this);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())) {
            showProgressDialog();
            getPresenter().requestData(UserInfoCache.getMyUserInfo().getCompany().getId());
        } else {
            recycler.onRefreshCompleted();
            ToastUtils.showShort(this, "获取公司信息失败");
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        return new BaseViewHolder(view) {
            @Override
            public void onBindViewHolder(int position) {
                OrientationBean bean = mDataList.get(position);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(bean.getName() + "  " + bean.getTel());
            }

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("data", mDataList.get(position).getUser_id());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };
    }

    @Override
    public void showError(int errorCode) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        mDataList.clear();
        adapter.notifyDataSetChanged();
        isShowEmptyView(true);
        if (errorCode != 403) {
            ToastUtils.showShort(this, getString(errorCode == 406 ? R.string.show_analysis_error : R.string.show_request_error));
        }
    }

    @Override
    public void showSuccess(String content) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        mDataList.clear();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                mDataList.add(new Gson().fromJson(array.getJSONObject(i).toString(), OrientationBean.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        isShowEmptyView(mDataList.isEmpty());
    }

    @Override
    public void sendToRefresh(String content) {
    }
}
