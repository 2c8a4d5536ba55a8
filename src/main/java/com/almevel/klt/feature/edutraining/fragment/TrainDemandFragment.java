/*
 * Shows on-demand training videos in an expandable list with two groups, enterprise courses and
 * public courses, and lets the user filter them by typed or spoken text. Setup reads the cached
 * user id, prepares the refresh spinner, requests data through the presenter and builds the list.
 * Every search path (refresh click, debounced typing, final speech result) ends in
 * getTrainDemandData with the current search text. showSuccess parses a JSON object holding
 * entreprise and share arrays into the shared childrenData map. A voice popup, created the first
 * time the search icon is used on an empty box, drives a SpeechRecognizer and a staggered ripple
 * animation; onDestroy releases the handler and the recognizer.
 */
package com.almevel.klt.feature.edutraining.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.edutraining.TrainLivingDemandContract;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.edutraining.adapter.PinnedHeaderExpandableAdapter;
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

/**
 * 培训点播
 */
public class TrainDemandFragment extends BaseFragment<TrainDemandPresenter> implements TrainLivingDemandContract.View {
    /**
     * Delay in milliseconds between starting the three wave rings: wave2 starts 600 ms after
     * wave1, and wave3 starts at 1200 ms.
     */
    private static final int ANIMATIONEACHOFFSET = 600;
    @Bind(R.id.explistview)
    PinnedHeaderExpandableListView explistview;
    /**
     * Set only when cached user info exists; otherwise setup shows the login-expired message and
     * calls the logout helper.
     */
    private String userid;
    /**
     * Group titles in display order. Index 0 is the enterprise group and index 1 the public group,
     * matching the keys that showSuccess writes into childrenData.
     */
    private List<String> groupData = new ArrayList<>();
    /**
     * Keyed by group title. The adapter and the child-click listener both read this same map, so
     * showSuccess updates it in place and then calls adapter.refresh.
     */
    private Map<String, List<TrainDemandBean>> childrenData = new HashMap<>();
    private PinnedHeaderExpandableAdapter adapter;
    @Bind(R.id.tv_search_time)
    LimitEditText mEdittext;
    @Bind(R.id.iv_cancle_search)
    ImageView ivCancleSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.iv_refresh)
    ImageView iv_refresh;
    private Gson mGson;
    /**
     * Reused across responses: showSuccess clears and refills these lists, and childrenData holds
     * references to them.
     */
    private List<TrainDemandBean> sharelist = new ArrayList<>();
    private List<TrainDemandBean> entrepriselist = new ArrayList<>();

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_traindemand, container, false);
    }

    @Nullable
    @Override
    protected TrainDemandPresenter createPresenter() {
        return new TrainDemandPresenter(getActivity());
    }


    @Override
    public void initUIAndListener(View view) {
        mGson = new Gson();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userid = UserInfoCache.getMyUserInfo().getId();
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
        mEdittext.setLength(20);
        initAnimation();
        // Starts the spinner and the first request before initData runs. showSuccess reads
        // groupData.get(0) and get(1), and initData is what fills them.
        getTrainData();
        initData();
        // The search-box icon has two roles, chosen by the text. With text present it clears the
        // box, which also schedules a new search through the TextWatcher. With an empty box it
        // opens or toggles the voice popup, creating the recognizer, popup and parameters on first
        // use. Clicks within one second of the last handled click are dropped.
        RxView.clicks(ivCancleSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                mEdittext.setText("");
            } else {
                mIatResults.clear();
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
                            // Closes the soft keyboard before the voice panel is shown at the
                            // bottom of the screen.
                            InputMethodManager inputMethodManager = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                            inputMethodManager.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
                        }
                        popupWindow.showAtLocation(explistview, Gravity.BOTTOM, 0, 0);
                    }
                }
            }

        });
        bindSubscription(RxView.clicks(iv_refresh).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            getTrainData();
        }));
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounces typing: each change cancels the pending SearchTask and reschedules it,
                // so a search runs only after 800 ms pass with no further change. Typing abc
                // quickly gives a single search for abc.
                mHandler.removeCallbacks(mSearchTask);
                mHandler.postDelayed(mSearchTask, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    private void getTrainData() {
        // The spinner keeps turning until showSuccess or showError clears it.
        iv_refresh.startAnimation(mRotateAnimation);
        getPresenter().getTrainDemandData(userid, mEdittext.getText().toString());
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        iv_refresh.clearAnimation();
        ToastUtils.showShort(getActivity(), msg);
    }

    @Override
    public void showSuccess(String object) {
        hideProgressDialog();
        // Both lists are cleared before parsing so a new response replaces the old items instead
        // of appending to them. On a parse error the lists stay cleared and the error path shows a
        // message.
        sharelist.clear();
        entrepriselist.clear();
        iv_refresh.clearAnimation();
        JSONObject jsonObject;
        try {
            // The expected shape is an object with arrays entreprise and share, each element a
            // JSON object that Gson maps to TrainDemandBean. getJSONArray throws if either key is
            // missing, which sends the whole response to the catch block.
            JSONObject jsonObject1 = new JSONObject(object);
            JSONArray entreprise = jsonObject1.getJSONArray("entreprise");
            for (int i = 0; i < entreprise.length(); i++) {
                jsonObject = entreprise.getJSONObject(i);
                TrainDemandBean trainDemandBean = mGson.fromJson(jsonObject.toString(), TrainDemandBean.class);
                entrepriselist.add(trainDemandBean);
            }
            JSONArray share = jsonObject1.getJSONArray("share");
            for (int i = 0; i < share.length(); i++) {
                jsonObject = share.getJSONObject(i);
                TrainDemandBean trainDemandBean = mGson.fromJson(jsonObject.toString(), TrainDemandBean.class);
                sharelist.add(trainDemandBean);
            }
            // The same list objects go under both group titles each time, so the map always holds
            // both groups, even when an array is empty.
            childrenData.put(groupData.get(0), entrepriselist);
            childrenData.put(groupData.get(1), sharelist);
            adapter.refresh();
        } catch (JSONException e) {
            showError("解析错误");
            e.printStackTrace();
        }
    }

    /**
     * The order of the groups added here fixes which index showSuccess fills.
     */
    private void initData() {
        groupData.add("企业教程");
        groupData.add("公共教程");
        View groupHead = LayoutInflater.from(getActivity()).inflate(R.layout.header_traindemand, explistview, false);
        ImageView groupIcon = (ImageView) groupHead.findViewById(R.id.groupIcon);
        groupIcon.setImageResource(R.drawable.list_icon_arrowdown_normal);
        explistview.setHeaderView(groupHead);
        adapter = new PinnedHeaderExpandableAdapter(childrenData, groupData, getActivity(), explistview);
        explistview.setAdapter(adapter);
        // Looks up the clicked item through the same group title and child index the adapter uses.
        // It passes that item to the player as the video extra, with media type videoondemand.
        // Returning false marks the click as not consumed.
        explistview.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("media_type", "videoondemand");
            intent.putExtra("video", childrenData.get(groupData.get(groupPosition)).get(childPosition));
            startActivity(intent);
            return false;
        });
    }

    private RotateAnimation mRotateAnimation;

    private void initAnimation() {
        // Built once, so startAnimation and clearAnimation always act on the same instance.
        if (ObjUtil.isEmpty(mRotateAnimation)) {
            // A full turn about the view's centre (relative-to-self pivot 0.5 on each axis),
            // lasting 500 ms per turn and repeating without end at constant speed.
            mRotateAnimation = new RotateAnimation(0F, 360F, 1, 0.5F, 1,
                    0.5F);
            mRotateAnimation.setDuration(500);
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    public void handlerIntent(Bundle intentArgument) {
    }

    private PopupWindow popupWindow;
    private TextView textView;
    private ImageView imageView;
    private ImageView wave1, wave2, wave3;
    private AnimationSet aniSet, aniSet2, aniSet3;
    private SpeechRecognizer mIat;// 创建SpeechRecognizer对象
    /**
     * Partial speech results keyed by their sn field. LinkedHashMap keeps arrival order, so the
     * final text joins the segments in order, and a repeated sn replaces its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private String mEngineType = "cloud";
    /**
     * True while the recognizer is listening. The popup's mic button toggles it, and it resets to
     * false on an error or a final result.
     */
    private boolean flag = false;

    /**
     * Bound to the thread that creates the fragment. Besides the two wave messages it also carries
     * the posted SearchTask. 0x222 starts the second ring and 0x333 the third; showWaveAnimation
     * sends them.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0x222) {
                wave2.startAnimation(aniSet2);
            } else if (msg.what == 0x333) {
                wave3.startAnimation(aniSet3);
            }
            ;
            super.handleMessage(msg);
        }

        ;
    };
    private SearchTask mSearchTask = new SearchTask();

    /**
     * Runs after the typing pause. It sets the icon to cancel when there is text, or to voice when
     * the box is empty, and moves the cursor to the end. It then searches with the current text,
     * empty included, and hides the keyboard if some view has focus.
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
                InputMethodManager manager = ((InputMethodManager) mEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Called when the recognizer created in the click handler finishes initialising. Any code
     * other than 0 is logged and shown to the user.
     */
    private InitListener mInitListener = code -> {
        Logger.e("SpeechRecognizer init() code = " + code);
        if (code != 0) {
            ToastUtils.showShort(getActivity(), "初始化失败，错误码:" + code);
        }
    };

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        @Override
        public void onBeginOfSpeech() {
            ToastUtils.showShort(getActivity(), "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                ToastUtils.showShort(getActivity(), "您好像没有说话哦.");
            } else
                ToastUtils.showShort(getActivity(), error.getPlainDescription(true));
            flag = false;
            cancalWaveAnimation();
            textView.setText(getString(R.string.click_start));
        }

        @Override
        public void onEndOfSpeech() {
            ToastUtils.showShort(getActivity(), "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each callback carries one segment. JsonParser extracts its text, and sn identifies
            // the segment so a later callback can overwrite it. If the JSON cannot be read, sn
            // stays null and the text is stored under a null key.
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
            // On the final segment the existing box text is kept as a prefix, and the segments are
            // appended in order. Spoken punctuation words are then replaced by symbols; for
            // example, 你好逗号 becomes 你好,. The exclamation replacement is escaped because replaceAll
            // treats a backslash in the replacement specially.
            if (isLast) {
                StringBuffer resultBuffer = new StringBuffer();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    resultBuffer.append(mEdittext.getText().toString());
                }
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                String result = resultBuffer.toString().replaceAll("逗号", ",").replaceAll("句号", "。").replaceAll("感叹号", "\\!")
                        .replaceAll("冒号", ":").replaceAll("省略号", "。。。。。。").replaceAll("问号", "?");
                // Setting the text also fires the TextWatcher, which schedules a SearchTask 800 ms
                // later in addition to the direct request below.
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
                getPresenter().getTrainDemandData(userid, mEdittext.getText().toString());
            }

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    /**
     * Builds and shows the voice panel: full width and 120 dip tall at the bottom, and closed by
     * touches outside it once a background drawable is set. It runs only when no popup exists yet;
     * later clicks reuse the same popup and views.
     */
    private void setPopwindow() {
        View contentView = View.inflate(getActivity(), R.layout.popwindow_yuyinedittext, null);
        textView = (TextView) contentView.findViewById(R.id.textView);
        imageView = (ImageView) contentView.findViewById(R.id.iv_loading);
        wave1 = (ImageView) contentView.findViewById(R.id.wave1);
        wave2 = (ImageView) contentView.findViewById(R.id.wave2);
        wave3 = (ImageView) contentView.findViewById(R.id.wave3);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_120_dip));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mEdittext != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
        }
        popupWindow.showAtLocation(explistview, Gravity.BOTTOM, 0, 0);
        // One animation set per ring, so each ring can start at its own time.
        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();

        // The mic button toggles listening. Starting clears old segments, begins recognition and
        // starts the ripple. Stopping ends recording, stops the ripple and restores the prompt
        // text.
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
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

        });
    }

    /**
     * Each ring grows from 1x to 2.3x about its centre while fading from full to 0.1 alpha, and
     * repeats. The set's 1800 ms duration also applies to the alpha part.
     */
    private AnimationSet getNewAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 2.3F, 1.0F, 2.3F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(1800);
        scaleAnimation.setRepeatCount(-1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.1F);
        alphaAnimation.setRepeatCount(-1);
        animationSet.setDuration(1800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Staggers the rings through handler messages: wave1 starts now, wave2 after 600 ms and wave3
     * after 1200 ms.
     */
    private void showWaveAnimation() {
        wave1.startAnimation(aniSet);
        mHandler.sendEmptyMessageDelayed(0x222, ANIMATIONEACHOFFSET);
        mHandler.sendEmptyMessageDelayed(0x333, ANIMATIONEACHOFFSET * 2);
    }

    /**
     * Used when listening stops, on an error and on the final result.
     */
    private void cancalWaveAnimation() {
        wave1.clearAnimation();
        wave2.clearAnimation();
        wave3.clearAnimation();
    }

    /**
     * Called right after the recognizer is created and before any listening starts. With
     * punctuation turned off, punctuation reaches onResult as spoken words, which are converted
     * there.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "10000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "10000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages stops a pending SearchTask or wave message from
        // running after destruction.
        if (ObjUtil.isNotEmpty(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // cancel drops any recognition in progress before destroy releases the recognizer.
        if (ObjUtil.isNotEmpty(mIat)) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }
}
