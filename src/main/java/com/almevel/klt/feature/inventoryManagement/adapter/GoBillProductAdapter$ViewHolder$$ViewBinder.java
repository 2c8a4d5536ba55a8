/*
 * Binds the nine views of a GoBillProductAdapter row to the holder's fields and releases them
 * again. bind looks up each id in the source view, casts it to the field's type and assigns it;
 * unbind sets the same nine fields back to null, so the holder no longer refers to the row's
 * views.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class GoBillProductAdapter$ViewHolder$$ViewBinder<T extends GoBillProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view under its id with findRequiredView, which fails with the quoted
   * field description if the layout lacks that id, then castView converts it to the declared field
   * type. The holder's constructor reaches this through ButterKnife.bind, so all nine fields are
   * set before initContent first runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_project, "field 'iconProject'");
    target.iconProject = finder.castView(view, R.id.icon_project, "field 'iconProject'");
    view = finder.findRequiredView(source, R.id.project_name_tv_id, "field 'projectNameTvId'");
    target.projectNameTvId = finder.castView(view, R.id.project_name_tv_id, "field 'projectNameTvId'");
    view = finder.findRequiredView(source, R.id.is_check_image_id, "field 'isCheckImageId'");
    target.isCheckImageId = finder.castView(view, R.id.is_check_image_id, "field 'isCheckImageId'");
    view = finder.findRequiredView(source, R.id.type_name_tv_id, "field 'typeNameTvId'");
    target.typeNameTvId = finder.castView(view, R.id.type_name_tv_id, "field 'typeNameTvId'");
    view = finder.findRequiredView(source, R.id.product_name_tv_id, "field 'productNameTvId'");
    target.productNameTvId = finder.castView(view, R.id.product_name_tv_id, "field 'productNameTvId'");
    view = finder.findRequiredView(source, R.id.xianghao_name_tv_id, "field 'xianghaoNameTvId'");
    target.xianghaoNameTvId = finder.castView(view, R.id.xianghao_name_tv_id, "field 'xianghaoNameTvId'");
    view = finder.findRequiredView(source, R.id.lenght_tv_id, "field 'lenghtTvId'");
    target.lenghtTvId = finder.castView(view, R.id.lenght_tv_id, "field 'lenghtTvId'");
    view = finder.findRequiredView(source, R.id.beizhu_tv_id, "field 'beizhuTvId'");
    target.beizhuTvId = finder.castView(view, R.id.beizhu_tv_id, "field 'beizhuTvId'");
    view = finder.findRequiredView(source, R.id.look_delite_tv_id, "field 'lookDeliteTvId'");
    target.lookDeliteTvId = finder.castView(view, R.id.look_delite_tv_id, "field 'lookDeliteTvId'");
  }

  /**
   * Undoes bind field by field, clearing the same nine fields it assigned.
   */
  @Override public void unbind(T target) {
    target.iconProject = null;
    target.projectNameTvId = null;
    target.isCheckImageId = null;
    target.typeNameTvId = null;
    target.productNameTvId = null;
    target.xianghaoNameTvId = null;
    target.lenghtTvId = null;
    target.beizhuTvId = null;
    target.lookDeliteTvId = null;
  }
}
