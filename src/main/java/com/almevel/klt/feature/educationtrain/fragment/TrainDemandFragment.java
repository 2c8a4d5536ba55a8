/*
 * Shows on-demand training videos in a two-group expandable list with a pinned header, and lets
 * the user filter them by typed text or by voice. initUIAndListener reads the cached user id,
 * prepares the refresh spin and the list, then asks the presenter for data. The presenter answers
 * through showSuccess, which parses the JSON into the two child lists and refreshes the adapter,
 * or through showError. A search request goes out on the keyboard's search action, when the field
 * becomes empty, on a refresh tap, or after a final voice result, each time with the user id and
 * the field's text. The voice popup and recognizer are created on the first tap of the right-hand
 * icon while the field is empty, and they share the toggle flag, the partial-result map and the
 * wave animations with the recognizer callbacks.
 */
package com.almevel.klt.feature.educationtrain.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.educationtrain.adapter.PinnedHeaderExpandableAdapter;
import com.almevel.klt.feature.edutraining.TrainLivingDemandContract;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.edutraining.bean.TrainDemandBean;
import com.almevel.klt.feature.edutraining.presenter.TrainDemandPresenter;
import com.almevel.klt.util.JsonParser;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.PinnedHeaderExpandableListView;
import com.almevel.klt.widget.talkEdittext.LimitEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * describe: 点播培训视频列表，支持文字与语音搜索
 */
public class TrainDemandFragment extends BaseFragment<TrainDemandPresenter> implements TrainLivingDemandContract.View {

    /**
     * Filled by the fragment's ViewBinder when the view is bound; ButterKnife.unbind in
     * onDestroyView sets these fields back to null.
     */
    @Bind(R.id.explistview)
    PinnedHeaderExpandableListView explistview;

