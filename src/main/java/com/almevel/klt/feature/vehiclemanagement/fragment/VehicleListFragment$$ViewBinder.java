/*
 * Looks up each of the fragment's seven bound views by resource id in the given source and stores
 * it, cast to the field's type, on the target; unbind later nulls those same fields so the
 * fragment keeps no view references once its views are gone.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class VehicleListFragment$$ViewBinder<T extends VehicleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source layout, so every id listed here must
    // exist in the layout being bound; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.layout_vehicle_edit, "field 'layoutVehicleEdit'");
    target.layoutVehicleEdit = finder.castView(view, R.id.layout_vehicle_edit, "field 'layoutVehicleEdit'");
    view = finder.findRequiredView(source, R.id.ed_search_content, "field 'edSearchContent'");
    target.edSearchContent = finder.castView(view, R.id.ed_search_content, "field 'edSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent'");
    target.ivClearContent = finder.castView(view, R.id.iv_clear_content, "field 'ivClearContent'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set; when a bound field is added or removed, bind,
    // unbind and the @Bind fields must change together.
    target.tvAdd = null;
    target.tvDelete = null;
    target.layoutVehicleEdit = null;
    target.edSearchContent = null;
    target.ivClearContent = null;
    target.tvSearch = null;
    target.layoutSearch = null;
  }
}
