/*
 * Binds the inventory confirmation screen's views into the matching fields of the target activity
 * and clears them again, driven by ButterKnife through its Finder. bind lets the base binder fill
 * the fields its parent class declares, then looks up eighteen views by resource id and casts each
 * to its field's type. unbind calls the base unbind and then sets the same eighteen fields to
 * null. The ids and field names here must stay in step with the @Bind declarations in the
 * activity, since both name the same views.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InventoryConfirmActivity$$ViewBinder<T extends InventoryConfirmActivity> extends BaseActivity$$ViewBinder<T>{
    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
     * instead of leaving a null field. castView then checks the view against the field's declared
     * type, and the quoted field description names the field when either step fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first, so the base activity's own views are bound before this
        // screen's fields are filled.
        super.bind(finder, target, source);
        target.tvStatusSubmitter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_submitter, "field 'tvStatusSubmitter'"), R.id.tv_status_submitter, "field 'tvStatusSubmitter'");
        target.tvStatusWarehouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_warehouse, "field 'tvStatusWarehouse'"), R.id.tv_status_warehouse, "field 'tvStatusWarehouse'");
        target.tvStatusManager = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_manager, "field 'tvStatusManager'"), R.id.tv_status_manager, "field 'tvStatusManager'");
        target.tvTopSubmitter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_submitter, "field 'tvTopSubmitter'"), R.id.tv_top_submitter, "field 'tvTopSubmitter'");
        target.tvWarehouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'"), R.id.tv_warehouse, "field 'tvWarehouse'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvGoodsType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'"), R.id.tv_goods_type, "field 'tvGoodsType'");
        target.tvProject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'"), R.id.tv_project, "field 'tvProject'");
        target.tvSubmitPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit_person, "field 'tvSubmitPerson'"), R.id.tv_submit_person, "field 'tvSubmitPerson'");
        target.tvWarehousePerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warehouse_person, "field 'tvWarehousePerson'"), R.id.tv_warehouse_person, "field 'tvWarehousePerson'");
        target.tvManagerPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_manager_person, "field 'tvManagerPerson'"), R.id.tv_manager_person, "field 'tvManagerPerson'");
        // recyclerGoods is cast to RecyclerView, unlike the other seventeen fields, which are all
        // TextView, including the two button fields.
        target.recyclerGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_goods, "field 'recyclerGoods'"), R.id.recycler_goods, "field 'recyclerGoods'");
        target.btnRefuse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse'"), R.id.btn_refuse, "field 'btnRefuse'");
        target.btnSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign'"), R.id.btn_sign, "field 'btnSign'");
        target.tvLabelType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_type, "field 'tvLabelType'"), R.id.tv_label_type, "field 'tvLabelType'");
        target.tvLabelTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_time, "field 'tvLabelTime'"), R.id.tv_label_time, "field 'tvLabelTime'");
        target.tvLabelSubmitPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_submit_person, "field 'tvLabelSubmitPerson'"), R.id.tv_label_submit_person, "field 'tvLabelSubmitPerson'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field after the base unbind leaves the target holding none of these views
        // once unbinding is done.
        super.unbind(target);
        target.tvStatusSubmitter = null;
        target.tvStatusWarehouse = null;
        target.tvStatusManager = null;
        target.tvTopSubmitter = null;
        target.tvWarehouse = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvGoodsType = null;
        target.tvProject = null;
        target.tvSubmitPerson = null;
        target.tvWarehousePerson = null;
        target.tvManagerPerson = null;
        target.recyclerGoods = null;
        target.btnRefuse = null;
        target.btnSign = null;
        target.tvLabelType = null;
        target.tvLabelTime = null;
        target.tvLabelSubmitPerson = null;
    }
}
