/*
 * Binds the three text fields of WorkticketConstructionViewHolder to their views by id and sets
 * them back to null in unbind.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * Butter Knife引入
 */
public class WorkticketConstructionViewHolder$$ViewBinder<T extends WorkticketConstructionViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the layout lacks the id, and castView fails if the view is not
        // a TextView; the quoted field text names the field in either message.
        target.tvConstructionname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvConstructionname'"), R.id.tv_constructionname, "field 'tvConstructionname'");
        target.tvtoday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today, "field 'tvtoday'"), R.id.tv_today, "field 'tvtoday'");
        target.tvtotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tvtotal'"), R.id.tv_total, "field 'tvtotal'");
    }

    @Override
    public void unbind(T target) {
        target.tvConstructionname = null;
        target.tvtoday = null;
        target.tvtotal = null;
    }
}
