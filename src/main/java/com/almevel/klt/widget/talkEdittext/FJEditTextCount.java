/*
 * A RelativeLayout that pairs a text field with a character counter and a voice-dictation popup.
 * The constructor inflates the layout and reads styled attributes into the limit, the counter
 * format and the filter style. It then installs filters through setAttrs and a TextWatcher that
 * strips emoji for styles 0 to 2, trims text beyond MaxNum and refreshes the counter. The first
 * tap on the microphone icon creates the recognizer, builds and shows the popup and sets its
 * parameters, and later taps toggle the popup. Inside the popup a button toggles listening and a
 * staggered three-ring wave animation, and the final recognizer result is appended to the field.
 */
package com.almevel.klt.widget.talkEdittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.util.JsonParser;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FJEditTextCount extends RelativeLayout {

    /**
     * Chooses the counter text: SINGULAR shows the remaining count and PERCENTAGE shows used/max.
     * When built from XML without a TYPE attribute, the constructor's default of 1 selects
     * PERCENTAGE.
     */
    private String TYPES = PERCENTAGE;// 两种显示格式,默认显示0/100这一种
    public static final String SINGULAR = "Singular";
    public static final String PERCENTAGE = "Percentage";
    /**
     * Read by the LengthFilter and by the trim loop in afterTextChanged. A change through
     * setLength reaches the filter only after show or setAttrs runs again.
     */
    private int MaxNum = 100; //最大限制字数
    private String hint = "请输入内容"; //提示
    private int MinHeight = 100;   //最小高度
    private int TextColor = Color.BLACK;//edit字体颜色
    private String text = "";//默认值
    private EditText etContent;
    private TextView tvNum;
    private Context mContext;
    private ImageView mSpeechView;
    /**
     * Read from XML with a default of 0. It picks the filter set in setAttrs and decides whether
     * onTextChanged strips emoji.
     */
    private int edittextStyle;//0:普通,1:禁止特殊字符(允许下划线_),2:禁止特殊字符,3:不去除表情;0~2均去除表情


    private SpeechRecognizer mIat;//语音听写对象
    private PopupWindow popupWindow;//语音听写界面
    /*语音听写文字集合*/
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private TextView textView;
    private ImageView wave1, wave2, wave3, imageView;
    private AnimationSet aniSet, aniSet2, aniSet3;
    private String mEngineType = SpeechConstant.TYPE_CLOUD;//引擎类型
    /**
     * True while listening. The popup button toggles it, and onError and the last onResult reset
     * it to false so the next tap starts again.
     */
    private boolean flag = false;//点击开启结束的标志

    /**
     * Delay in milliseconds between ring starts: wave1 starts at once, wave2 at 600 ms and wave3
     * at 1200 ms.
     */
    private static final int ANIMATIONEACHOFFSET = 600;
    /**
     * Starts the delayed second and third rings. The no-argument constructor binds it to the
     * looper of the thread that builds the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 546) {
                wave2.startAnimation(aniSet2);
            } else if (msg.what == 819) {
                wave3.startAnimation(aniSet3);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Called when the recognizer created in the microphone handler finishes initialising.
            // A failure code only shows a toast, and mIat is still kept and used.
            Logger.e("SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showShort(mContext, "初始化失败，错误码:" + code);
            }
        }
    };

    public FJEditTextCount(Context context) {
        // Delegates with null attributes, so the styled-attribute reads below fall back to their
        // default values.
        this(context, null);
    }

    public FJEditTextCount(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With attachToRoot true the returned view is this layout. Later taps use it as the anchor
        // for showing the popup.
        final View view = LayoutInflater.from(context).inflate(R.layout.fj_edittext_count, this, true);
        etContent = (EditText) findViewById(R.id.etContent);
        tvNum = (TextView) findViewById(R.id.tvNum);
        mSpeechView = (ImageView) findViewById(R.id.iv_speech);
        //语音转文字
        RxView.clicks(mSpeechView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Taps within one second of the last accepted one are dropped by
                    // throttleFirst. Each accepted tap discards earlier dictation segments.
                    mIatResults.clear();
                    //判断是否初次点击
                    if (ObjUtil.isEmpty(popupWindow)) {
                        // First tap. The recognizer must exist before setParam, which calls mIat
                        // directly. setPopwindow already shows the popup, so no extra show is
                        // needed here.
                        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
                        setPopwindow();
                        setParam();
                    } else {
                        // Later taps toggle the popup. The keyboard is hidden first so it does not
                        // cover the popup at the bottom of the screen.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            if (etContent != null) {
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                            }
                            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                        }
                    }

                });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FJEditTextCount);
        if (a != null) {
            text = a.getString(R.styleable.FJEditTextCount_text);
            edittextStyle = a.getInt(R.styleable.FJEditTextCount_edittextstyle, 0);
            etContent.setText(text);
            // Moves the cursor to the end of the attribute text.
            etContent.setSelection(etContent.getText().length());
            hint = a.getString(R.styleable.FJEditTextCount_etHint);
            etContent.setHint(hint);
            etContent.setHintTextColor(a.getColor(R.styleable.FJEditTextCount_etHintColor, Color.rgb(155, 155, 155)));
            // The pixel value (default 200) is divided by density before being passed to
            // setMinHeight. For example, 200 px at density 2.0 becomes 100.
            etContent.setMinHeight(px2dip(context, a.getDimensionPixelOffset(R.styleable.FJEditTextCount_minHeight, 200)));
            MaxNum = a.getInt(R.styleable.FJEditTextCount_MaxNum, 100);
            // If the attribute is set, pixels are divided by scaledDensity and given to
            // setTextSize, which reads them as sp. For example, 32 px at scaledDensity 2.0 gives
            // 16. Otherwise 16 sp is used.
            etContent.setTextSize(a.hasValue(R.styleable.FJEditTextCount_textSize) ? px2sp(context, a.getDimensionPixelOffset(R.styleable.FJEditTextCount_textSize, 16)) : 16);
            TextColor = a.getColor(R.styleable.FJEditTextCount_textColor, Color.BLACK);
            etContent.setTextColor(TextColor);
            tvNum.setTextSize(a.hasValue(R.styleable.FJEditTextCount_tvNumSize) ? px2sp(context, a.getDimensionPixelSize(R.styleable.FJEditTextCount_tvNumSize, 12)) : 12);
            tvNum.setTextColor(a.getColor(R.styleable.FJEditTextCount_tvNumColor, Color.BLACK));
            // A value of 0 selects SINGULAR. Any other value, including the default 1, selects
            // PERCENTAGE.
            int type = a.getInt(R.styleable.FJEditTextCount_TYPE, 1);
            if (type == 0) {
                TYPES = SINGULAR;
            } else {
                TYPES = PERCENTAGE;
            }
            // Placeholder counter text. setLeftCount below overwrites it with the real count of
            // the attribute text.
            if (TYPES.equals(SINGULAR)) {
                tvNum.setText(String.valueOf(MaxNum));
            } else if (TYPES.equals(PERCENTAGE)) {
                tvNum.setText("0/" + MaxNum);
            }
            a.recycle();
        }
        // The watcher is added only after the initial setText, so the attribute text is not
        // stripped or trimmed. The filters from setAttrs also come after it, so they act only on
        // later edits.
        etContent.addTextChangedListener(mTextWatcher);
        setLeftCount();
        setAttrs();

    }

    public void setEdittextInputType(int type) {
        // Passes the type straight to the EditText once a context is present.
        if (ObjUtil.isNotEmpty(mContext)) {
            etContent.setInputType(type);
        }
    }

    //0:普通,1:禁止特殊字符(允许下划线_),2:禁止特殊字符,3:不去除表情;0~2均去除表情
    public void setEdittextStyle(int type) {
        // Reinstalls the filters for the new style. onTextChanged reads the field directly, so
        // emoji handling follows the new style from the next edit.
        this.edittextStyle = type;
        setAttrs();
    }

    /**
     * Replaces the whole filter array, which drops any filters declared in the layout. Style 3,
     * and any value other than 1 or 2, gets only the length filter.
     */
    public void setAttrs() {
        if (edittextStyle == 1) {
            setEditTextInhibitInputSpeChat1(MaxNum, true);
        } else if (edittextStyle == 2) {
            setEditTextInhibitInputSpeChat1(MaxNum, false);
        } else {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxNum)});
        }
    }

    //设置隐藏部分控件
    public void setNumHide() {
        // Leaves a read-only field: the microphone and counter are hidden and editing is disabled.
        if (ObjUtil.isNotEmpty(mSpeechView)) {
            mSpeechView.setVisibility(GONE);
        }
        if (ObjUtil.isNotEmpty(tvNum)) {
            tvNum.setVisibility(GONE);
        }
        if (ObjUtil.isNotEmpty(etContent)) {
            etContent.setEnabled(false);
        }
    }

    //禁止输入特殊字符,flag为true时允许下划线_,maxNum为最大字数
    public void setEditTextInhibitInputSpeChat1(int maxNum, boolean flag) {
        // The filter drops only the chars outside the allowed set, so a pasted or dictated string
        // keeps the rest of its text.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Matches any character that is not an ASCII letter, a digit or in the CJK range, plus
            // underscore when flag is false. For example, pasting "a-b_c" gives "abc" with flag
            // false and "ab_c" with flag true. Returning null accepts the source unchanged.
            String regEx = flag ? "[^a-zA-Z0-9\\u4E00-\\u9FA5_]" : "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(source.subSequence(start, end));
            if (m.find()) return m.replaceAll("");
            return null;
        };
        // The character filter runs before the LengthFilter, so removed characters do not count
        // toward maxNum.
        etContent.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxNum)});
    }

    /**
     * Called once, right after the recognizer is created. Clearing PARAMS first means only the
     * values set below apply. Both VAD timeouts are 10000 ms.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言中文
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Each session's audio goes to the fixed path msc/iat.wav under the external storage root.
        File root = Environment.getExternalStorageDirectory();
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, root + "/msc/iat.wav");
    }

    //设置语音转文字输入框
    private void setPopwindow() {
        //绑定布局
        View view = View.inflate(mContext, R.layout.popwindow_yuyinedittext, null);
        //初始化控件
        textView = (TextView) view.findViewById(R.id.textView);
        // This image serves as the start/stop button whose click handler is set up below.
        imageView = (ImageView) view.findViewById(R.id.iv_loading);
        wave1 = (ImageView) view.findViewById(R.id.wave1);
        wave2 = (ImageView) view.findViewById(R.id.wave2);
        wave3 = (ImageView) view.findViewById(R.id.wave3);

        //---设置popupwindow显示
        //1创建popupwindow
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, (int) this.getResources().getDimension(R.dimen.dimen_120_dip));
        //2点击外部区域时popupwindow自动消失
        popupWindow.setOutsideTouchable(true);
        //3自定义popupwindow弹出窗口的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //如果软键盘弹出，隐藏软键盘
        if(etContent != null){
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
           imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }
        //4在屏幕底部弹出popupwindow
        popupWindow.showAtLocation(mSpeechView, Gravity.BOTTOM, 0, 0);
        //初始化波纹动画
        aniSet = getNewAnimationSet();
        // Three separate sets let each ring be started and cleared on its own.
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();
        //开始、结束录音点击事件
        RxView.clicks(imageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Toggled at most once per second. Starting clears old segments before
                    // startListening, so only the new session's results are joined.
                    flag = !flag;
                    if (flag) {
                        mIatResults.clear();
                        //开始动画
                        showWaveAnimation();
                        mIat.startListening(mRecognizerListener);
                        textView.setText(mContext.getString(R.string.click_end));
                    } else {
                        //结束语音录音
                        cancalWaveAnimation();
                        mIat.stopListening();
                        textView.setText(mContext.getString(R.string.click_start));
                    }
                });

    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            ToastUtils.showShort(mContext, "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // A no-data error gets its own message. Every error then resets the flag, the label
            // and the rings, so the button's next tap starts a new session.
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                ToastUtils.showShort(mContext, "您好像没有说话哦.");
            } else
                ToastUtils.showShort(mContext, error.getPlainDescription(true));
            flag = false;
            textView.setText(mContext.getString(R.string.click_start));
            cancalWaveAnimation();
        }

        @Override
        public void onEndOfSpeech() {
            ToastUtils.showShort(mContext, "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Text comes from JsonParser, and sn is read separately as the map key. If the JSON
            // fails to parse, sn stays null and the text is stored under the null key.
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A repeated sn replaces the earlier text but keeps its first position in the
            // LinkedHashMap's order.
            mIatResults.put(sn, text);
            if (isLast) {
                // On the last result the current field text comes first, then every segment in
                // order. For example, field "ab" with segments "c" and "d" gives "abcd". The
                // punctuation replacements then run over the whole string, existing text included.
                StringBuffer resultBuffer = new StringBuffer();
                if (StringUtil.isNotEmpty(etContent.getText().toString())) {
                    resultBuffer.append(etContent.getText().toString());
                }
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                String result = resultBuffer.toString()
                        .replaceAll("逗号", ",")
                        .replaceAll("句号", "。")
                        .replaceAll("感叹号", "!")
                        .replaceAll("冒号", ":")
                        .replaceAll("省略号", "......")
                        .replaceAll("问号", "?");
                // setText passes through the installed filters and the TextWatcher, so dictated
                // text is also filtered, emoji-stripped and trimmed to MaxNum.
                etContent.setText(result);
                etContent.requestFocus();
                if (StringUtil.isNotEmpty(etContent.getText().toString())) {
                    etContent.setSelection(etContent.getText().toString().length());
                }
                // Resets the same state as the stop branch of the button, so the next tap starts
                // listening again.
                flag = false;
                textView.setText(mContext.getString(R.string.click_start));
                cancalWaveAnimation();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private AnimationSet getNewAnimationSet() {
        AnimationSet aniSet = new AnimationSet(true);
        // Scales each ring from 1.0 to 2.3 around its centre while fading alpha from 1.0 to 0.1.
        // Both animations repeat without end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);//无限重复动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1F);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // The set's duration of 1800 ms is applied to both child animations.
        aniSet.setDuration(1800);
        aniSet.addAnimation(scaleAnimation);
        aniSet.addAnimation(alphaAnimation);
        return aniSet;
    }

    private void showWaveAnimation() {
        // The first ring starts at once. The handler starts the other two at one and two offsets
        // later.
        wave1.startAnimation(aniSet);
        handler.sendEmptyMessageDelayed(546, ANIMATIONEACHOFFSET);
        handler.sendEmptyMessageDelayed(819, 2 * ANIMATIONEACHOFFSET);
    }

    private void cancalWaveAnimation() {
        // Called from the stop branch, onError and the last onResult, so the rings stop however a
        // session ends.
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
        // 还没开始的第二、三圈也不再开始
        handler.removeMessages(546);
        handler.removeMessages(819);
    }

    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds positive values to the nearest integer. For example,
        // 45 px at scaledDensity 2.0 gives 22.5 + 0.5, which truncates to 23.
        return (int) (pxValue / fontScale + 0.5f);
    }

    private static int px2dip(Context context, float pxValue) {
        // Uses the same rounding as px2sp, but divides by density instead of scaledDensity.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 初始化数据
     */
    @Deprecated
    public FJEditTextCount show() {
        // Resets the counter to zero use. It replaces all filters with a single length filter,
        // which drops the special-character filter from setAttrs.
        if (TYPES.equals(SINGULAR)) {
            tvNum.setText(String.valueOf(MaxNum));
        } else if (TYPES.equals(PERCENTAGE)) {
            tvNum.setText("0/" + MaxNum);
        }
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxNum)});
        etContent.addTextChangedListener(mTextWatcher);
        return this;
    }

    /**
     * 设置显示类型
     */
    @Deprecated
    public FJEditTextCount setType(String type) {
        // Only stores the value. Strings other than SINGULAR or PERCENTAGE leave setLeftCount
        // writing nothing.
        this.TYPES = type;
        return this;
    }

    /**
     * 设置最大字数
     */
    @Deprecated
    public FJEditTextCount setLength(int length) {
        // The trim loop uses the new value from the next edit. The LengthFilter keeps the old
        // limit until show or setAttrs runs.
        this.MaxNum = length;
        return this;
    }

    /**
     * 设置提示语
     */
    @Deprecated
    public FJEditTextCount setEtHint(String hint) {
        etContent.setHint(hint);
        return this;
    }

    /**
     * 设置最小高度
     */
    @Deprecated
    public FJEditTextCount setEtMinHeight(int minHeight) {
        etContent.setMinHeight(minHeight);
        return this;
    }

    /**
     * 获取输入文字内容
     */
    public String getText() {
        return etContent.getText().toString();
    }

    /**
     * 设置输入框内容
     */
    public void setText(String etText) {
        // The text passes through the filters and the watcher, and the cursor is moved to its end.
        etContent.setText(etText);
        etContent.setSelection(etContent.getText().length());
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        // Cursor bounds captured at the start of afterTextChanged and moved left as trailing
        // characters are deleted.
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the newly inserted span is checked. If any of its chars is classified as emoji,
            // the whole text is replaced by its stripped form.
            if (edittextStyle == 0 || edittextStyle == 1 || edittextStyle == 2) {
                CharSequence input = s.subSequence(start, start + count);// 新输入的字符
                if (isEmojiCharacter(input)) {
                    setText(removeEmoji(s));
                    // Puts the cursor at the end of the stripped text, even if the insertion was
                    // in the middle.
                    etContent.setSelection(removeEmoji(s).length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etContent.getSelectionStart();
            editEnd = etContent.getSelectionEnd();
            // The watcher is removed during the deletes so that s.delete does not call back into
            // this method.
            etContent.removeTextChangedListener(mTextWatcher);
            //删除多余输入的字
            while (calculateLength(s.toString()) > MaxNum) {
                // Deletes the character before the cursor until the count fits. For example, with
                // MaxNum 5, pasting "fg" after "abcde" leaves the cursor at 7, so delete(6,7) and
                // then delete(5,6) restore "abcde".
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            etContent.addTextChangedListener(mTextWatcher);
            // Runs after every change, including changes that needed no trimming.
            setLeftCount();//刷新最大即剩余字数
        }
    };

    /**
     * Returns true as soon as any char is classified as emoji, and false for an empty sequence.
     */
    private boolean isEmojiCharacter(CharSequence codePoint) {
        for (int i = 0; i < codePoint.length(); i++) {
            if (isEmojiCharacter(codePoint.charAt(i))) {
                return true;
            }
        }
        return false;
    }


    private String removeEmoji(CharSequence s) {
        String con = "";
        for (int i = 0; i < s.length(); i++) {
            char codePoint = s.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //只保留非表情字符
                // Keeps each char that is not classified as emoji. Both halves of a surrogate pair
                // fail the check, so both are dropped.
                con += codePoint;
            }
        }
        return con;
    }

    /**
     * 设置剩余字数
     */
    private void setLeftCount() {
        if (TYPES.equals(SINGULAR)) {
            // Shows the remaining count. For example, MaxNum 100 with 30 chars shows "70".
            tvNum.setText(String.valueOf((MaxNum - (getInputCount()))));
        } else if (TYPES.equals(PERCENTAGE)) {
            // The expression reduces to the input count, so 30 chars with MaxNum 100 shows
            // "30/100".
            tvNum.setText((MaxNum - (MaxNum - (getInputCount()))) + "/" + MaxNum);
        }
    }

    /**
     * 获取输入字数
     */
    private long getInputCount() {
        return calculateLength(etContent.getText().toString());
    }

    /**
     * 计算内容的字数，每个字符都算一个字数。
     *
     * @param c CharSequence
     * @return long
     */
    public static long calculateLength(CharSequence c) {
        // Both branches add 1, so the result equals the number of UTF-16 chars. An emoji stored as
        // a surrogate pair counts as 2.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 1;
            }
        }
        return Math.round(len);
    }

    /**
     * 判断是否为表情
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Returns true for any char outside the listed ranges. This covers control chars other
        // than NUL, tab, LF and CR, the single excluded code 0x263a, the surrogate range 0xD800 to
        // 0xDFFF, and 0xFFFE and 0xFFFF. Supplementary characters such as most emoji arrive as
        // surrogate pairs and are caught through that range.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263a)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
