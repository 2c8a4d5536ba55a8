/*
 * Binds the twenty-one views that MaintainDeliteActivity marks with @Bind to its fields, and
 * clears them again on unbind. bind first lets the BaseActivity binder fill the inherited fields.
 * It then looks up each id in source through the ButterKnife Finder and casts the view to the
 * field's declared type. unbind runs the base unbind first and then sets every field to null. bind
 * can only succeed once the layout holding these ids is present in source.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by MaintainDeliteActivity so the binder can write that activity's package-private
 * fields directly.
 */
public class MaintainDeliteActivity$$ViewBinder<T extends MaintainDeliteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings go first, so inherited fields are set before this class's views, and a failure
    // there stops binding before any field below is touched.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each pair of lines finds a view by id and then casts
    // it into its field.
    View view;
    // findRequiredView throws when the id is absent from source, putting the quoted description in
    // the message, so a layout without cir_view fails here instead of leaving cirView null for
    // later use.
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cirView'");
    // castView converts the view to the field's type, ArcView; a view of another class under this
    // id fails at bind time rather than with a ClassCastException later.
    target.cirView = finder.castView(view, R.id.cir_view, "field 'cirView'");
    // From here the ids come in repeating groups of an ImageView, two TextViews and a
    // RelativeLayout (time, monery, please, said, miles), bound in layout order with no dependence
    // between them.
    view = finder.findRequiredView(source, R.id.image_one, "field 'imageOne'");
    target.imageOne = finder.castView(view, R.id.image_one, "field 'imageOne'");
    view = finder.findRequiredView(source, R.id.tainmaintime_tv_id, "field 'tainmaintimeTvId'");
    target.tainmaintimeTvId = finder.castView(view, R.id.tainmaintime_tv_id, "field 'tainmaintimeTvId'");
    // The cat_ TextViews are the only ones of this class that the activity's initView writes to.
    view = finder.findRequiredView(source, R.id.cat_tainmaintime_tv_id, "field 'catTainmaintimeTvId'");
    target.catTainmaintimeTvId = finder.castView(view, R.id.cat_tainmaintime_tv_id, "field 'catTainmaintimeTvId'");
    view = finder.findRequiredView(source, R.id.miantian_time, "field 'miantianTime'");
    target.miantianTime = finder.castView(view, R.id.miantian_time, "field 'miantianTime'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'imageTwo'");
    target.imageTwo = finder.castView(view, R.id.image_two, "field 'imageTwo'");
    view = finder.findRequiredView(source, R.id.tainmainmonery_tv_id, "field 'tainmainmoneryTvId'");
    target.tainmainmoneryTvId = finder.castView(view, R.id.tainmainmonery_tv_id, "field 'tainmainmoneryTvId'");
    view = finder.findRequiredView(source, R.id.cat_tainmainmonery_tv_id, "field 'catTainmainmoneryTvId'");
    target.catTainmainmoneryTvId = finder.castView(view, R.id.cat_tainmainmonery_tv_id, "field 'catTainmainmoneryTvId'");
    view = finder.findRequiredView(source, R.id.maintain_monery, "field 'maintainMonery'");
    target.maintainMonery = finder.castView(view, R.id.maintain_monery, "field 'maintainMonery'");
    view = finder.findRequiredView(source, R.id.image_three, "field 'imageThree'");
    target.imageThree = finder.castView(view, R.id.image_three, "field 'imageThree'");
    view = finder.findRequiredView(source, R.id.tainmainplease_tv_id, "field 'tainmainpleaseTvId'");
    target.tainmainpleaseTvId = finder.castView(view, R.id.tainmainplease_tv_id, "field 'tainmainpleaseTvId'");
    view = finder.findRequiredView(source, R.id.cat_tainmainplease_tv_id, "field 'catTainmainpleaseTvId'");
    target.catTainmainpleaseTvId = finder.castView(view, R.id.cat_tainmainplease_tv_id, "field 'catTainmainpleaseTvId'");
    view = finder.findRequiredView(source, R.id.maintain_please, "field 'maintainPlease'");
    target.maintainPlease = finder.castView(view, R.id.maintain_please, "field 'maintainPlease'");
    // image_fore and image_four are separate ids bound to separate fields, so both must exist in
    // the layout for bind to succeed.
    view = finder.findRequiredView(source, R.id.image_fore, "field 'imageFore'");
    target.imageFore = finder.castView(view, R.id.image_fore, "field 'imageFore'");
    view = finder.findRequiredView(source, R.id.tainmainsaid_tv_id, "field 'tainmainsaidTvId'");
    target.tainmainsaidTvId = finder.castView(view, R.id.tainmainsaid_tv_id, "field 'tainmainsaidTvId'");
    view = finder.findRequiredView(source, R.id.cat_tainmainsaid_tv_id, "field 'catTainmainsaidTvId'");
    target.catTainmainsaidTvId = finder.castView(view, R.id.cat_tainmainsaid_tv_id, "field 'catTainmainsaidTvId'");
    view = finder.findRequiredView(source, R.id.maintain_said, "field 'maintainSaid'");
    target.maintainSaid = finder.castView(view, R.id.maintain_said, "field 'maintainSaid'");
    view = finder.findRequiredView(source, R.id.image_four, "field 'imageFour'");
    target.imageFour = finder.castView(view, R.id.image_four, "field 'imageFour'");
    view = finder.findRequiredView(source, R.id.tainmainmiles_tv_id, "field 'tainmainmilesTvId'");
    target.tainmainmilesTvId = finder.castView(view, R.id.tainmainmiles_tv_id, "field 'tainmainmilesTvId'");
    view = finder.findRequiredView(source, R.id.cat_tainmainmiles_tv_id, "field 'catTainmainmilesTvId'");
    target.catTainmainmilesTvId = finder.castView(view, R.id.cat_tainmainmiles_tv_id, "field 'catTainmainmilesTvId'");
    view = finder.findRequiredView(source, R.id.maintain_miles, "field 'maintainMiles'");
    target.maintainMiles = finder.castView(view, R.id.maintain_miles, "field 'maintainMiles'");
  }

  /**
   * The base unbind runs first, then every field set in bind is nulled, so the activity keeps no
   * reference to these views; any access to them afterwards sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.cirView = null;
    target.imageOne = null;
    target.tainmaintimeTvId = null;
    target.catTainmaintimeTvId = null;
    target.miantianTime = null;
    target.imageTwo = null;
    target.tainmainmoneryTvId = null;
    target.catTainmainmoneryTvId = null;
    target.maintainMonery = null;
    target.imageThree = null;
    target.tainmainpleaseTvId = null;
    target.catTainmainpleaseTvId = null;
    target.maintainPlease = null;
    target.imageFore = null;
    target.tainmainsaidTvId = null;
    target.catTainmainsaidTvId = null;
    target.maintainSaid = null;
    target.imageFour = null;
    target.tainmainmilesTvId = null;
    target.catTainmainmilesTvId = null;
    target.maintainMiles = null;
  }
}
