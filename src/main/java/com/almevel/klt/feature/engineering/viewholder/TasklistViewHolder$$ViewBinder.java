/*
 * Copies views out of an inflated task row into the matching fields of a TasklistViewHolder, and
 * clears them again. ButterKnife.bind(this, itemView) in the holder's constructor leads to bind
 * here, which resolves eleven ids in turn; unbind sets the same eleven fields to null.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * Generic over T so any subclass of TasklistViewHolder can share this binder; the target's fields
 * are written directly, so they must stay visible to this package and not become private.
 */
public class TasklistViewHolder$$ViewBinder<T extends TasklistViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of steps looks up one id in source and casts it to the field's type; the
        // quoted text names the field in the error ButterKnife reports when an id is missing from
        // the layout or the view has another type, and such an error stops binding at that field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_currentstatus, "field 'tvCurrentstatus'");
        target.tvCurrentstatus = finder.castView(view, R.id.tv_currentstatus, "field 'tvCurrentstatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_taskprojectname, "field 'tvProjectname'");
        target.tvProjectname = finder.castView(view, R.id.tv_taskprojectname, "field 'tvProjectname'");
        view = (View) finder.findRequiredView(source, R.id.iv_taskroundpoint, "field 'ivRoundpoint'");
        target.ivRoundpoint = finder.castView(view, R.id.iv_taskroundpoint, "field 'ivRoundpoint'");
        view = (View) finder.findRequiredView(source, R.id.iv_taskstatus, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.iv_taskstatus, "field 'ivStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_taskoverduenum, "field 'tvOverduenum'");
        target.tvOverduenum = finder.castView(view, R.id.tv_taskoverduenum, "field 'tvOverduenum'");
        view = (View) finder.findRequiredView(source, R.id.linearLayout_overdue, "field 'linearLayoutOverdue'");
        target.linearLayoutOverdue = finder.castView(view, R.id.linearLayout_overdue, "field 'linearLayoutOverdue'");
        view = (View) finder.findRequiredView(source, R.id.tv_taskperson, "field 'tvPerson'");
        target.tvPerson = finder.castView(view, R.id.tv_taskperson, "field 'tvPerson'");
        view = (View) finder.findRequiredView(source, R.id.linearLayout_person, "field 'linearLayoutPerson'");
        target.linearLayoutPerson = finder.castView(view, R.id.linearLayout_person, "field 'linearLayoutPerson'");
        view = (View) finder.findRequiredView(source, R.id.tv_taskprojecttime, "field 'tvProjecttime'");
        target.tvProjecttime = finder.castView(view, R.id.tv_taskprojecttime, "field 'tvProjecttime'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = (View) finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
        target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    }
    @Override
    public void unbind(T target) {
        // Dropping every view reference lets the row's views be released along with the holder;
        // any field read after this call is null.
        target.tvCurrentstatus = null;
        target.tvProjectname = null;
        target.ivRoundpoint = null;
        target.ivStatus = null;
        target.tvOverduenum = null;
        target.linearLayoutOverdue = null;
        target.tvPerson = null;
        target.linearLayoutPerson = null;
        target.tvProjecttime = null;
        target.tvType = null;
        target.ivNext = null;
    }
}
