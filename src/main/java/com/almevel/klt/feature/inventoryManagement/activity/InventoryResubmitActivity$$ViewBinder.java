/*
 * Binds every view field of InventoryResubmitActivity to its widget in the layout, and releases
 * those fields again. bind first lets the base binder fill the fields it owns. It then looks up
 * each id through ButterKnife's Finder and casts the result to the field's declared type. Each
 * lookup passes a field description, so a missing or mistyped widget fails with that field's name.
 * unbind follows the same order: the base class clears its fields first, then each field set here
 * is nulled.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.ArcView;

/**
 * Because T is bounded by InventoryResubmitActivity, the same binder serves the activity or any
 * subclass of it. The fields it writes must therefore stay non-private in the activity.
 */
public class InventoryResubmitActivity$$ViewBinder<T extends InventoryResubmitActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * source is the object the Finder searches for ids, such as the activity or a root view. Every
   * lookup here is required, so a layout missing any of these ids fails during binding instead of
   * leaving a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first, so the fields declared in BaseActivity are already set before
    // this screen's own fields.
    super.bind(finder, target, source);
    // castView receives the same id and description as the lookup, so a widget of the wrong class
    // is reported against 'arcBackground'. The layout's arc_background must be an ArcView or a
    // subclass of it.
    target.arcBackground = (ArcView) finder.castView((View) finder.findRequiredView(source, R.id.arc_background, "field 'arcBackground'"), R.id.arc_background, "field 'arcBackground'");
    // Fields typed as plain View need no castView, because findRequiredView already returns a
    // View.
    target.vDash = (View) finder.findRequiredView(source, R.id.v_dash, "field 'vDash'");
    target.tvStatusSubmitter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_submitter, "field 'tvStatusSubmitter'"), R.id.tv_status_submitter, "field 'tvStatusSubmitter'");
    target.tvStatusWarehouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_warehouse, "field 'tvStatusWarehouse'"), R.id.tv_status_warehouse, "field 'tvStatusWarehouse'");
    target.tvStatusManager = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_manager, "field 'tvStatusManager'"), R.id.tv_status_manager, "field 'tvStatusManager'");
    target.tvTopSubmitter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_submitter, "field 'tvTopSubmitter'"), R.id.tv_top_submitter, "field 'tvTopSubmitter'");
    target.tvTopWarehouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_warehouse, "field 'tvTopWarehouse'"), R.id.tv_top_warehouse, "field 'tvTopWarehouse'");
    target.tvTopManager = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_manager, "field 'tvTopManager'"), R.id.tv_top_manager, "field 'tvTopManager'");
    target.tvLabelRefuseReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_refuse_reason, "field 'tvLabelRefuseReason'"), R.id.tv_label_refuse_reason, "field 'tvLabelRefuseReason'");
    target.tvRefuseReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'"), R.id.tv_refuse_reason, "field 'tvRefuseReason'");
    target.tvLabelInfomation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_infomation, "field 'tvLabelInfomation'"), R.id.tv_label_infomation, "field 'tvLabelInfomation'");
    // A Guideline from the constraint layout is bound the same way as any other widget. The layout
    // must still contain guide_line, or binding fails even though the field is only a layout
    // helper.
    target.guideLine = (Guideline) finder.castView((View) finder.findRequiredView(source, R.id.guide_line, "field 'guideLine'"), R.id.guide_line, "field 'guideLine'");
    target.tvLabelType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_type, "field 'tvLabelType'"), R.id.tv_label_type, "field 'tvLabelType'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    // Each divider is a plain View bound without a cast, like vDash.
    target.viewDivider1 = (View) finder.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
    target.tvLabelTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_time, "field 'tvLabelTime'"), R.id.tv_label_time, "field 'tvLabelTime'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.viewDivider2 = (View) finder.findRequiredView(source, R.id.view_divider_2, "field 'viewDivider2'");
    target.tvLabelGoodsType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_goods_type, "field 'tvLabelGoodsType'"), R.id.tv_label_goods_type, "field 'tvLabelGoodsType'");
    target.tvGoodsType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'"), R.id.tv_goods_type, "field 'tvGoodsType'");
    target.viewDivider3 = (View) finder.findRequiredView(source, R.id.view_divider_3, "field 'viewDivider3'");
    target.tvLabelProject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_project, "field 'tvLabelProject'"), R.id.tv_label_project, "field 'tvLabelProject'");
    target.tvProject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'"), R.id.tv_project, "field 'tvProject'");
    target.viewDivider4 = (View) finder.findRequiredView(source, R.id.view_divider_4, "field 'viewDivider4'");
    target.tvLabelWarehouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_warehouse, "field 'tvLabelWarehouse'"), R.id.tv_label_warehouse, "field 'tvLabelWarehouse'");
    target.tvWarehouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'"), R.id.tv_warehouse, "field 'tvWarehouse'");
    target.viewDivider5 = (View) finder.findRequiredView(source, R.id.view_divider_5, "field 'viewDivider5'");
    target.tvLabelSubmitPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_submit_person, "field 'tvLabelSubmitPerson'"), R.id.tv_label_submit_person, "field 'tvLabelSubmitPerson'");
    target.tvSubmitPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit_person, "field 'tvSubmitPerson'"), R.id.tv_submit_person, "field 'tvSubmitPerson'");
    target.viewDivider6 = (View) finder.findRequiredView(source, R.id.view_divider_6, "field 'viewDivider6'");
    target.tvLabelWarehousePerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_warehouse_person, "field 'tvLabelWarehousePerson'"), R.id.tv_label_warehouse_person, "field 'tvLabelWarehousePerson'");
    target.tvWarehousePerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warehouse_person, "field 'tvWarehousePerson'"), R.id.tv_warehouse_person, "field 'tvWarehousePerson'");
    target.viewDivider7 = (View) finder.findRequiredView(source, R.id.view_divider_7, "field 'viewDivider7'");
    target.tvLabelManagerPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_manager_person, "field 'tvLabelManagerPerson'"), R.id.tv_label_manager_person, "field 'tvLabelManagerPerson'");
    target.tvManagerPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_manager_person, "field 'tvManagerPerson'"), R.id.tv_manager_person, "field 'tvManagerPerson'");
    target.tvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    target.tvLabelGoodsInfomation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_goods_infomation, "field 'tvLabelGoodsInfomation'"), R.id.tv_label_goods_infomation, "field 'tvLabelGoodsInfomation'");
    // The RecyclerView is only bound here. Its layout manager and adapter are set later by the
    // activity once the document data arrives.
    target.recyclerGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_goods, "field 'recyclerGoods'"), R.id.recycler_goods, "field 'recyclerGoods'");
    // Both buttons are declared as TextView, so btn_new_goods and btn_submit must be TextView or a
    // subclass of it in the layout.
    target.btnNewGoods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_new_goods, "field 'btnNewGoods'"), R.id.btn_new_goods, "field 'btnNewGoods'");
    target.btnSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
    // scr is the last required lookup. If any earlier lookup fails, this field and every field
    // after the failing one stay unset.
    target.scr = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scr, "field 'scr'"), R.id.scr, "field 'scr'");
  }

  /**
   * Clears every field bound above, so the activity keeps no references to its widgets once
   * unbound. Any new field added to bind needs a matching null assignment here.
   */
  @Override
  public void unbind(T target) {
    // The base class clears its own fields first, mirroring the order used in bind.
    super.unbind(target);
    // After this point, any code that still touches these fields sees null.
    target.arcBackground = null;
    target.vDash = null;
    target.tvStatusSubmitter = null;
    target.tvStatusWarehouse = null;
    target.tvStatusManager = null;
    target.tvTopSubmitter = null;
    target.tvTopWarehouse = null;
    target.tvTopManager = null;
    target.tvLabelRefuseReason = null;
    target.tvRefuseReason = null;
    target.tvLabelInfomation = null;
    target.guideLine = null;
    target.tvLabelType = null;
    target.tvType = null;
    target.viewDivider1 = null;
    target.tvLabelTime = null;
    target.tvTime = null;
    target.viewDivider2 = null;
    target.tvLabelGoodsType = null;
    target.tvGoodsType = null;
    target.viewDivider3 = null;
    target.tvLabelProject = null;
    target.tvProject = null;
    target.viewDivider4 = null;
    target.tvLabelWarehouse = null;
    target.tvWarehouse = null;
    target.viewDivider5 = null;
    target.tvLabelSubmitPerson = null;
    target.tvSubmitPerson = null;
    target.viewDivider6 = null;
    target.tvLabelWarehousePerson = null;
    target.tvWarehousePerson = null;
    target.viewDivider7 = null;
    target.tvLabelManagerPerson = null;
    target.tvManagerPerson = null;
    target.tvHint = null;
    target.tvLabelGoodsInfomation = null;
    target.recyclerGoods = null;
    target.btnNewGoods = null;
    target.btnSubmit = null;
    target.scr = null;
  }
}
