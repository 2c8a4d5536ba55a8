/*
 * ButterKnife binder for the adapter's row holder: bind looks up the row's required text view by
 * ID and stores it in the holder's text field, and unbind clears that reference.
 */
package com.almevel.klt.feature.power;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class PowerAdapter$ViewHolder$$ViewBinder<T extends PowerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'text'");
    target.text = finder.castView(view, R.id.textview, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
