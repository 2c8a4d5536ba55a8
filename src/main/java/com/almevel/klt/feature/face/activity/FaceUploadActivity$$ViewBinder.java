/*
 * Binds the upload screen's five views by ID onto the target activity's fields after the parent
 * binder has bound its own views. Unbind clears these fields, also after the parent.
 */
package com.almevel.klt.feature.face.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class FaceUploadActivity$$ViewBinder<T extends FaceUploadActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup is required, so a layout without any one of these IDs fails at bind time
        // with the quoted field name.
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = (View) finder.findRequiredView(source, R.id.tv_name_id, "field 'tvNameId'");
        target.tvNameId = finder.castView(view, R.id.tv_name_id, "field 'tvNameId'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_id, "field 'tvDateId'");
        target.tvDateId = finder.castView(view, R.id.tv_date_id, "field 'tvDateId'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clears exactly the fields set in bind; both lists must change together.
        target.ivImage = null;
        target.tvCode = null;
        target.btnSubmit = null;
        target.tvNameId = null;
        target.tvDateId = null;
    }
}
