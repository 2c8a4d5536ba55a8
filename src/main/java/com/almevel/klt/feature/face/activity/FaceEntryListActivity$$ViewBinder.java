/*
 * Binds the views of FaceEntryListActivity's layout to its fields and releases them again. bind
 * first lets the base binder fill the inherited fields, then looks up each of fourteen ids in
 * source, checks its type and assigns it to its field. unbind calls the base unbind and clears the
 * same fourteen fields. The two methods must stay paired: any field added to bind needs a matching
 * null assignment in unbind.
 */
package com.almevel.klt.feature.face.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.util.contactsutil.CharIndexView;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;

public class FaceEntryListActivity$$ViewBinder<T extends FaceEntryListActivity>
		extends
			BaseActivity$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The base binder runs first, so inherited view fields are set before this class's own
		// fields.
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// source, so a layout missing any of these ids stops binding here rather than leaving a
		// null field.
		view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
		// castView checks the found view against the field's type, and the same description string
		// labels the error if the layout declares a different widget class.
		target.rvMain = (RecyclerView) finder.castView(view, R.id.rv_main, "field 'rvMain'");
		view = finder.findRequiredView(source, R.id.iv_main, "field 'ivMain'");
		target.ivMain = (CharIndexView) finder.castView(view, R.id.iv_main, "field 'ivMain'");
		view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
		target.tvIndex = (TextView) finder.castView(view, R.id.tv_index, "field 'tvIndex'");
		view = finder.findRequiredView(source, R.id.tv_search_time,
				"field 'tvSearchTime'");
		target.tvSearchTime = (TextView) finder.castView(view, R.id.tv_search_time,
				"field 'tvSearchTime'");
		view = finder.findRequiredView(source, R.id.serach_rl_id,
				"field 'serachRlId'");
		target.serachRlId = (RelativeLayout) finder.castView(view, R.id.serach_rl_id,
				"field 'serachRlId'");
		view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
		target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
		view = finder.findRequiredView(source, R.id.iv_face_entry_id,
				"field 'ivIdFaceEntry'");
		target.ivIdFaceEntry = (ImageView) finder.castView(view, R.id.iv_face_entry_id,
				"field 'ivIdFaceEntry'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.fl_titlebar, "field 'flTitlebar'");
		target.flTitlebar = (FrameLayout) finder.castView(view, R.id.fl_titlebar,
				"field 'flTitlebar'");
		view = finder.findRequiredView(source, R.id.refreshLayout,
				"field 'refreshLayout'");
		target.refreshLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.refreshLayout,
				"field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.tv_edit_id, "field 'tvEditId'");
		target.tvEditId = (TextView) finder.castView(view, R.id.tv_edit_id, "field 'tvEditId'");
		view = finder.findRequiredView(source, R.id.tv_need_id, "field 'tvNeedId'");
		target.tvNeedId = (TextView) finder.castView(view, R.id.tv_need_id, "field 'tvNeedId'");
		view = finder.findRequiredView(source, R.id.tv_unneed_id,
				"field 'tvUnneedId'");
		target.tvUnneedId = (TextView) finder.castView(view, R.id.tv_unneed_id,
				"field 'tvUnneedId'");
		view = finder.findRequiredView(source, R.id.ll_select_id,
				"field 'llSelectId'");
		target.llSelectId = (LinearLayout) finder.castView(view, R.id.ll_select_id,
				"field 'llSelectId'");
	}

	@Override
	public void unbind(T target) {
		// Base fields are released first, matching the order used in bind.
		super.unbind(target);

		// Clearing each field drops the activity's references to the layout's views, so they can
		// no longer be reached through it after unbinding.
		target.rvMain = null;
		target.ivMain = null;
		target.tvIndex = null;
		target.tvSearchTime = null;
		target.serachRlId = null;
		target.llSearch = null;
		target.ivIdFaceEntry = null;
		target.tvTitle = null;
		target.flTitlebar = null;
		target.refreshLayout = null;
		target.tvEditId = null;
		target.tvNeedId = null;
		target.tvUnneedId = null;
		target.llSelectId = null;
	}

}
