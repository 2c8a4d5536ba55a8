/*
 * Shows a pull-to-refresh message list loaded through MessagePresenter and filled from the JSON
 * array passed to requestDataSuccese. Setup installs the adapter, shows the "more" button only for
 * role "1", makes the first request and reloads on each MessageEvent from the RxBus. Taps on
 * "more", on the edit label and on a row open the send, edit and detail screens; the first two are
 * throttled to one per second. The datas list is shared by the edit screen, which receives all of
 * it, and the detail screen, which receives the entry at the tapped position.
 */
package com.almevel.klt.feature.main.fragment;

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
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.MessageEvent;
import com.almevel.klt.feature.main.MessageFragmentContract;
import com.almevel.klt.feature.main.adapter.MessagelistAdapter;
import com.almevel.klt.feature.main.presenter.MessagePresenter;
import com.almevel.klt.feature.message.activity.EditMessageActivity;
import com.almevel.klt.feature.message.activity.MessageDetailActivity;
import com.almevel.klt.feature.message.activity.SendMessageActivity;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageFragmentContract.IView {

    @Bind(R.id.tv_bianji)
    TextView tvBianji;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ibtn_more)
    ImageButton ibtnMore;
    @Bind(R.id.fl_titlebar)
    FrameLayout flTitlebar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    MessagelistAdapter messlistAdapter;
    private Gson mGson;


    /**
     * Declared as ArrayList because putParcelableArrayListExtra takes an ArrayList of Parcelable
     * items.
     */
    private ArrayList<MessageBean> datas = new ArrayList<MessageBean>();

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Nullable
    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        mGson = new Gson();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messlistAdapter = new MessagelistAdapter(getActivity());
        recyclerView.setAdapter(messlistAdapter);
        // Only role id "1" sees the button that opens the send screen; every other role has it
        // hidden.
        if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
            ibtnMore.setVisibility(View.VISIBLE);
        } else {
            ibtnMore.setVisibility(View.GONE);
        }
        requestDatas();
        initRefreshLayout();
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle()).subscribe(o -> {
            if (o instanceof MessageEvent) {
                requestDatas();
            }
        }));
        // throttleFirst passes the first click and drops any further clicks within the next
        // second, so a double tap opens one screen.
        RxView.clicks(ibtnMore)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(getActivity(), SendMessageActivity.class);
            startActivity(intent);
        });
        RxView.clicks(tvBianji).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(getActivity(), EditMessageActivity.class);
                    // The editor gets the whole current list; before the first load finishes, that
                    // list is empty.
                    intent.putParcelableArrayListExtra("messagelist", datas);
                    startActivity(intent);
                });

        messlistAdapter.setOnItemClickLitener((view1, position) -> {
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            // position indexes datas directly, which depends on the adapter showing rows in the
            // order of the list given to refreshData.
            intent.putExtra("message", datas.get(position));
            startActivity(intent);
        });

    }

    //请求数据
    private void requestDatas() {
        // Serves the first load, the pull gesture and each MessageEvent; a result callback closes
        // this dialog.
        showProgressDialog();
        getPresenter().requestDatas("");//usercode为空
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_red_dark,
                android.R.color.holo_green_dark, android.R.color.holo_orange_dark);
        mRefreshLayout.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mRefreshLayout.setOnRefreshListener(() -> requestDatas());
    }

    @Override
    public void requestDataSuccese(String response) {
        hideProgressDialog();
        mRefreshLayout.setRefreshing(false);
        try {
            //拿到jsonArray
            JSONArray jsonArray = new JSONArray(response);
            datas.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //将array的每一个通过jsonObject.tostring去取得
                MessageBean messagelistbean = mGson.fromJson(jsonObject.toString(), MessageBean.class);
                datas.add(messagelistbean);
            }
            // The same datas instance is passed on every refresh.
            messlistAdapter.refreshData(datas);
        } catch (JSONException e) {
            requestDataFaile(406);
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataFaile(int code) {
        hideProgressDialog();
        mRefreshLayout.setRefreshing(false);
        switch (code) {
            case 403:
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_request_empty));
                break;
            case 406:
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_analysis_error));
                break;
            default:
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_request_error));
                break;
        }
    }
}
