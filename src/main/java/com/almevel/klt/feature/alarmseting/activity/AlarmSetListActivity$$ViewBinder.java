/*
 * Connects the alarm list screen's layout views to the activity's fields, and lets go of them
 * again. bind first lets the base binder fill the inherited fields. It then finds each view by id
 * in source and casts it to the field's type. unbind clears the same fields after the base unbind
 * runs, so the two methods must list the same fields.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

public class AlarmSetListActivity$$ViewBinder<T extends com.almevel.klt.feature.alarmseting.activity.AlarmSetListActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the field when the id is missing from source,
   * and castView does the same when the view's class does not match. A layout change to any of
   * these ids therefore fails at bind time instead of showing up later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'tvSearchTime'");
    target.tvSearchTime = (EditText) finder.castView(view, R.id.tv_search_time, "field 'tvSearchTime'");
    view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'ivCancleSearch'");
    target.ivCancleSearch = (ImageView) finder.castView(view, R.id.iv_cancle_search, "field 'ivCancleSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = (RelativeLayout) finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.title_tag_ly, "field 'titleTagLy'");
    target.titleTagLy = (LinearLayout) finder.castView(view, R.id.title_tag_ly, "field 'titleTagLy'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = (PullRecycler) finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, and each field set in bind is then set to null, so the
    // activity keeps no references to the views it was bound to.
    super.unbind(target);

    target.tvSearchTime = null;
    target.ivCancleSearch = null;
    target.llSearch = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.titleTagLy = null;
    target.pullRecycler = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
