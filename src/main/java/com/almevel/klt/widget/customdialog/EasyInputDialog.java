/*
 * Shows a text input dialog with one field, a title, a positive button and a negative button.
 * Callers pass the title, input type and listeners through a constructor or the setters, and each
 * value is kept in a field. In onCreate the layout is inflated and bound, and then initView copies
 * the stored values onto the views. The view fields stay null until that binding, so each setter
 * stores its value first and touches a view only behind an ObjUtil.isNotEmpty check, which lets
 * setters run before or after the dialog is shown.
 */
package com.almevel.klt.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

public class EasyInputDialog extends Dialog {

    @Bind(R.id.easy_dialog_title_text_view)
    TextView easyDialogTitleTextView;
    @Bind(R.id.easy_dialog_message_edit_text)
    EditText easyDialogMessageEditText;
    @Bind(R.id.easy_dialog_negative_btn)
    Button easyDialogNegativeBtn;
    @Bind(R.id.easy_dialog_btn_divide_view)
    View easyDialogBtnDivideView;
    @Bind(R.id.easy_dialog_positive_btn)
    Button easyDialogPositiveBtn;
    @Bind(R.id.easy_alert_dialog_layout)
    ScrollView easyAlertDialogLayout;

    private Context mContext;
    private String title;
    private String etText;
    private View.OnClickListener posListener;
    private View.OnClickListener negListener;
    private TextWatcher textWatcher;
    private int inputType;

    /**
     * Sets only the positive listener; the text watcher and negative listener stay unset until
     * setTextWatcher or setNegBtn is called.
     */
    public EasyInputDialog(@NonNull Context context, String title, int inputType, View.OnClickListener onClickListener1) {
        super(context, R.style.dialog_default_style);
        this.mContext = context;
        this.inputType = inputType;
        this.posListener = onClickListener1;
        this.title = title;
    }

    public EasyInputDialog(@NonNull Context context, String title, int inputType, TextWatcher textWatcher, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {
        super(context, R.style.dialog_default_style);
        this.mContext = context;
        this.inputType = inputType;
        this.textWatcher = textWatcher;
        this.posListener = onClickListener1;
        this.negListener = onClickListener2;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before initView, which reads the bound fields; with no parent given,
        // the layout is inflated on its own and then set as the window's content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_easy_input_dialog_default, null);
        ButterKnife.bind(this, view);
        getWindow().setContentView(view);

        initView();
    }

    private void initView() {
        if (StringUtil.isNotEmpty(title))
            easyDialogTitleTextView.setText(title);

        // etText holds text passed to setEditText before the view existed.
        if (StringUtil.isNotEmpty(etText))
            easyDialogMessageEditText.setText(etText);

        easyDialogMessageEditText.setInputType(inputType);

        if (ObjUtil.isNotEmpty(textWatcher))
            easyDialogMessageEditText.addTextChangedListener(textWatcher);

        if (ObjUtil.isNotEmpty(posListener))
            easyDialogPositiveBtn.setOnClickListener(posListener);

        if (ObjUtil.isNotEmpty(negListener))
            easyDialogNegativeBtn.setOnClickListener(negListener);
    }

    public void setTitle(String title) {
        this.title = title;
        if (ObjUtil.isNotEmpty(easyDialogTitleTextView))
            easyDialogTitleTextView.setText(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        // addTextChangedListener appends to the EditText's list of watchers, so a watcher passed
        // after creation runs alongside any watcher attached by initView instead of replacing it.
        if (ObjUtil.isNotEmpty(easyDialogMessageEditText))
            easyDialogMessageEditText.addTextChangedListener(textWatcher);
    }

    public void setPosBtn(String btnText, @NonNull View.OnClickListener onClickListener) {
        posListener = onClickListener;
        if (ObjUtil.isNotEmpty(easyDialogPositiveBtn))
            easyDialogPositiveBtn.setOnClickListener(onClickListener);
    }

    public void setNegBtn(String btnText, @NonNull View.OnClickListener onClickListener) {
        negListener = onClickListener;
        if (ObjUtil.isNotEmpty(easyDialogNegativeBtn))
            easyDialogNegativeBtn.setOnClickListener(onClickListener);
    }

    /**
     * Falls back to an empty string when the guard rejects the EditText.
     */
    public String getEditText() {
        if (ObjUtil.isNotEmpty(easyDialogMessageEditText)) {
            return easyDialogMessageEditText.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * A text of "---" is treated as empty, so the field shows nothing and the cursor lands at
     * position 0. Any other text is shown with the cursor placed after its last character, for
     * example at 5 for "hello".
     */
    public void setEditText(String text) {
        if ("---".equals(text))
            text = "";

        etText = text;
        if (ObjUtil.isNotEmpty(easyDialogMessageEditText)) {
            easyDialogMessageEditText.setText(text);
            easyDialogMessageEditText.setSelection(text.length());
        }
    }
}
