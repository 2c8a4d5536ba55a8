/*
 * Binds the two widgets of a vehicle group header holder, the group name text and the fold arrow,
 * to their views by id, and nulls them on unbind. A missing or mistyped view makes binding throw.
 */
package com.almevel.klt.feature.vehiclemanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class NewVehicleListAdapter$GroupViewHolder$$ViewBinder<T extends com.almevel.klt.feature.vehiclemanagement.adapter.NewVehicleListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvGroupName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
        // The field is foldIv, but the view id is iv_fold.
        target.foldIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fold, "field 'foldIv'"), R.id.iv_fold, "field 'foldIv'");
    }

    @Override
    public void unbind(T target) {
        target.tvGroupName = null;
        target.foldIv = null;
    }
}
