/*
 * Builds and submits a stock-in bill. The user picks a project and a warehouse through
 * WareHouseActivity, adds goods through AddGoodsActivity and toggles the bill type between "1" and
 * "3". Results come back through onActivityResult under request codes 1, 2 and 3, filling
 * projectId, cangKuId and the isSelectBean list that the adapter shows and edits. On submit, the
 * project, the warehouse and a non-empty list are checked, a RecordRequTwoBean is serialized to
 * JSON with Gson and handed to the presenter, and the presenter answers through onRequestSuccess
 * or onRequestFailed. isShowBianji keeps the edit button visible only while the list holds items.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.UpdateInventoryListEvent;
import com.almevel.klt.feature.inventoryManagement.IntoBillContact;
import com.almevel.klt.feature.inventoryManagement.adapter.IntoBillProductAdapter;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.bean.RecordRequTwoBean;
import com.almevel.klt.feature.inventoryManagement.presenter.InToBillPresenter;
import com.almevel.klt.feature.inventoryManagement.utils.GoodsDetailDialog;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 入库单：采购入库（type 1）、余料回库（type 3）
 */

public class InToBillActivity extends BaseActivity<InToBillPresenter> implements IntoBillContact.IView {

    @Bind(R.id.image_dot)
    ImageView imageDot;
    @Bind(R.id.caigouruku_tv_id)
    TextView caigourukuTvId;
    @Bind(R.id.yuliaohuiku_tv_id)
    TextView yuliaohuikuTvId;
    @Bind(R.id.into_ku_tv_id)
    TextView intoKuTvId;
    @Bind(R.id.provder_name_tv_id)
    TextView provderNameTvId;
    @Bind(R.id.point1_im_id)
    ImageView point1ImId;
    @Bind(R.id.project_tv_id)
    TextView projectTvId;
    @Bind(R.id.project_name_tv_id)
    TextView projectNameTvId;
    @Bind(R.id.project_rl_id)
    RelativeLayout projectRlId;
    @Bind(R.id.point_im_id)
    ImageView pointImId;
    @Bind(R.id.cangku_tv_id)
    TextView cangkuTvId;
    @Bind(R.id.cangku_name_tv_id)
    TextView cangkuNameTvId;
    @Bind(R.id.cangku_name_rl_id)
    RelativeLayout cangkuNameRlId;
    @Bind(R.id.tv_operator_name)
    TextView tvOperatorName;
    @Bind(R.id.bianji_tv_id)
    TextView bianjiTvId;
    @Bind(R.id.recyclerView_ly_id)
    RecyclerView recyclerViewLyId;
    @Bind(R.id.scroller)
    NestedScrollView scroller;
    @Bind(R.id.add_provider_tv_id)
    TextView addProviderTvId;
    @Bind(R.id.tijiao_tv_id)
    TextView tijiaoTvId;
    @Bind(R.id.caozuo_ly_id)
    LinearLayout caozuoLyId;
    @Bind(R.id.empty_image_id)
    ImageView emptyImageId;
    @Bind(R.id.linearLayout_ly_id)
    LinearLayout linearLayoutLyId;


    /**
     * Created in initRecycleview over isSelectBean; the click handlers call it after changing that
     * list.
     */
    private IntoBillProductAdapter adapter;
    /**
     * Goods chosen for this bill. Items are appended from AddGoodsActivity results and removed by
     * the adapter's delete callback, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<EntryBean.CommodityReoqListBean> isSelectBean = new ArrayList<>();
    /**
     * Edit-mode flag. The edit button flips it and pushes it to the adapter through setShowType.
     */
    private boolean isShow = false;
    /**
     * Defaults to "1", matching the purchase button. The two type buttons set it to "1" or "3",
     * and it is copied into the submitted bean.
     */
    private String type = "1";

    /**
     * Created lazily on the first item tap and reused after that.
     */
    private GoodsDetailDialog detailDialog = null;


