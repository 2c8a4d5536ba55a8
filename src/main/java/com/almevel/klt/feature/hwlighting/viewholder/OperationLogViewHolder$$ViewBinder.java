/*
 * Binds the six views used by OperationLogViewHolder to their layout ids and clears them again.
 * bind looks up each id in source as a required view, casts it to the field's type and stores it
 * on the target. unbind sets the same six fields to null.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class OperationLogViewHolder$$ViewBinder<T extends OperationLogViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_loop_state, "field 'imageLoopState'");
        target.imageLoopState = finder.castView(view, R.id.image_loop_state, "field 'imageLoopState'");
        view = finder.findRequiredView(source, R.id.tv_loop_title, "field 'tvLoopTitle'");
        target.tvLoopTitle = finder.castView(view, R.id.tv_loop_title, "field 'tvLoopTitle'");
        view = finder.findRequiredView(source, R.id.tv_loop_state, "field 'tvLoopState'");
        target.tvLoopState = finder.castView(view, R.id.tv_loop_state, "field 'tvLoopState'");
        view = finder.findRequiredView(source, R.id.image_dot, "field 'imageDot'");
        target.imageDot = finder.castView(view, R.id.image_dot, "field 'imageDot'");
        view = finder.findRequiredView(source, R.id.tv_operator_name, "field 'tvOperatorName'");
        target.tvOperatorName = finder.castView(view, R.id.tv_operator_name, "field 'tvOperatorName'");
        view = finder.findRequiredView(source, R.id.tv_operation_time, "field 'tvOperationTime'");
        target.tvOperationTime = finder.castView(view, R.id.tv_operation_time, "field 'tvOperationTime'");
    }

    @Override
    public void unbind(T target) {
        target.imageLoopState = null;
        target.tvLoopTitle = null;
        target.tvLoopState = null;
        target.imageDot = null;
        target.tvOperatorName = null;
        target.tvOperationTime = null;
    }
}
