/*
 * Connects each view field of CheckoutActivity to the view with the matching id in its layout, and
 * later clears those fields. bind lets the base binder handle the base-class fields first. It then
 * looks up each id on the finder's source and casts the result to the field's type before
 * assigning it. unbind calls the base unbind and then sets the same fields to null. The activity's
 * fields can be used only between bind and unbind.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The type bound of CheckoutActivity lets this binder write the activity's package-private view
 * fields directly, because both classes share a package.
 */
public class CheckoutActivity$$ViewBinder<T extends CheckoutActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder decides how views are found from source. With ButterKnife's required lookup, a missing
   * id fails with an exception whose message includes the quoted field description. The binding
   * therefore stops at the first view that is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first also binds the BaseActivity fields, so the base views are ready as well
    // when the subclass fields are assigned.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mv_map, "field 'mvMap'");
    // castView converts the found View to the declared field type, here MapView. A mismatch
    // between the layout and the field type fails at this point, and the description string names
    // the field.
    target.mvMap = finder.castView(view, R.id.mv_map, "field 'mvMap'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rl_base_info, "field 'rlBaseInfo'");
    target.rlBaseInfo = finder.castView(view, R.id.rl_base_info, "field 'rlBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.tv_location_desc, "field 'tvLocationDesc'");
    target.tvLocationDesc = finder.castView(view, R.id.tv_location_desc, "field 'tvLocationDesc'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.iv_rightarrow, "field 'ivRightarrow'");
    target.ivRightarrow = finder.castView(view, R.id.iv_rightarrow, "field 'ivRightarrow'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus'");
    target.rlStatus = finder.castView(view, R.id.rl_status, "field 'rlStatus'");
    view = finder.findRequiredView(source, R.id.tv_note_text, "field 'tvNoteText'");
    target.tvNoteText = finder.castView(view, R.id.tv_note_text, "field 'tvNoteText'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.tv_note_count, "field 'tvNoteCount'");
    target.tvNoteCount = finder.castView(view, R.id.tv_note_count, "field 'tvNoteCount'");
    view = finder.findRequiredView(source, R.id.rl_note, "field 'rlNote'");
    target.rlNote = finder.castView(view, R.id.rl_note, "field 'rlNote'");
    view = finder.findRequiredView(source, R.id.tv_image_text, "field 'tvImageText'");
    target.tvImageText = finder.castView(view, R.id.tv_image_text, "field 'tvImageText'");
    view = finder.findRequiredView(source, R.id.recycler_image, "field 'recyclerImage'");
    target.recyclerImage = finder.castView(view, R.id.recycler_image, "field 'recyclerImage'");
    view = finder.findRequiredView(source, R.id.rl_image, "field 'rlImage'");
    target.rlImage = finder.castView(view, R.id.rl_image, "field 'rlImage'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.rl_total, "field 'rlTotal'");
    target.rlTotal = finder.castView(view, R.id.rl_total, "field 'rlTotal'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // line1 and line2 are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
  }

  /**
   * Nulls every field that bind assigned, so the activity does not keep view references after
   * unbinding. Any field read after this point gives null.
   */
  @Override public void unbind(T target) {
    // The base fields are released first, and then this class's own fields are released.
    super.unbind(target);

    target.mvMap = null;
    target.ivClose = null;
    target.ivRefresh = null;
    target.tvTime = null;
    target.tvDate = null;
    target.rlBaseInfo = null;
    target.tvLocation = null;
    target.ivPoint = null;
    target.tvLocationDesc = null;
    target.rlLocation = null;
    target.tvStatus = null;
    target.ivRightarrow = null;
    target.rlStatus = null;
    target.tvNoteText = null;
    target.etNote = null;
    target.tvNoteCount = null;
    target.rlNote = null;
    target.tvImageText = null;
    target.recyclerImage = null;
    target.rlImage = null;
    target.rlInfo = null;
    target.rlTotal = null;
    target.tvSubmit = null;
    target.ivArrow = null;
    target.line1 = null;
    target.line2 = null;
    target.scroller = null;
  }
}
