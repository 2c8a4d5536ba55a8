/*
 * Looks up the four views of an ExamineViewHolder row by resource id and stores them in the
 * holder's fields. It clears those fields again on unbind. Each lookup is required, so a row
 * layout missing any of these ids fails at bind time, and the error names the quoted field.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ExamineViewHolder$$ViewBinder<T extends ExamineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_userphone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
  }

  /**
   * Setting each field to null drops the holder's references to the views it was given in bind.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.imageView = null;
    target.linearLayout = null;
  }
}
