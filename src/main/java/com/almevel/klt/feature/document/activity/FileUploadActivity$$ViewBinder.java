/*
 * Binds the four views that FileUploadActivity's layout must contain onto its package-private
 * fields, and clears them again on unbind. findRequiredView looks each id up in the source and
 * castView casts the found view to the field's type. Both use the quoted field name when they
 * report a failure.
 */
package com.almevel.klt.feature.document.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class FileUploadActivity$$ViewBinder<T extends FileUploadActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first so BaseActivity's own bound views are set before this
        // subclass's fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload'");
        target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
        view = finder.findRequiredView(source, R.id.layout_upload, "field 'layoutUpload'");
        target.layoutUpload = finder.castView(view, R.id.layout_upload, "field 'layoutUpload'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field after the base unbind stops the activity from keeping references to
        // its views once unbound.
        super.unbind(target);
        target.recyclerView = null;
        target.ivEmpty = null;
        target.tvUpload = null;
        target.layoutUpload = null;
    }
}
