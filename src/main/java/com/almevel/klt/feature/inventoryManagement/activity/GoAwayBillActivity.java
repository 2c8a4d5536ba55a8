/*
 * Builds and submits an outbound stock bill. The user picks a project (request code 1) and a
 * warehouse (request code 2) in WareHouseActivity. Each result updates a name label and id, then
 * calls getProduct, which asks the presenter for products only when both labels show text.
 * onRequestProductSuccess rebuilds mDatelist from the JSON "data" array, after any resubmitted
 * rows; tapping a row toggles its selection. Submit sends the selected rows as a RecordReqBean in
 * JSON, and success posts UpdateInventoryListEvent and closes. Launched with types "have", the
 * passed EntryBean pre-fills and locks project and warehouse.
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
import com.almevel.klt.feature.inventoryManagement.GoAwayBillContact;
import com.almevel.klt.feature.inventoryManagement.adapter.GoBillProductAdapter;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.bean.GoBillProductBean;
import com.almevel.klt.feature.inventoryManagement.bean.RecordReqBean;
import com.almevel.klt.feature.inventoryManagement.presenter.GoAwayPresenter;
import com.almevel.klt.feature.inventoryManagement.utils.GoodsDetailDialog;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出库页面
 */
public class GoAwayBillActivity extends BaseActivity<GoAwayPresenter> implements GoAwayBillContact.IView {

  @Bind(R.id.image_dot)
  ImageView imageDot;
  @Bind(R.id.caigouruku_tv_id)
  TextView caigourukuTvId;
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
  @Bind(R.id.product_rl_id)
  RelativeLayout productRlId;
  @Bind(R.id.point_im_id)
  ImageView pointImId;
  @Bind(R.id.cangku_tv_id)
  TextView cangkuTvId;
  @Bind(R.id.cangku_name_tv_id)
  TextView cangkuNameTvId;
  @Bind(R.id.cangku_rl_id)
  RelativeLayout cangkuRlId;
  @Bind(R.id.tv_operator_name)
  TextView tvOperatorName;
  @Bind(R.id.bianji_tv_id)
  TextView bianjiTvId;
  @Bind(R.id.recyclerView_ly_id)
  RecyclerView recyclerViewLyId;
  @Bind(R.id.empty_image_id)
  ImageView emptyImageId;
  @Bind(R.id.scroller)
  NestedScrollView scroller;
  @Bind(R.id.tijiao_tv_id)
  TextView tijiaoTvId;
  @Bind(R.id.caozuo_ly_id)
  LinearLayout caozuoLyId;
  @Bind(R.id.project_back_im_id)
  ImageView projectBackImId;
  @Bind(R.id.cangku_back_im_id)
  ImageView cangkuBackImId;

  /**
   * Created in initRecycleview over mDatelist. Code that changes mDatelist must follow up with a
   * notify call.
   */
  private GoBillProductAdapter adapter;
  /**
   * The rows on screen. Their select flags decide which rows requestGoWareHouse submits.
   */
  private ArrayList<GoBillProductBean> mDatelist = new ArrayList<>();
  /**
   * Set from the picker result or from resubmitBean. While it is empty, submission stops with a
   * toast.
   */
  private String projectId;
  private String cangKuId;
  /**
   * Copies of the resubmitted bean's items, all preselected. They are put ahead of server rows on
   * every product load.
   */
  private ArrayList<GoBillProductBean> isHaveProductlist = new ArrayList<>();
  private EntryBean resubmitBean = null;//重新提交的对象
  private String types;
  /**
   * Created on the first showDialog and reused for later detail taps.
   */
  private GoodsDetailDialog detailDialog = null;//详情弹框

  @Override
  public void initUiAndListener() {

    getTitleBar().setSimpleMode("出库单");
    initUiDate();
    initRx();
    initRecycleview();

    // This runs after initRecycleview so the adapter exists when getProduct's reply arrives. It
    // also runs after initRx, whose click listeners would make the rows clickable again.
    if (ObjUtil.isNotEmpty(resubmitBean)) {//选择列表跳转到界面 为重新提交
      initUiAgainUi();
    }

  }

  private void initUiDate() {

    intoKuTvId.setText(DateUtils.getCurrentDate());
    tvOperatorName.setText(UserInfoCache.getMyUserInfo().getNikename());

  }

  private void initRecycleview() {

    scroller.smoothScrollTo(0, 20);

    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerViewLyId.setLayoutManager(manager);
    // Scrolling is left to the outer NestedScrollView, so the list scrolls with the rest of the
    // page.
    recyclerViewLyId.setNestedScrollingEnabled(false);
    adapter = new GoBillProductAdapter(this, mDatelist, new GoBillProductAdapter.Callback() {
      @Override
      public void onItemClick(GoBillProductBean bean, int position) {

        // The flag is flipped in place and only that row is redrawn. Example: a selected row
        // becomes unselected and is left out of the next submit.
        mDatelist.get(position).setSelect(!mDatelist.get(position).isSelect());
        adapter.notifyItemChanged(position);

      }

      @Override
      public void onDetailClick(GoBillProductBean bean, int position) {

        showDialog(mDatelist.get(position));

      }
    });
    recyclerViewLyId.setAdapter(adapter);

  }

