/*
 * Shows a paged list of operation log entries for the equipment number passed in through the
 * intent, and lets the user send a restore request. onRefresh asks the presenter for a page of 20
 * entries. The presenter answers through showSuccess or showError with a request code: with code 1
 * the list is replaced, and with code 2 entries are appended or paging stops. requestSuccess and
 * requestError answer the restore request. Each of these four callbacks hides the progress dialog
 * shown when the request began.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.OperationContract;
import com.almevel.klt.feature.hwlighting.bean.OperationLogBean;
import com.almevel.klt.feature.hwlighting.presenter.OperationLogPresenter;
import com.almevel.klt.feature.hwlighting.viewholder.OperationLogViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 操作日志
 *
 */
public class OperationLogActivity extends BaseListActivity<OperationLogBean, OperationLogPresenter> implements OperationContract.IView {

    /**
     * Next page number to request. It starts at 0, a refresh resets it to 1, and each request
     * moves it on by one.
     */
    private int page = 0;
    /**
     * Equipment number from the intent, sent with every log request.
     */
    private String loopNumber = "";
    /**
     * Created in initUiAndListener and used in showSuccess to turn each JSON item into an
     * OperationLogBean.
     */
    private Gson mGson;
    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.right_tv)
    TextView rightTv;

    @Override
    public int initContentView() {
        return R.layout.activity_operation_log;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation_log, parent, false);
        // The holder is given the shared mDataList and this activity.
        return new OperationLogViewHolder(view, mDataList, this);
    }

    @Nullable
    @Override
    protected OperationLogPresenter createPresenter() {
        return new OperationLogPresenter(this);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        super.handlerIntent(bundle);
        // Bundle.getString returns null when the key is absent, and that null is then sent as the
        // equipment number.
        loopNumber = bundle.getString("equipmentNo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        mGson = new Gson();
        getTitleBar().setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.operation_log));
        // The label is set only when the cached user id matches one of these two values, while the
        // click listener below is attached for every user.
        if (UserInfoCache.getMyUserInfo().getId().equalsIgnoreCase("954")||
                UserInfoCache.getMyUserInfo().getId().equalsIgnoreCase("668")){
            rightTv.setText("恢复");
        }
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until requestSuccess or requestError hides it.
                showProgressDialog();
                getPresenter().huifuLineRequest(UserInfoCache.getMyUserInfo().getId());
            }
        });
        recycler.setRefreshing();
        // throttleFirst lets only the first tap in each one-second window through, so quick
        // repeated taps call finish once.
        bindSubscription(RxView.clicks(ibtnBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }));
    }

    @Override
    public void onRefresh(int type) {
        // Creates the list if none exists yet, so the size log below and the later callbacks do
        // not hit null.
        if (mDataList == null){
            mDataList = new ArrayList<>();
        }
        // Example: a refresh (type 1) sets page to 1, requests page 1 and leaves page at 2. A
        // following call with another type then requests page 2 and leaves page at 3.
        if (type == 1){
            page = 1;
        }
        showProgressDialog();
        // Post-increment means the request carries the current page and the field then moves on,
        // so the log line prints the page that will be requested next.
        getPresenter().getOperationLog(loopNumber,page++,20,type);
        Logger.e("size="+mDataList.size() +" page="+page);
    }

    @Override
    public void showError(String errorMsg, int requestCode) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // On a failed replace, old entries are dropped so stale data is not shown beside the
        // error.
        if (requestCode == 1){
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(this,errorMsg);
        }
        // On a failed append, paging is switched off so no further loads are attempted.
        if (requestCode == 2){
            recycler.enableLoadMore(false);
            ToastUtils.showShort(this,"没有更多操作日志了...");
        }
        // The empty view is shown only when no entries remain.
        if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
            isShowEmptyView(false);
        }else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String response, int requestCode) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // The empty view is hidden first, and the branches below show it again when nothing is
        // loaded.
        isShowEmptyView(false);
        // A replace clears the old entries before the new page is appended.
        if (requestCode == 1){
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (StringUtil.isNotEmptyResponse(response)){
             try {
                 JSONObject object = new JSONObject(response);
                 // getString throws JSONException when "code" is missing, which lands in the catch
                 // below.
                 if (object.getString("code").equals("200")){
                     JSONArray jsonArray = object.getJSONArray("data");
                     for (int i=0; i<jsonArray.length() ;i++){
                         JSONObject obj = jsonArray.getJSONObject(i);
                         OperationLogBean logBean = mGson.fromJson(obj.toString(),OperationLogBean.class);
                         mDataList.add(logBean);
                     }


                     // A batch under 15 items, for example 12 of the 20 requested, is treated as
                     // the last page and turns load-more off. A batch of 15 or more keeps it on.
                     if (jsonArray.length()==0||jsonArray.length()<15){
                         recycler.enableLoadMore(false);
                         if (requestCode == 2){
                             ToastUtils.showShort(this,"没有更多操作日志了...");
                         }
                     }else {
                         recycler.enableLoadMore(true);
                     }
                     adapter.notifyDataSetChanged();
                     Logger.e("SuccessSize="+mDataList.size() +" page="+page);
                 }else {
                     // Any other code leaves the list unchanged, and the empty view shows only if
                     // it holds no entries.
                     isShowEmptyView(mDataList.isEmpty());
                 }
             } catch (JSONException e) {
                 // Parse failures take the error path with the same request code, so a replace
                 // still clears the list and an append still stops paging.
                 showError("解析错误",requestCode);
                 e.printStackTrace();
             }
        }else {
            // An empty response adds nothing, and the empty view follows whether entries remain.
            if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0){
                isShowEmptyView(false);
            }else {
                isShowEmptyView(true);
            }
        }

    }


    @Override
    public void requestSuccess(String successMsg) {
        hideProgressDialog();
        // The toast shows fixed text, and successMsg is not displayed.
        ToastUtils.showShort(this,"恢复成功");
    }

    @Override
    public void requestError(String errorMsg) {
        hideProgressDialog();
        // The presenter's error text is shown as it is.
        ToastUtils.showShort(this,errorMsg);
    }


}
