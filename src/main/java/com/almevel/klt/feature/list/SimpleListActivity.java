/*
 * Base for screens that load one whole list per refresh. A refresh posts the subclass's url and
 * params through SimpleListPresenter. The returned JSON string is parsed into instances of the
 * subclass's type argument, and each item is drawn by a holder whose bind and click go to subclass
 * hooks. mDataList is shared by reference with every holder, so clearing and refilling it and then
 * calling notifyDataSetChanged updates the display. Success and failure both end the progress
 * dialog and refresh indicator, then choose between the list and the empty view.
 */
package com.almevel.klt.feature.list;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SimpleListActivity<T> extends BaseListActivity<T,SimpleListPresenter> implements SimpleListContract.IView {

    /**
     * Optional hook, called after the parsed items are added and before onDataReady and the
     * adapter refresh.
     */
    protected void onParseFinish() {

    }

    protected void onDataReady() {

    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode(getStringTitle());
        // The back arrow and onBackPressed both run onFinish before finish.
        getTitleBar().setLeftOnClickListener(view -> {
            onFinish();
            finish();

        });
        recycler.setRefreshing();
    }

    @Override
    protected SimpleListViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View   itemView = LayoutInflater.from(this).inflate(getItemLayout(), parent, false);
        // The holder receives mDataList itself, not a copy, so pos indexes the current contents.
        return new SimpleListViewHolder<T>(itemView,mDataList) {
            @Override
            public void onBindViewHolder(int pos) {
                initHolderUI(itemView,data.get(pos),pos);
            }

            @Override
            public void onItemClick(View v, int pos) {
               SimpleListActivity.this.onItemClick(v,data.get(pos),pos);

            }

        };
    }

    @Nullable
    @Override
    protected SimpleListPresenter createPresenter() {
        return new SimpleListPresenter(this);
    }

    @Override
    public void onRefresh(int state) {
            // Created lazily so that onRequestSuccess can clear and fill it; state is not used.
            if (mDataList==null){
                mDataList=new ArrayList<>();
            }
        showProgressDialog();
        getPresenter().requestData(getUrl(),getRequestParams());
    }

    @Override
    public void onRequestSuccess(String result) {
        Logger.e("单列表列表数据"+result);
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // Load-more stays off because each response holds the whole list.
        recycler.enableLoadMore(false);
        // Cleared before parsing, so old items never mix with new ones.
        mDataList.clear();
        Gson gson=new Gson();
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                List<T> objList = TypeUtils.getObjectList(result, getClz());
                mDataList.addAll(objList);
                onParseFinish();
                onDataReady();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                adapter.notifyDataSetChanged();
                // A body of exactly {} (case ignored) counts as no data rather than a parse error;
                // the empty view then shows unless items were added before the exception.
                if (!result.equalsIgnoreCase("{}")){
                    onRequestFailed("解析错误");
                }else {
                    if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                        isShowEmptyView(false);
                    } else {
                        isShowEmptyView(true);
                    }
                }
                e.printStackTrace();
            }
        }else {
            adapter.notifyDataSetChanged();
            // The list was cleared above, so this branch ends with the empty view shown.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }
    /**
     * Reads the first type argument of the direct superclass: a subclass declared as extending
     * SimpleListActivity<Goods> yields Goods. The concrete class must extend this one directly
     * with a real type argument, or the casts fail.
     */
    public Class<T> getClz(){
        ParameterizedType type= (ParameterizedType) getClass().getGenericSuperclass();
        Type persistType=type.getActualTypeArguments()[0];
        Class<T> clz=(Class)persistType;
        return clz;
    }
    @Override
    public void onRequestFailed(String result) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(this,result);
        if (ObjUtil.isNotEmpty(mDataList)&&mDataList.size()!=0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    protected abstract String getUrl();
    protected abstract Map<String,String> getRequestParams();
    protected abstract void initHolderUI(View convertView, T item, int pos);
    protected abstract void onItemClick(View v, T item, int pos);
    @Override
    public void onBackPressed() {
        onFinish();
        finish();

    }
    protected abstract void onFinish();

    /**
     * Default row layout; subclasses override it to supply their own.
     */
    protected int getItemLayout() {
        return R.layout.activity_simple_list;
    }
    protected abstract String getStringTitle();
}
