/*
 * Binds the six views of an IntoBillProductAdapter row to the holder's fields by id, including the
 * ImageView and LinearLayout that serve as click targets; unbind sets the same six fields back to
 * null.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class IntoBillProductAdapter$ViewHolder$$ViewBinder<T extends IntoBillProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each castView converts to the declared field type, so the view at each id must be compatible
   * with it, for example an ImageView at back_and_delte_tv_id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_dot, "field 'imageDot'");
    target.imageDot = finder.castView(view, R.id.image_dot, "field 'imageDot'");
    view = finder.findRequiredView(source, R.id.product_name_tv_id, "field 'productNameTvId'");
    target.productNameTvId = finder.castView(view, R.id.product_name_tv_id, "field 'productNameTvId'");
    view = finder.findRequiredView(source, R.id.product_type_tv_id, "field 'productTypeTvId'");
    target.productTypeTvId = finder.castView(view, R.id.product_type_tv_id, "field 'productTypeTvId'");
    view = finder.findRequiredView(source, R.id.product_lines_tv_id, "field 'productLinesTvId'");
    target.productLinesTvId = finder.castView(view, R.id.product_lines_tv_id, "field 'productLinesTvId'");
    view = finder.findRequiredView(source, R.id.back_and_delte_tv_id, "field 'backAndDelteTvId'");
    target.backAndDelteTvId = finder.castView(view, R.id.back_and_delte_tv_id, "field 'backAndDelteTvId'");
    view = finder.findRequiredView(source, R.id.line_ly_id, "field 'lineLyId'");
    target.lineLyId = finder.castView(view, R.id.line_ly_id, "field 'lineLyId'");
  }

  @Override public void unbind(T target) {
    target.imageDot = null;
    target.productNameTvId = null;
    target.productTypeTvId = null;
    target.productLinesTvId = null;
    target.backAndDelteTvId = null;
    target.lineLyId = null;
  }
}
