/*
 * Wires the views of EasyInputDialog's layout to its package-private fields and clears them again.
 * ButterKnife.bind(this, view) in the dialog's onCreate drives bind, which looks up each view by
 * id in the inflated layout, while unbind sets all six fields back to null.
 */
package com.almevel.klt.widget.customdialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class EasyInputDialog$$ViewBinder<T extends EasyInputDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, and castView then checks the found view against the field's type.
        target.easyDialogTitleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.easy_dialog_title_text_view, "field 'easyDialogTitleTextView'"), R.id.easy_dialog_title_text_view, "field 'easyDialogTitleTextView'");
        target.easyDialogMessageEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.easy_dialog_message_edit_text, "field 'easyDialogMessageEditText'"), R.id.easy_dialog_message_edit_text, "field 'easyDialogMessageEditText'");
        target.easyDialogNegativeBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.easy_dialog_negative_btn, "field 'easyDialogNegativeBtn'"), R.id.easy_dialog_negative_btn, "field 'easyDialogNegativeBtn'");
        // The divider is kept as a plain View, so it needs no cast step.
        target.easyDialogBtnDivideView = (View) finder.findRequiredView(source, R.id.easy_dialog_btn_divide_view, "field 'easyDialogBtnDivideView'");
        target.easyDialogPositiveBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.easy_dialog_positive_btn, "field 'easyDialogPositiveBtn'"), R.id.easy_dialog_positive_btn, "field 'easyDialogPositiveBtn'");
        target.easyAlertDialogLayout = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.easy_alert_dialog_layout, "field 'easyAlertDialogLayout'"), R.id.easy_alert_dialog_layout, "field 'easyAlertDialogLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this the dialog's view fields are null again, as they were before bind.
        target.easyDialogTitleTextView = null;
        target.easyDialogMessageEditText = null;
        target.easyDialogNegativeBtn = null;
        target.easyDialogBtnDivideView = null;
        target.easyDialogPositiveBtn = null;
        target.easyAlertDialogLayout = null;
    }
}
