/*
 * Wires the work-ticket row holder to its layout views. bind looks up each of five view ids in the
 * source view and casts the result into the matching holder field. unbind clears those same five
 * fields.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;

public class WorkticketListAdapter$MyViewHolder$$ViewBinder<T extends WorkticketListAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is first fetched as a plain View and then cast to the field's type. The quoted
        // field name is only used in the error raised when the id is missing or the type differs.
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
        target.simpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
        view = (View) finder.findRequiredView(source, R.id.tv_filename, "field 'tvFilename'");
        target.tvFilename = (TextView) finder.castView(view, R.id.tv_filename, "field 'tvFilename'");
        view = (View) finder.findRequiredView(source, R.id.layout_file, "field 'layoutFile'");
        target.layoutFile = (LinearLayout) finder.castView(view, R.id.layout_file, "field 'layoutFile'");
        view = (View) finder.findRequiredView(source, R.id.layout_date, "field 'Layoutdate'");
        target.Layoutdate = (LinearLayout) finder.castView(view, R.id.layout_date, "field 'Layoutdate'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field that bind set drops the holder's references to the row views.
        target.tvDate = null;
        target.simpleDraweeView = null;
        target.tvFilename = null;
        target.layoutFile = null;
        target.Layoutdate = null;
    }

}
