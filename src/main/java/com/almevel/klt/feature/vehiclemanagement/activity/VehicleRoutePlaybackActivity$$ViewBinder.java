/*
 * Binds the route playback screen's views to the activity's fields. bind first lets the base
 * binder set the inherited views, then looks up each view by id in the source and casts it to its
 * field's type. unbind clears the same fields after the base unbind. Every lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails at bind time instead of leaving
 * a field null.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.CusSeekBar;

public class VehicleRoutePlaybackActivity$$ViewBinder<T extends VehicleRoutePlaybackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so views declared by the base activity are set before this
    // screen's own fields.
    super.bind(finder, target, source);

    View view;
    // Each pair finds the view and then casts it. The quoted text names the field in the error
    // raised when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.rl_play_pause, "field 'rlPlayPause'");
    target.rlPlayPause = finder.castView(view, R.id.rl_play_pause, "field 'rlPlayPause'");
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause'");
    target.ivPlayPause = finder.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'");
    view = finder.findRequiredView(source, R.id.tv_play_pause, "field 'tvPlayPause'");
    target.tvPlayPause = finder.castView(view, R.id.tv_play_pause, "field 'tvPlayPause'");
    view = finder.findRequiredView(source, R.id.tv_car_speed, "field 'tvCarSpeed'");
    target.tvCarSpeed = finder.castView(view, R.id.tv_car_speed, "field 'tvCarSpeed'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_arrow, "field 'rlArrow'");
    target.rlArrow = finder.castView(view, R.id.rl_arrow, "field 'rlArrow'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.rl_seekbar, "field 'rlSeekbar'");
    target.rlSeekbar = finder.castView(view, R.id.rl_seekbar, "field 'rlSeekbar'");
    view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
    target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
    view = finder.findRequiredView(source, R.id.iv_calender, "field 'ivCalender'");
    target.ivCalender = finder.castView(view, R.id.iv_calender, "field 'ivCalender'");
    // The locate button's field name differs from its layout id, so the error text names the field
    // ivBtnLocate.
    view = finder.findRequiredView(source, R.id.car_location_look_ibt_id, "field 'ivBtnLocate'");
    target.ivBtnLocate = finder.castView(view, R.id.car_location_look_ibt_id, "field 'ivBtnLocate'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Every field bound above is set back to null here, so the activity must not use these views
    // after unbind.
    target.tvCarNumber = null;
    target.seekbar = null;
    target.rlPlayPause = null;
    target.ivPlayPause = null;
    target.tvPlayPause = null;
    target.tvCarSpeed = null;
    target.tvTime = null;
    target.rlArrow = null;
    target.ivArrow = null;
    target.rlSeekbar = null;
    target.ivBtnback = null;
    target.ivCalender = null;
    target.ivBtnLocate = null;
  }
}
