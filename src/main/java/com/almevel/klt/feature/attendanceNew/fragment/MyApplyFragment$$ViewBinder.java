/*
 * Connects the six view fields of MyApplyFragment to views in a layout. bind looks each id up in
 * the given source through the finder, casts the view to the field's widget type and stores it on
 * the target. unbind sets the same fields back to null so the fragment stops holding those views.
 */
package com.almevel.klt.feature.attendanceNew.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.ArcView;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

public class MyApplyFragment$$ViewBinder<T extends com.almevel.klt.feature.attendanceNew.fragment.MyApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as required, so a layout without it makes binding fail instead of
    // leaving the field null. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cirView'");
    target.cirView = (ArcView) finder.castView(view, R.id.cir_view, "field 'cirView'");
    view = finder.findRequiredView(source, R.id.add_apply, "field 'addApply'");
    target.addApply = (ImageView) finder.castView(view, R.id.add_apply, "field 'addApply'");
    view = finder.findRequiredView(source, R.id.tv_examine_data, "field 'tvExamineData'");
    target.tvExamineData = (TextView) finder.castView(view, R.id.tv_examine_data, "field 'tvExamineData'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = (PullRecycler) finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled. MyApplyFragment reaches this through
    // ButterKnife.unbind in onDestroyView, after which those fields must not be touched.
    target.cirView = null;
    target.addApply = null;
    target.tvExamineData = null;
    target.pullRecycler = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
