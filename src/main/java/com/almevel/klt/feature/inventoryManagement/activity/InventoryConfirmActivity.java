/*
 * Shows one inventory document and lets the user sign to confirm it or refuse it. handlerIntent
 * stores the id that initUiAndListener requests; onGetInfoSuccess parses the JSON reply into
 * curBean and goodsBean, and initContent fills the header, binds the click handlers and builds the
 * goods list. Signing and refusing each open BeSureSignActivity for a result, and onActivityResult
 * passes the signature file or refusal reason to the presenter; a signature upload is followed by
 * confirm. Both successful outcomes post an UpdateInventoryListEvent and finish, and these
 * callbacks read curBean and imageType as initContent left them.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.UpdateInventoryListEvent;
import com.almevel.klt.feature.inventoryManagement.InventoryConfirmContact;
import com.almevel.klt.feature.inventoryManagement.adapter.GoodsAdapter;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.presenter.InventoryConfirmPresenter;
import com.almevel.klt.feature.inventoryManagement.utils.GoodsDetailDialog;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InventoryConfirmActivity extends BaseActivity<InventoryConfirmPresenter> implements InventoryConfirmContact.IView {

    @Bind(R.id.tv_status_submitter)
    TextView tvStatusSubmitter;//当前状态
    @Bind(R.id.tv_status_warehouse)
    TextView tvStatusWarehouse;//当前状态
    @Bind(R.id.tv_status_manager)
    TextView tvStatusManager;//当前状态
    @Bind(R.id.tv_top_submitter)
    TextView tvTopSubmitter;//出入库人员
    @Bind(R.id.tv_warehouse)
    TextView tvWarehouse;//仓库
    @Bind(R.id.tv_type)
    TextView tvType;//类别
    @Bind(R.id.tv_time)
    TextView tvTime;//时间
    @Bind(R.id.tv_goods_type)
    TextView tvGoodsType;//货物类型
    @Bind(R.id.tv_project)
    TextView tvProject;//项目
    @Bind(R.id.tv_submit_person)
    TextView tvSubmitPerson;//提交人
    @Bind(R.id.tv_warehouse_person)
    TextView tvWarehousePerson;//仓库方确认人
    @Bind(R.id.tv_manager_person)
    TextView tvManagerPerson;//库管方确认人
    @Bind(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @Bind(R.id.btn_refuse)
    TextView btnRefuse;
    @Bind(R.id.btn_sign)
    TextView btnSign;

    @Bind(R.id.tv_label_type)
    TextView tvLabelType;//类别
    @Bind(R.id.tv_label_time)
    TextView tvLabelTime;//时间
    @Bind(R.id.tv_label_submit_person)
    TextView tvLabelSubmitPerson;//提交人

    /**
     * Document id read from the launch bundle's "id" entry. It is used only for the getInfo
     * request, while confirm and reject use curBean.getId() from the parsed reply.
     */
    private String id;//标识符
    private GoodsAdapter adapter;
    private List<EntryBean.CommodityReoqListBean> goodsBean;
    private EntryBean curBean;//当前bean
    /**
     * Assigned only in initContent, so a status other than 1 or 2 on the first load leaves it null
     * when uploadSign receives it.
     */
    private String imageType;//图片类型
    /**
     * Filled from the "path" extra of the sign result and turned into the File that uploadSign
     * uploads.
     */
    private String signPath;//签名图片路径
    private String refuseReason;//拒绝原因
    /**
     * Created on the first showDialog call and reused for every later item tap.
     */
    private GoodsDetailDialog detailDialog = null;
    /**
     * Requests the document with the cached user's inventory user id and the stored id. The screen
     * content is filled only when onGetInfoSuccess answers.
     */
    @Override
    public void initUiAndListener() {
        initTitleBar();
        getPresenter().getInfo(UserInfoCache.getMyUserInfo().getInventoryUserId(), id);
    }

    private void initTitleBar() {
        setStatusBarBackgroundResource(R.drawable.bg_base);
        getTitleBar().setSimpleMode("单据确认");
        getTitleBar().setBackgroundResource(R.drawable.bg_base);
        getTitleBar().getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    //展示
    private void initContent() {
        // When ObjUtil reports curBean as empty, the header and all click handlers are skipped,
        // but initRecycler below still runs with whatever goodsBean holds.
        if (ObjUtil.isNotEmpty(curBean)){
            // Status decides which confirmation badge is active. 1 gives tvStatusWarehouse the
            // confirm background and title colour and greys tvStatusManager; 2 does the reverse.
            // Each case sets imageType ("2" or "3") for the signature upload, and any other status
            // leaves both badges and imageType as they were.
            switch (curBean.getStatus()){
                case 1:
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_confirm);
                    tvStatusWarehouse.setTextColor(getResources().getColor(R.color.title_008ff3));
                    tvStatusWarehouse.setText("确认中");
                    tvStatusManager.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusManager.setText("待确认");
                    imageType = "2";
                    break;
                case 2:
                    tvStatusManager.setBackgroundResource(R.drawable.bg_inventory_confirm);
                    tvStatusManager.setTextColor(getResources().getColor(R.color.title_008ff3));
                    tvStatusManager.setText("确认中");
                    tvStatusWarehouse.setBackgroundResource(R.drawable.bg_inventory_pass);
                    tvStatusWarehouse.setTextColor(Color.parseColor("#FF8E8E8E"));
                    tvStatusWarehouse.setText("已确认");
                    imageType = "3";
                    break;
                default:
                    break;
            }
            if (StringUtil.isNotEmpty(curBean.getSubmitterName())) {
                tvSubmitPerson.setText(curBean.getSubmitterName());
                tvTopSubmitter.setText(curBean.getSubmitterName());
            }else {
                tvSubmitPerson.setText("---");
                tvTopSubmitter.setText("---");
            }
            // Type picks the wording of the three labels and the type text. 1 and 3 share the
            // inbound label set, 2 uses the outbound one, and each value has its own type name.
            // Other values keep the layout's own label texts.
            switch (curBean.getType()) {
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
                default:
                    break;
            }
            if (StringUtil.isNotEmpty(curBean.getDate())) {
                tvTime.setText(curBean.getDate());
            }else {
                tvTime.setText("---");
            }
            // Unlike the other fields, an empty commodity name falls back to a fixed product name,
            // not to the "---" placeholder.
            if (StringUtil.isNotEmpty(curBean.getCommodityName())) {
                tvGoodsType.setText(curBean.getCommodityName());
            }else {
                tvGoodsType.setText("电缆");
            }
            if (StringUtil.isNotEmpty(curBean.getProjectName())) {
                tvProject.setText(curBean.getProjectName());
            }else {
                tvProject.setText("---");
            }
            if (StringUtil.isNotEmpty(curBean.getWarehouseName())) {
                tvWarehouse.setText(curBean.getWarehouseName());
            }else {
                tvWarehouse.setText("---");
            }
            if (StringUtil.isNotEmpty(curBean.getWarehouseKeeperName())) {
                tvManagerPerson.setText(curBean.getWarehouseKeeperName());
            }else {
                tvManagerPerson.setText("---");
            }

            if (StringUtil.isNotEmpty(curBean.getWarehousePrincipalName())) {
                tvWarehousePerson.setText(curBean.getWarehousePrincipalName());
            }else {
                tvWarehousePerson.setText("---");
            }
            //签名展示
            bindSubscription(RxView.clicks(tvManagerPerson)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v-> {
                        // The keeper's signature image is read from curBean when the click
                        // arrives, not when the handler is bound. It opens in PhotoViewActivity as
                        // a one-item "url" list starting at position 0; with no image, only a
                        // toast is shown.
                        if (StringUtil.isNotEmpty(curBean.getWarehouseKeeperImg())) {
                            Intent intent = new Intent(InventoryConfirmActivity.this, PhotoViewActivity.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("flag", "inventory");
                            ArrayList<String> list = new ArrayList<>();
                            list.add(curBean.getWarehouseKeeperImg());
                            intent.putStringArrayListExtra("url", list);
                            startActivity(intent);
                        }else {
                            ToastUtils.showShort(this,"仓库方未确认");
                        }
                    }));
            //签名展示
            bindSubscription(RxView.clicks(tvWarehousePerson)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v-> {
                        if (StringUtil.isNotEmpty(curBean.getWarehousePrincipalImg())) {
                            Intent intent = new Intent(InventoryConfirmActivity.this, PhotoViewActivity.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("flag", "inventory");
                            ArrayList<String> list = new ArrayList<>();
                            list.add(curBean.getWarehousePrincipalImg());
                            intent.putStringArrayListExtra("url", list);
                            startActivity(intent);
                        }else {
                            ToastUtils.showShort(this,"库管方未确认");
                        }
                    }));

            //不通过
            bindSubscription(RxView.clicks(btnRefuse)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v-> {
                        // As in every handler here, throttleFirst lets the first click through and
                        // ignores further clicks on the view for one second, so a fast double tap
                        // starts BeSureSignActivity once. The "refuse" startType and
                        // REQUEST_REFUSE route its result to the refusal branch of
                        // onActivityResult.
                        Intent intent = new Intent(InventoryConfirmActivity.this, BeSureSignActivity.class);
                        intent.putExtra("startType", "refuse");
                        startActivityForResult(intent, REQUEST_REFUSE);
                    }));
            //签名
            bindSubscription(RxView.clicks(btnSign)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v-> {
                        // The "sign" startType pairs with REQUEST_SIGN, whose returned path feeds
                        // the signature upload.
                        Intent intent = new Intent(InventoryConfirmActivity.this, BeSureSignActivity.class);
                        intent.putExtra("startType", "sign");
                        startActivityForResult(intent, REQUEST_SIGN);
                    }));
        }
        // Runs outside the curBean check, so the list is rebuilt after every successful load, even
        // when the header was skipped.
        initRecycler();
    }

    private void initDialog() {
        detailDialog = new GoodsDetailDialog(InventoryConfirmActivity.this);
    }

    /**
     * Prefers a local image file path over the remote image address, and substitutes "---" for an
     * empty length, remark or specification; the goods name is passed as it is.
     */
    private void showDialog(EntryBean.CommodityReoqListBean reqListBean) {
        if (detailDialog == null) {
            initDialog();
        }
        detailDialog.setGoodsName(reqListBean.getCommodityName());
        if (StringUtil.isNotEmpty(reqListBean.getImageFilePath())) {
            detailDialog.setImagePath(reqListBean.getImageFilePath());
        }else {
            detailDialog.setImageUrl(reqListBean.getImage());
        }
        if (StringUtil.isNotEmpty(reqListBean.getLength())) {
            detailDialog.setLength(reqListBean.getLength());
        }else {
            detailDialog.setLength("---");
        }
        if (StringUtil.isNotEmpty(reqListBean.getRemark())){
            detailDialog.setRemarksContents(reqListBean.getRemark());
        }else {
            detailDialog.setRemarksContents("---");
        }

        if (StringUtil.isNotEmpty(reqListBean.getCommoditySpecificationName())) {
            detailDialog.setSpec(reqListBean.getCommoditySpecificationName());
        }else {
            detailDialog.setSpec("---");
        }
        detailDialog.show();
    }


    /**
     * Request codes that pair each click handler's BeSureSignActivity launch with its branch in
     * onActivityResult.
     */
    private static final int REQUEST_REFUSE = 1001;//拒绝
    private static final int REQUEST_SIGN = 1000;//签名
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out of the sign screen, match
        // neither branch and change nothing. The progress dialog shown here stays up until a
        // presenter callback hides it.
        if (requestCode == REQUEST_REFUSE && resultCode == RESULT_OK) {//拒绝
            showProgressDialog();
            refuseReason = data.getStringExtra("refuseReason");
            getPresenter().reject(UserInfoCache.getMyUserInfo().getInventoryUserId(), curBean.getId(),refuseReason);

        }else if (requestCode == REQUEST_SIGN && resultCode == RESULT_OK) {//签名
            showProgressDialog();
            // Signing takes two requests: the file is uploaded with imageType first, and
            // onImageUploadSuccess passes the returned string to confirm.
            signPath = data.getStringExtra("path");
            File file = new File(signPath);
            getPresenter().uploadSign(UserInfoCache.getMyUserInfo().getInventoryUserId(), imageType, file);
        }
    }

    private void initRecycler() {
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives goodsBean as its list. A row tap opens the detail dialog for that
        // item, and a long press does nothing.
        adapter = new GoodsAdapter(this, goodsBean, new GoodsAdapter.Callback() {
            @Override
            public void onItemClick(EntryBean.CommodityReoqListBean bean, int position) {
                showDialog(bean);
            }

            @Override
            public void onItemLongClick(EntryBean.CommodityReoqListBean bean, int position) {

            }
        });
        recyclerGoods.setAdapter(adapter);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // A missing "id" key leaves id null, and the getInfo request is then sent with null.
        id = bundle.getString("id");
    }

    @Override
    public int initContentView() {
        return R.layout.inventory_confirm;
    }

    @Nullable
    @Override
    protected InventoryConfirmPresenter createPresenter() {
        return new InventoryConfirmPresenter(this);
    }

    @Override
    public void onConfirmSuccess(String res) {
        // The update event is posted through RxBus before finish, so its subscribers are notified
        // as this screen closes.
        hideProgressDialog();
        ToastUtils.showShort(this,"确认成功");
        //发送事件
        RxBusUtil.getInstance().send(new UpdateInventoryListEvent());
        finish();
    }

    @Override
    public void onConfirmFailed(String res) {
        hideProgressDialog();
        ToastUtils.showShort(this,res);
    }

    @Override
    public void onRejectSuccess(String res) {
        hideProgressDialog();
        // Rejection ends the same way as confirmation, with the same toast text, the list update
        // event and finish.
        ToastUtils.showShort(this,"确认成功");
        RxBusUtil.getInstance().send(new UpdateInventoryListEvent());
        finish();
    }

    @Override
    public void onRejectFailed(String res) {
        hideProgressDialog();
        ToastUtils.showShort(this,res);
    }

    @Override
    public void onImageUploadSuccess(String res) {
        hideProgressDialog();
        // The progress dialog is already hidden at this point. An empty upload result ends the
        // flow here, with no confirm request and no message.
        if (StringUtil.isNotEmpty(res)) {
            getPresenter().confirm(UserInfoCache.getMyUserInfo().getInventoryUserId(), curBean.getId(), res);
        }
    }

    @Override
    public void onImageUploadFailed(String res) {
        hideProgressDialog();
        ToastUtils.showShort(this,res);
    }

    @Override
    public void onGetInfoSuccess(String res) {
        // A non-empty reply is parsed with Gson into curBean, and its goods list becomes goodsBean
        // before initContent reads both. An empty reply is reported through onGetInfoFailed with a
        // parse-error message.
        if (StringUtil.isNotEmpty(res)) {
            Gson gson = new Gson();
            curBean = gson.fromJson(res, EntryBean.class);
            goodsBean = curBean.getCommodityReoqList();
            initContent();
        }else {
            onGetInfoFailed("解析错误");
        }
    }

    @Override
    public void onGetInfoFailed(String res) {
        // Only shows the message: initContent does not run, so this load leaves the screen's
        // fields and list unfilled.
        ToastUtils.showShort(this,res);
    }
}
