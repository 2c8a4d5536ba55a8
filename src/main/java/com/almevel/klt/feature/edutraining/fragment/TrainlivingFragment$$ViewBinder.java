/*
 * Finds the view with id layout_live in the source and stores it in the target's layoutLive field;
 * unbind clears that field.
 */
package com.almevel.klt.feature.edutraining.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TrainlivingFragment$$ViewBinder<T extends com.almevel.klt.feature.edutraining.fragment.TrainlivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing layout_live id makes this lookup fail, with the field description in the message.
    view = finder.findRequiredView(source, R.id.layout_live, "field 'layoutLive'");
    target.layoutLive = finder.castView(view, R.id.layout_live, "field 'layoutLive'");
  }

  @Override
  public void unbind(T target) {
    target.layoutLive = null;
  }
}
