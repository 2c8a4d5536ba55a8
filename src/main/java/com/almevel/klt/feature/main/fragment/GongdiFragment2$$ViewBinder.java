/*
 * Binds the fragment's rl_base_list field to the view with that id, found through the finder and
 * cast to RelativeLayout; unbind clears the field again.
 */
package com.almevel.klt.feature.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class GongdiFragment2$$ViewBinder<T extends GongdiFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_base_list, "field 'rl_base_list'");
    target.rl_base_list = (RelativeLayout) finder.castView(view, R.id.rl_base_list, "field 'rl_base_list'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view reference once the binding ends.
    target.rl_base_list = null;
  }
}
