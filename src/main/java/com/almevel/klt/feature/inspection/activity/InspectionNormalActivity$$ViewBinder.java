/*
 * Wires the annotated fields of InspectionNormalActivity to its layout. bind first lets the base
 * binder handle inherited fields, then looks up each required view by id and casts it to the
 * field's type. unbind clears the same fields after the base unbind. findRequiredView fails when
 * an id is missing from the source, so every id here must exist in the activity's layout.
 */
package com.almevel.klt.feature.inspection.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InspectionNormalActivity$$ViewBinder<T extends com.almevel.klt.feature.inspection.activity.InspectionNormalActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text_loading, "field 'textLoading'");
        target.textLoading = finder.castView(view, R.id.text_loading, "field 'textLoading'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // The view field is declared as a plain View, so it is assigned without a cast.
        target.view = view;
        view = finder.findRequiredView(source, R.id.text_normal, "field 'textNormal'");
        target.textNormal = finder.castView(view, R.id.text_normal, "field 'textNormal'");
        view = finder.findRequiredView(source, R.id.text_abnormal, "field 'textAbnormal'");
        target.textAbnormal = finder.castView(view, R.id.text_abnormal, "field 'textAbnormal'");
        view = finder.findRequiredView(source, R.id.linearLayout_bottom, "field 'linearLayoutBottom'");
        target.linearLayoutBottom = finder.castView(view, R.id.linearLayout_bottom, "field 'linearLayoutBottom'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling each bound field drops the view references after unbind; any field added to bind
        // must also be cleared here.
        target.image = null;
        target.textLoading = null;
        target.textView = null;
        target.view = null;
        target.textNormal = null;
        target.textAbnormal = null;
        target.linearLayoutBottom = null;
        target.layoutContent = null;
    }
}
