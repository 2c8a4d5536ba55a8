/*
 * Binds three views of the safety schedule list screen to that activity's fields by resource id,
 * after the base class has bound its own. unbind sets those fields back to null.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class SafetyscheduleListActivity$$ViewBinder<T extends SafetyscheduleListActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binding runs first, so inherited views are set before these three.
        super.bind(finder, target, source);

        // findRequiredView fails when the id is missing from the layout. The quoted field text is
        // used in that failure's message.
        target.ll_search = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
        target.tv_search_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_time, "field 'tv_search_time'"), R.id.tv_search_time, "field 'tv_search_time'");
        target.iv_cancle_search = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'"), R.id.iv_cancle_search, "field 'iv_cancle_search'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields releases the references to the views once the screen is unbound.
        target.ll_search = null;
        target.tv_search_time = null;
        target.iv_cancle_search = null;
    }
}
