/*
 * Binds the two text views of a leave-type row, tv_userName and tv_userphone, into the
 * Typeviewholder fields, casting each to TextView and failing if an id is absent. unbind clears
 * both fields so the row's views are no longer held.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class Typeviewholder$$ViewBinder<T extends Typeviewholder> implements ButterKnife.ViewBinder<T> {
    public Typeviewholder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'"), R.id.tv_userName, "field 'tvUserName'");
        target.tvUserphone = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'"), R.id.tv_userphone, "field 'tvUserphone'");
    }

    public void unbind(T target) {
        target.tvUserName = null;
        target.tvUserphone = null;
    }
}
