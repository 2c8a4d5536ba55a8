/*
 * Binds the views of the mileage filter screen into the fields of a CarMileageSelectActivity, and
 * clears them again on unbind. In bind, the base binder runs first, then each field is looked up
 * by its layout id and cast to the field's type; viewend is stored as a plain View with no cast.
 * In unbind, the base unbind runs first, then every field set in bind is set back to null.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class CarMileageSelectActivity$$ViewBinder<T extends CarMileageSelectActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * With ButterKnife, findRequiredView throws when the id is not in the layout, and castView
   * throws when the view's type does not match the field. The quoted field text is used only to
   * name the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder fills in the fields declared by BaseActivity, so this call must stay before
    // the subclass fields are bound.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_next3, "field 'ivNext3'");
    target.ivNext3 = finder.castView(view, R.id.iv_next3, "field 'ivNext3'");
    view = finder.findRequiredView(source, R.id.layout_choose, "field 'layoutChoose'");
    target.layoutChoose = finder.castView(view, R.id.layout_choose, "field 'layoutChoose'");
    view = finder.findRequiredView(source, R.id.layout_logtype, "field 'layoutLogtype'");
    target.layoutLogtype = finder.castView(view, R.id.layout_logtype, "field 'layoutLogtype'");
    view = finder.findRequiredView(source, R.id.viewend, "field 'viewend'");
    // viewend is declared as View, so the found view is assigned directly without a cast.
    target.viewend = view;
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime'");
    target.layoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.iv_next2, "field 'ivNext2'");
    target.ivNext2 = finder.castView(view, R.id.iv_next2, "field 'ivNext2'");
    view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime'");
    target.layoutEndTime = finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  /**
   * Nulls the same fields that bind sets, so the activity holds no view references after
   * unbinding; a field added to bind should also be cleared here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvType = null;
    target.ivNext3 = null;
    target.layoutChoose = null;
    target.layoutLogtype = null;
    target.viewend = null;
    target.tvStart = null;
    target.tvStartTime = null;
    target.ivNext = null;
    target.layoutStartTime = null;
    target.tvEnd = null;
    target.tvEndTime = null;
    target.ivNext2 = null;
    target.layoutEndTime = null;
    target.layoutContent = null;
    target.button = null;
  }
}
