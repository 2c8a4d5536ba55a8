/*
 * Binds the eight views of an event-process row to the matching fields of
 * EventProcessAdapter.ViewHolder by resource id, and clears those fields again. bind runs when the
 * holder's constructor calls ButterKnife.bind, and each id is looked up in the row view passed as
 * source. unbind sets the same fields back to null.
 */
package com.almevel.klt.feature.eventHandling.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class EventProcessAdapter$ViewHolder$$ViewBinder<T extends EventProcessAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout, so removing one of these ids breaks the row as soon as a holder is created.
        target.vDot = finder.findRequiredView(source, R.id.v_dot, "field 'vDot'");
        target.viewBackground = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
        target.vLineTop = finder.findRequiredView(source, R.id.v_line_top, "field 'vLineTop'");
        target.vLineBottom = finder.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
        // The four typed fields go through castView, which casts the found view to the field's
        // declared type and reuses the same description in its error; the first four fields stay
        // plain View and need no cast.
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.recyclerImage = finder.castView(finder.findRequiredView(source, R.id.recycler_image, "field 'recyclerImage'"), R.id.recycler_image, "field 'recyclerImage'");
        target.tvRemarks = finder.castView(finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'"), R.id.tv_remarks, "field 'tvRemarks'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind set, so a new bound field has to be added to
        // both methods.
        target.vDot = null;
        target.viewBackground = null;
        target.vLineTop = null;
        target.vLineBottom = null;
        target.tvTime = null;
        target.tvContent = null;
        target.recyclerImage = null;
        target.tvRemarks = null;
    }
}
