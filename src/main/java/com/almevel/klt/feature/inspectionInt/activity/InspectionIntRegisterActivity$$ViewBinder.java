/*
 * Fills the activity's four view fields from the inflated layout after the base binder has bound
 * its own. It clears them again on unbind, so the activity holds no view references afterwards.
 */
package com.almevel.klt.feature.inspectionInt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InspectionIntRegisterActivity$$ViewBinder<T extends InspectionIntRegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain all four views; the tv_size_id view fills tvSiteId.
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.et_location_desc, "field 'etLocationDesc'");
    target.etLocationDesc = finder.castView(view, R.id.et_location_desc, "field 'etLocationDesc'");
    view = finder.findRequiredView(source, R.id.tv_size_id, "field 'tvSiteId'");
    target.tvSiteId = finder.castView(view, R.id.tv_size_id, "field 'tvSiteId'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'");
    target.buttonSubmit = finder.castView(view, R.id.button_submit, "field 'buttonSubmit'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // These are nulled after the base unbind, the reverse of the order used in bind.
    target.etLocation = null;
    target.etLocationDesc = null;
    target.tvSiteId = null;
    target.buttonSubmit = null;
  }
}
