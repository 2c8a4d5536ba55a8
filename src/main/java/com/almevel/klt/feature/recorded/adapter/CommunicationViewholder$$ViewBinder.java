/*
 * Attaches the five row views of CommunicationViewholder to its fields and clears them on unbind.
 * The holder's constructor triggers bind before it installs its click listeners.
 */
package com.almevel.klt.feature.recorded.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class CommunicationViewholder$$ViewBinder<T extends CommunicationViewholder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing id fails here with the quoted field name, so the layout used with this holder
		// must contain all five ids.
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
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the holder's hold on the row views.
		target.ibtnIscheck = null;
		target.myHeader = null;
		target.userName = null;
		target.tvPhone = null;
		target.rlItemRoot = null;
	}
}
