/*
 * Binds each view field that PenaltynoticeActivity declares by looking its id up in the source and
 * casting it to the field's type, and unbind sets those same fields back to null. Both directions
 * call the base activity's binder first, so this class handles only its own fourteen fields.
 */
package com.almevel.klt.feature.penaltynotice.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class PenaltynoticeActivity$$ViewBinder<T extends com.almevel.klt.feature
        .penaltynotice.activity.PenaltynoticeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base class binds its own views first, so fields shared with BaseActivity are set
        // before these.
        super.bind(finder, target, source);
        View view;
        // Each view here is required: the quoted field text names the field in the error raised
        // when the id is missing from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_constructionsite, "field 'tvConstructionsite'");
        target.tvConstructionsite = finder.castView(view, R.id.tv_constructionsite, "field 'tvConstructionsite'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_safetyofficer, "field 'tvSafetyofficer'");
        target.tvSafetyofficer = finder.castView(view, R.id.tv_safetyofficer, "field 'tvSafetyofficer'");
        view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
        target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
        view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        view = finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'");
        target.buttonSubmit = finder.castView(view, R.id.button_submit, "field 'buttonSubmit'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
        view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
        target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
        view = finder.findRequiredView(source, R.id.layout_construction, "field 'layoutConstruction'");
        target.layoutConstruction = finder.castView(view, R.id.layout_construction, "field 'layoutConstruction'");
        // Binding goes by id, so the field name scrollingView does not have to match the id
        // scrollview.
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollingView'");
        target.scrollingView = finder.castView(view, R.id.scrollview, "field 'scrollingView'");
        view = finder.findRequiredView(source, R.id.iv_next, "field 'ivnext'");
        target.ivnext = finder.castView(view, R.id.iv_next, "field 'ivnext'");
        view = finder.findRequiredView(source, R.id.layout_sign, "field 'layoutSign'");
        target.layoutSign = finder.castView(view, R.id.layout_sign, "field 'layoutSign'");
        view = finder.findRequiredView(source, R.id.iv_sign, "field 'ivSign'");
        target.ivSign = finder.castView(view, R.id.iv_sign, "field 'ivSign'");
        view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imagerecyclerview'");
        target.imagerecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imagerecyclerview'");
    }

    @Override
    public void unbind(T target) {
        // After the base fields are cleared, each field set in bind is nulled here, so the
        // activity keeps no views once unbound.
        super.unbind(target);
        target.tvConstructionsite = null;
        target.tvDate = null;
        target.tvSafetyofficer = null;
        target.etDescribe = null;
        target.layoutUploadfile = null;
        target.buttonSubmit = null;
        target.tvProgress = null;
        target.layoutProgress = null;
        target.layoutConstruction = null;
        target.scrollingView = null;
        target.ivnext = null;
        target.layoutSign = null;
        target.ivSign = null;
        target.imagerecyclerview = null;
    }
}