    /**
     * Its text is the keyword sent with every data request, including an empty string when nothing
     * is typed.
     */
    @Bind(R.id.tv_search_time)
    LimitEditText mEdittext;
    /**
     * Serves as both clear button and voice button: its icon switches between the cancel and voice
     * images depending on whether the field has text, and its click handler branches the same way.
     */
    @Bind(R.id.iv_cancle_search)
    ImageView ivCancleSearch;

    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.iv_refresh)
    ImageView iv_refresh;
    /**
     * Visible while the search field is empty and hidden once it has text.
     */
    @Bind(R.id.tv_search_tip)
    TextView tvSearchTip;


    /**
     * Group titles; initData adds two, and showSuccess reads indexes 0 and 1.
     */
    private List<String> groupData = new ArrayList<>();
    /**
     * Maps each group title to its videos; the adapter is given this same map, so showSuccess
     * changes what it shows by refilling the lists and calling refresh.
     */
    private Map<String, List<TrainDemandBean>> childrenData = new HashMap<>();
    /**
     * These list instances are reused: each successful response clears and refills them.
     */
    private List<TrainDemandBean> sharelist = new ArrayList<>();
    private List<TrainDemandBean> entrepriselist = new ArrayList<>();

    private String userid;

    private PopupWindow popupWindow;

    private TextView textView;
    private ImageView wave1, wave2, wave3, imageView;
    private AnimationSet aniSet, aniSet2, aniSet3;
    /**
     * Milliseconds between the starts of the wave rings; one ring cycle lasts three offsets, 1800
     * ms, so three rings started 600 ms apart stay evenly spaced.
     */
    private static final int ANIMATIONEACHOFFSET = 600;


    private RotateAnimation mRotateAnimation;

    private PinnedHeaderExpandableAdapter adapter;
    private Gson mGson;
    /**
     * Partial voice results keyed by their sn field; the linked map keeps insertion order, so the
     * joined text follows arrival order, and a repeated sn replaces its earlier piece.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * True while listening; the popup button toggles it, and an error or a final result resets it
     * to false.
     */
    private boolean flag = false;
    private String mEngineType = "cloud";

    /**
     * Created on the first voice tap, configured by setParam, and cancelled and destroyed in
     * onDestroy.
     */
    private SpeechRecognizer mIat;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demand_train, container, false);
    }

    @Override
    @Nullable
    protected TrainDemandPresenter createPresenter() {
        return new TrainDemandPresenter(getActivity());
    }

    @Override
    public void handlerIntent(Bundle extras) {
    }

    @Override
    public void initUIAndListener(View view) {
        mGson = new Gson();
        // Without a cached user, the code shows an expired-login toast and logs out; userid stays
        // null and the steps below still run.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userid = UserInfoCache.getMyUserInfo().getId();
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
        mEdittext.setLength(20);
        mEdittext.setLines(1);

        // initAnimation has to run before getTrainData, which starts mRotateAnimation on the
        // refresh icon.
        initAnimation();
        getTrainData();
        initData();

        // Throttled to one handled click per second. When the field has text, the tap clears it,
        // and the text watcher then reloads the unfiltered list. With an empty field, the first
        // tap creates the recognizer, builds and shows the popup and applies parameters; later
        // taps only show or dismiss the existing popup.
        RxView.clicks(ivCancleSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    mEdittext.setText("");
                } else {
                    mIatResults.clear();
                    if (ObjUtil.isEmpty(popupWindow)) {
                        mIat = SpeechRecognizer.createRecognizer(getContext(), mInitListener);
                        setPopwindow();
                        setParam();
                    } else {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            if (mEdittext != null) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // 隐藏软键盘
                                imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
                            }
                            popupWindow.showAtLocation(explistview, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            }
        });

        // Reloads with the current search text; throttling keeps rapid taps to one request per
        // second.
        bindSubscription(RxView.clicks(iv_refresh).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getTrainData();
            }
        }));

        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling. Removing the task first means repeated presses leave at most
                // one run pending, and posting with zero delay runs it on the next pass of the
                // main looper.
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
                // Keeps the cursor at the end and swaps the icon. Emptying the field also reloads
                // the full list, so clearing through the cancel icon resets the results.
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    mEdittext.setSelection(mEdittext.getText().toString().length());
                    ivCancleSearch.setImageResource(R.drawable.searchbox_img_cancel_normal);
                } else {
                    ivCancleSearch.setImageResource(R.drawable.voice_search);
                }
                if (s.length() > 0) {
                    tvSearchTip.setVisibility(View.GONE);
                } else {
                    tvSearchTip.setVisibility(View.VISIBLE);
                    getTrainData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts the endless spin, which showSuccess or showError clears, then requests data for the
     * current user and search text.
     */
    private void getTrainData() {
        iv_refresh.startAnimation(mRotateAnimation);
        getPresenter().getTrainDemandData(userid, mEdittext.getText().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showError(String message) {
        hideProgressDialog();
        iv_refresh.clearAnimation();
        ToastUtils.showShort(getActivity(), message);
    }

    /**
     * Expects a JSON object holding the arrays "entreprise" and "share". For example,
     * {"entreprise":[a,b],"share":[c]} puts two videos under the first group and one under the
     * second. A missing key or malformed JSON goes to showError without calling adapter.refresh,
     * and because the lists were cleared first, they then hold only the items parsed before the
     * failure.
     */
    @Override
    public void showSuccess(String success) {
        hideProgressDialog();
        sharelist.clear();
        entrepriselist.clear();
        iv_refresh.clearAnimation();
        try {
            JSONObject jsonObject = new JSONObject(success);
            JSONArray entreprise = jsonObject.getJSONArray("entreprise");
            for (int i = 0; i < entreprise.length(); i++) {
                JSONObject jsonObject1 = entreprise.getJSONObject(i);
                TrainDemandBean trainDemandBean = mGson.fromJson(jsonObject1.toString(), TrainDemandBean.class);
                entrepriselist.add(trainDemandBean);
            }

            JSONArray share = jsonObject.getJSONArray("share");
            for (int i = 0; i < share.length(); i++) {
                JSONObject jsonObject1 = share.getJSONObject(i);
                TrainDemandBean trainDemandBean = mGson.fromJson(jsonObject1.toString(), TrainDemandBean.class);
                sharelist.add(trainDemandBean);
            }

            // put with the same titles replaces the earlier entries, but the values are the same
            // two list objects each time.
            childrenData.put(groupData.get(0), entrepriselist);
            childrenData.put(groupData.get(1), sharelist);
            adapter.refresh();
        } catch (JSONException e) {
            showError("解析错误");
            e.printStackTrace();
        }
    }


    private void initData() {
        // The first title receives the "entreprise" array and the second the "share" array in
        // showSuccess, so this order decides which videos each group shows.
        groupData.add("企业教程");
        groupData.add("公共教程");
        // The list is passed as parent only for layout parameters; the header is not attached to
        // it but handed to setHeaderView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_demand_train, explistview, false);
        ImageView groupIndicator = (ImageView) view.findViewById(R.id.groupIcon);
        groupIndicator.setImageResource(R.drawable.list_icon_arrowdown_normal);
        explistview.setHeaderView(view);

        adapter = new PinnedHeaderExpandableAdapter(childrenData, groupData, getActivity(), explistview);
        explistview.setAdapter(adapter);

        // Opens the player with the tapped video, looked up by group title and then child index in
        // the same map the adapter reads.
        explistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("media_type", "videoondemand");
                intent.putExtra("video", childrenData.get(groupData.get(groupPosition)).get(childPosition));
                startActivity(intent);
                return false;
            }
        });
    }


    private void initAnimation() {
        // Built once, and later calls keep the existing animation. It makes one turn every 500 ms
        // around the view's centre and repeats until clearAnimation is called.
        if (ObjUtil.isEmpty(mRotateAnimation)) {
            mRotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(500);
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
        }
    }


    /**
     * Builds a full-width popup with the dimen_120_dip height, hides the keyboard and shows the
     * popup at the bottom over the list. It then prepares one animation set per wave ring and
     * wires the round button as a start and stop toggle.
     */
    private void setPopwindow() {
        View layout = View.inflate(getActivity(), R.layout.popwindow_yuyinedittext, null);
        textView = (TextView) layout.findViewById(R.id.textView);
        imageView = (ImageView) layout.findViewById(R.id.iv_loading);
        wave1 = (ImageView) layout.findViewById(R.id.wave1);
        wave2 = (ImageView) layout.findViewById(R.id.wave2);
        wave3 = (ImageView) layout.findViewById(R.id.wave3);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_120_dip));
        // 点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//响应返回键必须的语句。
        if (mEdittext != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
        }
        popupWindow.showAtLocation(explistview, Gravity.BOTTOM, 0, 0);
        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();
        // Each tap flips flag. On start it drops old partial results, listens with
        // mRecognizerListener and starts the waves; on stop it calls stopListening and returns the
        // waves and prompt to idle.
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                flag ^= true;
                if (flag) {//开始
                    mIatResults.clear();
                    mIat.startListening(mRecognizerListener);
                    showWaveAnimation();
                    textView.setText(getString(R.string.click_end));
                } else {//结束
                    mIat.stopListening();
                    cancalWaveAnimation();
                    textView.setText(getString(R.string.click_start));
                }
            }
        });
    }

    /**
     * Reports recognizer setup; a code other than ErrorCode.SUCCESS only shows a toast with the
     * code.
     */
    private InitListener mInitListener = code -> {
        Logger.e("SpeechRecognizer init() code = " + code);

        if (code != ErrorCode.SUCCESS) {
            ToastUtils.showShort(getActivity(), "初始化失败，错误码:" + code);
        }
    };

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            ToastUtils.showShort(getActivity(), "开始说话");
        }

        // Any error returns the UI to idle: flag is reset so the next tap starts a new session,
        // and the waves and prompt text are reset.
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

            // Each callback carries one piece of text and its sequence number sn. If the result
            // string is not valid JSON, sn stays null and the piece is stored under the null key.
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

            // On the last piece, any existing field text goes first and the pieces follow in
            // arrival order. For example, existing "安全" plus pieces "培训" and "视频" gives "安全培训视频".
            if (isLast) {
                StringBuffer resultBuffer = new StringBuffer();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    resultBuffer.append(mEdittext.getText().toString());
                }
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                // Because setParam turns punctuation off, spoken punctuation names arrive as words
                // and are replaced here by symbols, in the listed order.
                String result = resultBuffer.toString()
                        .replaceAll("逗号", ",")
                        .replaceAll("句号", "。")
                        .replaceAll("感叹号", "!")
                        .replaceAll("冒号", ":")
                        .replaceAll("省略号", "。。。。。。")
                        .replaceAll("问号", "?");
                // setText runs the text watcher, so a non-empty result hides the search tip.
                mEdittext.setText(result);
                mEdittext.requestFocus();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    mEdittext.setSelection(mEdittext.getText().toString().length());
                    ivCancleSearch.setImageResource(R.drawable.searchbox_img_cancel_normal);
                } else {
                    ivCancleSearch.setImageResource(R.drawable.voice_search);
                }
                flag = false;
                cancalWaveAnimation();
                textView.setText(getString(R.string.click_start));
                // This request goes straight to the presenter, so the refresh icon does not spin
                // as it does in getTrainData.
                getPresenter().getTrainDemandData(userid, mEdittext.getText().toString());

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
     * Builds one ring's animation: it scales from 1x to 2.3x around the centre while fading from
     * full opacity to 0.1 alpha over 1800 ms, repeating endlessly. Passing true makes the set's
     * interpolator shared, and the set's duration applies to both children.
     */
    private AnimationSet getNewAnimationSet() {
        AnimationSet s = new AnimationSet(true);
        // false表示应用自己的 Interpolator

        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2.3f, 1f, 2.3f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATIONEACHOFFSET * 3);
        scaleAnimation.setRepeatCount(-1);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
        alphaAnimation.setRepeatCount(-1);
        s.setDuration(ANIMATIONEACHOFFSET * 3);

        s.addAnimation(scaleAnimation);
        s.addAnimation(alphaAnimation);

        return s;
    }

    /**
     * Starts ring one now and posts messages 546 and 819, so rings two and three start 600 and
     * 1200 ms later and the circles expand in staggered turns.
     */
    private void showWaveAnimation() {

        wave1.startAnimation(aniSet);

        mHandler.sendEmptyMessageDelayed(546, ANIMATIONEACHOFFSET);

        mHandler.sendEmptyMessageDelayed(819, ANIMATIONEACHOFFSET * 2);

    }

    /**
     * Stops all three rings together.
     */
    private void cancalWaveAnimation() {
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
        // 还没开始的第二、三圈也不再开始
        mHandler.removeMessages(546);
        mHandler.removeMessages(819);
    }

    /**
     * Bound to the looper of the thread that creates the fragment; message 546 starts ring two,
     * 819 starts ring three, and other codes do nothing here.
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
     * mIat has to exist before this runs. Parameters are cleared first, then set to the cloud
     * engine, JSON results and zh_cn, 10000 ms silence limits before and after speech, and a WAV
     * copy of the audio under the external storage directory.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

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

    /**
     * Removes pending search tasks and wave messages before dropping the handler. It then cancels
     * any running recognition session and destroys the recognizer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjUtil.isNotEmpty(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (ObjUtil.isNotEmpty(mIat)) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    private SearchTask mSearchTask = new SearchTask();

    /**
     * Runs a keyword search: it updates the icon and cursor, requests data with the current text,
     * and hides the keyboard when some view in the activity has focus.
     */
    private class SearchTask implements Runnable {
        @Override
        public void run() {
            if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                mEdittext.setSelection(mEdittext.getText().toString().length());
                ivCancleSearch.setImageResource(R.drawable.searchbox_img_cancel_normal);
            } else {
                ivCancleSearch.setImageResource(R.drawable.voice_search);
            }

            getPresenter().getTrainDemandData(userid, mEdittext.getText().toString());
            if (ObjUtil.isNotEmpty(getActivity().getCurrentFocus())) {
                InputMethodManager imm = (InputMethodManager) mEdittext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
