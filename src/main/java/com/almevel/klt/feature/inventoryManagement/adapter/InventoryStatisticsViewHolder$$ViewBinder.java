/*
 * Binds the seven view fields of InventoryStatisticsViewHolder through ButterKnife's Finder: a
 * warehouse image plus six text views for the name, the date, and the purchase, surplus-use,
 * surplus and actual-use figures. bind resolves each id in source, casts the view to the declared
 * field type and assigns it. If an id is absent, the quoted field name appears in the error.
 * unbind nulls the same seven fields.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class InventoryStatisticsViewHolder$$ViewBinder<T extends InventoryStatisticsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The local variable view is reused for each lookup and only carries one found view into the
    // cast that follows it.
    view = finder.findRequiredView(source, R.id.iv_warehouse, "field 'ivWarehouse'");
    target.ivWarehouse = finder.castView(view, R.id.iv_warehouse, "field 'ivWarehouse'");
    view = finder.findRequiredView(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'");
    target.tvWarehouseName = finder.castView(view, R.id.tv_warehouse_name, "field 'tvWarehouseName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase'");
    target.tvPurchase = finder.castView(view, R.id.tv_purchase, "field 'tvPurchase'");
    view = finder.findRequiredView(source, R.id.tv_surplus_utilization, "field 'tvSurplusUtilization'");
    target.tvSurplusUtilization = finder.castView(view, R.id.tv_surplus_utilization, "field 'tvSurplusUtilization'");
    view = finder.findRequiredView(source, R.id.tv_oddments, "field 'tvOddments'");
    target.tvOddments = finder.castView(view, R.id.tv_oddments, "field 'tvOddments'");
    view = finder.findRequiredView(source, R.id.tv_actual_use, "field 'tvActualUse'");
    target.tvActualUse = finder.castView(view, R.id.tv_actual_use, "field 'tvActualUse'");
  }

  @Override
  public void unbind(T target) {
    // Matches bind field for field, so a field added there must also be cleared here.
    target.ivWarehouse = null;
    target.tvWarehouseName = null;
    target.tvDate = null;
    target.tvPurchase = null;
    target.tvSurplusUtilization = null;
    target.tvOddments = null;
    target.tvActualUse = null;
  }
}
