/*
 * Wires each view field of DailyReportListActivity to its view in the layout after the base binder
 * has bound its own fields, and clears the same fields on unbind. Both methods call the superclass
 * first, so the base class's bindings are set up before this class's bindings and released
 * together with them.
 */
package com.almevel.klt.feature.dailyReport.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets one binder serve DailyReportListActivity and any subclass, so the
 * target's fields can be set without casts.
 */
public class DailyReportListActivity$$ViewBinder<T extends DailyReportListActivity> extends BaseActivity$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// Each lookup fails if the id is absent from source, and the quoted field description is
		// used in the error. castView then converts the view to the field's declared type, such as
		// TextView for tvReport.
		view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
		target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
		view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
		target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
		view = finder.findRequiredView(source, R.id.view_dash, "field 'viewDash'");
		// viewDash is declared as a plain View, so the found view is assigned directly with no
		// cast.
		target.viewDash = view;
		view = finder.findRequiredView(source, R.id.cl_title_bar, "field 'clTitleBar'");
		target.clTitleBar = finder.castView(view, R.id.cl_title_bar, "field 'clTitleBar'");
		view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
		target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
		view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
		target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.tv_morning_report, "field 'tvMorningReport'");
		target.tvMorningReport = finder.castView(view, R.id.tv_morning_report, "field 'tvMorningReport'");
		view = finder.findRequiredView(source, R.id.tv_noon_report, "field 'tvNoonReport'");
		target.tvNoonReport = finder.castView(view, R.id.tv_noon_report, "field 'tvNoonReport'");
		view = finder.findRequiredView(source, R.id.tv_evening_report, "field 'tvEveningReport'");
		target.tvEveningReport = finder.castView(view, R.id.tv_evening_report, "field 'tvEveningReport'");
		view = finder.findRequiredView(source, R.id.tv_total_report, "field 'tvTotalReport'");
		target.tvTotalReport = finder.castView(view, R.id.tv_total_report, "field 'tvTotalReport'");
		view = finder.findRequiredView(source, R.id.tv_report_hint, "field 'tvReportHint'");
		target.tvReportHint = finder.castView(view, R.id.tv_report_hint, "field 'tvReportHint'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		// Every field bound above is nulled here so the views are released on unbind. A field
		// added to bind also needs clearing here.
		target.tvReport = null;
		target.tvCheck = null;
		target.viewDash = null;
		target.clTitleBar = null;
		target.tvLabel = null;
		target.tvPerson = null;
		target.tvTime = null;
		target.tvMorningReport = null;
		target.tvNoonReport = null;
		target.tvEveningReport = null;
		target.tvTotalReport = null;
		target.tvReportHint = null;
	}
}
