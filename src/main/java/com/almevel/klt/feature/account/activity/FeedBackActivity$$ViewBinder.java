/*
 * Binds and releases the view fields of FeedBackActivity. bind runs the base binder first, then
 * looks up the required editTextMessage view and casts it to FJEditTextCount.
 */
package com.almevel.klt.feature.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.editTextMessage = (FJEditTextCount) finder.castView((View) finder.findRequiredView(source, R.id.editTextMessage, "field 'editTextMessage'"), R.id.editTextMessage, "field 'editTextMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the field after the base unbind stops the activity from keeping a reference to
        // the released view.
        target.editTextMessage = null;
    }
}
