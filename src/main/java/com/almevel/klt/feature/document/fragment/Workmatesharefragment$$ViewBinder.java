/*
 * Binds the fragment's two progress views from the inflated layout into its fields with
 * findRequiredView, so a layout missing either id fails at bind time. unbind nulls both fields so
 * the fragment stops holding those views once the binding is torn down.
 */
package com.almevel.klt.feature.document.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class Workmatesharefragment$$ViewBinder<T extends Workmatesharefragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
		// The quoted field description is the text findRequiredView puts into its error when the
		// id is absent from the layout.
		view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
		view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
        target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
	}

	@Override
	public void unbind(T target) {
        target.tvProgress = null;
        target.layoutProgress = null;
	}
}
