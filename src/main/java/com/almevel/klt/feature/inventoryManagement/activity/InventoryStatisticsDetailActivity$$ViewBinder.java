/*
 * Wires the detail screen's back button, title and four summary text views into the activity after
 * the base binder has attached its own views. unbind runs the base cleanup first and then drops
 * the same six references, so the activity keeps no views afterwards.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InventoryStatisticsDetailActivity$$ViewBinder<T extends InventoryStatisticsDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup must find its id in the content layout, otherwise binding fails naming the
    // quoted field, so the layout and these ids have to change together.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase'");
    target.tvPurchase = finder.castView(view, R.id.tv_purchase, "field 'tvPurchase'");
    view = finder.findRequiredView(source, R.id.tv_surplus_utilization, "field 'tvSurplusUtilization'");
    target.tvSurplusUtilization = finder.castView(view, R.id.tv_surplus_utilization, "field 'tvSurplusUtilization'");
    view = finder.findRequiredView(source, R.id.tv_actual_use, "field 'tvActualUse'");
    target.tvActualUse = finder.castView(view, R.id.tv_actual_use, "field 'tvActualUse'");
    view = finder.findRequiredView(source, R.id.tv_oddments, "field 'tvOddments'");
    target.tvOddments = finder.castView(view, R.id.tv_oddments, "field 'tvOddments'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivBack = null;
    target.tvTitle = null;
    target.tvPurchase = null;
    target.tvSurplusUtilization = null;
    target.tvActualUse = null;
    target.tvOddments = null;
  }
}
