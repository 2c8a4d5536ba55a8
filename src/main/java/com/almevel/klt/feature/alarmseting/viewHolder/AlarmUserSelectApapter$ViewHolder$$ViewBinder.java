/*
 * Binds the four views of an AlarmUserSelectApapter row into its ViewHolder fields: delete icon,
 * portrait image, name text and container layout. unbind clears those fields again.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class AlarmUserSelectApapter$ViewHolder$$ViewBinder<T extends com.almevel.klt.feature.alarmseting.viewHolder.AlarmUserSelectApapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all four ids or binding fails with
   * the named field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete_user, "field 'deleteUser'");
    target.deleteUser = (ImageView) finder.castView(view, R.id.delete_user, "field 'deleteUser'");
    view = finder.findRequiredView(source, R.id.icon_iv_id, "field 'iconIvId'");
    target.iconIvId = (ImageView) finder.castView(view, R.id.icon_iv_id, "field 'iconIvId'");
    view = finder.findRequiredView(source, R.id.user_name_tv_id, "field 'userNameTvId'");
    target.userNameTvId = (TextView) finder.castView(view, R.id.user_name_tv_id, "field 'userNameTvId'");
    view = finder.findRequiredView(source, R.id.presion_rl, "field 'presionRl'");
    target.presionRl = (LinearLayout) finder.castView(view, R.id.presion_rl, "field 'presionRl'");
  }

  /**
   * Sets the four fields back to null, matching bind one for one.
   */
  @Override public void unbind(T target) {
    target.deleteUser = null;
    target.iconIvId = null;
    target.userNameTvId = null;
    target.presionRl = null;
  }
}
