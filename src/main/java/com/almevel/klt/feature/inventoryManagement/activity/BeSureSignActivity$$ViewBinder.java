/*
 * Connects the signing screen's view fields to the views in its layout through ButterKnife's
 * Finder, and releases them again. bind first lets the base binder fill the inherited fields, then
 * looks up each layout id and casts the view to the field's declared type. unbind runs the base
 * step and then nulls the same ten fields, so the two methods must stay in step whenever a field
 * is added or removed.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.signaturepad.SignaturePad;

/**
 * T is bound to BeSureSignActivity or a subclass, so every field assigned below exists on the
 * target.
 */
public class BeSureSignActivity$$ViewBinder<T extends BeSureSignActivity> extends BaseActivity$$ViewBinder<T> {
    public BeSureSignActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first, so the fields declared in BaseActivity are ready before this
        // screen's own fields are filled.
        super.bind(finder, target, source);
        // The quoted field description goes to both the required lookup and the cast, so a missing
        // id or a wrong view type can be reported by field name.
        target.lineTitleLayoutId = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.line_title_layout_id, "field 'lineTitleLayoutId'"), R.id.line_title_layout_id, "field 'lineTitleLayoutId'");
        target.spSignaturepad = (SignaturePad)finder.castView((View)finder.findRequiredView(source, R.id.sp_signaturepad, "field 'spSignaturepad'"), R.id.sp_signaturepad, "field 'spSignaturepad'");
        target.ivClear = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
        target.sginRlId = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.sgin_rl_id, "field 'sginRlId'"), R.id.sgin_rl_id, "field 'sginRlId'");
        target.tvAdd = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'"), R.id.tv_add, "field 'tvAdd'");
        target.tvLabelReason = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_label_reason, "field 'tvLabelReason'"), R.id.tv_label_reason, "field 'tvLabelReason'");
        target.etReason = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_reason, "field 'etReason'"), R.id.et_reason, "field 'etReason'");
        target.tvCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.llReason = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_reason, "field 'llReason'"), R.id.ll_reason, "field 'llReason'");
        target.rlReason = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_reason, "field 'rlReason'"), R.id.rl_reason, "field 'rlReason'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are released first, then each field bound above is set to null so the
        // target no longer holds the views.
        super.unbind(target);
        target.lineTitleLayoutId = null;
        target.spSignaturepad = null;
        target.ivClear = null;
        target.sginRlId = null;
        target.tvAdd = null;
        target.tvLabelReason = null;
        target.etReason = null;
        target.tvCount = null;
        target.llReason = null;
        target.rlReason = null;
    }
}
