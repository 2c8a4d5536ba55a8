/*
 * Wires the preview activity's four views from its layout into the matching fields, and clears
 * them again on unbind. The base binder runs first in both steps, so it handles the base
 * activity's own views.
 */
package com.almevel.klt.feature.face.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class PreviewFaceDetailActivity$$ViewBinder<T extends PreviewFaceDetailActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first. Then each required view is looked up by id and cast to the
        // field's type, and a missing id fails with the quoted field name.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_face_image_id, "field 'ivFaceImageId'");
        target.ivFaceImageId = finder.castView(view, R.id.iv_face_image_id, "field 'ivFaceImageId'");
        view = finder.findRequiredView(source, R.id.btn_clear_id, "field 'btnClearId'");
        target.btnClearId = finder.castView(view, R.id.btn_clear_id, "field 'btnClearId'");
        view = finder.findRequiredView(source, R.id.tv_name_id, "field 'tvNameId'");
        target.tvNameId = finder.castView(view, R.id.tv_name_id, "field 'tvNameId'");
        view = finder.findRequiredView(source, R.id.tv_date_id, "field 'tvDateId'");
        target.tvDateId = finder.castView(view, R.id.tv_date_id, "field 'tvDateId'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once they are unbound.
        super.unbind(target);

        target.ivFaceImageId = null;
        target.btnClearId = null;
        target.tvNameId = null;
        target.tvDateId = null;
    }
}
