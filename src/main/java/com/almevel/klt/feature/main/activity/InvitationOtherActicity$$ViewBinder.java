/*
 * Looks up five views in the activity's layout by id and stores them in the activity's fields,
 * then clears those fields again. bind lets the base binder run first and then fills each field.
 * unbind clears the base binder's fields and then this class's fields.
 */
package com.almevel.klt.feature.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InvitationOtherActicity$$ViewBinder<T extends InvitationOtherActicity> extends BaseActivity$$ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The parent binder fills the base activity's views first, so both levels are bound before
        // the activity uses them.
        super.bind(finder, target, source);

        View view;
        // findRequiredView requires the id to be present in the source view tree. The quoted text
        // names the field in the error it reports.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.ibtn_contract, "field 'mIbtnContract'");
        target.mIbtnContract = finder.castView(view, R.id.ibtn_contract, "field 'mIbtnContract'");
        view = finder.findRequiredView(source, R.id.tv_invitation, "field 'mTvInvitation'");
        target.mTvInvitation = finder.castView(view, R.id.tv_invitation, "field 'mTvInvitation'");
        view = finder.findRequiredView(source, R.id.iv_invite, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.iv_invite, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        // Nulling each field stops the activity from holding on to the views after unbind.
        target.mEtPhone = null;
        target.mIbtnContract = null;
        target.mTvInvitation = null;
        target.imageView = null;
        target.tvTip = null;
    }
}
