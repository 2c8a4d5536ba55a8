/*
 * Binds the six view fields of FaceListSearchAdapter's row holder to views inside an inflated row,
 * and later clears them. bind looks up each id in the source through the Finder, then casts it to
 * the field's declared type. unbind nulls the same six fields. The ids and field names here must
 * stay in step with the @Bind annotations on the holder.
 */
package com.almevel.klt.feature.face.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class FaceListSearchAdapter$ViewHolderr$$ViewBinder<T extends FaceListSearchAdapter.ViewHolderr> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row layout, and the quoted text
        // names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.my_header, "field 'myHeader'");
        target.myHeader = (KSimpleDraweeView) finder.castView(view, R.id.my_header, "field 'myHeader'");
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.tv_gangwei, "field 'tvGangwei'");
        target.tvGangwei = (TextView) finder.castView(view, R.id.tv_gangwei, "field 'tvGangwei'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = (View) finder.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot'");
        target.rlItemRoot = (RelativeLayout) finder.castView(view, R.id.rl_item_root, "field 'rlItemRoot'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so a field added to bind must also be nulled
        // here.
        target.myHeader = null;
        target.userName = null;
        target.tvGangwei = null;
        target.tvPhone = null;
        target.tv_status = null;
        target.rlItemRoot = null;
    }
}
