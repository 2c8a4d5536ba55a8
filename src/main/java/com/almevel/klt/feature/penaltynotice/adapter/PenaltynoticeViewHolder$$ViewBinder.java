/*
 * Binds each view field of PenaltynoticeViewHolder to its layout view, looking the views up by id
 * under the source view and clearing them all again on unbind. ButterKnife.bind on the holder
 * drives bind(), so every field listed here must exist in the row layout before the holder reads
 * it.
 */
package com.almevel.klt.feature.penaltynotice.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class PenaltynoticeViewHolder$$ViewBinder<T extends PenaltynoticeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for each lookup, because each found view is stored in the
        // target field straight after its lookup.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the inflated layout, so a layout missing any of these ids breaks at bind time rather
        // than later with a null field.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        // castView casts the found view to the declared field type, so changing a field's type in
        // the holder needs a matching widget in the layout.
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_safetyname, "field 'tvSafetyname'");
        target.tvSafetyname = finder.castView(view, R.id.tv_safetyname, "field 'tvSafetyname'");
        view = finder.findRequiredView(source, R.id.tv_questiondes, "field 'tvQuestiondes'");
        target.tvQuestiondes = finder.castView(view, R.id.tv_questiondes, "field 'tvQuestiondes'");
        view = finder.findRequiredView(source, R.id.linearlayout_imageview, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linearlayout_imageview, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
        target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.layout_date, "field 'Layoutdate'");
        target.Layoutdate = finder.castView(view, R.id.layout_date, "field 'Layoutdate'");
        view = finder.findRequiredView(source, R.id.iv_file, "field 'ivfile'");
        target.ivfile = finder.castView(view, R.id.iv_file, "field 'ivfile'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        // The four image slots view1 to view4 are bound in the same order that the holder uses for
        // click indexes 0 to 3.
        view = finder.findRequiredView(source, R.id.view1, "field 'draweeView1'");
        target.draweeView1 = finder.castView(view, R.id.view1, "field 'draweeView1'");
        view = finder.findRequiredView(source, R.id.view2, "field 'draweeView2'");
        target.draweeView2 =finder.castView(view, R.id.view2, "field 'draweeView2'");
        view = finder.findRequiredView(source, R.id.view3, "field 'draweeView3'");
        target.draweeView3 = finder.castView(view, R.id.view3, "field 'draweeView3'");
        view = finder.findRequiredView(source, R.id.view4, "field 'draweeView4'");
        target.draweeView4 = finder.castView(view, R.id.view4, "field 'draweeView4'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvSafetyname = null;
        target.tvQuestiondes = null;
        target.linearLayout = null;
        target.tvPerson = null;
        target.tvDate = null;
        target.Layoutdate = null;
        target.ivfile = null;
        target.tvType = null;
        target.draweeView1 = null;
        target.draweeView2 = null;
        target.draweeView3 = null;
        target.draweeView4 = null;
    }
}
