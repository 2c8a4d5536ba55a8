/*
 * Wires the attendance detail screen's layout views into the activity's fields for ButterKnife,
 * and clears them again. bind first lets the base binder fill the inherited fields. It then looks
 * up each view by its resource id in source and assigns it to the matching field. unbind clears
 * the base fields first, then nulls each field bound here. The two methods must stay in step: any
 * field added to bind needs a matching null in unbind, and the ids and types must agree with the
 * @Bind declarations in the activity.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AttendanceDetailActivity$$ViewBinder<T extends AttendanceDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class views are bound before this screen's own ones.
    super.bind(finder, target, source);

    View view;
    // findRequiredView treats every view here as mandatory: if the id is missing from the layout,
    // binding fails, and the quoted field description is what appears in the error.
    view = finder.findRequiredView(source, R.id.mv_map, "field 'mvMap'");
    // castView converts the found View to the field's declared type, here MapView, using the same
    // id and description to report a failed cast.
    target.mvMap = finder.castView(view, R.id.mv_map, "field 'mvMap'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.tv_location_desc, "field 'tvLocationDesc'");
    target.tvLocationDesc = finder.castView(view, R.id.tv_location_desc, "field 'tvLocationDesc'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_note_title, "field 'tvNoteTitle'");
    target.tvNoteTitle = finder.castView(view, R.id.tv_note_title, "field 'tvNoteTitle'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.rl_note, "field 'rlNote'");
    target.rlNote = finder.castView(view, R.id.rl_note, "field 'rlNote'");
    view = finder.findRequiredView(source, R.id.tv_image, "field 'tvImage'");
    target.tvImage = finder.castView(view, R.id.tv_image, "field 'tvImage'");
    view = finder.findRequiredView(source, R.id.recycler_image, "field 'recyclerImage'");
    target.recyclerImage = finder.castView(view, R.id.recycler_image, "field 'recyclerImage'");
    view = finder.findRequiredView(source, R.id.rl_image, "field 'rlImage'");
    target.rlImage = finder.castView(view, R.id.rl_image, "field 'rlImage'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus'");
    target.rlStatus = finder.castView(view, R.id.rl_status, "field 'rlStatus'");
    view = finder.findRequiredView(source, R.id.rl_base_info, "field 'rlBaseInfo'");
    target.rlBaseInfo = finder.castView(view, R.id.rl_base_info, "field 'rlBaseInfo'");
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
    // view2 and view3 are declared as plain View, so they are assigned straight from
    // findRequiredView without a cast.
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  public void unbind(T target) {
    // super.unbind clears the inherited fields before the subclass ones, mirroring the order in
    // bind.
    super.unbind(target);

    // Nulling every bound field drops the activity's references to its views; the set cleared here
    // matches the set bound above one for one.
    target.mvMap = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.ivPoint = null;
    target.tvLocationDesc = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvNoteTitle = null;
    target.tvNote = null;
    target.rlNote = null;
    target.tvImage = null;
    target.recyclerImage = null;
    target.rlImage = null;
    target.ivClose = null;
    target.ivRefresh = null;
    target.rlStatus = null;
    target.rlBaseInfo = null;
    target.scroller = null;
    target.view2 = null;
    target.view3 = null;
  }
}
