/*
 * Binds the 21 view fields of GoAwayBillActivity to views in its layout and clears them again.
 * bind lets the parent binder fill the base-class fields first, then looks up each id in source
 * through the finder, casts the view to the field's declared type and assigns it. unbind reverses
 * this: the parent clears its fields, then every field set in bind is nulled. A field added to the
 * activity needs a matching line in both methods.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class GoAwayBillActivity$$ViewBinder<T extends GoAwayBillActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so base-class views are already set before this class's fields are
    // filled.
    super.bind(finder, target, source);

    // findRequiredView fails with an error that quotes the "field 'imageDot'" text when the id is
    // missing from source. castView then converts the result to the field's type, here ImageView,
    // and uses the same text in its cast error.
    target.imageDot = finder.castView((View) finder.findRequiredView(source, R.id.image_dot, "field 'imageDot'"), R.id.image_dot, "field 'imageDot'");
    target.caigourukuTvId = finder.castView((View) finder.findRequiredView(source, R.id.caigouruku_tv_id, "field 'caigourukuTvId'"), R.id.caigouruku_tv_id, "field 'caigourukuTvId'");
    target.intoKuTvId = finder.castView((View) finder.findRequiredView(source, R.id.into_ku_tv_id, "field 'intoKuTvId'"), R.id.into_ku_tv_id, "field 'intoKuTvId'");
    target.provderNameTvId = finder.castView((View) finder.findRequiredView(source, R.id.provder_name_tv_id, "field 'provderNameTvId'"), R.id.provder_name_tv_id, "field 'provderNameTvId'");
    target.point1ImId = finder.castView((View) finder.findRequiredView(source, R.id.point1_im_id, "field 'point1ImId'"), R.id.point1_im_id, "field 'point1ImId'");
    target.projectTvId = finder.castView((View) finder.findRequiredView(source, R.id.project_tv_id, "field 'projectTvId'"), R.id.project_tv_id, "field 'projectTvId'");
    target.projectNameTvId = finder.castView((View) finder.findRequiredView(source, R.id.project_name_tv_id, "field 'projectNameTvId'"), R.id.project_name_tv_id, "field 'projectNameTvId'");
    // The result is cast to RelativeLayout, the declared type of productRlId. The id's view in the
    // layout must match that type or castView fails.
    target.productRlId = finder.castView((View) finder.findRequiredView(source, R.id.product_rl_id, "field 'productRlId'"), R.id.product_rl_id, "field 'productRlId'");
    target.pointImId = finder.castView((View) finder.findRequiredView(source, R.id.point_im_id, "field 'pointImId'"), R.id.point_im_id, "field 'pointImId'");
    target.cangkuTvId = finder.castView((View) finder.findRequiredView(source, R.id.cangku_tv_id, "field 'cangkuTvId'"), R.id.cangku_tv_id, "field 'cangkuTvId'");
    target.cangkuNameTvId = finder.castView((View) finder.findRequiredView(source, R.id.cangku_name_tv_id, "field 'cangkuNameTvId'"), R.id.cangku_name_tv_id, "field 'cangkuNameTvId'");
    target.cangkuRlId = finder.castView((View) finder.findRequiredView(source, R.id.cangku_rl_id, "field 'cangkuRlId'"), R.id.cangku_rl_id, "field 'cangkuRlId'");
    target.tvOperatorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_operator_name, "field 'tvOperatorName'"), R.id.tv_operator_name, "field 'tvOperatorName'");
    target.bianjiTvId = finder.castView((View) finder.findRequiredView(source, R.id.bianji_tv_id, "field 'bianjiTvId'"), R.id.bianji_tv_id, "field 'bianjiTvId'");
    target.recyclerViewLyId = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_ly_id, "field 'recyclerViewLyId'"), R.id.recyclerView_ly_id, "field 'recyclerViewLyId'");
    target.emptyImageId = finder.castView((View) finder.findRequiredView(source, R.id.empty_image_id, "field 'emptyImageId'"), R.id.empty_image_id, "field 'emptyImageId'");
    // scroller is a NestedScrollView. It is the outer scroll container that the activity's
    // RecyclerView sits inside.
    target.scroller = finder.castView((View) finder.findRequiredView(source, R.id.scroller, "field 'scroller'"), R.id.scroller, "field 'scroller'");
    target.tijiaoTvId = finder.castView((View) finder.findRequiredView(source, R.id.tijiao_tv_id, "field 'tijiaoTvId'"), R.id.tijiao_tv_id, "field 'tijiaoTvId'");
    target.caozuoLyId = finder.castView((View) finder.findRequiredView(source, R.id.caozuo_ly_id, "field 'caozuoLyId'"), R.id.caozuo_ly_id, "field 'caozuoLyId'");
    target.projectBackImId = finder.castView((View) finder.findRequiredView(source, R.id.project_back_im_id, "field 'projectBackImId'"), R.id.project_back_im_id, "field 'projectBackImId'");
    target.cangkuBackImId = finder.castView((View) finder.findRequiredView(source, R.id.cangku_back_im_id, "field 'cangkuBackImId'"), R.id.cangku_back_im_id, "field 'cangkuBackImId'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, which mirrors the order used in bind.
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views, so they no longer keep the
    // view hierarchy reachable through the activity after unbind.
    target.imageDot = null;
    target.caigourukuTvId = null;
    target.intoKuTvId = null;
    target.provderNameTvId = null;
    target.point1ImId = null;
    target.projectTvId = null;
    target.projectNameTvId = null;
    target.productRlId = null;
    target.pointImId = null;
    target.cangkuTvId = null;
    target.cangkuNameTvId = null;
    target.cangkuRlId = null;
    target.tvOperatorName = null;
    target.bianjiTvId = null;
    target.recyclerViewLyId = null;
    target.emptyImageId = null;
    target.scroller = null;
    target.tijiaoTvId = null;
    target.caozuoLyId = null;
    target.projectBackImId = null;
    target.cangkuBackImId = null;
  }
}
