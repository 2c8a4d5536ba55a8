/*
 * Binds SafetylogActivity's layout views to its fields by id through ButterKnife's Finder, and
 * clears them again on unbind. In both directions the base class binder handles its own fields
 * first.
 */
package com.almevel.klt.feature.safelog.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

/**
 * The type parameter lets a subclass of SafetylogActivity reuse this binder. Fields are assigned
 * directly, so they must stay non-private in the activity.
 */
public class SafetylogActivity$$ViewBinder<T extends SafetylogActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * Every view here is required: findRequiredView fails, using the quoted field description, when
   * the id is absent from the source. castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this class's own, so anything the base class sets up already
    // exists when these views are assigned.
    super.bind(finder, target, source);

    View view;
    // The same find-then-cast pair repeats for each of the thirteen fields. Adding a view to the
    // activity needs a matching pair here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.tv_constructionsite, "field 'tvConstructionsite'");
    target.tvConstructionsite = finder.castView(view, R.id.tv_constructionsite, "field 'tvConstructionsite'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.layout_construction, "field 'layoutConstruction'");
    target.layoutConstruction = finder.castView(view, R.id.layout_construction, "field 'layoutConstruction'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imagerecyclerview'");
    target.imagerecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imagerecyclerview'");
    view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'");
    target.buttonSubmit = finder.castView(view, R.id.button_submit, "field 'buttonSubmit'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutType = finder.castView(view, R.id.layout_type, "field 'layoutType'");
    view = finder.findRequiredView(source, R.id.iv_next2, "field 'ivNext2'");
    target.ivNext2 = finder.castView(view, R.id.iv_next2, "field 'ivNext2'");
  }

  /**
   * Nulls every field bound above after the base unbind, so the activity keeps no references to
   * its views. The set of fields cleared must match bind exactly.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvConstructionsite = null;
    target.ivNext = null;
    target.layoutConstruction = null;
    target.etDescribe = null;
    target.imagerecyclerview = null;
    target.layoutUploadfile = null;
    target.buttonSubmit = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.scrollview = null;
    target.tvType = null;
    target.layoutType = null;
    target.ivNext2 = null;
  }
}
