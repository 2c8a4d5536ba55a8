/*
 * Attaches the three text views of InventoryStatisticsDetailViewHolder (type, specification and
 * count) through ButterKnife's Finder, failing on any id that is missing from source. unbind nulls
 * the same three fields.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class InventoryStatisticsDetailViewHolder$$ViewBinder<T extends InventoryStatisticsDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder has no view references, and bind must run again before the fields are
    // used.
    target.tvType = null;
    target.tvSpec = null;
    target.tvCount = null;
  }
}
