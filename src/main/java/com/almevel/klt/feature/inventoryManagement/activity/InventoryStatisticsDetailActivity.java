/*
 * Shows the breakdown behind one statistics entry. handlerIntent stores the bean passed under
 * "bean", and initView copies that bean's totals into the header and starts a refresh. onRefresh
 * asks the presenter for the detail rows of that bean's id for the cached user. The presenter
 * answers through showSuccess or showError, which rebuild the shared mDataList and toggle the
 * empty view. Tapping a row opens a dialog that is created on first use and reused for every later
 * tap.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.inventoryManagement.InventoryStatisticsDetailContract;
import com.almevel.klt.feature.inventoryManagement.adapter.InventoryStatisticsDetailViewHolder;
import com.almevel.klt.feature.inventoryManagement.bean.InventoryStatisticsBean;
import com.almevel.klt.feature.inventoryManagement.presenter.InventoryStatisticsDetailPresenter;
import com.almevel.klt.feature.inventoryManagement.utils.GoodsDetailDialog;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class InventoryStatisticsDetailActivity extends BaseListActivity<InventoryStatisticsBean,
        InventoryStatisticsDetailPresenter> implements InventoryStatisticsDetailContract.IView {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_purchase)
    TextView tvPurchase;
    @Bind(R.id.tv_surplus_utilization)
    TextView tvSurplusUtilization;
    @Bind(R.id.tv_actual_use)
    TextView tvActualUse;
    @Bind(R.id.tv_oddments)
    TextView tvOddments;
    private UserInfo userInfo;
    /**
     * Only handlerIntent sets this field, and initView and onRefresh both read it, so it must be
     * stored before either of them runs.
     */
    private InventoryStatisticsBean inventoryStatisticsBean;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        initView();
        initOnClick();
    }


    private void initOnClick() {
        bindSubscription(RxView.clicks(ivBack)
                .throttleFirst(1, TimeUnit.SECONDS)//可以防止重复点击
                .subscribe(aVoid -> finish()));

    }

    private void initView() {
        getTitleBar().setVisibility(View.GONE);
        setStatusBarBackgroundResource(R.drawable.bg_base);
        // Each header field is written only when its value is non-empty, so the layout's own text
        // stays for missing values.
        if (ObjUtil.isNotEmpty(inventoryStatisticsBean.getName())) {
            tvTitle.setText(inventoryStatisticsBean.getName());
        }
        if (ObjUtil.isNotEmpty(inventoryStatisticsBean.getProcurementCount())) {
            tvPurchase.setText(inventoryStatisticsBean.getProcurementCount());
        }
        if (ObjUtil.isNotEmpty(inventoryStatisticsBean.getSurplusUseCount())) {
            tvSurplusUtilization.setText(inventoryStatisticsBean.getSurplusUseCount());
        }
        if (ObjUtil.isNotEmpty(inventoryStatisticsBean.getSurplusCount())) {
            tvOddments.setText(inventoryStatisticsBean.getSurplusCount());
        }
        if (ObjUtil.isNotEmpty(inventoryStatisticsBean.getActualUse())) {
            tvActualUse.setText(inventoryStatisticsBean.getActualUse());
        }

        // Loads the detail rows once the header is filled; the request uses
        // inventoryStatisticsBean's id.
        recycler.setRefreshing();
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // The caller must put the bean in the bundle under the key "bean"; nothing else in this
        // activity sets the field.
        inventoryStatisticsBean = bundle.getParcelable("bean");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_statistics_detail, parent, false);
        // Row taps come back through this listener with the tapped row's bean, which is used to
        // fill the shared dialog.
        return new InventoryStatisticsDetailViewHolder(itemView, mDataList, this,
                new InventoryStatisticsDetailViewHolder.onItemClickListener() {
                    @Override
                    public void onItemClick(int index, InventoryStatisticsBean bean) {
                        showDialogView(bean);
                    }
                });
    }

    /**
     * Built on first use and kept for the activity's lifetime, so each tap only updates and
     * reshows the same dialog.
     */
    private GoodsDetailDialog detailDialog = null;

    private void initDialogView() {
        detailDialog = new GoodsDetailDialog(InventoryStatisticsDetailActivity.this);
    }

    private void showDialogView(InventoryStatisticsBean bean) {
        if (detailDialog == null) {
            initDialogView();
        }
        // The goods name is a fixed label; only the spec, length, remark and image come from the
        // tapped row.
        detailDialog.setGoodsName("电缆");
        detailDialog.setSpec(bean.getCommoditySpecificationName());
        detailDialog.setLength(bean.getLength());
        detailDialog.setRemarksContents(bean.getRemark());
        detailDialog.setImageUrl(bean.getImage());
        detailDialog.show();
    }

    @Nullable
    @Override
    protected InventoryStatisticsDetailPresenter createPresenter() {
        return new InventoryStatisticsDetailPresenter(this);
    }

    /**
     * Creates the list on first use so the callbacks can clear and fill it, and userInfo keeps its
     * last value if the cache is empty. The page number i is not sent, and showSuccess always
     * loads a single page.
     */
    @Override
    public void onRefresh(int i) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
        }
        // getId() + "" sends the id in its string form; an id of 12 goes out as "12".
        getPresenter().getStatisticsDetailList(userInfo.getInventoryUserId(), inventoryStatisticsBean.getId() + "");

    }

    /**
     * Logs the message and keeps any rows already shown; the empty view appears only if there are
     * none.
     */
    @Override
    public void showError(String s) {
        Logger.e(s);
        hideProgressDialog();
        recycler.onRefreshCompleted();
        if (!ObjUtil.isNotEmpty(mDataList) || mDataList.size() == 0) {
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
        ToastUtils.showShort(InventoryStatisticsDetailActivity.this, s);
    }

    /**
     * The list is replaced on every response and load-more is off, so it never grows past one
     * response's rows.
     */
    @Override
    public void showSuccess(String s) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(s)) {
            JSONArray jsonArray;
            try {
                // If s is not a JSON array, the exception is printed and the list stays cleared,
                // but the adapter is still notified so the old rows disappear.
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    InventoryStatisticsBean bean = new Gson().fromJson(jsonArray.get(i).toString(), InventoryStatisticsBean.class);
                    mDataList.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
        // The empty view follows the final list size, covering both a blank response and an empty
        // array.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_detail_statistics_inventory;
    }
}
