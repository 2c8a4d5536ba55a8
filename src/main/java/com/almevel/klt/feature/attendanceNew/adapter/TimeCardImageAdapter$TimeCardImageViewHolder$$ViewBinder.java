/*
 * Binds the single image view of a thumbnail row to TimeCardImageViewHolder.kdvImage by id and
 * casts it to KSimpleDraweeView; unbind nulls that field again. bind fails if the layout lacks
 * kdv_image.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class TimeCardImageAdapter$TimeCardImageViewHolder$$ViewBinder<T extends TimeCardImageAdapter.TimeCardImageViewHolder> implements ButterKnife.ViewBinder<T> {
    public TimeCardImageAdapter$TimeCardImageViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.kdvImage = (KSimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.kdv_image, "field 'kdvImage'"), R.id.kdv_image, "field 'kdvImage'");
    }

    public void unbind(T target) {
        target.kdvImage = null;
    }
}
