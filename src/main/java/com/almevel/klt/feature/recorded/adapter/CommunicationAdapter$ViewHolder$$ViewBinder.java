/*
 * Attaches the six views of a communication list row to the fields of
 * CommunicationAdapter.ViewHolder, and clears them again on unbind. bind runs from the holder's
 * constructor, so the fields are ready before onBindViewHolder uses them.
 */
package com.almevel.klt.feature.recorded.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class CommunicationAdapter$ViewHolder$$ViewBinder<T extends CommunicationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout without one of these ids fails at bind time with
		// the quoted field name in the message. castView then converts the view to the field's
		// declared type.
		view = finder.findRequiredView(source, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
		target.ibtnIscheck = finder.castView(view, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
		view = finder.findRequiredView(source, R.id.my_header, "field 'myHeader'");
		target.myHeader = finder.castView(view, R.id.my_header, "field 'myHeader'");
		view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
		target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
		target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
		view = finder.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot'");
		target.rlItemRoot = finder.castView(view, R.id.rl_item_root, "field 'rlItemRoot'");
		view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'tvzhiwei'");
		target.tvzhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'tvzhiwei'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields lets the row views be released along with the holder.
		target.ibtnIscheck = null;
		target.myHeader = null;
		target.userName = null;
		target.tvPhone = null;
		target.rlItemRoot = null;
		target.tvzhiwei = null;
	}
}
