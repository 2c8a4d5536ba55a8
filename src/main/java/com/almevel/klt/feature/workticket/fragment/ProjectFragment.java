/*
 * Lists the sites (AllLocaleBean) the presenter returns for the cached user's code and the type
 * from the arguments, page by page with load-more. onRefresh asks SafetyconstructionPresenter for
 * a page. requestSuccess parses the JSON array into mDataList and decides whether more pages may
 * follow, while reqeustError clears the list or stops paging according to the flag. A
 * WorkticketEvent on the app-wide bus puts the list back into its refreshing state.
 */
package com.almevel.klt.feature.workticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.WorkticketEvent;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.safeaccident.SafetyconstructionContract;
import com.almevel.klt.feature.safeaccident.presenter.SafetyconstructionPresenter;
import com.almevel.klt.feature.workticket.adapter.WorkticketConstructionViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ProjectFragment extends BaseListFragment<AllLocaleBean,SafetyconstructionPresenter> implements SafetyconstructionContract.IView {

    private Gson mGson;

    /**
     * Next page to request. onRefresh resets it to 1 for flag 1 and post-increments it on every
     * call, so successive load-mores ask for pages 2, 3 and so on.
     */
    private int page = 1;
    private String localename;
    UserInfo myUserInfo;
    private String type;


    @Override
    public void initUIAndListener(View view){
        super.initUIAndListener(view);
        mGson=new Gson();
        // The user is read from the cache once here, and every later onRefresh takes the user code
        // from this stored reference.
        myUserInfo = UserInfoCache.getMyUserInfo();
        recycler.setRefreshing();
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())//绑定生命周期
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WorkticketEvent){
                            recycler.setRefreshing();
                        }
                    }
                })
        );

    }

    @Override
    public void handlerIntent(Bundle bundle){
        // type is sent with every page request, and localename is handed to each row holder.
        localename = bundle.getString("localename");
        type=bundle.getString("type");
    }


    @Nullable
    @Override
    protected SafetyconstructionPresenter createPresenter() {
        return new SafetyconstructionPresenter(getActivity());
    }


    @Override
    public void reqeustError(String msg, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // flag 1 (first page) empties the list and redraws it before the message; flag 2
        // (load-more) stops further paging. Either way the empty view then follows whether any
        // site remains.
        if (flag == 1){
            mDataList.clear();
            adapter.notifyDataSetChanged();
          ToastUtils.showShort(getActivity(), msg);
        }
        if (flag==2){
            recycler.enableLoadMore(false);
            ToastUtils.showShort(getActivity(),"没有更多项目工地了...");
        }
        if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
            isShowEmptyView(false);
        }else{
            isShowEmptyView(true);
        }
    }


    @Override
    public void requestSuccess(String json, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // The empty view is hidden up front and is shown again only for an empty response that
        // leaves no items.
        isShowEmptyView(false);
        if (flag == 1){
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(json)){
            try {
                JSONArray jsonArray=new JSONArray(json);
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    AllLocaleBean localeBean = mGson.fromJson(jsonObject.toString(), AllLocaleBean.class);
                    mDataList.add(localeBean);
                }
                // A page with fewer than 15 items is treated as the last one. A full page of 15
                // keeps load-more on; 9 items turn it off and, on a load-more (flag 2), also show
                // the no-more toast.
                if (jsonArray.length()==0||jsonArray.length()<15){
                    recycler.enableLoadMore(false);
                    if (flag==2){
                        ToastUtils.showShort(getActivity(),"没有更多项目工地了...");
                    }
                }else {
                    recycler.enableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
               // A parse failure goes through reqeustError with the same flag, so a first-page
               // failure also clears the list.
               reqeustError("解析错误", flag);
                e.printStackTrace();
            }
        }else{
            adapter.notifyDataSetChanged();
            if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
                isShowEmptyView(false);
            }else{
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void onRefresh(int flag) {
        if (mDataList == null){
            mDataList = new ArrayList<>();
        }
        if (flag == 1){
            page = 1;
        }
        showProgressDialog();
        // page++ sends the current page and then advances it. A flag 1 refresh sends page 1 and
        // leaves page at 2 for the next load-more.
        getPresenter().requestDatas(myUserInfo.getUserCode(),type,page++,flag);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workticketconstruction,parent,false);
        // The holder shares mDataList with this fragment, so rows always read the list that the
        // response handlers refill.
        return new WorkticketConstructionViewHolder(v,mDataList,getActivity(),localename);
    }

}
