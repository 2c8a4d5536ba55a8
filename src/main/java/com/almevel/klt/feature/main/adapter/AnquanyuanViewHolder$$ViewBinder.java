/*
 * Binds the eight ButterKnife-annotated fields of AnquanyuanViewHolder to views in its item layout
 * and clears them again on unbind. bind runs when the holder calls ButterKnife.bind in its
 * constructor, so the views exist before any listener or bind code uses them. Each field is looked
 * up by its resource id and cast to the field's declared type.
 */
package com.almevel.klt.feature.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class AnquanyuanViewHolder$$ViewBinder<T extends AnquanyuanViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails for a missing id instead of returning null. The quoted text names
        // the field in that error, and castView uses it again if the cast fails.
        view = finder.findRequiredView(source, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
        target.ibtnIscheck = finder.castView(view, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
        view = finder.findRequiredView(source, R.id.my_header, "field 'myHeader'");
        target.myHeader = finder.castView(view, R.id.my_header, "field 'myHeader'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_gangwei, "field 'tvGangwei'");
        target.tvGangwei = finder.castView(view, R.id.tv_gangwei, "field 'tvGangwei'");
        view = finder.findRequiredView(source, R.id.ibtn_call, "field 'ibtnCall'");
        target.ibtnCall = finder.castView(view, R.id.ibtn_call, "field 'ibtnCall'");
        view = finder.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot'");
        target.rlItemRoot = finder.castView(view, R.id.rl_item_root, "field 'rlItemRoot'");
        view = finder.findRequiredView(source, R.id.tv_online_status, "field 'tv_online_status'");
        target.tv_online_status = finder.castView(view, R.id.tv_online_status, "field 'tv_online_status'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null releases the holder's references to the item's views.
        target.ibtnIscheck = null;
        target.myHeader = null;
        target.userName = null;
        target.tvPhone = null;
        target.tvGangwei = null;
        target.ibtnCall = null;
        target.rlItemRoot = null;
        target.tv_online_status = null;
    }
}
