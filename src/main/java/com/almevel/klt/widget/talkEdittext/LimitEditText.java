package com.almevel.klt.widget.talkEdittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.regex.Pattern;

/**
 * 限制字数的输入框。样式与FJEditTextCount相同：
 * 0:普通,1:禁止特殊字符(允许下划线_),2:禁止特殊字符,3:不去除表情;0~2均去除表情
 */
public class LimitEditText extends AppCompatEditText {
    private static final Pattern SPECIAL_ALLOW_UNDERLINE = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");
    private int edittextStyle;
    private int length = Integer.MAX_VALUE;

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEdittextStyle(int style) {
        this.edittextStyle = style;
        applyFilters();
    }

    public void setLength(int length) {
        this.length = length;
        applyFilters();
    }

    private void applyFilters() {
        InputFilter charFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence input = source.subSequence(start, end);
                if ((edittextStyle == 1 && SPECIAL_ALLOW_UNDERLINE.matcher(input).find())
                        || (edittextStyle == 2 && SPECIAL.matcher(input).find())) {
                    return (edittextStyle == 1 ? SPECIAL_ALLOW_UNDERLINE : SPECIAL).matcher(input).replaceAll("");
                }
                if (edittextStyle != 3 && hasEmoji(input)) {
                    return removeEmoji(input);
                }
                return null;
            }
        };
        setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(length)});
    }

    // 表情落在代理对或符号区
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
    }

    private static boolean hasEmoji(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (isEmoji(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static String removeEmoji(CharSequence s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (!isEmoji(s.charAt(i))) {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }
}
