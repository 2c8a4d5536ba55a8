/*
 * Wires the activity's RecyclerView to the view with id recyclerView when ButterKnife binds the
 * activity, after the base class binds its own fields, and clears that reference again on unbind.
 */
package com.almevel.klt.feature.inspectionInt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InspectionIntSelectTypeActivity$$ViewBinder<T extends InspectionIntSelectTypeActivity>
  extends BaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    super.bind(finder, activity, source);
    // A required lookup, so binding fails with this field named in the error if the layout has no
    // such id.
    activity.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
  }
  
  @Override
  public void unbind(T activity) {
    super.unbind(activity);
    activity.recyclerView = null;
  }
}
