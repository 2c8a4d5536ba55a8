/*
 * Connects the search screen's five annotated view fields to the inflated layout for ButterKnife,
 * and clears them again on unbind. bind first lets the base binder handle the inherited fields. It
 * then looks up each id and casts the view to the field's declared type. unbind mirrors this: it
 * releases the base fields, then sets the five fields to null so the views are not held after
 * teardown.
 */
package com.almevel.klt.feature.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class ContactSearchActivity$$ViewBinder<T extends ContactSearchActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This is a required lookup: if the bound layout lacks this id, binding fails with an error
    // that quotes the description string, so any layout bound here must contain it.
    view = finder.findRequiredView(source, R.id.rv_search_id, "field 'rvSearchId'");
    target.rvSearchId = finder.castView(view, R.id.rv_search_id, "field 'rvSearchId'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_search_name, "field 'tvSearchName'");
    target.tvSearchName = finder.castView(view, R.id.tv_search_name, "field 'tvSearchName'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvSearchId = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvSearchName = null;
    target.llSearch = null;
  }
}
