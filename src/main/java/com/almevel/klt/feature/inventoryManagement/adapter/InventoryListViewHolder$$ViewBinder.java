/*
 * Binds the eight view fields of InventoryListViewHolder to their layout views through
 * ButterKnife's Finder, and clears them again on unbind. bind looks up each id in source, casts
 * the view to the field's declared type and assigns it. unbind sets the same eight fields to null,
 * so the holder keeps no view references until bind runs again.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class InventoryListViewHolder$$ViewBinder<T extends InventoryListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The quoted field name is the text
    // ButterKnife reports in that error.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_label_person, "field 'tvLabelPerson'");
    target.tvLabelPerson = finder.castView(view, R.id.tv_label_person, "field 'tvLabelPerson'");
    view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'");
    target.tvWarehouse = finder.castView(view, R.id.tv_warehouse, "field 'tvWarehouse'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigns, so a field added to bind must also be nulled
    // here.
    target.ivIcon = null;
    target.tvProjectName = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvPerson = null;
    target.tvLabelPerson = null;
    target.tvWarehouse = null;
    target.tvStatus = null;
  }
}
