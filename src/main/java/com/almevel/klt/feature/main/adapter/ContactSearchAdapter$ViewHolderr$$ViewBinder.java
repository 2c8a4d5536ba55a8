/*
 * Binds the five @Bind fields of ContactSearchAdapter.ViewHolderr to views in one search result
 * row, and releases them again. ButterKnife.bind in the holder's constructor reaches bind, which
 * finds each view by id under source with findRequiredView and casts it to the field's declared
 * type. A layout missing any of these ids fails the bind instead of leaving a null field. The
 * quoted field name only labels the error message.
 */
package com.almevel.klt.feature.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class ContactSearchAdapter$ViewHolderr$$ViewBinder<T extends ContactSearchAdapter.ViewHolderr> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.myHeader = (KSimpleDraweeView) finder.castView((View)finder.findRequiredView(source, R.id.my_header, "field 'myHeader'"), R.id.my_header, "field 'myHeader'");
        target.userName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.tvGangwei = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_gangwei, "field 'tvGangwei'"), R.id.tv_gangwei, "field 'tvGangwei'");
        target.tvPhone = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.rlItemRoot = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot'"), R.id.rl_item_root, "field 'rlItemRoot'");
    }

    /**
     * Nulls every field that bind set, so the holder stops referencing the row's views. The fields
     * must be bound again before they are used.
     */
    @Override
    public void unbind(T target) {
        target.myHeader = null;
        target.userName = null;
        target.tvGangwei = null;
        target.tvPhone = null;
        target.rlItemRoot = null;
    }
}