  private void initDialog() {

    detailDialog = new GoodsDetailDialog(GoAwayBillActivity.this);

  }

  private void showDialog(GoBillProductBean bean) {

    // The dialog is built lazily and then reused.
    if (detailDialog == null) {
      initDialog();
    }
    detailDialog.setGoodsName(bean.getCommodityName());
    detailDialog.setImageUrl(bean.getImage());
    // The length, remark and spec fields each show "---" when empty.
    if (StringUtil.isNotEmpty(bean.getLength())) {
      detailDialog.setLength(bean.getLength());
    } else {
      detailDialog.setLength("---");
    }
    if (StringUtil.isNotEmpty(bean.getRemark())) {
      detailDialog.setRemarksContents(bean.getRemark());
    } else {
      detailDialog.setRemarksContents("---");
    }

    if (StringUtil.isNotEmpty(bean.getCommoditySpecificationName())) {
      detailDialog.setSpec(bean.getCommoditySpecificationName());
    } else {
      detailDialog.setSpec("---");
    }

    detailDialog.show();

  }

  private void initRx() {

    // throttleFirst lets the first click through and drops further clicks for one second. This
    // stops a double tap from opening two pickers or submitting twice.
    bindSubscription(RxView.clicks(productRlId).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(click -> {

          Intent intent = new Intent(GoAwayBillActivity.this, WareHouseActivity.class);
          // Request code 1 comes back to case 1 of onActivityResult, which treats the result as
          // the project.
          intent.putExtra("type", "xiangmu");
          startActivityForResult(intent, 1);

        }));

    bindSubscription(RxView.clicks(cangkuRlId).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(click -> {

          Intent intent = new Intent(GoAwayBillActivity.this, WareHouseActivity.class);
          // Request code 2 comes back to case 2 of onActivityResult, which treats the result as
          // the warehouse.
          intent.putExtra("type", "cangku");
          startActivityForResult(intent, 2);

        }));

    bindSubscription(RxView.clicks(tijiaoTvId).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(click -> {

          requestGoWareHouse();

        }));

  }

  private void initUiAgainUi() {
    if (ObjUtil.isNotEmpty(resubmitBean)) {

      // The back arrows are hidden and both rows made non-clickable so project and warehouse stay
      // fixed. Setting a click listener makes a view clickable again, so these lines must run
      // after initRx.
      projectBackImId.setVisibility(View.GONE);
      cangkuBackImId.setVisibility(View.GONE);
      productRlId.setClickable(false);
      cangkuRlId.setClickable(false);

      // Concatenating with "" turns the bean's ids into the String form the requests use.
      projectId = resubmitBean.getProjectId() + "";
      cangKuId = resubmitBean.getWarehouseId() + "";

      projectNameTvId.setText(resubmitBean.getProjectName());
      cangkuNameTvId.setText(resubmitBean.getWarehouseName());

      if (resubmitBean.getCommodityReoqList().size() > 0) {

        for (EntryBean.CommodityReoqListBean bean : resubmitBean.getCommodityReoqList()) {

          GoBillProductBean bean1 = new GoBillProductBean();
          // Every resubmitted item starts selected, so it is sent again unless the user deselects
          // it.
          bean1.setSelect(true);
          bean1.setCommodityName(bean.getCommodityName());
          bean1.setCommoditySpecificationId(bean.getCommoditySpecificationId());
          bean1.setCommoditySpecificationName(bean.getCommoditySpecificationName());
          bean1.setId(bean.getId());
          bean1.setImage(bean.getImage());
          bean1.setLength(bean.getLength());
          bean1.setProjectName(bean.getProjectName());
          bean1.setRemark(bean.getRemark());
          bean1.setType(bean.getType());

          isHaveProductlist.add(bean1);

          Logger.e("显示数据的内容" + bean.toString());

        }

      }
      // Both labels were just filled, so this normally issues the product request.
      getProduct();

    }
  }

