/*
 * Binds and releases the views of AllInvitationAcvitity. bind first lets the BaseActivity binder
 * attach its own views, then looks up three required views by id and casts them into the
 * activity's fields. unbind runs the base unbind and then nulls those fields, so the activity
 * keeps no view references.
 */
package com.almevel.klt.feature.main.activity;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AllInvitationAcvitity$$ViewBinder<T extends AllInvitationAcvitity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder,final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with the given field description when the id is missing from the
        // layout, so each description string names the field being filled.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field \'mRecyclerView\'"), R.id.recyclerView, "field \'mRecyclerView\'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field \'mRefreshLayout\'"), R.id.refreshLayout, "field \'mRefreshLayout\'");
        target.mIvEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field \'mIvEmpty\'"), R.id.iv_empty, "field \'mIvEmpty\'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mIvEmpty = null;

    }
}
