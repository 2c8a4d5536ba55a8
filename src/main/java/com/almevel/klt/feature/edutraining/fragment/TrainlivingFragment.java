/*
 * Shows the live training sessions for the logged-in user's company as a single page of results,
 * with load-more turned off. A refresh runs when the UI is set up and whenever a LiveEvent comes
 * over the Rx bus. onRefresh asks TrainlivingPresenter for data, and the presenter answers through
 * showSuccess or showError. showSuccess replaces mDataList with the rows parsed from a JSON array.
 * showError clears the list only for request code 1, and both methods show an empty-state image
 * when no rows remain. Tapping layoutLive opens EditLiveActivity to add a live session.
 */
package com.almevel.klt.feature.edutraining.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.LiveEvent;
import com.almevel.klt.feature.edutraining.TrainLivingDemandContract;
import com.almevel.klt.feature.edutraining.activity.EditLiveActivity;
import com.almevel.klt.feature.edutraining.adapter.TrainingViewHolder;
import com.almevel.klt.feature.edutraining.bean.TrainListBean;
import com.almevel.klt.feature.edutraining.presenter.TrainlivingPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播列表
 */

public class TrainlivingFragment extends BaseListFragment<TrainListBean, TrainlivingPresenter>
        implements TrainLivingDemandContract.IView {
    @Bind(R.id.layout_live)
    LinearLayout layoutLive;
    /**
     * Created in initUIAndListener and used by showSuccess for each row, so it must be set before
     * any response arrives.
     */
    private Gson mGson;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trainliving, container, false);
    }

    @Nullable
    @Override
    protected TrainlivingPresenter createPresenter() {
        return new TrainlivingPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        mGson = new Gson();
        // Starts the first load as soon as the screen is built, the same call that a LiveEvent
        // triggers later.
        recycler.setRefreshing();
        recycler.enableLoadMore(false);//关闭加载更多
        //添加直播
        bindSubscription(RxView.clicks(layoutLive).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(getActivity(), EditLiveActivity.class))));
        // bindToLifecycle ends this bus subscription with the fragment's lifecycle, and events of
        // any other type are ignored.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle()).subscribe(o -> {
            if (o instanceof LiveEvent) {
                recycler.setRefreshing();
            }
        }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training, parent, false);
        // The holder is given mDataList itself, so it sees the rows that showSuccess puts into
        // that same list.
        return new TrainingViewHolder(itemview, mDataList,getContext());
    }

    @Override
    public void showError(String errorMsg, int requestCode) {
        recycler.onRefreshCompleted();
        // Request code 1 drops every row and shows the message; code 2 only turns load-more off
        // and keeps the rows.
        if (requestCode == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), errorMsg);
        }
        if (requestCode == 2) {
            recycler.enableLoadMore(false);
        }
        // The list counts as filled only when it exists and has at least one row; otherwise the
        // no-live image is shown with empty text.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true, "", R.drawable.mes_img_trainnolive_normal);
        }
    }

    @Override
    public void showSuccess(String response, int requestCode) {
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // Clearing first makes each response replace the list rather than add to it.
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // Each element is turned back into a JSON string and mapped by Gson into a
                    // TrainListBean.
                    TrainListBean bean = mGson.fromJson(json.toString(), TrainListBean.class);
                    mDataList.add(bean);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // With request code 1, showError also clears any rows parsed before the bad
                // element; with other codes those rows stay in the list.
                showError("解析错误", requestCode);
                e.printStackTrace();
            }
        } else {
            // The list was cleared above, so an empty response always ends with the empty-state
            // image.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true, "", R.drawable.mes_img_trainnolive_normal);
            }
        }
    }

    @Override
    public void onRefresh(int pageSize) {
        // Creates the list if it is missing, so the callbacks that clear and fill it have a list
        // to work on.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // The request is sent only when the cached user and that user's company both exist;
        // otherwise neither showSuccess nor showError is called.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&& ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())) {
            getPresenter().getTrainlivingData(UserInfoCache.getMyUserInfo().getCompany().getId(), pageSize);
        }
    }
}
