/*
 * Binds the add-vehicle screen's views onto its fields and clears them again, layered on the base
 * activity's binder. bind runs the base binding first. It then looks up a required view in the
 * source for each layout id and casts it to the field's declared type. unbind runs the base unbind
 * and then nulls the same fields, so the activity no longer holds the views. The quoted
 * descriptions name the field in any error the finder raises for a missing or mistyped view.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AddVehicleActivity$$ViewBinder<T extends AddVehicleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base call comes first so views declared on BaseActivity are bound before this class's
    // own fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from the layout, so after bind returns none of
    // these fields is null.
    view = finder.findRequiredView(source, R.id.et_license_plates, "field 'etLicensePlates'");
    // castView casts to the type inferred from the assigned field, here EditTextHasSpeech; a
    // mismatching view type fails during binding.
    target.etLicensePlates = finder.castView(view, R.id.et_license_plates, "field 'etLicensePlates'");
    view = finder.findRequiredView(source, R.id.et_device_id, "field 'etDeviceId'");
    target.etDeviceId = finder.castView(view, R.id.et_device_id, "field 'etDeviceId'");
    view = finder.findRequiredView(source, R.id.et_host_person, "field 'etHostPerson'");
    target.etHostPerson = finder.castView(view, R.id.et_host_person, "field 'etHostPerson'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_vehicle_model, "field 'etVehicleModel'");
    target.etVehicleModel = finder.castView(view, R.id.et_vehicle_model, "field 'etVehicleModel'");
    view = finder.findRequiredView(source, R.id.et_vehicle_number, "field 'etVehicleNumber'");
    target.etVehicleNumber = finder.castView(view, R.id.et_vehicle_number, "field 'etVehicleNumber'");
    view = finder.findRequiredView(source, R.id.iv_vehicle_image, "field 'ivVehicleImage'");
    target.ivVehicleImage = finder.castView(view, R.id.iv_vehicle_image, "field 'ivVehicleImage'");
    view = finder.findRequiredView(source, R.id.tv_choose_company, "field 'tvChooseCompany'");
    target.tvChooseCompany = finder.castView(view, R.id.tv_choose_company, "field 'tvChooseCompany'");
    view = finder.findRequiredView(source, R.id.layout_company, "field 'layoutCompany'");
    target.layoutCompany = finder.castView(view, R.id.layout_company, "field 'layoutCompany'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // These nine assignments mirror bind one for one, so a field added to bind needs its own line
    // here.
    target.etLicensePlates = null;
    target.etDeviceId = null;
    target.etHostPerson = null;
    target.etPhone = null;
    target.etVehicleModel = null;
    target.etVehicleNumber = null;
    target.ivVehicleImage = null;
    target.tvChooseCompany = null;
    target.layoutCompany = null;
  }
}
