/*
 * Fills the fragment's three view fields from the inflated layout in bind, casting each found view
 * to its field's type, and sets the same three fields back to null in unbind. bind has to run
 * after the layout exists, and unbind clears exactly the fields that bind set.
 */
package com.almevel.klt.feature.educationtrain.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.talkEdittext.LimitEditText;

public class TrainCourseFragment$$ViewBinder<T extends TrainCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the id is missing from the
    // layout, so a missing view fails at bind time and the fields never end up holding null here.
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'mEdittext'");
    target.mEdittext = (LimitEditText) finder.castView(view, R.id.tv_search_time, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    target.iv_cancle_search = (ImageView) finder.castView(view, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    view = finder.findRequiredView(source, R.id.tv_search_tip, "field 'tvSearchTip'");
    target.tvSearchTip = (TextView) finder.castView(view, R.id.tv_search_tip, "field 'tvSearchTip'");
  }

  @Override public void unbind(T target) {
    target.mEdittext = null;
    target.iv_cancle_search = null;
    target.tvSearchTip = null;
  }
}
