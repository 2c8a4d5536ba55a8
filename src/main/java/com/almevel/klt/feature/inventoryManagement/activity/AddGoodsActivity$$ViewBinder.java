/*
 * Links AddGoodsActivity's view fields to views in its layout through ButterKnife's Finder, and
 * clears them again. bind runs the base class binding first and then looks up each field's id in
 * source. unbind calls the base class first and then nulls the same eleven fields, so the activity
 * keeps no references to views once they are released.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field when the id is absent from the
   * layout. castView then converts the view to the field's declared type and names the field if
   * the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_titlebar, "field 'layoutTitlebar'");
    target.layoutTitlebar = finder.castView(view, R.id.layout_titlebar, "field 'layoutTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.iv_select_name, "field 'ivSelectName'");
    target.ivSelectName = finder.castView(view, R.id.iv_select_name, "field 'ivSelectName'");
    view = finder.findRequiredView(source, R.id.tv_spec_type, "field 'tvSpecType'");
    target.tvSpecType = finder.castView(view, R.id.tv_spec_type, "field 'tvSpecType'");
    view = finder.findRequiredView(source, R.id.iv_select_spec, "field 'ivSelectSpec'");
    target.ivSelectSpec = finder.castView(view, R.id.iv_select_spec, "field 'ivSelectSpec'");
    view = finder.findRequiredView(source, R.id.et_length, "field 'etLength'");
    target.etLength = finder.castView(view, R.id.et_length, "field 'etLength'");
    view = finder.findRequiredView(source, R.id.etcount_remarks, "field 'etcountRemarks'");
    target.etcountRemarks = finder.castView(view, R.id.etcount_remarks, "field 'etcountRemarks'");
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivBack = null;
    target.tvTitle = null;
    target.layoutTitlebar = null;
    target.tvGoodsName = null;
    target.ivSelectName = null;
    target.tvSpecType = null;
    target.ivSelectSpec = null;
    target.etLength = null;
    target.etcountRemarks = null;
    target.ivAddPhoto = null;
    target.btnOk = null;
  }
}
