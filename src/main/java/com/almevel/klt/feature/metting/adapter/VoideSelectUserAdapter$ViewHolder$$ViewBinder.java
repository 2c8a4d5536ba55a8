/*
 * Binds the list holder's icon ImageView and name TextView from their layout ids when a row is
 * bound, and sets both fields back to null on unbind. The description strings are the field names
 * that ButterKnife reports if a required view is missing from the row layout.
 */
package com.almevel.klt.feature.metting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class VoideSelectUserAdapter$ViewHolder$$ViewBinder<T extends VoideSelectUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  	
    View view;
    view = finder.findRequiredView(source, R.id.icon_iv_id, "field 'iconIvId'");
    target.iconIvId = finder.castView(view, R.id.icon_iv_id, "field 'iconIvId'");
    view = finder.findRequiredView(source, R.id.user_name_tv_id, "field 'userNameTvId'");
    target.userNameTvId = finder.castView(view, R.id.user_name_tv_id, "field 'userNameTvId'");
  }

  @Override
  public void unbind(T target) {
  	
    target.iconIvId = null;
    target.userNameTvId = null;
  }
}
