/*
 * Connects a safety log row holder to its layout. bind looks up each required view by its id in
 * the source, casts it to the type of the matching holder field and stores it there. This covers
 * the time, name, description and date texts, the date header, the file icon, the image container
 * and the four image previews. unbind sets all eleven fields back to null.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;

public class SafetylogListAdapter$MyViewHolder$$ViewBinder<T extends SafetylogListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from the row layout and names the quoted
        // field in its message, so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_safetyname, "field 'tvSafetyname'");
        target.tvSafetyname = finder.castView(view, R.id.tv_safetyname, "field 'tvSafetyname'");
        view = finder.findRequiredView(source, R.id.tv_questiondes, "field 'tvQuestiondes'");
        target.tvQuestiondes = finder.castView(view, R.id.tv_questiondes, "field 'tvQuestiondes'");
        view = finder.findRequiredView(source, R.id.linearlayout_imageview, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linearlayout_imageview, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.layout_date, "field 'Layoutdate'");
        target.Layoutdate = finder.castView(view, R.id.layout_date, "field 'Layoutdate'");
        view = finder.findRequiredView(source, R.id.iv_file, "field 'ivfile'");
        target.ivfile = finder.castView(view, R.id.iv_file, "field 'ivfile'");
        // The ids view1 to view4 fill the four previews in that order, which is the order the list
        // adapter fills them with images.
        view = finder.findRequiredView(source, R.id.view1, "field 'draweeView1'");
        target.draweeView1 = finder.castView(view, R.id.view1, "field 'draweeView1'");
        view = finder.findRequiredView(source, R.id.view2, "field 'draweeView2'");
        target.draweeView2 = finder.castView(view, R.id.view2, "field 'draweeView2'");
        view = finder.findRequiredView(source, R.id.view3, "field 'draweeView3'");
        target.draweeView3 = finder.castView(view, R.id.view3, "field 'draweeView3'");
        view = finder.findRequiredView(source, R.id.view4, "field 'draweeView4'");
        target.draweeView4 = finder.castView(view, R.id.view4, "field 'draweeView4'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the row views be released while the holder object stays
        // alive.
        target.tvTime = null;
        target.tvSafetyname = null;
        target.tvQuestiondes = null;
        target.linearLayout = null;
        target.tvDate = null;
        target.Layoutdate = null;
        target.ivfile = null;
        target.draweeView1 = null;
        target.draweeView2 = null;
        target.draweeView3 = null;
        target.draweeView4 = null;
    }
}
