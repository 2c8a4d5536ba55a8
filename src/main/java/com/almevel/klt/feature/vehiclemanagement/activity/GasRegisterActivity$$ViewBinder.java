/*
 * Wires the eighteen view fields of GasRegisterActivity to their layout ids and releases them
 * again. The base binder runs first in both bind and unbind, and then this class handles only the
 * fields declared on GasRegisterActivity. Because every lookup uses findRequiredView, binding
 * stops with ButterKnife's error if any of these ids is missing from the inflated layout, so a
 * layout change that removes a view must also remove its field here.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by GasRegisterActivity so the binder can assign the activity's package-private
 * fields directly, which is why it lives in the same package.
 */
public class GasRegisterActivity$$ViewBinder<T extends GasRegisterActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * For each id, findRequiredView looks up the view in source, and castView converts it to the
   * field's declared type. The quoted "field '...'" text only labels the field in the error thrown
   * when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A single local is reused for every lookup, since each view is stored in its field right
    // after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.et_bill, "field 'etBill'");
    target.etBill = finder.castView(view, R.id.et_bill, "field 'etBill'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.label_date, "field 'labelDate'");
    target.labelDate = finder.castView(view, R.id.label_date, "field 'labelDate'");
    view = finder.findRequiredView(source, R.id.label_bill, "field 'labelBill'");
    target.labelBill = finder.castView(view, R.id.label_bill, "field 'labelBill'");
    view = finder.findRequiredView(source, R.id.label_type, "field 'labelType'");
    target.labelType = finder.castView(view, R.id.label_type, "field 'labelType'");
    view = finder.findRequiredView(source, R.id.label_price, "field 'labelPrice'");
    target.labelPrice = finder.castView(view, R.id.label_price, "field 'labelPrice'");
    view = finder.findRequiredView(source, R.id.cl_gas_register, "field 'clGasRegister'");
    target.clGasRegister = finder.castView(view, R.id.cl_gas_register, "field 'clGasRegister'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_type_arrow, "field 'ivTypeArrow'");
    target.ivTypeArrow = finder.castView(view, R.id.iv_type_arrow, "field 'ivTypeArrow'");
    view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'tvPriceUnit'");
    target.tvPriceUnit = finder.castView(view, R.id.tv_price_unit, "field 'tvPriceUnit'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity stops holding view references
   * once unbound. Any new field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvDate = null;
    target.etBill = null;
    target.tvType = null;
    target.etPrice = null;
    target.tvSubmit = null;
    target.llDate = null;
    target.llType = null;
    target.labelDate = null;
    target.labelBill = null;
    target.labelType = null;
    target.labelPrice = null;
    target.clGasRegister = null;
    target.llHead = null;
    target.pullRecycler = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.ivTypeArrow = null;
    target.tvPriceUnit = null;
  }
}
