/*
 * Binds the eight views of the about screen onto NewAboutActivity's fields and clears them on
 * unbind. The base binder handles the inherited fields first, and then each field here is resolved
 * by id with findRequiredView and cast to its declared type. unbind also calls the base first and
 * then nulls every field set here.
 */
package com.almevel.klt.feature.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class NewAboutActivity$$ViewBinder<T extends NewAboutActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws with the quoted field description if the layout has no view with
        // this id, and castView throws if the view is not of the field's type, so a mismatched
        // layout fails as soon as the screen binds.
        view = finder.findRequiredView(source, R.id.version_code, "field 'versionCode'");
        target.versionCode = finder.castView(view, R.id.version_code, "field 'versionCode'");
        view = finder.findRequiredView(source, R.id.iv_show_dot, "field 'ivShowDot'");
        target.ivShowDot = finder.castView(view, R.id.iv_show_dot, "field 'ivShowDot'");
        view = finder.findRequiredView(source, R.id.layout_latest_version, "field 'layoutLatestVersion'");
        target.layoutLatestVersion = finder.castView(view, R.id.layout_latest_version, "field 'layoutLatestVersion'");
        view = finder.findRequiredView(source, R.id.layout_server_term, "field 'layoutServerTerm'");
        target.layoutServerTerm = finder.castView(view, R.id.layout_server_term, "field 'layoutServerTerm'");
        view = finder.findRequiredView(source, R.id.layout_server_phone, "field 'layoutServerPhone'");
        target.layoutServerPhone = finder.castView(view, R.id.layout_server_phone, "field 'layoutServerPhone'");
        view = finder.findRequiredView(source, R.id.tv_lasted_version, "field 'tvLastedVersion'");
        target.tvLastedVersion = finder.castView(view, R.id.tv_lasted_version, "field 'tvLastedVersion'");
        view = finder.findRequiredView(source, R.id.iv_forward_phone, "field 'ivForwardPhone'");
        target.ivForwardPhone = finder.castView(view, R.id.iv_forward_phone, "field 'ivForwardPhone'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity's view fields are null, so code that runs past this point must
        // not touch them.
        super.unbind(target);
        target.versionCode = null;
        target.ivShowDot = null;
        target.layoutLatestVersion = null;
        target.layoutServerTerm = null;
        target.layoutServerPhone = null;
        target.tvLastedVersion = null;
        target.ivForwardPhone = null;
        target.tvPhoneNumber = null;
    }
}
