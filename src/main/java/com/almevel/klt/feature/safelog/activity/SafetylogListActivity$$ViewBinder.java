/*
 * Binds the list screen's search bar, the search-range label and the clear-search icon onto the
 * activity's fields, and clears them again on unbind; the base binder runs first in both
 * directions, so the inherited fields are handled too.
 */
package com.almevel.klt.feature.safelog.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class SafetylogListActivity$$ViewBinder<T extends SafetylogListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, so a renamed id shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_time, "field 'tv_search_time'");
        target.tv_search_time = (TextView) finder.castView(view, R.id.tv_search_time, "field 'tv_search_time'");
        view = (View) finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'");
        target.iv_cancle_search = (ImageView) finder.castView(view, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Dropping these references after unbind keeps the activity from holding views of a layout
        // that is being torn down.
        target.ll_search = null;
        target.tv_search_time = null;
        target.iv_cancle_search = null;
    }
}
