/*
 * Copies the views of the live mode layout into the matching fields of LiveModeChooseActivity, and
 * clears those same fields on unbind. bind runs the base binder first. It then looks up each
 * field's view by id and casts it to the field's type. unbind also calls the base first, then
 * nulls the same nineteen fields. A new @Bind field in the activity needs a line in both methods.
 */
package com.almevel.klt.feature.auchor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets this binder serve subclasses of LiveModeChooseActivity too, since it
 * touches only fields declared there.
 */
public class LiveModeChooseActivity$$ViewBinder<T extends LiveModeChooseActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling the parent first binds whatever fields BaseActivity declares; skipping it would
        // leave those unset.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the source, so every listed id must exist in the layout. castView likewise fails with
        // that text if the view does not match the field's type, for example if tv_locale_name
        // were an ImageView.
        view = finder.findRequiredView(source, R.id.tv_locale_name, "field 'tvLocaleName'");
        target.tvLocaleName = finder.castView(view, R.id.tv_locale_name, "field 'tvLocaleName'");
        view = finder.findRequiredView(source, R.id.iv_locale_next, "field 'ivLocaleNext'");
        target.ivLocaleNext = finder.castView(view, R.id.iv_locale_next, "field 'ivLocaleNext'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.tv_videolive, "field 'tvVideolive'");
        target.tvVideolive = finder.castView(view, R.id.tv_videolive, "field 'tvVideolive'");
        view = finder.findRequiredView(source, R.id.tv_audiolive, "field 'tvAudiolive'");
        target.tvAudiolive = finder.castView(view, R.id.tv_audiolive, "field 'tvAudiolive'");
        // videoLine is declared as a plain View, so the found view is stored without a cast; the
        // same holds for audioLine, viewrecord, viewPollingtip, viewLocale and viewEdit.
        view = finder.findRequiredView(source, R.id.video_line, "field 'videoLine'");
        target.videoLine = view;
        view = finder.findRequiredView(source, R.id.audio_line, "field 'audioLine'");
        target.audioLine = view;
        view = finder.findRequiredView(source, R.id.iv_pollingway, "field 'ivPollingway'");
        target.ivPollingway = finder.castView(view, R.id.iv_pollingway, "field 'ivPollingway'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
        target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
        view = finder.findRequiredView(source, R.id.layout_record, "field 'layoutRecord'");
        target.layoutRecord = finder.castView(view, R.id.layout_record, "field 'layoutRecord'");
        view = finder.findRequiredView(source, R.id.viewrecord, "field 'viewrecord'");
        target.viewrecord = view;
        view = finder.findRequiredView(source, R.id.tv_pollingtip, "field 'tvPollingtip'");
        target.tvPollingtip = finder.castView(view, R.id.tv_pollingtip, "field 'tvPollingtip'");
        view = finder.findRequiredView(source, R.id.view_pollingtip, "field 'viewPollingtip'");
        target.viewPollingtip = view;
        view = finder.findRequiredView(source, R.id.layout_locale, "field 'layoutLocale'");
        target.layoutLocale = finder.castView(view, R.id.layout_locale, "field 'layoutLocale'");
        view = finder.findRequiredView(source, R.id.view_locale, "field 'viewLocale'");
        target.viewLocale = view;
        view = finder.findRequiredView(source, R.id.tv_pollingway, "field 'tvPollingway'");
        target.tvPollingway = finder.castView(view, R.id.tv_pollingway, "field 'tvPollingway'");
        // The cast target is the custom EditTextHasSpeech, so the layout must use that widget for
        // et_describe.
        view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
        target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
        view = finder.findRequiredView(source, R.id.view_edit, "field 'viewEdit'");
        target.viewEdit = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each field drops the activity's references to its views; any use of them after
        // unbind would throw NullPointerException.
        target.tvLocaleName = null;
        target.ivLocaleNext = null;
        target.checkBox = null;
        target.tvVideolive = null;
        target.tvAudiolive = null;
        target.videoLine = null;
        target.audioLine = null;
        target.ivPollingway = null;
        target.tvTip = null;
        target.btnStart = null;
        target.layoutRecord = null;
        target.viewrecord = null;
        target.tvPollingtip = null;
        target.viewPollingtip = null;
        target.layoutLocale = null;
        target.viewLocale = null;
        target.tvPollingway = null;
        target.etDescribe = null;
        target.viewEdit = null;
    }
}
