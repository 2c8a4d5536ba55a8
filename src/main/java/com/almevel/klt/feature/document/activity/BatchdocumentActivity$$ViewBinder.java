/*
 * Binds the four action views of BatchdocumentActivity's layout to its fields after the base
 * binder has bound the inherited ones, and clears the same four fields on unbind. ButterKnife's
 * findRequiredView throws when an id is not found in the source, so the activity's layout must
 * contain all four ids.
 */
package com.almevel.klt.feature.document.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class BatchdocumentActivity$$ViewBinder<T extends BatchdocumentActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so inherited fields are set before this subclass's own views
        // are looked up.
        super.bind(finder, target, source);
        target.layoutShare = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_share, "field 'layoutShare'"), R.id.layout_share, "field 'layoutShare'");
        target.layoutDelete = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_delete, "field 'layoutDelete'"), R.id.layout_delete, "field 'layoutDelete'");
        target.layoutEdit = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'"), R.id.layout_edit, "field 'layoutEdit'");
        target.tvShare = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    }

    @Override
    public void unbind(T target) {
        // Only the four fields bound here are nulled; the base unbind handles the inherited ones.
        super.unbind(target);
        target.layoutShare = null;
        target.layoutDelete = null;
        target.layoutEdit = null;
        target.tvShare = null;
    }
}
