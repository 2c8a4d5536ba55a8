/*
 * Looks up five views of the work-ticket list screen (the search bar, its time label, its cancel
 * icon, and the progress text and layout) after the base binder has bound its own, and stores them
 * in the activity's fields. unbind reverses this by nulling the same fields after the base unbind.
 */
package com.almevel.klt.feature.workticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class WorkticketListActivity$$ViewBinder<T extends com.almevel.klt.feature.workticket.activity.WorkticketListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first so the inherited views are bound before the ones specific to this
    // screen.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with a message naming the field if the layout lacks this id, so the
    // layout and the field list must stay in step.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'tv_search_time'");
    target.tv_search_time = finder.castView(view, R.id.tv_search_time, "field 'tv_search_time'");
    view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    target.iv_cancle_search = finder.castView(view, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the activity drop its references to the views once unbinding is
    // done.
    target.ll_search = null;
    target.tv_search_time = null;
    target.iv_cancle_search = null;
    target.tvProgress = null;
    target.layoutProgress = null;
  }
}
