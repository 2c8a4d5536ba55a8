/*
 * ButterKnife binder for EditLiveActivity. After the base binder runs, it looks up the title
 * input, the start button and the record checkbox by id and casts each into its field. unbind
 * clears those three fields after the base unbind.
 */
package com.almevel.klt.feature.edutraining.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class EditLiveActivity$$ViewBinder<T extends EditLiveActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the field if the id is missing from the
        // inflated layout, so a layout change that drops one of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
        target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields drops the activity's references to the views once they are unbound.
        target.etDescribe = null;
        target.button = null;
        target.checkBox = null;
    }
}
