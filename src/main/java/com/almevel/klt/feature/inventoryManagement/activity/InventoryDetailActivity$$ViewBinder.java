/*
 * Binds the view fields of InventoryDetailActivity to views found by ID through ButterKnife's
 * Finder, and clears them again on unbind. bind runs the superclass binder first, so base fields
 * are set. It then looks up each required view in source and, for typed fields, casts it to the
 * field's declared type; vDash and vRefuseReason are plain View fields and skip the cast. unbind
 * follows the same order and nulls each field that bind set, so both methods must stay in step
 * with the @Bind fields declared in the activity.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.ArcView;

/**
 * The bound T extends InventoryDetailActivity lets bind write the activity's package-private
 * fields directly, which works because this class sits in the same package.
 */
public class InventoryDetailActivity$$ViewBinder<T extends InventoryDetailActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * source is what the finder searches for views, and target is the object whose fields receive
     * them; the Finder hides how the lookup is done for that kind of source.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first fills the fields declared for BaseActivity before this class's own;
        // dropping the call would leave those base fields unbound.
        super.bind(finder, target, source);

        // One reused local holds each lookup result until it is cast or assigned.
        View view;
        // findRequiredView throws if the layout has no view with this ID, and the quoted
        // description names the field in that error, so a missing ID fails here at bind time
        // instead of as a later NullPointerException.
        view = finder.findRequiredView(source, R.id.arc_background, "field 'arcBackground'");
        // castView converts the found view to the field's type, which is inferred from the
        // assignment (ArcView here), and throws with the same description if the view is of
        // another class.
        target.arcBackground = finder.castView(view, R.id.arc_background, "field 'arcBackground'");
        view = finder.findRequiredView(source, R.id.v_dash, "field 'vDash'");
        // vDash is declared as View, so the found view is assigned without a cast.
        target.vDash = view;
        view = finder.findRequiredView(source, R.id.tv_status_submitter, "field 'tvStatusSubmitter'");
        target.tvStatusSubmitter = finder.castView(view, R.id.tv_status_submitter, "field 'tvStatusSubmitter'");
        view = finder.findRequiredView(source, R.id.tv_status_warehouse, "field 'tvStatusWarehouse'");
        target.tvStatusWarehouse = finder.castView(view, R.id.tv_status_warehouse, "field 'tvStatusWarehouse'");
        view = finder.findRequiredView(source, R.id.tv_status_manager, "field 'tvStatusManager'");
        target.tvStatusManager = finder.castView(view, R.id.tv_status_manager, "field 'tvStatusManager'");
        view = finder.findRequiredView(source, R.id.tv_top_submitter, "field 'tvTopSubmitter'");
        target.tvTopSubmitter = finder.castView(view, R.id.tv_top_submitter, "field 'tvTopSubmitter'");
        view = finder.findRequiredView(source, R.id.tv_top_warehouse, "field 'tvTopWarehouse'");
        target.tvTopWarehouse = finder.castView(view, R.id.tv_top_warehouse, "field 'tvTopWarehouse'");
        view = finder.findRequiredView(source, R.id.tv_top_manager, "field 'tvTopManager'");
        target.tvTopManager = finder.castView(view, R.id.tv_top_manager, "field 'tvTopManager'");
        // The refuse-reason label, text and divider are required here for every status, although
        // the activity shows them only for statuses 4 and 5; the layout must contain them in all
        // cases.
        view = finder.findRequiredView(source, R.id.tv_label_refuse_reason, "field 'tvLabelRefuseReason'");
        target.tvLabelRefuseReason = finder.castView(view, R.id.tv_label_refuse_reason, "field 'tvLabelRefuseReason'");
        view = finder.findRequiredView(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'");
        target.tvRefuseReason = finder.castView(view, R.id.tv_refuse_reason, "field 'tvRefuseReason'");
        view = finder.findRequiredView(source, R.id.tv_confirm_finish, "field 'tvConfirmFinish'");
        target.tvConfirmFinish = finder.castView(view, R.id.tv_confirm_finish, "field 'tvConfirmFinish'");
        view = finder.findRequiredView(source, R.id.tv_confirm_invalid, "field 'tvConfirmInvalid'");
        target.tvConfirmInvalid = finder.castView(view, R.id.tv_confirm_invalid, "field 'tvConfirmInvalid'");
        view = finder.findRequiredView(source, R.id.tv_label_infomation, "field 'tvLabelInfomation'");
        target.tvLabelInfomation = finder.castView(view, R.id.tv_label_infomation, "field 'tvLabelInfomation'");
        view = finder.findRequiredView(source, R.id.tv_label_type, "field 'tvLabelType'");
        target.tvLabelType = finder.castView(view, R.id.tv_label_type, "field 'tvLabelType'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_label_time, "field 'tvLabelTime'");
        target.tvLabelTime = finder.castView(view, R.id.tv_label_time, "field 'tvLabelTime'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_label_goods_type, "field 'tvLabelGoodsType'");
        target.tvLabelGoodsType = finder.castView(view, R.id.tv_label_goods_type, "field 'tvLabelGoodsType'");
        view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
        target.tvGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
        view = finder.findRequiredView(source, R.id.tv_label_project, "field 'tvLabelProject'");
        target.tvLabelProject = finder.castView(view, R.id.tv_label_project, "field 'tvLabelProject'");
        view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
        target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
        view = finder.findRequiredView(source, R.id.tv_label_warehouse, "field 'tvLabelWarehouse'");
        target.tvLabelWarehouse = finder.castView(view, R.id.tv_label_warehouse, "field 'tvLabelWarehouse'");
        view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'");
        target.tvWarehouse = finder.castView(view, R.id.tv_warehouse, "field 'tvWarehouse'");
        view = finder.findRequiredView(source, R.id.tv_label_submit_person, "field 'tvLabelSubmitPerson'");
        target.tvLabelSubmitPerson = finder.castView(view, R.id.tv_label_submit_person, "field 'tvLabelSubmitPerson'");
        view = finder.findRequiredView(source, R.id.tv_submit_person, "field 'tvSubmitPerson'");
        target.tvSubmitPerson = finder.castView(view, R.id.tv_submit_person, "field 'tvSubmitPerson'");
        view = finder.findRequiredView(source, R.id.tv_label_warehouse_person, "field 'tvLabelWarehousePerson'");
        target.tvLabelWarehousePerson = finder.castView(view, R.id.tv_label_warehouse_person, "field 'tvLabelWarehousePerson'");
        view = finder.findRequiredView(source, R.id.tv_warehouse_person, "field 'tvWarehousePerson'");
        target.tvWarehousePerson = finder.castView(view, R.id.tv_warehouse_person, "field 'tvWarehousePerson'");
        view = finder.findRequiredView(source, R.id.tv_label_manager_person, "field 'tvLabelManagerPerson'");
        target.tvLabelManagerPerson = finder.castView(view, R.id.tv_label_manager_person, "field 'tvLabelManagerPerson'");
        view = finder.findRequiredView(source, R.id.tv_manager_person, "field 'tvManagerPerson'");
        target.tvManagerPerson = finder.castView(view, R.id.tv_manager_person, "field 'tvManagerPerson'");
        // recyclerGoods is only cast here; the activity sets its layout manager and adapter after
        // data arrives.
        view = finder.findRequiredView(source, R.id.recycler_goods, "field 'recyclerGoods'");
        target.recyclerGoods = finder.castView(view, R.id.recycler_goods, "field 'recyclerGoods'");
        view = finder.findRequiredView(source, R.id.v_refuse_reason, "field 'vRefuseReason'");
        // vRefuseReason is a plain View like vDash; the activity only toggles its visibility.
        target.vRefuseReason = view;
    }

    /**
     * Drops the view references so that the activity no longer points at its views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        // The superclass fields are cleared first, in the same order that bind set them.
        super.unbind(target);

        // Each field assigned in bind is nulled here; a field added to bind but not to this list
        // keeps holding its view after unbind.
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
        target.tvConfirmFinish = null;
        target.tvConfirmInvalid = null;
        target.tvLabelInfomation = null;
        target.tvLabelType = null;
        target.tvType = null;
        target.tvLabelTime = null;
        target.tvTime = null;
        target.tvLabelGoodsType = null;
        target.tvGoodsType = null;
        target.tvLabelProject = null;
        target.tvProject = null;
        target.tvLabelWarehouse = null;
        target.tvWarehouse = null;
        target.tvLabelSubmitPerson = null;
        target.tvSubmitPerson = null;
        target.tvLabelWarehousePerson = null;
        target.tvWarehousePerson = null;
        target.tvLabelManagerPerson = null;
        target.tvManagerPerson = null;
        target.recyclerGoods = null;
        target.vRefuseReason = null;
    }
}
