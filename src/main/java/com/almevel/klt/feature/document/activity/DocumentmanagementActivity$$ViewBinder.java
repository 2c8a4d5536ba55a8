/*
 * Binds the activity's button, pager and text fields to their views in the
 * activity_documentmanagement layout after the base binder has bound its own fields, and clears
 * these fields again on unbind so the activity no longer holds the views.
 */
package com.almevel.klt.feature.document.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.XViewPager;

public class DocumentmanagementActivity$$ViewBinder<T extends DocumentmanagementActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited fields are bound before this class's fields.
        super.bind(finder, target, source);
        // findRequiredView throws, naming the quoted field, if the id is missing from the layout;
        // castView then casts to the field's type.
        target.ivBtnback = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'"), R.id.iv_btnback, "field 'ivBtnback'");
        target.viewPager = (XViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.rbtnWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rbtn_wd, "field 'rbtnWd'"), R.id.rbtn_wd, "field 'rbtnWd'");
        target.rbtnFx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rbtn_fx, "field 'rbtnFx'"), R.id.rbtn_fx, "field 'rbtnFx'");
        target.tvBatch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch, "field 'tvBatch'"), R.id.tv_batch, "field 'tvBatch'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then this class's five fields are set to null.
        super.unbind(target);
        target.ivBtnback = null;
        target.viewPager = null;
        target.rbtnWd = null;
        target.rbtnFx = null;
        target.tvBatch = null;
    }
}
