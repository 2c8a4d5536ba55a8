/*
 * Wires the seven views of VehicleMapFragment's layout into its package-private fields and clears
 * them again. bind looks each view up by its resource id through the Finder and casts it to the
 * field's declared type; unbind sets the same fields to null so the fragment keeps no view
 * references after teardown.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.almevel.klt.R;

public class VehicleMapFragment$$ViewBinder<T extends VehicleMapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * every id used here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mapView = finder.castView((View) finder.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'");
    target.ivDetail = finder.castView((View) finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'"), R.id.iv_detail, "field 'ivDetail'");
    target.llCarStatus = finder.castView((View) finder.findRequiredView(source, R.id.ll_car_status, "field 'llCarStatus'"), R.id.ll_car_status, "field 'llCarStatus'");
    target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
    target.tvPosition = finder.castView((View) finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'"), R.id.tv_position, "field 'tvPosition'");
    target.tvCarcode = finder.castView((View) finder.findRequiredView(source, R.id.tv_carcode, "field 'tvCarcode'"), R.id.tv_carcode, "field 'tvCarcode'");
    target.carRefreshLookIbtId = finder.castView((View) finder.findRequiredView(source, R.id.car_refresh_look_ibt_id, "field 'carRefreshLookIbtId'"), R.id.car_refresh_look_ibt_id, "field 'carRefreshLookIbtId'");
  }

  /**
   * Called through ButterKnife.unbind, which the fragment invokes from onDestroyView.
   */
  @Override  public void unbind(T target) {
    target.mapView = null;
    target.ivDetail = null;
    target.llCarStatus = null;
    target.tvState = null;
    target.tvPosition = null;
    target.tvCarcode = null;
    target.carRefreshLookIbtId = null;
  }
}
