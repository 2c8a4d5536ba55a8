/*
 * Binds the share-person screen's layout views into the activity's fields after the base binder
 * has bound its own. bind looks up seven views by resource id and casts each into its field.
 * unbind lets the base clear its fields first, then nulls these seven.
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
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.WaveSideBar;

public class SharepersonlistActivity$$ViewBinder<T extends SharepersonlistActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the base activity's shared views are bound before this
        // subclass's fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the field if the layout lacks the id, so a
        // layout that drops any of these views breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
        target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.layout_share, "field 'layoutshare'");
        target.layoutshare = finder.castView(view, R.id.layout_share, "field 'layoutshare'");
        view = finder.findRequiredView(source, R.id.tv_shareok, "field 'tvshareOk'");
        target.tvshareOk = finder.castView(view, R.id.tv_shareok, "field 'tvshareOk'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // After unbind, any code that touches these fields sees null, so nothing may use them once
        // the views are torn down.
        target.recyclerView = null;
        target.mSideBar = null;
        target.swipeRefreshLayout = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.layoutshare = null;
        target.tvshareOk = null;
    }
}
