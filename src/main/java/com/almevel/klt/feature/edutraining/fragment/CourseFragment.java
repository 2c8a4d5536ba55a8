/*
 * Shows a list of online courses that can be filtered by a search box, filled either by typing or
 * by voice dictation. Each text change reschedules an 800 ms delayed SearchTask on the handler,
 * which updates the search button icon and calls recycler.setRefreshing(). onRefresh passes the
 * box text and page to the presenter, and the presenter answers through showSuccess or showError,
 * which fill mDataList from a JSON array and toggle the empty view. The voice button opens a popup
 * whose button starts and stops the recognizer. Result pieces collect in mIatResults and are
 * written into the box on the last one.
 */
package com.almevel.klt.feature.edutraining.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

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
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.edutraining.CourseonlineContract;
import com.almevel.klt.feature.edutraining.adapter.CourseViewHolder;
import com.almevel.klt.feature.edutraining.bean.CourseOnlinebean;
import com.almevel.klt.feature.edutraining.presenter.CouseOnlinePresenter;
import com.almevel.klt.util.JsonParser;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.talkEdittext.LimitEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class CourseFragment extends BaseListFragment<CourseOnlinebean, CouseOnlinePresenter> implements CourseonlineContract.IView {
    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    @Bind(R.id.iv_btnhelp)
    ImageView ivBtnhelp;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_search_time)
    LimitEditText mEdittext;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;
    /**
     * Created in initUIAndListener and used only by showSuccess to map each array element to a
     * CourseOnlinebean.
     */
    private Gson gson;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = SpeechConstant.TYPE_CLOUD;/* 引擎类型*/
    /**
     * Stays null until the first voice click with an empty box; that null check decides whether
     * the click creates the recognizer and popup or only toggles the popup.
     */
    private PopupWindow popupWindow;
    private TextView textView;
    private ImageView imageView;
    private ImageView wave1;
    private ImageView wave2;
    private ImageView wave3;
    private AnimationSet aniSet;
    private AnimationSet aniSet2;
    private AnimationSet aniSet3;
    private boolean flag = false;
    /**
     * Carries the delayed SearchTask and the two messages that start the second and third wave
     * animations. showWaveAnimation sends those messages and cancalWaveAnimation removes them.
     */
    private Handler mHandler = new Handler() {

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
     * Milliseconds between wave starts: wave2 begins 600 ms after wave1 and wave3 at 1200 ms,
     * which spaces the rings a third of the 1800 ms cycle apart.
     */
    private static final int ANIMATIONEACHOFFSET = 600;
    /**
     * One shared instance, so removeCallbacks in the text watcher can cancel the run that is still
     * pending.
     */
    private SearchTask mSearchTask = new SearchTask();

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every row receives the shared mDataList and the context along with its inflated view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new CourseViewHolder(view, mDataList, getContext());
    }

    @Nullable
    @Override
    protected CouseOnlinePresenter createPresenter() {
        return new CouseOnlinePresenter(getActivity());
    }

    /**
     * Shows the progress dialog and starts the first refresh straight away. Load-more is switched
     * off here and again after every response.
     */
    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        gson = new Gson();
        showProgressDialog();
        recycler.setRefreshing();
        recycler.enableLoadMore(false);
        mEdittext.setLength(20);
        /**
         * 返回
         */
        bindSubscription(RxView.clicks(ivBtnback)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                getActivity().finish();
                            }
                        })
        );
        // Opens the help page in BrowserActivity with mode 2 and the eduhelp string, throttled the
        // same way as the back button.
        bindSubscription(RxView.clicks(ivBtnhelp)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                BrowserActivity.start(getActivity(), 2, "http://help.example/help/index-tab.html", getString(R.string.eduhelp));
                            }
                        })
        );
        /**
         * 跳入语音录取做语音识别
         */
        bindSubscription(RxView.clicks(iv_cancle_search)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The one button has two roles. With text present it clears the
                                // box, and that change reaches the text watcher and schedules a
                                // search. With an empty box it handles voice input.
                                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                                    mEdittext.setText("");
                                } else {
                                    // Earlier pieces are dropped so that a new dictation session
                                    // starts from an empty map.
                                    mIatResults.clear();
                                    // On first use the recognizer must exist before setParam runs,
                                    // because setParam configures mIat. setPopwindow both builds
                                    // and shows the popup. Later clicks only toggle the existing
                                    // popup.
                                    if (ObjUtil.isEmpty(popupWindow)) {
                                        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
                                        mIat = SpeechRecognizer.createRecognizer(getContext(), mInitListener);
                                        setPopwindow();
                                        setParam();
                                    } else {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        } else {
                                            if (mEdittext != null) {
                                                //收回输入法
                                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
                                            }
                                            // view is the root passed to initUIAndListener and is
                                            // captured by this listener.
                                            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                                        }
                                    }
                                }
                            }
                        })
        );
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search and schedules a new one. Typing "abc"
                // quickly therefore runs a single search 800 ms after the "c".
                mHandler.removeCallbacks(mSearchTask);
                mHandler.postDelayed(mSearchTask, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRefresh(int page) {
        // The list may not exist yet when the first refresh fires, and showSuccess and showError
        // both write to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        // Uses an empty keyword when ObjUtil reports the edit text as empty.
        if (ObjUtil.isNotEmpty(mEdittext)) {
            getPresenter().getCourseonline(mEdittext.getText().toString(), page);
        } else {
            getPresenter().getCourseonline("", page);
        }
    }


    /**
     * Always stops the spinner and the refresh state. Type 1 also clears the list and shows the
     * message. The empty view appears exactly when no items remain, whatever the type.
     */
    @Override
    public void showError(String error, int type) {
        this.hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        if (type == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), error);
        }
        if (type == 2) {
            recycler.enableLoadMore(false);
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    /**
     * For type 1 the old items are dropped before appending, so that response replaces the list;
     * other types append to it.
     */
    @Override
    public void showSuccess(String t, int type) {
        this.hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // The empty view is hidden first and is only re-evaluated below when the response is
        // empty.
        isShowEmptyView(false);
        if (type == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(t)) {
            try {
                // The response must be a JSON array. Each element is converted back to a string
                // and mapped by Gson.
                JSONArray  jsonArray = new JSONArray(t);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    CourseOnlinebean listBean = gson.fromJson(json.toString(), CourseOnlinebean.class);
                    mDataList.add(listBean);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // The failure goes through showError with the same type. A type 1 parse error
                // therefore also clears any items appended before the bad element.
                showError("解析错误", type);
                e.printStackTrace();
            }
        } else {
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    /**
     * Runs on the handler once typing pauses. The icon it sets tells the user which branch the
     * button will take: cancel when text is present, voice when the box is empty. It then starts a
     * refresh and hides the keyboard when some view has focus.
     */
    private class SearchTask implements Runnable {
        @Override
        public void run() {
            if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                mEdittext.setSelection(mEdittext.getText().toString().length());
                iv_cancle_search.setImageResource(R.drawable.searchbox_img_cancel_normal);
            } else {
                iv_cancle_search.setImageResource(R.drawable.voice_search);
            }
            recycler.setRefreshing();
            if (ObjUtil.isNotEmpty(getActivity().getCurrentFocus())) {
                InputMethodManager manager = (InputMethodManager) mEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Logs the recognizer's init code and shows a toast for any code other than ErrorCode.SUCCESS.
     */
    private InitListener mInitListener = code -> {
        Logger.e("SpeechRecognizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            ToastUtils.showShort(getActivity(), "初始化失败，错误码:" + code);
        }
    };
    /**
     * Builds the dictation popup at full width with a height of dimen_120_dip and shows it at the
     * bottom. The background drawable together with setOutsideTouchable lets a touch outside close
     * it. The wave views and the three animation sets are only assigned here, so showWaveAnimation
     * depends on this method having run.
     */
    private void setPopwindow() {
        View view = View.inflate(getActivity(), R.layout.popwindow_yuyinedittext, null);
        textView = (TextView) view.findViewById(R.id.textView);
        imageView = (ImageView) view.findViewById(R.id.iv_loading);
        wave1 = (ImageView) view.findViewById(R.id.wave1);
        wave2 = (ImageView) view.findViewById(R.id.wave2);
        wave3 = (ImageView) view.findViewById(R.id.wave3);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_120_dip));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mEdittext != null) {
            //收回输入法
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
        }
        popupWindow.showAtLocation(iv_cancle_search, Gravity.BOTTOM, 0, 0);
        //三个动画分别定义播放效果
        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();
        // The popup image is the start/stop control. The throttle keeps a quick double tap from
        // starting and then stopping straight away.
        bindSubscription(RxView.clicks(imageView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // flag tracks whether dictation is running; a click starts or
                                // stops it, and the final result or an error resets it to false.
                                flag = !flag;
                                if (flag) {
                                    mIatResults.clear();
                                    // 开始听写
                                    mIat.startListening(mRecognizerListener);
                                    showWaveAnimation();
                                    textView.setText(getString(R.string.click_end));
                                } else {
                                    mIat.stopListening();
                                    cancalWaveAnimation();
                                    textView.setText(getString(R.string.click_start));
                                }
                            }
                        })
        );
    }

    /**
     * Scales a wave from 1.0 to 2.3 around its centre while fading it from 1.0 to 0.1 alpha. Both
     * repeat without end, since a repeat count of -1 means infinite. The set's 1800 ms duration
     * also times the alpha animation, which has no duration of its own.
     */
    private AnimationSet getNewAnimationSet() {
        AnimationSet aniSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1800);
        scaleAnimation.setRepeatCount(-1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setRepeatCount(-1);
        aniSet.setDuration(1800);
        aniSet.addAnimation(scaleAnimation);
        aniSet.addAnimation(alphaAnimation);
        return aniSet;
    }

    /**
     * The three sets have the same settings, so only the staggered start makes the rings look like
     * expanding ripples.
     */
    private void showWaveAnimation() {
        //开始动画
        wave1.startAnimation(aniSet);
        //mhandler在偏移时间后继续调入动画
        mHandler.sendEmptyMessageDelayed(546, ANIMATIONEACHOFFSET);
        mHandler.sendEmptyMessageDelayed(819, ANIMATIONEACHOFFSET * 2);
    }

    private void cancalWaveAnimation() {
        //停止动画
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
        // 还没开始的第二、三圈也不再开始
        mHandler.removeMessages(546);
        mHandler.removeMessages(819);
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            ToastUtils.showShort(getActivity(), "开始说话");
        }

        // Every error ends the session. It resets flag so the next click starts listening again,
        // stops the waves and restores the start prompt.
        @Override
        public void onError(SpeechError error) {
            // 错误码：10118(您没有说话)
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                ToastUtils.showShort(getActivity(), "您好像没有说话哦.");
            } else {
                ToastUtils.showShort(getActivity(), error.getPlainDescription(true));
            }
            flag = false;
            cancalWaveAnimation();
            textView.setText(getString(R.string.click_start));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            ToastUtils.showShort(getActivity(), "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each call brings one piece. JsonParser pulls its text, and the piece is stored under
            // its sn. If the JSON cannot be read, sn stays null and the piece is stored under a
            // null key.
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mIatResults.put(sn, text);
            // Only the last piece writes to the box. Any text already there is kept as a prefix
            // and the pieces are appended in arrival order.
            if (isLast) {
                StringBuffer resultBuffer = new StringBuffer();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    resultBuffer.append(mEdittext.getText().toString());
                }
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                // Spoken punctuation words become symbols. For example "你好逗号" becomes "你好," and
                // "省略号" becomes six "。" characters.
                String resultString = resultBuffer.toString().replaceAll("逗号", ",").replaceAll("句号", "。").replaceAll("感叹号",
                        "!").replaceAll("冒号", ":").replaceAll("省略号", "。。。。。。").replaceAll("问号", "?");
                // When the text actually changes, setText also fires the text watcher, so
                // SearchTask is scheduled 800 ms later as well as the immediate refresh further
                // below.
                mEdittext.setText(resultString);
                mEdittext.requestFocus();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    mEdittext.setSelection(mEdittext.getText().toString().length());
                    iv_cancle_search.setImageResource(R.drawable.searchbox_img_cancel_normal);
                } else {
                    iv_cancle_search.setImageResource(R.drawable.voice_search);
                }
                recycler.setRefreshing();
                // Ends the session the same way onError does, so the button's next click starts
                // dictation.
                flag = false;
                cancalWaveAnimation();//停止动画
                textView.setText(getString(R.string.click_start));
            }
        }


        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // Sets Mandarin, given as zh_cn, as the recognition language.
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending message and task, including SearchTask and the wave messages, so
        // none of them runs after the views are gone. Setting mHandler to null makes any repeat
        // call skip this block.
        if (ObjUtil.isNotEmpty(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The recognizer is cancelled before it is destroyed, so any session still running ends
        // first.
        if (ObjUtil.isNotEmpty(mIat)) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }
}
