/*
 * Connects a NewMineFragment to its inflated layout. bind looks up each view by resource id
 * through the Finder, casts it to the field's declared type and stores it on the target. It also
 * attaches a debouncing click listener to the header, about, help, feedback, setting, face entry
 * and scan views, and each of those listeners forwards to target.onClick. unbind clears every
 * field that bind assigned, so bind must run before any bound field is read.
 */
package com.almevel.klt.feature.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.popmenu.WaveView;

/**
 * Generic over T so the same binder also serves subclasses of NewMineFragment, whose inherited
 * fields it fills.
 */
public class NewMineFragment$$ViewBinder<T extends NewMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails and reports the given description when source has no view with that id,
   * so the layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local view keeps the found instance so that one view both fills the field and
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader' and method 'onClick'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myHeader = finder.castView(finder.findRequiredView(source, R.id.my_header, "field 'myHeader'"), R.id.my_header, "field 'myHeader'");
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_userName, "field 'mTvUserName'"), R.id.tv_userName, "field 'mTvUserName'");
    target.tvDuty = finder.castView(finder.findRequiredView(source, R.id.tv_duty, "field 'tvDuty'"), R.id.tv_duty, "field 'tvDuty'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.waveviewId = finder.castView(finder.findRequiredView(source, R.id.waveview_id, "field 'waveviewId'"), R.id.waveview_id, "field 'waveviewId'");
    target.idLayout = finder.castView(finder.findRequiredView(source, R.id.id_layout, "field 'idLayout'"), R.id.id_layout, "field 'idLayout'");
    view = finder.findRequiredView(source, R.id.rl_face_id, "field 'rlFaceId' and method 'onClick'");
    target.rlFaceId = finder.castView(view, R.id.rl_face_id, "field 'rlFaceId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field is declared as a plain View, so the found view is assigned with a direct cast
    // instead of castView.
    target.view_face_entry_id = (View) finder.findRequiredView(source, R.id.view_face_entry_id, "field 'view_face_entry_id'");
    // The scan icon has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same fourteen fields that bind set. The click listeners remain on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.layoutHeader = null;
    target.myHeader = null;
    target.mTvUserName = null;
    target.tvDuty = null;
    target.tvMobile = null;
    target.rlAbout = null;
    target.rlHelp = null;
    target.rlFeedback = null;
    target.rlSetting = null;
    target.scrollView = null;
    target.waveviewId = null;
    target.idLayout = null;
    target.rlFaceId = null;
    target.view_face_entry_id = null;
  }
}
