/*
 * Shows an inventory document that was sent back for resubmission. Depending on its type, the user
 * can edit its goods and resubmit it, pass it on to GoAwayBillActivity, or void it.
 * initUiAndListener builds the title bar and asks the presenter for the document, using the id
 * that handlerIntent read from the bundle. The presenter replies through the IView callbacks.
 * onGetInfoSuccess parses the JSON into curBean, takes its goods list as goodsBean and calls
 * initContent, which fills the labels, wires the click handlers and builds the goods list.
 * goodsBean is the list given to GoodsAdapter and later written back onto curBean before
 * resubmitIn. Items added in onActivityResult or removed by long press therefore change what is
 * submitted. Each success callback sends UpdateInventoryListEvent and finishes the screen.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.UpdateInventoryListEvent;
import com.almevel.klt.feature.inventoryManagement.InventoryResubmitContact;
import com.almevel.klt.feature.inventoryManagement.adapter.GoodsAdapter;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.presenter.InventoryResubmitPresenter;
import com.almevel.klt.feature.inventoryManagement.utils.GoodsDetailDialog;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.ArcView;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The presenter reports every network result through the IView methods overridden at the end of
 * this class.
 */
public class InventoryResubmitActivity extends BaseActivity<InventoryResubmitPresenter> implements InventoryResubmitContact.IView{
    @Bind(R.id.arc_background)
    ArcView arcBackground;
    @Bind(R.id.v_dash)
    View vDash;
    @Bind(R.id.tv_status_submitter)
    TextView tvStatusSubmitter;
    @Bind(R.id.tv_status_warehouse)
    TextView tvStatusWarehouse;
    @Bind(R.id.tv_status_manager)
    TextView tvStatusManager;
    @Bind(R.id.tv_top_submitter)
    TextView tvTopSubmitter;
    @Bind(R.id.tv_top_warehouse)
    TextView tvTopWarehouse;
    @Bind(R.id.tv_top_manager)
    TextView tvTopManager;
    @Bind(R.id.tv_label_refuse_reason)
    TextView tvLabelRefuseReason;
    @Bind(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @Bind(R.id.tv_label_infomation)
    TextView tvLabelInfomation;
    @Bind(R.id.guide_line)
    Guideline guideLine;
    @Bind(R.id.tv_label_type)
    TextView tvLabelType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.view_divider_1)
    View viewDivider1;
    @Bind(R.id.tv_label_time)
    TextView tvLabelTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.view_divider_2)
    View viewDivider2;
    @Bind(R.id.tv_label_goods_type)
    TextView tvLabelGoodsType;
    @Bind(R.id.tv_goods_type)
    TextView tvGoodsType;
    @Bind(R.id.view_divider_3)
    View viewDivider3;
    @Bind(R.id.tv_label_project)
    TextView tvLabelProject;
    @Bind(R.id.tv_project)
    TextView tvProject;
    @Bind(R.id.view_divider_4)
    View viewDivider4;
    @Bind(R.id.tv_label_warehouse)
    TextView tvLabelWarehouse;
    @Bind(R.id.tv_warehouse)
    TextView tvWarehouse;
    @Bind(R.id.view_divider_5)
    View viewDivider5;
    @Bind(R.id.tv_label_submit_person)
    TextView tvLabelSubmitPerson;
    @Bind(R.id.tv_submit_person)
    TextView tvSubmitPerson;
    @Bind(R.id.view_divider_6)
    View viewDivider6;
    @Bind(R.id.tv_label_warehouse_person)
    TextView tvLabelWarehousePerson;
    @Bind(R.id.tv_warehouse_person)
    TextView tvWarehousePerson;
    @Bind(R.id.view_divider_7)
    View viewDivider7;
    @Bind(R.id.tv_label_manager_person)
    TextView tvLabelManagerPerson;
    @Bind(R.id.tv_manager_person)
    TextView tvManagerPerson;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_label_goods_infomation)
    TextView tvLabelGoodsInfomation;
    @Bind(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @Bind(R.id.btn_new_goods)
    TextView btnNewGoods;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.scr)
    ScrollView scr;
    /**
     * The document id taken from the intent extra "id". Both getInfo and the detail request depend
     * on it.
     */
    private String id;
    private GoodsAdapter adapter;
    /**
     * Stays null until onGetInfoSuccess parses the server JSON. The void action checks it before
     * calling the presenter.
     */
    private EntryBean curBean;
    /**
     * The same list object that curBean returned. The adapter displays it, and add and remove
     * operations mutate it in place.
     */
    private List<EntryBean.CommodityReoqListBean> goodsBean;
    /**
     * Sentinel strings compared by the submit switch. initContent maps document type 1 and 3 to
     * TYPE_IN, and 2 to TYPE_OUT.
     */
    private final String TYPE_IN = "1";
    private final String TYPE_OUT = "2";
    /**
     * Remains null until initContent sees a document type of 1, 2 or 3.
     */
    private String inventoryType;
    /**
     * Request code sent to AddGoodsActivity. onActivityResult matches against it.
     */
    private final int REQUEST_ADD_GOOD = 1000;
    /**
     * Created on the first item tap, then reused and refilled for each later tap.
     */
    private GoodsDetailDialog detailDialog = null;
    /**
     * Builds only the title bar and starts the fetch. The content views are filled later, in
     * onGetInfoSuccess.
     */
    @Override
    public void initUiAndListener() {
        initTitleBar();
        getPresenter().getInfo(UserInfoCache.getMyUserInfo().getInventoryUserId(),id);
    }

    private void initDialog() {
        detailDialog = new GoodsDetailDialog(this);
    }

    /**
     * Every optional field falls back to "---" when empty. For the image, a local file path wins
     * over the remote URL. For example, an item with an empty imageFilePath and a set image value
     * goes to setImageUrl.
     */
    private void showDialog(EntryBean.CommodityReoqListBean bean) {
        if (detailDialog==null) {
            initDialog();
        }
        detailDialog.setGoodsName(bean.getCommodityName());
        if (StringUtil.isNotEmpty(bean.getImageFilePath())) {
            detailDialog.setImagePath(bean.getImageFilePath());
        }
        else {
            detailDialog.setImageUrl(bean.getImage());
        }
        if (StringUtil.isNotEmpty(bean.getLength())) {
            detailDialog.setLength(bean.getLength());
        }
        else {
            detailDialog.setLength("---");
        }
        if (StringUtil.isNotEmpty(bean.getRemark())) {
            detailDialog.setRemarksContents(bean.getRemark());
        }
        else {
            detailDialog.setRemarksContents("---");
        }
        if (StringUtil.isNotEmpty(bean.getCommoditySpecificationName())) {
            detailDialog.setSpec(bean.getCommoditySpecificationName());
        }
        else {
            detailDialog.setSpec("---");
        }
        detailDialog.show();
    }

    private void initTitleBar() {
        setStatusBarBackgroundResource(R.drawable.bg_base);
        // The single title action asks for confirmation before voiding. Cancel does nothing.
        getTitleBar().setSimpleMode("单据确认", new ActionItem(
                "作废", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyAlertDialogHelper.createOkCancelDiolag(InventoryResubmitActivity.this, "提示", "您确定要作废本单据?", false, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        // Before the document has loaded, confirming does nothing, because there
                        // is no id to void yet.
                        if (curBean != null) {
                            getPresenter().setInvalid(UserInfoCache.getMyUserInfo().getInventoryUserId(),curBean.getId());
                        }
                    }
                }).show();
            }
        }));
        // The title text size is overridden to 16sp after setSimpleMode has built the bar.
        getTitleBar().getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        getTitleBar().setBackgroundResource(R.drawable.bg_base);
    }



    /**
     * Fills the screen from curBean. It is only called from onGetInfoSuccess, after curBean and
     * goodsBean are set.
     */
    private void initContent() {
        if (ObjUtil.isNotEmpty(curBean)) {
            // Only statuses 4 and 5 restyle the two status tags. Status 4 gives the warehouse tag
            // the refuse background and red text, and the manager tag the pass background and grey
            // text. Status 5 swaps these. Any other status keeps the layout defaults and leaves
            // the reason unset.
            switch (curBean.getStatus()) {
                case 4:
                    // The reject cause falls back to "---" when empty.
                    tvRefuseReason.setText(StringUtil.isNotEmpty(curBean.getRejectCause()) ? curBean.getRejectCause() : "---");
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_refuse);
                    tvStatusWarehouse.setTextColor(Color.parseColor("#FFE35151"));
                    tvStatusWarehouse.setText("不通过");
                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusManager.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusManager.setText("待确认");
                    break;
                case 5:
                    tvRefuseReason.setText(StringUtil.isNotEmpty(curBean.getRejectCause()) ? curBean.getRejectCause() : "---");
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusWarehouse.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusWarehouse.setText("已确认");
                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_refuse);
                    tvStatusManager.setTextColor(Color.parseColor("#FFE35151"));
                    tvStatusManager.setText("不通过");
                    break;
            }
            // The submitter name fills both the detail row and the top status row, and each falls
            // back to "---".
            if (StringUtil.isNotEmpty(curBean.getSubmitterName())) {
                tvSubmitPerson.setText(curBean.getSubmitterName());
                tvTopSubmitter.setText(curBean.getSubmitterName());
            }
            else {
                tvSubmitPerson.setText("---");
                tvTopSubmitter.setText("---");
            }
            // Types 1 and 3 share the inbound labels and show the add-goods button. Type 2 uses
            // the outbound labels and hides the button, so its goods cannot be extended here.
            switch (curBean.getType()) {
                case 1:
                    tvLabelSubmitPerson.setText("入库人");
                    tvLabelTime.setText("入库时间");
                    tvLabelType.setText("入库类型");
                    tvType.setText("采购入库");
                    btnNewGoods.setVisibility(View.VISIBLE);
                    inventoryType = TYPE_IN;
                    break;
                case 2:
                    tvLabelSubmitPerson.setText("出库人");
                    tvLabelTime.setText("出库时间");
                    tvLabelType.setText("出库类型");
                    tvType.setText("工程领料");
                    btnNewGoods.setVisibility(View.GONE);
                    inventoryType = TYPE_OUT;
                    break;
                case 3:
                    tvLabelSubmitPerson.setText("入库人");
                    tvLabelTime.setText("入库时间");
                    tvLabelType.setText("入库类型");
                    tvType.setText("余料回库");
                    btnNewGoods.setVisibility(View.VISIBLE);
                    inventoryType = TYPE_IN;
                    break;
            }
            // This is the date set in onGetInfoSuccess from DateUtils.getCurrentDate, not the
            // server's value.
            if (StringUtil.isNotEmpty(curBean.getDate())) {
                tvTime.setText(curBean.getDate());
            }
            else {
                tvTime.setText("---");
            }
            if (StringUtil.isNotEmpty(curBean.getCommodityName())) {
                tvGoodsType.setText(curBean.getCommodityName());
            }
            else {
                // An empty commodity name falls back to a fixed label instead of "---".
                tvGoodsType.setText("电缆");
            }
            if (StringUtil.isNotEmpty(curBean.getProjectName())) {
                tvProject.setText(curBean.getProjectName());
            }
            else {
                tvProject.setText("---");
            }
            if (StringUtil.isNotEmpty(curBean.getWarehouseName())) {
                tvWarehouse.setText(curBean.getWarehouseName());
            }
            else {
                tvWarehouse.setText("---");
            }
            // tvManagerPerson shows the warehouse keeper, and tvWarehousePerson shows the
            // principal. The click handlers below follow the same pairing.
            if (StringUtil.isNotEmpty(curBean.getWarehouseKeeperName())) {
                tvManagerPerson.setText(curBean.getWarehouseKeeperName());
            }
            else {
                tvManagerPerson.setText("---");
            }
            if (StringUtil.isNotEmpty(curBean.getWarehousePrincipalName())) {
                tvWarehousePerson.setText(curBean.getWarehousePrincipalName());
            }
            else {
                tvWarehousePerson.setText("---");
            }

            // throttleFirst keeps only the first tap in each one-second window. A tap opens
            // PhotoViewActivity at position 0 with a one-item URL list holding the keeper's image.
            // With no image, only a toast appears.
            bindSubscription(RxView.clicks(tvManagerPerson).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                if (StringUtil.isNotEmpty(curBean.getWarehouseKeeperImg())) {
                    Intent intent = new Intent(this,PhotoViewActivity.class);
                    intent.putExtra("position",0);
                    intent.putExtra("flag","inventory");
                    ArrayList<String> list = new ArrayList<>();
                    list.add(curBean.getWarehouseKeeperImg());
                    intent.putStringArrayListExtra("url",list);
                    startActivity(intent);
                }
                else {
                    ToastUtils.showShort(this,"仓库方未确认");
                }
            }));
            // This handler is the same as the previous one, but uses the principal's image and a
            // different toast text.
            bindSubscription(RxView.clicks(tvWarehousePerson).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                if (StringUtil.isNotEmpty(curBean.getWarehousePrincipalImg())) {
                    Intent intent = new Intent(this,PhotoViewActivity.class);
                    intent.putExtra("position",0);
                    intent.putExtra("flag","inventory");
                    ArrayList<String> list = new ArrayList<>();
                    list.add(curBean.getWarehousePrincipalImg());
                    intent.putStringArrayListExtra("url",list);
                    startActivity(intent);
                }
                else {
                    ToastUtils.showShort(this,"库管方未确认");
                }
            }));
            // Opens AddGoodsActivity for a result. The new item comes back in onActivityResult.
            bindSubscription(RxView.clicks(btnNewGoods).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                startActivityForResult(new Intent(this,AddGoodsActivity.class),REQUEST_ADD_GOOD);
            }));

            //提交
            bindSubscription(RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                // For TYPE_IN, submitting needs a non-empty goods list, which is written back onto
                // curBean before resubmitIn. For TYPE_OUT, nothing is sent from here: the whole
                // curBean goes to GoAwayBillActivity as "data", with "types" set to "have".
                switch(inventoryType) {
                    case TYPE_IN:
                        if (ObjUtil.isNotEmpty(goodsBean)) {
                            curBean.setCommodityReoqList(goodsBean);
                            getPresenter().resubmitIn(curBean);
                        }
                        else {
                            ToastUtils.showShort(this,"请添加商品");
                        }
                        break;
                    case TYPE_OUT:
                        if (ObjUtil.isNotEmpty(curBean)) {
                            Intent intent = new Intent(this, GoAwayBillActivity.class);
                            intent.putExtra("types", "have");
                            intent.putExtra("data",curBean);
                            startActivity(intent);
                        }
                        break;
                }
            }));
        }
        // Runs even when curBean is empty, so the list is set up with whatever goodsBean holds at
        // this point.
        initRecycler();
    }



    private void initRecycler() {
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        // Tapping an item opens the detail dialog. A long press removes the item straight away,
        // with no confirmation.
        adapter = new GoodsAdapter(this, goodsBean, new GoodsAdapter.Callback() {
            @Override
            public void onItemClick(EntryBean.CommodityReoqListBean bean, int i) {
                showDialog(bean);
            }

            @Override
            public void onItemLongClick(EntryBean.CommodityReoqListBean bean, int i) {
                // The position is found with indexOf instead of the index i passed in, which
                // removes the first element equal to bean. For example, with three items, a long
                // press on the second gives pos 1, removes it, and notifies removal at 1.
                int pos = goodsBean.indexOf(bean);
                if (pos >= 0) {
                    goodsBean.remove(pos);
                    adapter.notifyItemRemoved(pos);
                }
            }
        });
        recyclerGoods.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results other than RESULT_OK, are ignored.
        if (requestCode == REQUEST_ADD_GOOD && resultCode == RESULT_OK) {
            // AddGoodsActivity must return the new item as a Parcelable extra under "data". The
            // item is appended, so its row is the last position in the list.
            EntryBean.CommodityReoqListBean bean = data.getParcelableExtra("data");
            goodsBean.add(bean);
            adapter.notifyItemInserted(goodsBean.size() - 1);
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        id = bundle.getString("id");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_inventory_resubmit;
    }

    @Nullable
    @Override
    protected InventoryResubmitPresenter createPresenter() {
        return new InventoryResubmitPresenter(this);
    }

    @Override
    public void onInvalidSuccess(String message) {
        ToastUtils.showShort(this,"单据已作废");
        RxBusUtil.getInstance().send(new UpdateInventoryListEvent());
        finish();
    }

    @Override
    public void onInvalidFailed(String m) {
        ToastUtils.showShort(this,m);
    }

    @Override
    public void onResubmitInSuccess(String m) {
        ToastUtils.showShort(this,"提交成功");
        RxBusUtil.getInstance().send(new UpdateInventoryListEvent());
        finish();
    }

    @Override
    public void onResubmitInFailed(String m) {
        ToastUtils.showShort(this,m);
    }

    @Override
    public void onResubmitOutSuccess(String m) {
        ToastUtils.showShort(this,"提交成功");
        RxBusUtil.getInstance().send(new UpdateInventoryListEvent());
        finish();
    }

    @Override
    public void onResubmitOutFailed(String m) {
        ToastUtils.showShort(this,m);
    }

    @Override
    public void onGetInventorySuccess(String s) {

    }

    @Override
    public void onGetInventoryFailed(String s) {
        ToastUtils.showShort(this,s);
    }

    @Override
    public void onGetInfoSuccess(String s) {
        if (StringUtil.isNotEmpty(s)) {
            curBean = new Gson().fromJson(s,EntryBean.class);
            // The document date is overwritten with the current date. Both the time row and any
            // resubmitted bean therefore carry today's date.
            curBean.setDate(DateUtils.getCurrentDate());
            goodsBean = curBean.getCommodityReoqList();
            initContent();
        }
        else {
            onGetInfoFailed("解析错误");
        }
    }

    @Override
    public void onGetInfoFailed(String s) {
        ToastUtils.showShort(this,s);
    }
}
