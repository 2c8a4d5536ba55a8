/*
 * Shows the strategy-setting list: a local title bar with a back button, a pull-to-refresh
 * RecyclerView of LoopControlListBean items, and an empty-state image. initUIAndListener hides the
 * base title bar, wires the local bar and the list, then asks TabListPresenter for the list.
 * Results arrive through onGetLoopControlListSuccess or onGetLoopControlListFailed. The success
 * handler parses the JSON reply into mDataList, the same list the adapter was built on, so the
 * adapter shows whatever mDataList holds after notifyDataSetChanged. Tapping an item opens
 * NewStrategyInfoActivity with that item's controlGroupId.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.feature.hwlighting.TabListContact;
import com.almevel.klt.feature.hwlighting.activity.NewStrategyInfoActivity;
import com.almevel.klt.feature.hwlighting.bean.LoopControlListBean;
import com.almevel.klt.feature.hwlighting.presenter.TabListPresenter;
import com.almevel.klt.feature.hwlighting.viewholder.TabListAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 功能:策略设置标签列表的界面
 */

public class TabListFragment extends BaseFragment<TabListPresenter> implements TabListContact.IView {


    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.tv_edit)
    ImageView tvEdit;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_title_bar)
    FrameLayout layoutTitleBar;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place, never replaced, so
     * the adapter always sees the same instance.
     */
    private List<LoopControlListBean> mDataList = new ArrayList<>();
    private TabListAdapter adapter;

    @Override
    public void handlerIntent(Bundle bundle) {
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_tab, container, false);
    }

    private void initTitleBar() {
        tvTitle.setText("策略设置");
        ibtnBack.setVisibility(View.VISIBLE);
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap finishes the activity once. The subscription is handed to bindSubscription.
        bindSubscription(RxView.clicks(ibtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getActivity().finish();
                    }
                }));
    }

    @Nullable
    @Override
    protected TabListPresenter createPresenter() {
        return new TabListPresenter(getContext());
    }

    @Override
    public void initUIAndListener(View view) {
        getTitleBar().setVisibility(View.GONE);//隐藏整个标题栏
        initTitleBar();
        initRecycler();
        // The first load is requested only after initRecycler, because the result handlers use
        // adapter, refreshLayout and ivEmpty.
        getPresenter().getLoopControlMessageList();
    }

    private void initRecycler() {
        adapter = new TabListAdapter(mDataList, new TabListAdapter.Callback() {
            @Override
            public void onItemClick(LoopControlListBean bean) {
                Intent intent = new Intent(getContext(), NewStrategyInfoActivity.class);
                // The receiving activity reads the group under the key "controlGroupId".
                intent.putExtra("controlGroupId", bean.getControlGroupId());
                getContext().startActivity(intent);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // 400 sets how far the user must pull before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the initial request. The spinner stops only when a success or
                // failure callback calls setRefreshing(false).
                getPresenter().getLoopControlMessageList();
            }
        });
    }

    @Override
    public void onGetTitleSuccess(String result) {
    }

    @Override
    public void onGetTitleFailed(String message) {
        // Also used as the parse-error path of onGetLoopControlListSuccess. It only toasts and
        // stops the spinner, leaving ivEmpty as it was.
        ToastUtils.showShort(getContext(), message);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 获取回路控制列表成功
     */
    @Override
    public void onGetLoopControlListSuccess(String result) {
        // The list is emptied and the spinner stopped before parsing. A bad code, a parse failure
        // or an empty reply therefore leaves no stale items on screen.
        mDataList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        if (StringUtil.isNotEmptyResponse(result) && !"null".equals(result)) {
        try {
            JSONObject jObject = new JSONObject(result);
            // getString also turns a numeric 200 into "200", so either form counts as success.
            if ("200".equals(jObject.getString("code"))){
                JSONArray jsonArray = jObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into its JSON text and parsed by Gson on
                    // its own. An element whose text is empty is skipped, and beans that fail
                    // ObjUtil.isNotEmpty are dropped.
                    String o = jsonArray.get(i).toString();
                    if (StringUtil.isNotEmpty(o)) {
                        Gson gson = new Gson();
                        LoopControlListBean controlListBean = gson.fromJson(o, LoopControlListBean.class);
                        if (ObjUtil.isNotEmpty(controlListBean)) {
                            mDataList.add(controlListBean);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty image is hidden only when at least one bean was added.
                if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0){
                    ivEmpty.setVisibility(View.GONE);
                }else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }else {
                // A non-200 code only toasts. The list stays cleared and ivEmpty keeps its
                // previous visibility.
                ToastUtils.showShort(getActivity(), "请求错误:");
            }

        } catch (JSONException e) {
            // A missing "code" or "data" key, or a non-array "data", raises JSONException and ends
            // up here.
            onGetTitleFailed("解析错误");
            e.printStackTrace();
        }
        } else {
            // An empty or literal "null" reply lands here. Since mDataList was cleared above, the
            // empty image is shown.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0){
                ivEmpty.setVisibility(View.GONE);
            }else {
                ivEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取回路控制列表失败
     */
    @Override
    public void onGetLoopControlListFailed(String message) {
        // A failure leaves mDataList untouched, so items from an earlier load stay visible and the
        // empty image shows only if none were loaded.
        ToastUtils.showShort(getContext(), message);
        refreshLayout.setRefreshing(false);
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0){
            ivEmpty.setVisibility(View.GONE);
        }else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is torn down.
        ButterKnife.unbind(this);
    }
}
