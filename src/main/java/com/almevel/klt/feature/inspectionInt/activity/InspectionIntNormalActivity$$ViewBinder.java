/*
 * Connects the inspection screen's layout views to the activity's package-visible fields and
 * clears them again. bind runs the parent binder first, then looks up each view by id and casts it
 * to the field's type. unbind reverses this by nulling the same fields after the parent's unbind.
 */
package com.almevel.klt.feature.inspectionInt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InspectionIntNormalActivity$$ViewBinder<T extends InspectionIntNormalActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids fails here rather
     * than leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder fills the base activity's own views before this class's fields are
        // set.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text_loading, "field 'textLoading'");
        target.textLoading = (TextView) finder.castView(view, R.id.text_loading, "field 'textLoading'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
        // No cast is made here because the target field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.text_normal, "field 'textNormal'");
        target.textNormal = (TextView) finder.castView(view, R.id.text_normal, "field 'textNormal'");
        view = finder.findRequiredView(source, R.id.text_abnormal, "field 'textAbnormal'");
        target.textAbnormal = (TextView) finder.castView(view, R.id.text_abnormal, "field 'textAbnormal'");
        view = finder.findRequiredView(source, R.id.linearLayout_bottom, "field 'linearLayoutBottom'");
        target.linearLayoutBottom = (LinearLayout) finder.castView(view, R.id.linearLayout_bottom, "field 'linearLayoutBottom'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = (RelativeLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.et_read, "field 'edRead'");
        target.edRead = (EditText) finder.castView(view, R.id.et_read, "field 'edRead'");
    }

    /**
     * This nulls exactly the fields that bind set, so the activity holds no view references once
     * unbound.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.image = null;
        target.textLoading = null;
        target.textView = null;
        target.view = null;
        target.textNormal = null;
        target.textAbnormal = null;
        target.linearLayoutBottom = null;
        target.layoutContent = null;
        target.edRead = null;
    }
}
