/*
 * Binds the search screen's layout, the search input and the cancel/voice icon onto
 * SearchActivity's fields after the base activity's own bindings, and clears them again on unbind.
 * Each lookup is required, so a missing view fails with the quoted field name in its message.
 */
package com.almevel.klt.feature.engineering.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.LimitEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Parent bindings run first, so fields declared on the base activity are set before this
        // screen's own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
        // The id and the field name differ here; the message string quotes the field, so a failure
        // points at mEdittext.
        view = finder.findRequiredView(source, R.id.tv_search_time, "field 'mEdittext'");
        target.mEdittext = (LimitEditText) finder.castView(view, R.id.tv_search_time, "field 'mEdittext'");
        view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'");
        target.iv_cancle_search = (ImageView) finder.castView(view, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are released first, then this screen's three references.
        super.unbind(target);

        target.ll_search = null;
        target.mEdittext = null;
        target.iv_cancle_search = null;
    }
}
