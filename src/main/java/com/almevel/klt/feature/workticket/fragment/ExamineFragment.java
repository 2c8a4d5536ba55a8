/*
 * Shows the work tickets the presenter returns for the cached user's company and id in a
 * pull-to-refresh list, and lets two image buttons flip their order. A refresh asks the presenter
 * for data, and the presenter replies through showSuccess or showError. showSuccess parses the
 * JSON array into WorkticketBean objects held in InvertedDatalist and copies them into the
 * adapter's mDataList. The sort buttons and isSort decide whether that copy is reversed. A
 * WorkticketEvent on the app-wide bus puts the list back into its refreshing state.
 */
package com.almevel.klt.feature.workticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.WorkticketEvent;
import com.almevel.klt.feature.workticket.WorkticketListContract;
import com.almevel.klt.feature.workticket.adapter.NoexamineWorkticketHolder;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.almevel.klt.feature.workticket.presenter.WorkticketlistPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ExamineFragment extends BaseListFragment<WorkticketBean, WorkticketlistPresenter> implements
        WorkticketListContract.IView {

    private int page = 1;
    private Gson mGson;

    /**
     * Holds every parsed ticket in the order last shown. setPositiveData reverses it in place, so
     * it follows what the list displays rather than keeping the server order.
     */
    private ArrayList<WorkticketBean> InvertedDatalist = new ArrayList<>();
    /**
     * True after ivZhengxu was chosen, when the list is shown reversed from server order; false,
     * the starting value, shows server order. For a server result of [A,B,C], false shows A,B,C
     * and true shows C,B,A.
     */
    private boolean isSort = false;
    String localename;
    String localeid;

    @Bind(R.id.iv_zhengxu)
    ImageView ivZhengxu;
    @Bind(R.id.iv_daoxu)
    ImageView ivDaoxu;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workticketexamine, container, false);
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        mGson = new Gson();
        // Puts the list into its refreshing state on setup, the same call the bus handler below
        // makes for each WorkticketEvent.
        recycler.setRefreshing();

        // throttleFirst lets only the first click in each one-second window through, so fast
        // repeated taps cannot reverse the list twice.
        bindSubscription(RxView.clicks(ivZhengxu).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // If the list is already reversed, only a toast is shown; otherwise the
                        // two button images are swapped and the list is reversed. isSort ends true
                        // either way, so a second tap never undoes the order.
                        if (isSort) {
                            ToastUtils.showShort(getActivity(), "当前已经是正序排列");
                        } else {
                            ivZhengxu.setImageResource(R.drawable.trainlist_btn_positive_sel);
                            ivDaoxu.setImageResource(R.drawable.trainlist_btn_flashback_nor);
                            setPositiveData();
                        }
                        isSort = true;
                    }
                }));

        bindSubscription(RxView.clicks(ivDaoxu).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Mirrors the handler above: it reverses back only when isSort is true,
                        // and in the starting order a tap only shows a toast. Both handlers can
                        // call the same method because reversing twice restores the earlier order.
                        if (isSort) {
                            ivZhengxu.setImageResource(R.drawable.trainlist_btn_positive_nor);
                            ivDaoxu.setImageResource(R.drawable.trainlist_btn_flashback_sel);
                            setPositiveData();
                        }else{
                            ToastUtils.showShort(getActivity(), "当前已经是倒序排列");
                        }
                        isSort = false;
                    }
                }));

        // bindToLifecycle ends this subscription with the fragment's lifecycle, so bus events are
        // not handled after the fragment is gone.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())//绑定生命周期
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WorkticketEvent) {
                            recycler.setRefreshing();
                        }
                    }
                }));

    }

    /**
     * 反转数据集合的排列顺序并刷新列表
     */
    private void setPositiveData() {

        // Reverses InvertedDatalist in place, then rebuilds mDataList from it, so the adapter's
        // contents are replaced rather than appended to. The copy and the notify are needed
        // because the adapter reads only mDataList.
        Collections.reverse(InvertedDatalist);
        mDataList.clear();
        mDataList.addAll(InvertedDatalist);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Both values come from the arguments bundle, and localename is handed to every row
        // holder.
        localename = bundle.getString("localename");
        localeid = bundle.getString("localeid");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noexamineworkticket, parent, false);
        return new NoexamineWorkticketHolder(v, mDataList, getActivity(), localename);
    }

    @Nullable
    @Override
    protected WorkticketlistPresenter createPresenter() {
        return new WorkticketlistPresenter(getActivity());
    }

    @Override
    public void showError(String msg, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // flag 1 marks a first-page load, so both lists are emptied and stale tickets disappear.
        // flag 2 marks a load-more that found nothing, so further loading is switched off. After
        // either case the empty view follows whether mDataList still has items.
        if (flag == 1) {
            mDataList.clear();
            InvertedDatalist.clear();
            ToastUtils.showShort(getActivity(), msg);
        }
        if (flag == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(getActivity(), "全部数据请求完成...");
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showError(String error) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(getActivity(), error);
    }


    @Override
    public void showSuccess(String json, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Load-more is switched off after every successful response.
        recycler.enableLoadMore(false);
        if (flag == 1) {
            mDataList.clear();
            InvertedDatalist.clear();
        }
        if (StringUtil.isNotEmptyResponse(json)) {
            try {
                // Each array element becomes a WorkticketBean by passing its JSON text through
                // Gson. The new tickets are appended to InvertedDatalist before either branch
                // fills mDataList.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    WorkticketBean workticket = mGson.fromJson(jsonObject.toString(), WorkticketBean.class);
                    InvertedDatalist.add(workticket);
                }
                // With isSort true the whole list, new tickets included, is reversed before
                // display; after a flag 1 load of [A,B,C] the list shows C,B,A.
                if (isSort) {
                    setPositiveData();
                }else{
                    mDataList.addAll(InvertedDatalist);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A malformed array goes through showError with the same flag, so a flag 1 parse
                // failure clears both lists just like a failed first load.
                showError("解析错误", flag);
                e.printStackTrace();
            }
        } else {
            // An empty response leaves both lists as they are and only sets the empty view from
            // mDataList.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void onRefresh(int flag) {
        // mDataList can still be null on the first refresh, and the response handlers call clear
        // and addAll on it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (flag == 1) {
            page = 1;
        }
        showProgressDialog();
        // No request is sent without cached user info; otherwise that user's company id and user
        // id are the request keys.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            UserInfo userInfo = UserInfoCache.getMyUserInfo();
            //工作票审核请求
            getPresenter().requestData(userInfo.getCompany().getId(), userInfo.getId(), flag);
        }
    }
}
