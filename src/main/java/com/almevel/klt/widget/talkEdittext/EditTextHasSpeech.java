/*
 * Wraps a LimitEditText and a microphone icon in a FrameLayout, styled from EditText_HasSpeech
 * attributes, and adds dictation through the iFlytek SpeechRecognizer. The first icon click
 * creates the recogniser, builds and shows a bottom popup and sets recogniser parameters. Later
 * clicks only toggle the popup. In the popup, clicking the image toggles flag to start or stop
 * listening together with a three-ring pulse animation. The recogniser listener collects segments
 * by their sn into mIatResults and, on the last result, appends them to the existing text,
 * converts spoken punctuation words, and resets flag, label and animation; onError performs the
 * same reset.
 */
package com.almevel.klt.widget.talkEdittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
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

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/** 修改EditText中的自身的样式,然后带有语音输入的功能*/
public class EditTextHasSpeech extends FrameLayout {

    private ImageView mSpeechView;// 添加背景声音图标设置
    private LimitEditText mEdittext;
    private int edittextStyle;
    private int length;
    private String editHint;
    private TextView textView;
    private boolean isSignleLine;
    private ImageView wave1;
    private ImageView wave2;
    private ImageView wave3;
    private ImageView imageView;
    private AnimationSet aniSet;
    private AnimationSet aniSet2;
    private AnimationSet aniSet3;
    private static final int ANIMATIONEACHOFFSET = 600;// 动画每次偏移的时间
    private PopupWindow popupWindow;
    private int mTextHintColor;// edittext的hint值得颜色
    private int mTextColor;// Edittext 的颜色值
    private  Context mContext;
    private Gson gson;
    // 语音听写对象
    private  SpeechRecognizer mIat;
    /**
     * LinkedHashMap keeps insertion order, so segments are joined in the order they arrived, and a
     * repeated sn replaces that segment's earlier text.
     */
    private HashMap<String ,String>mIatResults =new LinkedHashMap<String, String>();
    private String mEngineType = "cloud";
    public EditTextHasSpeech(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext =context;
        initViews(context,attrs);
    }
    /**初始化界面*/
    private  void initViews(Context context, AttributeSet attr){
            View view =   LayoutInflater.from(context).inflate(R.layout.edittext_hasspeech,this);
            mEdittext = (LimitEditText) view.findViewById(R.id.et_limit);
            mSpeechView =(ImageView)view.findViewById(R.id.iv_speech);

         // Without attributes the method returns here, so the edit text keeps its layout defaults
         // and the icon gets no click handler.
         if(attr ==null) return;
        // 按 EditText_HasSpeech 属性数组的下标读取
        TypedArray mTypedArray =context.obtainStyledAttributes(attr, R.styleable.EditText_HasSpeech);
        edittextStyle =mTypedArray.getInt(2,0);
        length =mTypedArray.getInt(1,500);
        isSignleLine =mTypedArray.getBoolean(5,false);
        editHint =mTypedArray.getString(0);
        mTextColor =mTypedArray.getColor(3,mContext.getResources().getColor(R.color.black));
        mTextHintColor =mTypedArray.getColor(4, mContext.getResources().getColor( R.color.color_red_ff4055));
        // 相关点击事件
        RxView.clicks(mSpeechView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            mIatResults.clear();
            // A null popup marks the first click: the recogniser is created before setParam, which
            // calls mIat.setParameter and would fail on a null recogniser.
            if(ObjUtil.isEmpty(popupWindow)){
                // 初始化识别对象
                mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
                setPopwindow();
                setParam();
            }else{
                // After setup, clicks only toggle the popup, hiding the soft keyboard before
                // showing it again.
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    if (mEdittext != null) {
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(mContext.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
                    }
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // 对于edittext 参数值的设置
        mEdittext.setEdittextStyle(edittextStyle);
        mEdittext.setLength(length);
        mEdittext.setHint(editHint);
        mEdittext.setTextColor(mTextColor);
        // The hint colour is applied only when it differs from the default resource colour, so an
        // attribute equal to that default leaves the LimitEditText's own hint colour in place.
        if(mTextHintColor !=mContext.getResources().getColor( R.color.color_red_ff4055)){
            mEdittext.setHintTextColor(mTextHintColor);
        }
        if(isSignleLine){
            mEdittext.setSingleLine();
        }
        mTypedArray.recycle();

        }
    /**
     * 一直显示动画提示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x222) {
                wave2.startAnimation(aniSet2);
            } else if (msg.what == 0x333) {
                wave3.startAnimation(aniSet3);
            }
            super.handleMessage(msg);
        };
    };

    /**
     * 弹出窗口显示
     */
    private void setPopwindow() {
        View popView = View.inflate(mContext, R.layout.popwindow_yuyinedittext, null);
        textView = (TextView) popView.findViewById(R.id.textView);
        imageView = (ImageView) popView.findViewById(R.id.iv_loading);
        wave1 = (ImageView) popView.findViewById(R.id.wave1);
        wave2 = (ImageView) popView.findViewById(R.id.wave2);
        wave3 = (ImageView) popView.findViewById(R.id.wave3);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.dimen_120_dip));
        popupWindow.setOutsideTouchable(true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mEdittext != null) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
        }
        popupWindow.showAtLocation(mSpeechView, Gravity.BOTTOM, 0, 0);
        // Each ring gets its own AnimationSet, so the rings can run at different start times.
        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // flag true starts listening and the animation; false stops both. The listener also
            // sets it back to false when a session ends, so the next click starts a new one.
            flag = !flag;
            // 点击imageview,可以触发动画显示
            if (flag) {
                mIatResults.clear();
                showWaveAnimation();
                // 开始听写
                // 如何判断一次听写结束：OnResult isLast=true 或者 onError
                mIat.startListening(mRecognizerListener);
                textView.setText(mContext.getString(R.string.click_end));
            } else {
                cancalWaveAnimation();
                // 停止听写
                mIat.stopListening();
                textView.setText(mContext.getString(R.string.click_start));
            }
        });
    }
    /**
     * True while a dictation session started from the popup is running.
     */
    private boolean flag = false;
    /**
     * 动画显示 ,波浪的放大与闪烁的暗
     *
     * @return
     */
    private AnimationSet getNewAnimationSet() {
        AnimationSet aniSet = new AnimationSet(true);
        // Each ring grows from 1.0 to 2.3 times about its centre while fading from 1.0 to 0.1,
        // repeating without end; the set's 1800 ms duration (600 * 3) is applied to both child
        // animations.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATIONEACHOFFSET * 3);
        scaleAnimation.setRepeatCount(-1);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);
        alpha.setRepeatCount(-1);
        aniSet.setDuration(ANIMATIONEACHOFFSET * 3);
        aniSet.addAnimation(scaleAnimation);
        aniSet.addAnimation(alpha);
        return aniSet;
    }

    /**
     * 显示波浪动画
     */
    private void showWaveAnimation() {
        wave1.startAnimation(aniSet);
        // wave2 starts 600 ms and wave3 1200 ms after wave1, so the three rings stay one third of
        // the 1800 ms cycle apart.
        handler.sendEmptyMessageDelayed(0x222, ANIMATIONEACHOFFSET * 1);
        handler.sendEmptyMessageDelayed(0x333, ANIMATIONEACHOFFSET * 2);
    }

    /**
     * 取消波浪动画
     */
    private void cancalWaveAnimation() {
        // Pending delayed starts are removed first, otherwise a ring could begin animating after
        // the cancel.
        handler.removeMessages(0x222);
        handler.removeMessages(0x333);
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
    }

    public LimitEditText getmEdittextView() {
        return mEdittext;
    }

    /**
     * 获取edittext的内容
     * @return
     */
    public  String getEdittext(){
        // Returns the current text, or "" when StringUtil reports it empty.
        return StringUtil.isNotEmpty(mEdittext.getText().toString())?mEdittext.getText().toString():"";
    }
    /**
     * 设置edittext的文字大小
     *@param  textSize
     */
    public  void setEdittextSize(float textSize){
        if(ObjUtil.isNotEmpty(mEdittext))
            mEdittext.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }
    /**
     * 设置edittext的输入类
     *@param  inputType
     */
    public  void setEdittextInputType(int inputType){
        if(ObjUtil.isNotEmpty(mEdittext))
            mEdittext.setInputType(inputType);
    }
    /**
     * 设置edittext的内容
     * @param text
     */
    public  void  setEdittext(String text){
        if(ObjUtil.isNotEmpty(mEdittext)){
            mEdittext.setText(text);
            // Moves the cursor to the end of the newly set text.
            mEdittext.setSelection(mEdittext.getText().toString().length());
        }
    }
    /**
     * 设置edittext的可用性
     * @param  enabled  true 可用  false  不可用
     */
    public  void  setChildEnable(boolean enabled){
        if(ObjUtil.isNotEmpty(mEdittext)){
            mEdittext.setEnabled(enabled); // 设置可用性
            if(!enabled){
                mEdittext.clearFocus();
            }
        }
        // The icon is set GONE on every call; the argument only sets its enabled state.
        if(ObjUtil.isNotEmpty(mSpeechView)){
            mSpeechView.setEnabled(enabled); // 设置可用性
            mSpeechView.setVisibility(GONE);// 设置隐藏
        }
    }

    public  void  setmSpeechView(boolean enabled){
        if(ObjUtil.isNotEmpty(mSpeechView)){
            mSpeechView.setEnabled(enabled); // 设置可用性
            mSpeechView.setVisibility(GONE);// 设置隐藏
        }
    }
    //科大讯飞语音
    private RecognizerListener mRecognizerListener =new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // The text and the sn come from the same JSON string; if parsing fails, sn stays null
            // and the segment is stored under the null key, which HashMap allows.
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 解析sn，每次识别都会有json 上传，
            // 也就是一次识别才有一个不同的sn，
            // sn 相同代表数据为上一次的
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIatResults.put(sn, text);
            // isLast 通过判断语音是否说完
            if (isLast) {
                // Text already in the field is kept as a prefix: "你好" plus segments "明天" and "见逗号"
                // gives "你好明天见,".
                StringBuffer resultBuffer = new StringBuffer();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    resultBuffer.append(mEdittext.getText().toString());
                }
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                String temp =resultBuffer.toString();
                // Because setParam asks for results without punctuation, spoken punctuation words
                // are replaced here with symbols.
                temp =temp.replaceAll("逗号",",");
                temp =temp.replaceAll("句号","。");
                temp =temp.replaceAll("感叹号","!");
                temp =temp.replaceAll("冒号",":");
                temp =temp.replaceAll("省略号","......");
                temp =temp.replaceAll("问号","?");
                mEdittext.setText(temp);
                mEdittext.requestFocus();
                if( StringUtil.isNotEmpty(mEdittext.getText().toString())){
                    mEdittext.setSelection(mEdittext.getText().toString().length());//设置光标的位置在文字末尾
                }
                flag = false;
                textView.setText(mContext.getString(R.string.click_start));
                cancalWaveAnimation();
            }
        }
        @Override
        public void onError(SpeechError error) {
            // A no-data error gets a fixed "didn't speak" toast; any other error shows the SDK's
            // description.
            if(error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA){
                ToastUtils.showShort(mContext,"您好像没有说话哦.");
            }else{
                ToastUtils.showShort(mContext,error.getPlainDescription(true));
            }
            flag = false;
            textView.setText(mContext.getString(R.string.click_start));
            cancalWaveAnimation();
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            ToastUtils.showShort(mContext,"结束说话");
        }
        @Override
        public void onBeginOfSpeech() {
            ToastUtils.showShort(mContext,"开始说话");
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };
    /**
     * 科大讯飞语音输入
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.e("SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showShort(mContext,"初始化失败，错误码:" + code);
            }
        }
    };
    /**
     * 设置语音输入参数
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        // Timeout of 10000 ms to wait for speech to begin before the session ends.
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");

        // 设置听写结束的静默时长,即静音多长时间后引擎认为音频结束
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限

        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Every session's audio is written as wav to this one fixed path under external storage.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/iat.wav");
    }



}
