/*
 * Binds the three text views of a GoodsAdapter.GoodsViewHolder row to its fields by id, casting
 * each to the field's type; unbind sets the same three fields back to null.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class GoodsAdapter$GoodsViewHolder$$ViewBinder<T extends GoodsAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the inflated layout lacks that
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_size, "field 'tvGoodsSize'");
    target.tvGoodsSize = finder.castView(view, R.id.tv_goods_size, "field 'tvGoodsSize'");
    view = finder.findRequiredView(source, R.id.tv_goods_length, "field 'tvGoodsLength'");
    target.tvGoodsLength = finder.castView(view, R.id.tv_goods_length, "field 'tvGoodsLength'");
  }

  @Override public void unbind(T target) {
    target.tvGoodsName = null;
    target.tvGoodsSize = null;
    target.tvGoodsLength = null;
  }
}
