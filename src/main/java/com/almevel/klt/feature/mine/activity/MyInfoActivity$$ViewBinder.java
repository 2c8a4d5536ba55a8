/*
 * Binds the eight views of the personal-info screen onto MyInfoActivity's fields and clears them
 * again. bind runs the base binder first, then for each field looks up the required view by id and
 * casts it to the field's type. unbind follows the same order, so the base class releases its
 * fields before these are set to null.
 */
package com.almevel.klt.feature.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The quoted description names the field and appears in the error ButterKnife raises when
        // the layout lacks this id, so a renamed id fails at bind time rather than as a later
        // null.
        view = finder.findRequiredView(source, R.id.tv_compname, "field 'mTvCompname'");
        target.mTvCompname = finder.castView(view, R.id.tv_compname, "field 'mTvCompname'");
        view = finder.findRequiredView(source, R.id.tv_gangwei, "field 'tv_gangwei'");
        target.tv_gangwei = finder.castView(view, R.id.tv_gangwei, "field 'tv_gangwei'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_userName, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_userName, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
        target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
        view = finder.findRequiredView(source, R.id.my_head_portrait, "field 'myHeadPortrait'");
        target.myHeadPortrait = finder.castView(view, R.id.my_head_portrait, "field 'myHeadPortrait'");
        view = finder.findRequiredView(source, R.id.layout_load_image, "field 'layoutLoadImage'");
        target.layoutLoadImage = finder.castView(view, R.id.layout_load_image, "field 'layoutLoadImage'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the destroyed activity from holding on to its views.
        super.unbind(target);
        target.mTvCompname = null;
        target.tv_gangwei = null;
        target.mTvAddress = null;
        target.mTvUserName = null;
        target.mTvPhone = null;
        target.mTvAccount = null;
        target.myHeadPortrait = null;
        target.layoutLoadImage = null;
    }
}
