/*
 * Binds the nine view fields of the alarm-configuration screen to their layout views by resource
 * id and clears them again on unbind. The base binder runs first, so inherited fields are bound
 * before this class's. bind must run before the activity touches any of these fields. unbind
 * reverses it so the views can be released.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AlarmSetingActivity$$ViewBinder<T extends AlarmSetingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // inflated layout, so every id here must exist in activity_alarm_seting. castView then checks
    // that the view's class matches the field type.
    view = finder.findRequiredView(source, R.id.alarm_type_id, "field 'alarmTypeId'");
    target.alarmTypeId = (TextView) finder.castView(view, R.id.alarm_type_id, "field 'alarmTypeId'");
    view = finder.findRequiredView(source, R.id.alarm_people_id, "field 'alarmPeopleId'");
    target.alarmPeopleId = (TextView) finder.castView(view, R.id.alarm_people_id, "field 'alarmPeopleId'");
    view = finder.findRequiredView(source, R.id.people_recyclerview, "field 'peopleRecyclerview'");
    target.peopleRecyclerview = (RecyclerView) finder.castView(view, R.id.people_recyclerview, "field 'peopleRecyclerview'");
    view = finder.findRequiredView(source, R.id.project_tv, "field 'projectTv'");
    target.projectTv = (TextView) finder.castView(view, R.id.project_tv, "field 'projectTv'");
    view = finder.findRequiredView(source, R.id.project_recyclerview, "field 'projectRecyclerview'");
    target.projectRecyclerview = (RecyclerView) finder.castView(view, R.id.project_recyclerview, "field 'projectRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_start_living, "field 'tvStartLiving'");
    target.tvStartLiving = (TextView) finder.castView(view, R.id.tv_start_living, "field 'tvStartLiving'");
    view = finder.findRequiredView(source, R.id.constraint_ly, "field 'constraintLy'");
    target.constraintLy = (LinearLayout) finder.castView(view, R.id.constraint_ly, "field 'constraintLy'");
    // These two RelativeLayout rows are the containers the activity makes visible once a type's
    // recipients or projects arrive.
    view = finder.findRequiredView(source, R.id.alarm_user_rl, "field 'alarmUserRl'");
    target.alarmUserRl = (RelativeLayout) finder.castView(view, R.id.alarm_user_rl, "field 'alarmUserRl'");
    view = finder.findRequiredView(source, R.id.alarm_project_rl, "field 'alarmProjectRl'");
    target.alarmProjectRl = (RelativeLayout) finder.castView(view, R.id.alarm_project_rl, "field 'alarmProjectRl'");
  }

  @Override
  public void unbind(T target) {
    // The base class unbinds first, in the same order that bind uses.
    super.unbind(target);

    // Nulling each field drops its reference to the view tree. The nine lines match the nine
    // fields set in bind, so any field added there needs a matching line here.
    target.alarmTypeId = null;
    target.alarmPeopleId = null;
    target.peopleRecyclerview = null;
    target.projectTv = null;
    target.projectRecyclerview = null;
    target.tvStartLiving = null;
    target.constraintLy = null;
    target.alarmUserRl = null;
    target.alarmProjectRl = null;
  }
}
