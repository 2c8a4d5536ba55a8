/*
 * Binds this activity's player, three live-info text views and bottom bar by view ID, after the
 * base class binds its own views, and clears the same five fields on unbind. Each lookup uses
 * findRequiredView, so each of the five IDs must exist in the layout.
 */
package com.almevel.klt.feature.edutraining.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class VideoPlayerActivity$$ViewBinder<T extends com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity> extends com.almevel.klt.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so views declared in BaseActivity are bound before this class's
    // fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.train_videoview, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.train_videoview, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_personnum, "field 'tvPersonnum'");
    target.tvPersonnum = finder.castView(view, R.id.tv_personnum, "field 'tvPersonnum'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.linearLayout_bottom, "field 'layoutbottom'");
    target.layoutbottom = finder.castView(view, R.id.linearLayout_bottom, "field 'layoutbottom'");
  }

  @Override
  public void unbind(T target) {
    // The same five fields are cleared after the base unbind, so the activity holds no views once
    // unbound.
    super.unbind(target);

    target.mVideoView = null;
    target.tvName = null;
    target.tvPersonnum = null;
    target.tvDate = null;
    target.layoutbottom = null;
  }
}
