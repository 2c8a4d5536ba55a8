/*
 * Wires the views of one safety-accident list row into the fields of SafetyactidentViewHolder, and
 * clears them again. bind looks up fourteen views by resource id in the given source and casts
 * each one to its field's declared type. unbind drops every one of those references.
 * ButterKnife.bind in the holder's constructor reaches this binder by class name, so these field
 * names and types must match the holder's @Bind declarations.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class SafetyactidentViewHolder$$ViewBinder<T extends SafetyactidentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: findRequiredView fails with the quoted field description if
        // the layout lacks that id. A row layout missing any of these views therefore fails at
        // bind time instead of leaving a null field for later. The description text is used only
        // in those error messages.
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_safetyname, "field 'tvSafetyname'");
        target.tvSafetyname = (TextView) finder.castView(view, R.id.tv_safetyname, "field 'tvSafetyname'");
        view = finder.findRequiredView(source, R.id.tv_questiondes, "field 'tvQuestiondes'");
        target.tvQuestiondes = (TextView) finder.castView(view, R.id.tv_questiondes, "field 'tvQuestiondes'");
        view = finder.findRequiredView(source, R.id.linearlayout_imageview, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.linearlayout_imageview, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.layout_date, "field 'Layoutdate'");
        target.Layoutdate = (LinearLayout) finder.castView(view, R.id.layout_date, "field 'Layoutdate'");
        view = finder.findRequiredView(source, R.id.iv_file, "field 'ivfile'");
        target.ivfile = (ImageView) finder.castView(view, R.id.iv_file, "field 'ivfile'");
        view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
        target.tvPerson = (TextView) finder.castView(view, R.id.tv_person, "field 'tvPerson'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_typechild, "field 'tvTypechild'");
        target.tvTypechild = (TextView) finder.castView(view, R.id.tv_typechild, "field 'tvTypechild'");
        // The four image slots view1 to view4 go to draweeView1 to draweeView4 in order. The
        // holder's click handlers rely on that order to report indexes 0 to 3.
        view = finder.findRequiredView(source, R.id.view1, "field 'draweeView1'");
        target.draweeView1 = (KSimpleDraweeView) finder.castView(view, R.id.view1, "field 'draweeView1'");
        view = finder.findRequiredView(source, R.id.view2, "field 'draweeView2'");
        target.draweeView2 = (KSimpleDraweeView) finder.castView(view, R.id.view2, "field 'draweeView2'");
        view = finder.findRequiredView(source, R.id.view3, "field 'draweeView3'");
        target.draweeView3 = (KSimpleDraweeView) finder.castView(view, R.id.view3, "field 'draweeView3'");
        view = finder.findRequiredView(source, R.id.view4, "field 'draweeView4'");
        target.draweeView4 = (KSimpleDraweeView) finder.castView(view, R.id.view4, "field 'draweeView4'");
    }

    /**
     * Setting every field back to null stops the holder from referencing views of a layout being
     * released. After this call onBindViewHolder would fail on the nulled fields, so bind must run
     * again before the holder is reused.
     */
    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvSafetyname = null;
        target.tvQuestiondes = null;
        target.linearLayout = null;
        target.tvDate = null;
        target.Layoutdate = null;
        target.ivfile = null;
        target.tvPerson = null;
        target.tvType = null;
        target.tvTypechild = null;
        target.draweeView1 = null;
        target.draweeView2 = null;
        target.draweeView3 = null;
        target.draweeView4 = null;
    }
}