    /**
     * No intent extras are read; the screen always starts empty.
     */
    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_in_to_bill;
    }

    /**
     * Setup order: the date and operator first, then the click streams, then the list.
     * isShowBianji runs last and hides the edit button, because the list is empty at this point.
     */
    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("入库单");
        initUiDate();//初始化 日期 操作人
        initRx();
        initRecycleview();
        isShowBianji();
    }

    private void initUiDate() {
        // The date is shown as DateUtils.getCurrentDate formats it, and the operator is the
        // nickname from the cached user info.
        intoKuTvId.setText(DateUtils.getCurrentDate());
        tvOperatorName.setText(UserInfoCache.getMyUserInfo().getNikename());
    }

    private void initRecycleview() {

        scroller.smoothScrollTo(0, 20);

        LinearLayoutManager manager = new LinearLayoutManager(InToBillActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewLyId.setLayoutManager(manager);
        // With nested scrolling off, the list scrolls together with the enclosing NestedScrollView
        // instead of on its own.
        recyclerViewLyId.setNestedScrollingEnabled(false);
        adapter = new IntoBillProductAdapter(false, isSelectBean, new IntoBillProductAdapter.OnItemProductClickListener() {
            @Override
            public void deliteCallBack(int position) {
                // position must be a valid index into isSelectBean. The list is notified in either
                // branch so the rows stay in step with the data.
                if (ObjUtil.isNotEmpty(isSelectBean) && isSelectBean.size() > 0) {
                    isSelectBean.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }

                // The list and the empty-state image are shown exclusively; when the last item is
                // deleted, the image comes back.
                if (isSelectBean.size() > 0) {
                    recyclerViewLyId.setVisibility(View.VISIBLE);
                    emptyImageId.setVisibility(View.GONE);
                } else {
                    recyclerViewLyId.setVisibility(View.GONE);
                    emptyImageId.setVisibility(View.VISIBLE);
                }

                // Hides the edit button once the list becomes empty.
                isShowBianji();
            }

            @Override
            public void onItenClick(int position) {
                // A tap shows the details of the item at that position.
                showDialog(isSelectBean.get(position));
            }
        });
        recyclerViewLyId.setAdapter(adapter);
    }

    /**
     * 单个商品的详情dialog
     */
    private void initDialog() {

        detailDialog = new GoodsDetailDialog(this);
    }

    /**
     * A local image file path takes precedence over the remote image. An empty length, remark or
     * spec is shown as "---" instead of blank.
     */
    private void showDialog(EntryBean.CommodityReoqListBean commodityReoqListBean) {
        if (detailDialog == null) {
            initDialog();
        }

        detailDialog.setGoodsName(commodityReoqListBean.getCommodityName());
        if (StringUtil.isNotEmpty(commodityReoqListBean.getImageFilePath())) {
            detailDialog.setImagePath(commodityReoqListBean.getImageFilePath());
        } else {
            detailDialog.setImageUrl(commodityReoqListBean.getImage());
        }
        if (StringUtil.isNotEmpty(commodityReoqListBean.getLength())) {
            detailDialog.setLength(commodityReoqListBean.getLength());
        } else {
            detailDialog.setLength("---");
        }
        if (StringUtil.isNotEmpty(commodityReoqListBean.getRemark())) {
            detailDialog.setRemarksContents(commodityReoqListBean.getRemark());
        } else {
            detailDialog.setRemarksContents("---");
        }
        if (StringUtil.isNotEmpty(commodityReoqListBean.getCommoditySpecificationName())) {
            detailDialog.setSpec(commodityReoqListBean.getCommoditySpecificationName());
        } else {
            detailDialog.setSpec("---");
        }
        detailDialog.show();
    }

    /**
     * Each click stream keeps only the first click per second, so a double tap does not open two
     * pickers or submit twice.
     */
    private void initRx() {

        //1.选择项目
        bindSubscription(RxView.clicks(projectRlId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 with type "xiangmu" opens the project picker; its result
                        // is handled under case 1 of onActivityResult.
                        Intent intent = new Intent(InToBillActivity.this, WareHouseActivity.class);
                        intent.putExtra("type", "xiangmu");
                        startActivityForResult(intent, 1);
                    }
                }));

        //2.选择仓库
        bindSubscription(RxView.clicks(cangkuNameRlId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 2 with type "cangku" opens the warehouse picker; its result
                        // fills cangKuId.
                        Intent intent = new Intent(InToBillActivity.this, WareHouseActivity.class);
                        intent.putExtra("type", "cangku");
                        startActivityForResult(intent, 2);
                    }
                }));

        bindSubscription(RxView.clicks(bianjiTvId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Each tap switches between edit and normal mode, relabels the button,
                        // then tells the adapter.
                        isShow = !isShow;
                        if (isShow) {
                            bianjiTvId.setText("取消编辑");
                        } else {
                            bianjiTvId.setText("编辑");
                        }

                        adapter.setShowType(isShow);
                    }
                }));
        bindSubscription(RxView.clicks(addProviderTvId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 3; a RESULT_OK reply carries one new item.
                        startActivityForResult(new Intent(InToBillActivity.this, AddGoodsActivity.class), 3);
                    }
                }));
        //采购入库
        bindSubscription(RxView.clicks(caigourukuTvId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "1";
                        // The selected type gets the sp_bill_type_one background and the other
                        // button gets sp_bill_type_two.
                        caigourukuTvId.setBackgroundResource(R.drawable.sp_bill_type_one);
                        yuliaohuikuTvId.setBackgroundResource(R.drawable.sp_bill_type_two);
                    }
                }));
        //余料回库
        bindSubscription(RxView.clicks(yuliaohuikuTvId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "3";
                        caigourukuTvId.setBackgroundResource(R.drawable.sp_bill_type_two);
                        yuliaohuikuTvId.setBackgroundResource(R.drawable.sp_bill_type_one);
                    }
                }));
        bindSubscription(RxView.clicks(tijiaoTvId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        RecordRequTwoBean bean = new RecordRequTwoBean();
                        // Checks run in order: project, warehouse, then items. For example, with
                        // no project chosen, only the project toast shows and nothing is sent.
                        if (StringUtil.isEmpty(projectId)) {
                            ToastUtils.showShort(InToBillActivity.this, "您未选择入库项目");
                            return;
                        }
                        if (StringUtil.isEmpty(cangKuId)) {
                            ToastUtils.showShort(InToBillActivity.this, "您未选择入库仓库");
                            return;
                        }
                        bean.setProjectId(projectId);
                        bean.setWarehouseId(cangKuId);
                        bean.setType(type);
                        bean.setSubmitterId(UserInfoCache.getMyUserInfo().getInventoryUserId());
                        bean.setSubmitterName(UserInfoCache.getMyUserInfo().getNikename().toString());
                        // A new list copied from isSelectBean is attached, so later edits to the
                        // screen's list do not change the bean being serialized.
                        ArrayList<EntryBean.CommodityReoqListBean> list = new ArrayList<>();
                        list.addAll(isSelectBean);
                        bean.setCommodityReqList(list);
                        if (list.size() > 0) {
                            Logger.e("提交的数据：" + new Gson().toJson(bean));
                            // The bean is serialized to a JSON string, and that string is what the
                            // presenter receives.
                            getPresenter().requestInToBillInventory(new Gson().toJson(bean));
                        } else {
                            ToastUtils.showShort(InToBillActivity.this, "请您添加入库的商品");
                        }
                    }
                }));

    }

    /**
     * Both stay null until their picker returns a non-empty name; submit refuses while either is
     * empty.
     */
    private String projectId;
    private String cangKuId;

    @Nullable
    @Override
    protected InToBillPresenter createPresenter() {
        return new InToBillPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 1 and 2 ignore resultCode and need only a non-empty "name" extra; "id" is then
        // taken as-is. Case 3 requires RESULT_OK.
        switch (requestCode) {
            case 1:
                //选择项目
                if (data != null && StringUtil.isNotEmpty(data.getStringExtra("name"))) {
                    projectNameTvId.setText(data.getStringExtra("name"));
                    projectId = data.getStringExtra("id");
                }
                break;
            case 2:
                //选择仓库
                if (data != null && StringUtil.isNotEmpty(data.getStringExtra("name"))) {
                    cangkuNameTvId.setText(data.getStringExtra("name"));
                    cangKuId = data.getStringExtra("id");
                }
                break;
            case 3:
                //添加物品
                if (resultCode == RESULT_OK) {
                    // The new item is read from the "data" extra and appended to the end of the
                    // list.
                    EntryBean.CommodityReoqListBean extra = data.getParcelableExtra("data");
                    isSelectBean.add(extra);
                    adapter.notifyDataSetChanged();

                    // Reapplies the list/empty-image visibility and the edit button after the
                    // addition.
                    if (isSelectBean.size() > 0) {
                        recyclerViewLyId.setVisibility(View.VISIBLE);
                        emptyImageId.setVisibility(View.GONE);
                    } else {
                        recyclerViewLyId.setVisibility(View.GONE);
                        emptyImageId.setVisibility(View.VISIBLE);
                    }

                    isShowBianji();
                }
                break;

        }
    }

    @Override
    public void onRequestSuccess(String msg) {
        // After a success, an UpdateInventoryListEvent is sent on the RxBus so subscribers can
        // refresh, and then the screen closes.
        ToastUtils.showShort(InToBillActivity.this, "商品入库单提交成功");
        RxBusUtil.getInstance().send(new UpdateInventoryListEvent());
        finish();
    }

    @Override
    public void onRequestFailed(String msg) {
        // The presenter's message is shown and the screen stays open with its selections, so the
        // user can submit again.
        ToastUtils.showShort(InToBillActivity.this, msg);
    }

    public void isShowBianji() {
        // The edit button is shown only when at least one item is selected.
        if (ObjUtil.isNotEmpty(isSelectBean) && isSelectBean.size() > 0) {
            bianjiTvId.setVisibility(View.VISIBLE);
        } else {
            bianjiTvId.setVisibility(View.GONE);

        }
    }
}
