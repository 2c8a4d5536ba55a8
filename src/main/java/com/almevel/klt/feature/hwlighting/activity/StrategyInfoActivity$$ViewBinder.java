/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. bind lets the base binder fill inherited fields first, then finds five views by id and
 * casts each to its field's type. unbind calls the base, then sets the same five fields to null so
 * the activity stops holding the views.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class StrategyInfoActivity$$ViewBinder<T extends StrategyInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so a missing id stops binding here.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.image_edit, "field 'imageEdit'");
    target.imageEdit = finder.castView(view, R.id.image_edit, "field 'imageEdit'");
    view = finder.findRequiredView(source, R.id.et_turn_on_time, "field 'etTurnOnTime'");
    target.etTurnOnTime = finder.castView(view, R.id.et_turn_on_time, "field 'etTurnOnTime'");
    view = finder.findRequiredView(source, R.id.et_turn_off_time, "field 'etTurnOffTime'");
    target.etTurnOffTime = finder.castView(view, R.id.et_turn_off_time, "field 'etTurnOffTime'");
    view = finder.findRequiredView(source, R.id.et_light_value, "field 'etLightValue'");
    target.etLightValue = finder.castView(view, R.id.et_light_value, "field 'etLightValue'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvSubmit = null;
    target.imageEdit = null;
    target.etTurnOnTime = null;
    target.etTurnOffTime = null;
    target.etLightValue = null;
  }
}
