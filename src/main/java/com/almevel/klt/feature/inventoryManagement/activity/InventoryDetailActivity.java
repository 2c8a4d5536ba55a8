/*
 * Shows one inventory document, either a stock-in or a stock-out record, with its approval
 * progress and goods list. handlerIntent stores the document id from the launch bundle, and
 * initUiAndListener sets up the title bar and asks the presenter for the document using the cached
 * inventory user id and that id, so id must be set before that call or null is sent. The presenter
 * answers through onSuccess or onFailed. onSuccess parses the JSON into curBean and goodsBean and
 * calls initContent, which fills the status chips, the detail rows and the photo click handlers,
 * then builds the goods list, whose item taps open a lazily created detail dialog.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.inventoryManagement.InventoryDetailContact;
import com.almevel.klt.feature.inventoryManagement.adapter.GoodsAdapter;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.presenter.InventoryDetailPresenter;
import com.almevel.klt.feature.inventoryManagement.utils.GoodsDetailDialog;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.ArcView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class InventoryDetailActivity extends BaseActivity<InventoryDetailPresenter> implements InventoryDetailContact.IView {

    /**
     * These fields are filled by the ViewBinder in this package, so they stay non-private; each ID
     * must exist in the inventory_detail layout.
     */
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
    @Bind(R.id.tv_confirm_finish)
    TextView tvConfirmFinish;
    @Bind(R.id.tv_confirm_invalid)
    TextView tvConfirmInvalid;
    @Bind(R.id.tv_label_infomation)
    TextView tvLabelInfomation;
    @Bind(R.id.tv_label_type)
    TextView tvLabelType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_label_time)
    TextView tvLabelTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_label_goods_type)
    TextView tvLabelGoodsType;
    @Bind(R.id.tv_goods_type)
    TextView tvGoodsType;
    @Bind(R.id.tv_label_project)
    TextView tvLabelProject;
    @Bind(R.id.tv_project)
    TextView tvProject;
    @Bind(R.id.tv_label_warehouse)
    TextView tvLabelWarehouse;
    @Bind(R.id.tv_warehouse)
    TextView tvWarehouse;
    @Bind(R.id.tv_label_submit_person)
    TextView tvLabelSubmitPerson;
    @Bind(R.id.tv_submit_person)
    TextView tvSubmitPerson;
    @Bind(R.id.tv_label_warehouse_person)
    TextView tvLabelWarehousePerson;
    @Bind(R.id.tv_warehouse_person)
    TextView tvWarehousePerson;
    @Bind(R.id.tv_label_manager_person)
    TextView tvLabelManagerPerson;
    @Bind(R.id.tv_manager_person)
    TextView tvManagerPerson;
    @Bind(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @Bind(R.id.v_refuse_reason)
    View vRefuseReason;

    /**
     * Goods list of the last parsed document, handed to the adapter in initRecycler.
     */
    private List<EntryBean.CommodityReoqListBean> goodsBean;
    private GoodsAdapter adapter;
    /**
     * Created on the first showDialog call and reused for later item taps.
     */
    private GoodsDetailDialog detailDialog=null;
    /**
     * The last successfully parsed document; the photo click handlers read it at click time, so a
     * later onSuccess changes what they open.
     */
    private EntryBean curBean;
    /**
     * Document id read from the launch bundle under the key "id"; a missing key leaves it null.
     */
    private String id;


    @Override
    public void initUiAndListener() {
        initTitleBar();
        // The request combines the inventory user id from the cached login info with the document
        // id; the result comes back through onSuccess or onFailed.
        getPresenter().getInfo(UserInfoCache.getMyUserInfo().getInventoryUserId(),id);
    }

    private void initTitleBar() {
        // The status bar and the title bar use the same background drawable, and the title text is
        // set to 16sp.
        setStatusBarBackgroundResource(R.drawable.bg_base);
        getTitleBar().setSimpleMode("单据确认");
        getTitleBar().setBackgroundResource(R.drawable.bg_base);
        getTitleBar().getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }

    private void initContent() {
        // When curBean is empty, all of the header and detail setup is skipped and only the goods
        // list is attached.
        if (ObjUtil.isNotEmpty(curBean)) {
            //单据状态
            switch (curBean.getStatus()){
                case 1:
                    //仓库方确认中
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_confirm);
                    tvStatusWarehouse.setTextColor(getResources().getColor(R.color.title_008ff3));
                    tvStatusWarehouse.setText("确认中");

                    tvStatusManager.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusManager.setText("待确认");
                    break;
                case 2:
                    //库管方确认中
                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_confirm);
                    tvStatusManager.setTextColor(getResources().getColor(R.color.title_008ff3));
                    tvStatusManager.setText("确认中");
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusWarehouse.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusWarehouse.setText("已确认");
                    break;
                case 3:
                    //确认完成
                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusManager.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusManager.setText("已确认");

                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusWarehouse.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusWarehouse.setText("已确认");
                    tvConfirmFinish.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // The reject-reason row (divider, label and text) appears only for statuses 4
                    // and 5, and the reason falls back to "---" when empty.
                    vRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setVisibility(View.VISIBLE);
                    tvLabelRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText(StringUtil.isNotEmpty(curBean.getRejectCause()) ? curBean.getRejectCause() : "---");
                    //仓库方不通过
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_refuse);
                    tvStatusWarehouse.setTextColor(Color.parseColor("#FFE35151"));
                    tvStatusWarehouse.setText("不通过");

                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusManager.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusManager.setText("待确认");
                    break;
                case 5:
                    vRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setVisibility(View.VISIBLE);
                    tvLabelRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText(StringUtil.isNotEmpty(curBean.getRejectCause()) ? curBean.getRejectCause() : "---");
                    //库管方不通过
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusWarehouse.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusWarehouse.setText("已确认");

                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_refuse);
                    tvStatusManager.setTextColor(Color.parseColor("#FFE35151"));
                    tvStatusManager.setText("不通过");
                    break;
                case 6:
                    //已作废
                    tvTopManager.setVisibility(View.GONE);
                    tvTopSubmitter.setVisibility(View.GONE);
                    tvTopWarehouse.setVisibility(View.GONE);
                    tvStatusManager.setVisibility(View.GONE);
                    tvStatusSubmitter.setVisibility(View.GONE);
                    tvStatusWarehouse.setVisibility(View.GONE);
                    vDash.setVisibility(View.GONE);
                    arcBackground.setVisibility(View.GONE);
                    tvConfirmInvalid.setVisibility(View.VISIBLE);
                    break;
            }
            //申请人
            if(StringUtil.isNotEmpty(curBean.getSubmitterName())){
                tvSubmitPerson.setText(curBean.getSubmitterName());
                tvTopSubmitter.setText(curBean.getSubmitterName());
            }else{
                tvSubmitPerson.setText("---");
                tvTopSubmitter.setText("---");
            }
            //申请类型(1-采购入库 2-工程领料 3-余料回库)
            switch (curBean.getType()){
                case 1:
                    tvLabelSubmitPerson.setText("入库人");
                    tvLabelTime.setText("入库时间");
                    tvLabelType.setText("入库类型");
                    tvType.setText("采购入库");
                    break;
                case 2:
                    tvLabelSubmitPerson.setText("出库人");
                    tvLabelTime.setText("出库时间");
                    tvLabelType.setText("出库类型");
                    tvType.setText("工程领料");
                    break;
                case 3:
                    tvLabelSubmitPerson.setText("入库人");
                    tvLabelTime.setText("入库时间");
                    tvLabelType.setText("入库类型");
                    tvType.setText("余料回库");
                    break;
            }
            //申请时间
            if(StringUtil.isNotEmpty(curBean.getDate())){
                tvTime.setText(curBean.getDate());
            }else{
                tvTime.setText("---");
            }
            //货品类别
            if(StringUtil.isNotEmpty(curBean.getCommodityName())){
                tvGoodsType.setText(curBean.getCommodityName());
            }else{
                tvGoodsType.setText("电缆");
            }
            //所属项目
            if(StringUtil.isNotEmpty(curBean.getProjectName())){
                tvProject.setText(curBean.getProjectName());
            }else{
                tvProject.setText("---");
            }
            //仓库名称
            if(StringUtil.isNotEmpty(curBean.getWarehouseName())){
                tvWarehouse.setText(curBean.getWarehouseName());
            }else{
                tvWarehouse.setText("---");
            }
            //库管员
            if(StringUtil.isNotEmpty(curBean.getWarehouseKeeperName())){
                tvManagerPerson.setText(curBean.getWarehouseKeeperName());
            }else{
                tvManagerPerson.setText("---");
            }
            //仓库负责人
            if(StringUtil.isNotEmpty(curBean.getWarehousePrincipalName())){
                tvWarehousePerson.setText(curBean.getWarehousePrincipalName());
            }else{
                tvWarehousePerson.setText("---");
            }
            //查看库管员照片
            bindSubscription(RxView.clicks(tvManagerPerson)
                    //一秒钟内只能点击一次
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The viewer gets a one-element URL list opened at position 0 with the
                            // "inventory" flag; without an image URL a toast appears instead of
                            // the viewer.
                            if(StringUtil.isNotEmpty(curBean.getWarehouseKeeperImg())){
                                Intent it = new Intent(InventoryDetailActivity.this, PhotoViewActivity.class);
                                it.putExtra("position", 0);
                                it.putExtra("flag", "inventory");
                                ArrayList<String> dataList = new ArrayList<>();
                                dataList.add(curBean.getWarehouseKeeperImg());
                                it.putStringArrayListExtra("url",dataList);
                                startActivity(it);
                            }else{
                                ToastUtils.showShort(InventoryDetailActivity.this,"仓库方未确认");
                            }
                        }
                    }));
            //查看仓库负责人照片
            bindSubscription(RxView.clicks(tvWarehousePerson)
                    //一秒钟内只能点击一次
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Same flow as the keeper photo handler above, using the principal's
                            // image and a different toast text.
                            if(StringUtil.isNotEmpty(curBean.getWarehousePrincipalImg())){
                                Intent it = new Intent(InventoryDetailActivity.this, PhotoViewActivity.class);
                                it.putExtra("position", 0);
                                it.putExtra("flag", "inventory");
                                ArrayList<String> dataList = new ArrayList<>();
                                dataList.add(curBean.getWarehousePrincipalImg());
                                it.putStringArrayListExtra("url",dataList);
                                startActivity(it);
                            }else{
                                ToastUtils.showShort(InventoryDetailActivity.this,"库管方未确认");
                            }
                        }
                    }));
        }
        // This runs even when curBean is empty, so the list is attached with whatever goodsBean
        // holds at that moment.
        initRecycler();
    }

    private void initRecycler() {

        // A vertical LinearLayoutManager lays the goods items out in a single column.
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        // A tap on an item opens the detail dialog for that item; a long press has an empty
        // handler and does nothing.
        adapter = new GoodsAdapter(this, goodsBean, new GoodsAdapter.Callback() {
            @Override
            public void onItemClick(EntryBean.CommodityReoqListBean mDate, int position) {
                showDialog(mDate);
            }

            @Override
            public void onItemLongClick(EntryBean.CommodityReoqListBean mDate, int position) {

            }
        });
        recyclerGoods.setAdapter(adapter);
    }

    private void initDialog(){
        detailDialog =new GoodsDetailDialog(this);
    }

    /**
     * Fills the shared dialog before each show; the length, remark and spec rows are set on every
     * call, with "---" for empty values, so these rows never keep text from a previously shown
     * item.
     */
    private void showDialog(EntryBean.CommodityReoqListBean bean){
        if(detailDialog==null){
            initDialog();
        }
        detailDialog.setGoodsName(bean.getCommodityName());

        // A local file path takes priority over the remote image; an item with both shows the
        // file, and one with neither path passes its image value to setImageUrl.
        if(StringUtil.isNotEmpty(bean.getImageFilePath())){
            detailDialog.setImagePath(bean.getImageFilePath());
        }else{
            detailDialog.setImageUrl(bean.getImage());
        }

        if(StringUtil.isNotEmpty(bean.getLength())){
            detailDialog.setLength(bean.getLength());
        }else{
            detailDialog.setLength("---");
        }
        if(StringUtil.isNotEmpty(bean.getRemark())){
            detailDialog.setRemarksContents(bean.getRemark());
        }else{
            detailDialog.setRemarksContents("---");
        }
        if(StringUtil.isNotEmpty(bean.getCommoditySpecificationName())){
            detailDialog.setSpec(bean.getCommoditySpecificationName());
        }else{
            detailDialog.setSpec("---");
        }
        detailDialog.show();
    }


    @Override
    public void handlerIntent(Bundle bundle) {
        id = bundle.getString("id");
    }

    @Nullable
    @Override
    protected InventoryDetailPresenter createPresenter() {
        // The presenter gets this activity as its view, so it can call back onSuccess and
        // onFailed.
        return new InventoryDetailPresenter(this);
    }

    @Override
    public void onSuccess(String res) {
        // An empty response is ignored, and the screen stays unfilled with no message shown.
        if(StringUtil.isNotEmpty(res)){
            // Gson maps the JSON onto EntryBean, and malformed JSON makes fromJson throw; the
            // goods list is taken from the same object before initContent reads both.
            curBean = new Gson().fromJson(res, EntryBean.class);
            goodsBean = curBean.getCommodityReoqList();
            initContent();
        }
    }

    @Override
    public void onFailed(String res) {
        // The failure text from the presenter is shown unchanged as a short toast.
        ToastUtils.showShort(this,res);
    }

    @Override
    public int initContentView() {
        // The inventory_detail layout must contain every ID the ViewBinder requires, or binding
        // fails.
        return R.layout.inventory_detail;
    }



}
