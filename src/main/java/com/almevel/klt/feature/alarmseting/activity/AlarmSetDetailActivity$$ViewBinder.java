/*
 * Attaches the six views of the alarm detail screen to their fields on the activity. bind first
 * lets the parent binder fill its own fields, then finds each view by resource id in the source
 * through the ButterKnife finder, casts it to the field's type and stores it on the target. unbind
 * clears the parent's fields and then sets the same six fields to null. bind must run before the
 * activity reads these fields.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AlarmSetDetailActivity$$ViewBinder<T extends AlarmSetDetailActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given field description instead of returning null when
        // the layout lacks the id, so every field is set once bind returns.
        view = finder.findRequiredView(source, R.id.alarm_people_id, "field 'alarmPeopleId'");
        target.alarmPeopleId = finder.castView(view, R.id.alarm_people_id, "field 'alarmPeopleId'");
        view = finder.findRequiredView(source, R.id.alarm_type_id, "field 'alarmTypeId'");
        target.alarmTypeId = finder.castView(view, R.id.alarm_type_id, "field 'alarmTypeId'");
        view = finder.findRequiredView(source, R.id.project_tv, "field 'projectTv'");
        target.projectTv = finder.castView(view, R.id.project_tv, "field 'projectTv'");
        view = finder.findRequiredView(source, R.id.project_recyclerview, "field 'projectRecyclerview'");
        target.projectRecyclerview = finder.castView(view, R.id.project_recyclerview, "field 'projectRecyclerview'");
        view = finder.findRequiredView(source, R.id.tv_start_living, "field 'tvStartLiving'");
        target.tvStartLiving = finder.castView(view, R.id.tv_start_living, "field 'tvStartLiving'");
        view = finder.findRequiredView(source, R.id.constraint_ly, "field 'constraintLy'");
        target.constraintLy = finder.castView(view, R.id.constraint_ly, "field 'constraintLy'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Dropping these references lets the views go with the old layout; any use of these fields
        // after unbind meets null.
        target.alarmPeopleId = null;
        target.alarmTypeId = null;
        target.projectTv = null;
        target.projectRecyclerview = null;
        target.tvStartLiving = null;
        target.constraintLy = null;
    }
}
