/*
 * Binds the activity's layout views into its fields and clears them again. bind first lets the
 * base binder fill inherited fields, then looks up five view ids; unbind nulls the same five
 * fields after the base unbind.
 */
package com.almevel.klt.feature.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class NewAllInvitationActivity$$ViewBinder<T extends NewAllInvitationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the layout, so
    // each id must exist there; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_cur_time, "field 'tvCurTime'");
    target.tvCurTime = finder.castView(view, R.id.tv_cur_time, "field 'tvCurTime'");
    view = finder.findRequiredView(source, R.id.ll_checkout, "field 'llCheckout'");
    target.llCheckout = finder.castView(view, R.id.ll_checkout, "field 'llCheckout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each reference after unbinding stops the activity from holding views once they are
    // released.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIvEmpty = null;
    target.tvCurTime = null;
    target.llCheckout = null;
  }
}
