/*
 * Wires the six views of NewInvitationOtherActivity into its fields and later clears them: bind
 * looks up each required view by resource id through the Finder, casts it to the field's widget
 * type and stores it, and unbind sets every one of those fields back to null.
 */
package com.almevel.klt.feature.videoback.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class NewInvitationOtherActivity$$ViewBinder<T extends NewInvitationOtherActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name is only the label ButterKnife puts in its error when a required
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.ibtn_contract, "field 'mIbtnContract'");
        target.mIbtnContract = (ImageButton) finder.castView(view, R.id.ibtn_contract, "field 'mIbtnContract'");
        view = finder.findRequiredView(source, R.id.iv_invite, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.iv_invite, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view = finder.findRequiredView(source, R.id.btn_invitation, "field 'btnInvitation'");
        target.btnInvitation = (Button) finder.castView(view, R.id.btn_invitation, "field 'btnInvitation'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references set in bind, one for one, so the activity no longer holds its
        // views after unbinding.
        target.mEtPhone = null;
        target.mIbtnContract = null;
        target.imageView = null;
        target.tvTip = null;
        target.btnCancel = null;
        target.btnInvitation = null;
    }
}