  private void requestGoWareHouse() {

    RecordReqBean bean = new RecordReqBean();
    // Project, then warehouse, are checked before anything else, and the first missing one stops
    // submission with its toast.
    if (StringUtil.isEmpty(projectId)) {
      ToastUtils.showShort(this, "您未选择项目");
      return;
    }
    if (StringUtil.isEmpty(cangKuId)) {
      ToastUtils.showShort(this, "您未选择仓库");
      return;
    }

    bean.setProjectId(projectId);
    bean.setWarehouseId(cangKuId);
    bean.setType("2");
    if (ObjUtil.isNotEmpty(resubmitBean)) {
      // An id is sent only when resubmitting an existing bill.
      bean.setId(resubmitBean.getId());
    }
    bean.setSubmitterId(UserInfoCache.getMyUserInfo().getInventoryUserId());
    bean.setSubmitterName(UserInfoCache.getMyUserInfo().getNikename().toString());

    ArrayList<GoBillProductBean> list = new ArrayList<>();

    // Only selected rows are copied. Example: with 3 rows and 2 selected, the request carries 2
    // items.
    for (GoBillProductBean bean1 : mDatelist) {
      if (bean1.isSelect()) {
        list.add(bean1);
      }
    }

    bean.setCommodityReqList(list);

    // With nothing selected, a toast is shown instead of a request.
    if (list.size() > 0) {
      Logger.e("提交的数据：" + new Gson().toJson(bean));
      getPresenter().requestGoAwayBillInventory(new Gson().toJson(bean));
    } else {
      ToastUtils.showShort(this, "库存余量不足，无法提交");
    }

  }

  @Override
  public void handlerIntent(Bundle intent) {

    // Expects a "types" extra. Only "have", in any case, loads the EntryBean from "data" and turns
    // on resubmit mode.
    if ("have".equalsIgnoreCase(intent.getString("types").toString())) {//从列表跳转过来
      resubmitBean = (EntryBean) intent.getParcelable("data");
    }

  }

  @Nullable
  @Override
  protected GoAwayPresenter createPresenter() {

    return new GoAwayPresenter(this);
  }

  @Override
  public void onRequestSuccess(String message) {

    ToastUtils.showShort(this, "出库单提交成功");
    // UpdateInventoryListEvent is posted on the RxBus before the activity finishes.
    RxBusUtil.getInstance().send(new UpdateInventoryListEvent());
    finish();

  }

  @Override
  public void onRequestFailed(String message) {

    ToastUtils.showShort(this, message);

  }

  @Override
  public void onRequestProductSuccess(String response) {

    // The list is rebuilt from scratch: resubmitted rows first, then server rows. Example: 2
    // resubmitted items plus 3 server items give 5 rows, and the first 2 are selected.
    mDatelist.clear();
    if (ObjUtil.isNotEmpty(resubmitBean)) {
      mDatelist.addAll(isHaveProductlist);
    }

    try {
      JSONObject jsonObject = new JSONObject(response);
      JSONArray jsonArray = jsonObject.getJSONArray("data");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
        // Each array element is parsed into a GoBillProductBean with Gson.
        GoBillProductBean bean = new Gson().fromJson(jsonObject1.toString(), GoBillProductBean.class);
        mDatelist.add(bean);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Logger.e("异常集合长度：" + mDatelist.size());
    }

    // An empty list hides the RecyclerView and shows the empty image instead.
    if (mDatelist.size() > 0) {
      recyclerViewLyId.setVisibility(View.VISIBLE);
      emptyImageId.setVisibility(View.GONE);
    } else {
      recyclerViewLyId.setVisibility(View.GONE);
      emptyImageId.setVisibility(View.VISIBLE);
    }
    // The adapter is passed the current project and warehouse names before it redraws.
    adapter.refreshWareAndProject(projectNameTvId.getText().toString(), cangkuNameTvId.getText().toString());
    adapter.notifyDataSetChanged();

  }

  @Override
  public void onRequestProductFailed(String message) {

    ToastUtils.showShort(this, message);

  }

  @Override
  public int initContentView() {

    return R.layout.activity_go_away_bill;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    // Both cases call getProduct even when the picker returned no name. The list is then reloaded
    // with the earlier selection.
    switch (requestCode) {

      case 1:
        if (data != null && StringUtil.isNotEmpty(data.getStringExtra("name"))) {
          projectNameTvId.setText(data.getStringExtra("name"));
          projectId = data.getStringExtra("id");
        }
        getProduct();
        break;
      case 2:
        if (data != null && StringUtil.isNotEmpty(data.getStringExtra("name"))) {
          cangkuNameTvId.setText(data.getStringExtra("name"));
          cangKuId = data.getStringExtra("id");
        }
        getProduct();
        break;
    }

  }

  //请求商品数据
  public void getProduct() {
    // The check uses the label texts, not the ids, and the request is sent only when both labels
    // show text.
    if (StringUtil.isNotEmpty(projectNameTvId.getText().toString()) && StringUtil.isNotEmpty(cangkuNameTvId.getText().toString())) {
      getPresenter()
          .requestWareHouseProductDate(UserInfoCache.getMyUserInfo().getInventoryUserId(), projectId, cangKuId, "1");

    }
  }

}
