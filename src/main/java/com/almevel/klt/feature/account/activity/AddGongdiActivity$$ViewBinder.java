/*
 * Wires the add/edit construction-site screen's layout to its fields and click handler, the way
 * ButterKnife-generated binders do. bind looks up each view by id in source and casts it into the
 * matching target field. It attaches click listeners that all funnel into target.onClick, which
 * then switches on the view id. unbind clears the same fields after super clears the base binder's
 * own.
 */
package com.almevel.klt.feature.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

public class AddGongdiActivity$$ViewBinder<T extends AddGongdiActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder handles the fields and clicks declared in BaseActivity, so those are bound
    // before this screen's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // checks the view against the field's declared type. So a renamed id or a changed widget type
    // fails here at bind time rather than later.
    target.mEtProjectName = finder.castView((View) finder.findRequiredView(source, R.id.et_project_name, "field 'mEtProjectName'"), R.id.et_project_name, "field 'mEtProjectName'");
    target.mEtFuzeren = finder.castView((View) finder.findRequiredView(source, R.id.et_fuzeren, "field 'mEtFuzeren'"), R.id.et_fuzeren, "field 'mEtFuzeren'");
    target.mEtFzrPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_fzr_phone, "field 'mEtFzrPhone'"), R.id.et_fzr_phone, "field 'mEtFzrPhone'");
    target.mEtAnquanyuan = finder.castView((View) finder.findRequiredView(source, R.id.et_anquanyuan, "field 'mEtAnquanyuan'"), R.id.et_anquanyuan, "field 'mEtAnquanyuan'");
    target.mEtAqyPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_aqy_phone, "field 'mEtAqyPhone'"), R.id.et_aqy_phone, "field 'mEtAqyPhone'");
    // This view both fills a field and gets a click listener, so the looked-up view is kept in the
    // shared local and reused for both.
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    // The debouncing listener drops rapid repeat taps; the handler receives the tapped view so
    // onClick can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_projectcompany = finder.castView((View) finder.findRequiredView(source, R.id.tv_projectcompany, "field 'tv_projectcompany'"), R.id.tv_projectcompany, "field 'tv_projectcompany'");
    target.ll_projectcompany = finder.castView((View) finder.findRequiredView(source, R.id.ll_projectcompany, "field 'll_projectcompany'"), R.id.ll_projectcompany, "field 'll_projectcompany'");
    // The two image buttons and the submit text have no field, only a click listener, so unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ibtn_start_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ibtn_end_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls exactly the nine fields that bind assigned, after the base class clears its own.
    super.unbind(target);

    target.mEtProjectName = null;
    target.mEtFuzeren = null;
    target.mEtFzrPhone = null;
    target.mEtAnquanyuan = null;
    target.mEtAqyPhone = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.tv_projectcompany = null;
    target.ll_projectcompany = null;
  }
}
