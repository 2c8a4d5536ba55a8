/*
 * Connects TrainLivingFragment's five view fields to the inflated layout, and clears them again on
 * unbind. bind must run after the fragment's layout exists, and unbind runs when the fragment
 * calls ButterKnife.unbind in onDestroyView.
 */
package com.almevel.klt.feature.educationtrain.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

public class TrainLivingFragment$$ViewBinder<T extends TrainLivingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source view, naming the field in
        // the error, so a layout missing any of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
        target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.layout_record, "field 'layoutRecord'");
        target.layoutRecord = finder.castView(view, R.id.layout_record, "field 'layoutRecord'");
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
        view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
        target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field bound above stops the fragment from holding view references after
        // its view is gone.
        target.etDescribe = null;
        target.checkBox = null;
        target.layoutRecord = null;
        target.button = null;
        target.pullRecycler = null;
    }
}
