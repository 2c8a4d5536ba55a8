/*
 * Binds the recorded-list screen's views to the activity's fields and releases them again. It
 * extends the base binder, so the inherited views are handled first. bind looks up each view by
 * resource id in the given source, requires it to be present and casts it to the field's type.
 * unbind calls the base unbind and then nulls the same seven fields. The string passed with each
 * lookup names the target field and is used in the error raised when a view is missing or has the
 * wrong type.
 */
package com.almevel.klt.feature.recorded.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RecordedListActivity$$ViewBinder<T extends RecordedListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder first so the inherited view fields are set before these
        // screen-specific ones.
        super.bind(finder, target, source);
        View view;
        // ButterKnife's findRequiredView throws instead of returning null when the id is absent,
        // so every field set below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (SwipeMenuRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
        view = finder.findRequiredView(source, R.id.tv_search_time, "field 'tv_search_time'");
        target.tv_search_time = (TextView) finder.castView(view, R.id.tv_search_time, "field 'tv_search_time'");
        view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'");
        target.iv_cancle_search = (ImageView) finder.castView(view, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // These references are cleared after the base unbind, so the views must not be used after
        // this.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.ll_search = null;
        target.tv_search_time = null;
        target.iv_cancle_search = null;
    }
}
