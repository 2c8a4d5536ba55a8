/*
 * Attaches the fragment's eleven layout views to its fields and detaches them again. The binding
 * library calls bind after the layout exists and calls unbind when the views are torn down. Each
 * field is resolved by its resource id from the given source and cast to that field's declared
 * type.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

public class MonitoringFragment$$ViewBinder<T extends MonitoringFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with a message naming the quoted field
   * if the id is not in the layout. A layout without any one of these ids therefore fails here,
   * before the fragment code runs. castView then converts the found view to the field's type, such
   * as a RecyclerView for recyclerTitle.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ibtnBack = finder.castView(finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack'"), R.id.ibtn_back, "field 'ibtnBack'");
    target.tvEdit = finder.castView(finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'"), R.id.tv_edit, "field 'tvEdit'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyclerTitle = finder.castView(finder.findRequiredView(source, R.id.recycler_title, "field 'recyclerTitle'"), R.id.recycler_title, "field 'recyclerTitle'");
    target.layoutTitleBar = finder.castView(finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'"), R.id.layout_title_bar, "field 'layoutTitleBar'");
    target.tvLabelLightValue = finder.castView(finder.findRequiredView(source, R.id.tv_label_light_value, "field 'tvLabelLightValue'"), R.id.tv_label_light_value, "field 'tvLabelLightValue'");
    target.tvLightValue = finder.castView(finder.findRequiredView(source, R.id.tv_light_value, "field 'tvLightValue'"), R.id.tv_light_value, "field 'tvLightValue'");
    target.llLightValue = finder.castView(finder.findRequiredView(source, R.id.ll_light_value, "field 'llLightValue'"), R.id.ll_light_value, "field 'llLightValue'");
    target.pullRecycler = finder.castView(finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'"), R.id.pullRecycler, "field 'pullRecycler'");
    target.ivEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no views after they are torn down.
   * Code that runs later, such as a delayed handler message or a bus event, meets null fields.
   */
  public void unbind(T target) {
    target.ibtnBack = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.recyclerTitle = null;
    target.layoutTitleBar = null;
    target.tvLabelLightValue = null;
    target.tvLightValue = null;
    target.llLightValue = null;
    target.pullRecycler = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
