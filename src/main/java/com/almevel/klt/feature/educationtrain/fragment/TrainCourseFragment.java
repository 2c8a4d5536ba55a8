/*
 * Shows a searchable list of online courses. Each refresh sends the search text and page to the
 * presenter, and the JSON array it returns is parsed into the shared mDataList that the adapter
 * draws. The search box's right icon either clears the text or opens a bottom popup for voice
 * input through the iFlytek recognizer. Recognized fragments are collected in mIatResults and, on
 * the last result, appended to the box text with spoken punctuation words turned into symbols, and
 * a refresh starts. The recognizer and popup are built on the first voice tap, a Handler staggers
 * three ripple animations while listening, and onDestroy drops pending messages and releases the
 * recognizer.
 */
package com.almevel.klt.feature.educationtrain.fragment;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.almevel.klt.feature.educationtrain.adapter.CourseOnlineViewHolder;
import com.almevel.klt.feature.edutraining.CourseonlineContract;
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

public class TrainCourseFragment extends BaseListFragment<CourseOnlinebean, CouseOnlinePresenter> implements CourseonlineContract.IView {

    /**
     * Set by the generated view binder and set back to null in onDestroyView, so code that runs
     * after that point cannot rely on it.
     */
    @Bind(R.id.tv_search_time)
    LimitEditText mEdittext;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;
    @Bind(R.id.tv_search_tip)
    TextView tvSearchTip;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Passed to the recognizer as ENGINE_TYPE in setParam.
     */
    private String mEngineType = "cloud";
    /**
     * Stays null until the first voice tap on an empty box; the icon handler uses that null to
     * decide whether to build the recognizer and popup.
     */
    private PopupWindow popupWindow;
    private ImageView imageView;
    private TextView textView;
    private ImageView wave1, wave2, wave3;
    /**
     * Milliseconds between ripple starts: wave2 starts at 600 and wave3 at 1200 after wave1.
     */
    private static final int ANIMATIONEACHOFFSET = 600;
    private AnimationSet aniSet;
    private AnimationSet aniSet2;
    private AnimationSet aniSet3;
    /**
     * True while a listening session runs. The mic image click flips it, and onError and the final
     * onResult set it back to false.
     */
    private boolean flag = false;
    private Gson gson;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_online, container, false);
        return view;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_train_education, parent, false);
        return new CourseOnlineViewHolder(v, mDataList, getContext());
    }

    @Nullable
    @Override
    protected CouseOnlinePresenter createPresenter() {
        return new CouseOnlinePresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        showProgressDialog();
        gson = new Gson();
        recycler.setRefreshing();
        recycler.enableLoadMore(false);
        mEdittext.setLength(20);
        //搜索右图标点击事件
        bindSubscription(RxView.clicks(iv_cancle_search)
                .throttleFirst(1, TimeUnit.SECONDS)//每秒最多执行一次
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                            mEdittext.setText("");
                        } else {
                            // Fragments left from an earlier session must not be joined into the
                            // next final result.
                            mIatResults.clear();
                            if (ObjUtil.isEmpty(popupWindow)) {
                                // The recognizer must exist before setParam runs. Because it is
                                // created only while the popup is null, the fragment creates it
                                // once.
                                mIat = SpeechRecognizer.createRecognizer(getContext(), mInitListener);
                                setPopwindow();
                                setParam();
                            } else if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            } else {
                                if (mEdittext != null) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
                                }
                                // view is the fragment root passed to initUIAndListener, used here
                                // only as the anchor for the bottom position.
                                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                }));
        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key on the soft keyboard. Any pending search task is removed before it is
                // posted again with zero delay, so a press runs it once, on the next handler turn.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mHandler.removeCallbacks(mSearchTask);
                    mHandler.postDelayed(mSearchTask, 0);
                    if (mEdittext.getText().length() > 0) {
                        tvSearchTip.setVisibility(View.GONE);
                    } else {
                        tvSearchTip.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }

        });
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the icon in step with the text: the clear image while there is text and
                // the voice image while it is empty. This matches the icon click handler's branch
                // on empty text.
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    mEdittext.setSelection(mEdittext.getText().toString().length());//将光标移至文字末尾
                    iv_cancle_search.setImageResource(R.drawable.searchbox_img_cancel_normal);
                } else {
                    iv_cancle_search.setImageResource(R.drawable.voice_search);
                }
                if (s.length() > 0) {
                    tvSearchTip.setVisibility(View.GONE);
                } else {
                    tvSearchTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, as the binder's unbind does.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(int nextPage) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        if (ObjUtil.isNotEmpty(mEdittext)) {
            getPresenter().getCourseonline(mEdittext.getText().toString(), nextPage);
        } else {
            getPresenter().getCourseonline("", nextPage);
        }
    }

    @Override
    public void showError(String errorMsg, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        if (flag == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), errorMsg);
        }
        if (flag == 2) {
            recycler.enableLoadMore(false);
        }
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String response, int flag) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        isShowEmptyView(false);
        if (flag == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    CourseOnlinebean courseOnlinebean = gson.fromJson(jsonObject.toString(), CourseOnlinebean.class);
                    mDataList.add(courseOnlinebean);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                showError("解析错误", flag);
                e.printStackTrace();
            }
        } else {
            // For an empty response the empty view shows only when no earlier items remain in the
            // list.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    /**
     * Run through mHandler from the search key. It updates the icon state, starts a list refresh
     * so the search text is queried, and then hides the keyboard.
     */
    private class SearchTask implements Runnable {

        @Override
        public void run() {
            if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                mEdittext.setSelection(mEdittext.getText().toString().length());//将光标移至文字末尾
                iv_cancle_search.setImageResource(R.drawable.searchbox_img_cancel_normal);
            } else {
                iv_cancle_search.setImageResource(R.drawable.voice_search);
            }
            recycler.setRefreshing();
            //隐藏软键盘
            if (ObjUtil.isNotEmpty(getActivity().getCurrentFocus())) {
                InputMethodManager imm = (InputMethodManager) mEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Starts the second and third ripples when the delayed messages from showWaveAnimation arrive,
     * and also runs posted search tasks. It is created on the looper of the thread that builds the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 546) {
                wave2.startAnimation(aniSet2);
            } else if (msg.what == 819) {
                wave3.startAnimation(aniSet3);
            }
            super.handleMessage(msg);
        }
    };
    private SearchTask mSearchTask = new SearchTask();
    // 语音听写对象
    private SpeechRecognizer mIat;
    /**
     * Reports the recognizer's creation result. Every code is logged, and any code other than
     * success is also shown as a toast.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int errorCode) {
            Logger.e("SpeechRecognizer init() code = " + errorCode);
            if (errorCode != ErrorCode.SUCCESS) {
                ToastUtils.showShort(getActivity(), "初始化失败，错误码:" + errorCode);
            }
        }
    };

    /**
     * Builds the voice popup at full width and dimen_120_dip tall, hides the keyboard and shows
     * the popup at the bottom. A background drawable is set because outside touches dismiss a
     * PopupWindow only when it has one. The method also prepares one animation set per wave so
     * each can start at its own time, and wires the mic image as a start/stop toggle.
     */
    private void setPopwindow() {
        View contentView = View.inflate(getActivity(), R.layout.popwindow_yuyinedittext, null);
        textView = (TextView) contentView.findViewById(R.id.textView);
        imageView = (ImageView) contentView.findViewById(R.id.iv_loading);
        wave1 = (ImageView) contentView.findViewById(R.id.wave1);
        wave2 = (ImageView) contentView.findViewById(R.id.wave2);
        wave3 = (ImageView) contentView.findViewById(R.id.wave3);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) this.getResources().getDimension(R.dimen.dimen_120_dip));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mEdittext != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
        }
        popupWindow.showAtLocation(iv_cancle_search, Gravity.BOTTOM, 0, 0);
        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();
        // Each click flips flag. Starting clears old fragments, begins listening and starts the
        // ripples. Stopping ends audio input, so results still on their way arrive later in
        // onResult.
        bindSubscription(RxView.clicks(imageView)
                .throttleFirst(1, TimeUnit.SECONDS)//每秒最多执行一次
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        flag = !flag;
                        if (flag) {
                            mIatResults.clear();
                            mIat.startListening(mRecognizerListener);
                            showWaveAnimation();
                            textView.setText(getString(R.string.click_end));
                        } else {
                            mIat.stopListening();
                            cancalWaveAnimation();
                            textView.setText(getString(R.string.click_start));
                        }
                    }
                }));
    }

    /**
     * Each ripple grows from 1x to 2.3x around its own center and fades from full opacity to 0.1
     * over 1800 ms. The set's duration also applies to the alpha animation, and a repeat count of
     * -1 repeats it until cleared.
     */
    private AnimationSet getNewAnimationSet() {
        AnimationSet aniSet = new AnimationSet(true);
        ScaleAnimation scaleAni = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAni.setDuration(1800);
        scaleAni.setRepeatCount(-1);
        AlphaAnimation alphaAni = new AlphaAnimation(1f, 0.1f);
        alphaAni.setRepeatCount(-1);
        aniSet.setDuration(1800);
        aniSet.addAnimation(scaleAni);
        aniSet.addAnimation(alphaAni);
        return aniSet;
    }

    /**
     * Starts wave1 now, then wave2 after 600 ms and wave3 after 1200 ms through handler messages,
     * which gives staggered ripples.
     */
    private void showWaveAnimation() {
        wave1.startAnimation(aniSet);
        mHandler.sendEmptyMessageDelayed(546, ANIMATIONEACHOFFSET);
        mHandler.sendEmptyMessageDelayed(819, ANIMATIONEACHOFFSET * 2);
    }

    private void cancalWaveAnimation() {
        // Called on a manual stop, on error and after the final result, so every way of ending a
        // session stops all three ripples.
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
        // 还没开始的第二、三圈也不再开始
        mHandler.removeMessages(546);
        mHandler.removeMessages(819);
    }

    /**
     * Needs mIat to exist already. It runs once, right after the recognizer is created, so every
     * later session uses these settings. Clearing PARAMS first means only the values below apply.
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
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            ToastUtils.showShort(getActivity(), "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // 错误码10118表示没有检测到说话
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                ToastUtils.showShort(getActivity(), "您好像没有说话哦.");
            } else
                ToastUtils.showShort(getActivity(), error.getPlainDescription(true));
            // Any error ends the session: flag is reset so the next mic click starts a new one,
            // the ripples stop and the start label returns.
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
            // Each partial result carries an sn, and its text is stored under that key. If the
            // JSON cannot be parsed, sn stays null and the text is stored under the null key,
            // which a LinkedHashMap allows.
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

            // Only the last result builds the final text: the current box text first, then each
            // stored fragment in arrival order. For example, box text "数学" with fragments "课程" and
            // "逗号" becomes "数学课程,".
            if (isLast) {

                StringBuffer resultBuffer = new StringBuffer();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    resultBuffer.append(mEdittext.getText().toString());
                }
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }

                String resultStr = resultBuffer.toString();

                // Spoken punctuation names become symbols. replaceAll reads each name as a regular
                // expression, and these names match literally because they contain no
                // metacharacters.
                String data = resultStr.replaceAll("逗号", ",");
                String data1 = data.replaceAll("句号", "。");
                String data2 = data1.replaceAll("感叹号", "!");
                String data3 = data2.replaceAll("冒号", ":");
                String data4 = data3.replaceAll("省略号", "。。。。。。");
                String data5 = data4.replaceAll("问号", "?");
                mEdittext.setText(data5);
                mEdittext.requestFocus();

                //将光标移至文字末尾
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    mEdittext.setSelection(mEdittext.getText().toString().length());//将光标移至文字末尾
                    iv_cancle_search.setImageResource(R.drawable.searchbox_img_cancel_normal);
                } else {
                    iv_cancle_search.setImageResource(R.drawable.voice_search);
                }
                // Starts a refresh so the list is searched with the recognized text, then resets
                // the listening state the same way onError does.
                recycler.setRefreshing();
                flag = false;
                cancalWaveAnimation();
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
     * Removing every callback and message keeps pending ripple starts and posted search tasks from
     * running after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjUtil.isNotEmpty(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (ObjUtil.isNotEmpty(mIat)) {
            // Any running session is cancelled before the recognizer reference is dropped.
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }
}
