/*
 * Looks up each view the living activity needs by resource id through the ButterKnife finder,
 * casts it to the field's declared type and stores it on the target, then clears those same fields
 * on unbind. Both methods call the base binder first, so fields inherited from BaseActivity are
 * handled before these ten. findRequiredView fails with the quoted field description when an id is
 * absent from the source.
 */
package com.almevel.klt.feature.edutraining.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class EdutrainLivingActivity$$ViewBinder<T extends EdutrainLivingActivity> extends BaseActivity$$ViewBinder<T>  {
    /**
     * Each id and description is passed twice: once to find the view in source, and again to
     * castView for its error message if the found view does not match the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.flContainer = finder.castView(finder.<View>findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
        target.ivClose = finder.castView(finder.<View>findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
        target.ivSwitch = finder.castView(finder.<View>findRequiredView(source, R.id.iv_switch, "field 'ivSwitch'"), R.id.iv_switch, "field 'ivSwitch'");
        target.tv_title = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.ivRedpoint = finder.castView(finder.<View>findRequiredView(source, R.id.iv_redpoint, "field 'ivRedpoint'"), R.id.iv_redpoint, "field 'ivRedpoint'");
        target.chronometer = finder.castView(finder.<View>findRequiredView(source, R.id.chronometer, "field 'chronometer'"), R.id.chronometer, "field 'chronometer'");
        target.linearlayout = finder.castView(finder.<View>findRequiredView(source, R.id.linearlayout, "field 'linearlayout'"), R.id.linearlayout, "field 'linearlayout'");
        target.tv_recording = finder.castView(finder.<View>findRequiredView(source, R.id.tv_recording, "field 'tv_recording'"), R.id.tv_recording, "field 'tv_recording'");
        target.flContent = finder.castView(finder.<View>findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
        target.layoutTitle = finder.castView(finder.<View>findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    }

    @Override public void unbind(T target) {
        // The ten fields set to null here match the ten assigned in bind one for one, so the
        // activity keeps no view references after unbinding.
        super.unbind(target);

        target.flContainer = null;
        target.ivClose = null;
        target.ivSwitch = null;
        target.tv_title = null;
        target.ivRedpoint = null;
        target.chronometer = null;
        target.linearlayout = null;
        target.tv_recording = null;
        target.flContent = null;
        target.layoutTitle = null;
    }
}
