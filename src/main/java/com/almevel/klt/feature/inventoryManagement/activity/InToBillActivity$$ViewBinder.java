/*
 * Binds the views of InToBillActivity to its fields and later clears them. bind first lets the
 * superclass bind the base activity's views, then finds each view by its resource id in source,
 * casts it to the field's declared type and assigns it on the target. unbind mirrors this: the
 * superclass clears its fields first, then every field set in bind is set back to null. The quoted
 * field description is what ButterKnife puts in its error message when a required view is absent
 * or has the wrong type.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InToBillActivity$$ViewBinder<T extends InToBillActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The finder decides how a resource id is looked up in source, so the same code can bind against
   * an activity or a view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base activity views are bound before this screen's views, so anything the superclass sets up
    // is ready first.
    super.bind(finder, target, source);

    // One local is reused for each lookup; it only carries the found view into the following cast.
    View view;
    // findRequiredView fails instead of returning null, so a layout missing any of these ids stops
    // binding at this point.
    view = finder.findRequiredView(source, R.id.image_dot, "field 'imageDot'");
    target.imageDot = finder.castView(view, R.id.image_dot, "field 'imageDot'");
    view = finder.findRequiredView(source, R.id.caigouruku_tv_id, "field 'caigourukuTvId'");
    target.caigourukuTvId = finder.castView(view, R.id.caigouruku_tv_id, "field 'caigourukuTvId'");
    view = finder.findRequiredView(source, R.id.yuliaohuiku_tv_id, "field 'yuliaohuikuTvId'");
    target.yuliaohuikuTvId = finder.castView(view, R.id.yuliaohuiku_tv_id, "field 'yuliaohuikuTvId'");
    view = finder.findRequiredView(source, R.id.into_ku_tv_id, "field 'intoKuTvId'");
    target.intoKuTvId = finder.castView(view, R.id.into_ku_tv_id, "field 'intoKuTvId'");
    view = finder.findRequiredView(source, R.id.provder_name_tv_id, "field 'provderNameTvId'");
    target.provderNameTvId = finder.castView(view, R.id.provder_name_tv_id, "field 'provderNameTvId'");
    view = finder.findRequiredView(source, R.id.point1_im_id, "field 'point1ImId'");
    target.point1ImId = finder.castView(view, R.id.point1_im_id, "field 'point1ImId'");
    view = finder.findRequiredView(source, R.id.project_tv_id, "field 'projectTvId'");
    target.projectTvId = finder.castView(view, R.id.project_tv_id, "field 'projectTvId'");
    view = finder.findRequiredView(source, R.id.project_name_tv_id, "field 'projectNameTvId'");
    target.projectNameTvId = finder.castView(view, R.id.project_name_tv_id, "field 'projectNameTvId'");
    view = finder.findRequiredView(source, R.id.project_rl_id, "field 'projectRlId'");
    target.projectRlId = finder.castView(view, R.id.project_rl_id, "field 'projectRlId'");
    view = finder.findRequiredView(source, R.id.point_im_id, "field 'pointImId'");
    target.pointImId = finder.castView(view, R.id.point_im_id, "field 'pointImId'");
    view = finder.findRequiredView(source, R.id.cangku_tv_id, "field 'cangkuTvId'");
    target.cangkuTvId = finder.castView(view, R.id.cangku_tv_id, "field 'cangkuTvId'");
    view = finder.findRequiredView(source, R.id.cangku_name_tv_id, "field 'cangkuNameTvId'");
    target.cangkuNameTvId = finder.castView(view, R.id.cangku_name_tv_id, "field 'cangkuNameTvId'");
    view = finder.findRequiredView(source, R.id.cangku_name_rl_id, "field 'cangkuNameRlId'");
    target.cangkuNameRlId = finder.castView(view, R.id.cangku_name_rl_id, "field 'cangkuNameRlId'");
    view = finder.findRequiredView(source, R.id.tv_operator_name, "field 'tvOperatorName'");
    target.tvOperatorName = finder.castView(view, R.id.tv_operator_name, "field 'tvOperatorName'");
    view = finder.findRequiredView(source, R.id.bianji_tv_id, "field 'bianjiTvId'");
    target.bianjiTvId = finder.castView(view, R.id.bianji_tv_id, "field 'bianjiTvId'");
    // Cast to RecyclerView, the type InToBillActivity declares, so a different widget under this
    // id fails here rather than later.
    view = finder.findRequiredView(source, R.id.recyclerView_ly_id, "field 'recyclerViewLyId'");
    target.recyclerViewLyId = finder.castView(view, R.id.recyclerView_ly_id, "field 'recyclerViewLyId'");
    // The scroll container is cast to NestedScrollView, which the activity scrolls when it sets up
    // its list.
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.add_provider_tv_id, "field 'addProviderTvId'");
    target.addProviderTvId = finder.castView(view, R.id.add_provider_tv_id, "field 'addProviderTvId'");
    view = finder.findRequiredView(source, R.id.tijiao_tv_id, "field 'tijiaoTvId'");
    target.tijiaoTvId = finder.castView(view, R.id.tijiao_tv_id, "field 'tijiaoTvId'");
    view = finder.findRequiredView(source, R.id.caozuo_ly_id, "field 'caozuoLyId'");
    target.caozuoLyId = finder.castView(view, R.id.caozuo_ly_id, "field 'caozuoLyId'");
    view = finder.findRequiredView(source, R.id.empty_image_id, "field 'emptyImageId'");
    target.emptyImageId = finder.castView(view, R.id.empty_image_id, "field 'emptyImageId'");
    view = finder.findRequiredView(source, R.id.linearLayout_ly_id, "field 'linearLayoutLyId'");
    target.linearLayoutLyId = finder.castView(view, R.id.linearLayout_ly_id, "field 'linearLayoutLyId'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared before this screen's fields, in the same order bind used.
    super.unbind(target);

    // Nulling each reference lets the view tree be released after unbinding; a field added with
    // @Bind must be assigned in bind and cleared here as well.
    target.imageDot = null;
    target.caigourukuTvId = null;
    target.yuliaohuikuTvId = null;
    target.intoKuTvId = null;
    target.provderNameTvId = null;
    target.point1ImId = null;
    target.projectTvId = null;
    target.projectNameTvId = null;
    target.projectRlId = null;
    target.pointImId = null;
    target.cangkuTvId = null;
    target.cangkuNameTvId = null;
    target.cangkuNameRlId = null;
    target.tvOperatorName = null;
    target.bianjiTvId = null;
    target.recyclerViewLyId = null;
    target.scroller = null;
    target.addProviderTvId = null;
    target.tijiaoTvId = null;
    target.caozuoLyId = null;
    target.emptyImageId = null;
    target.linearLayoutLyId = null;
  }
}
