/*
 * Search screen that lists projects, tasks or nodes according to the "flag" extra, querying
 * ProjectlistPresenter with whatever the edit field holds. Typing is debounced through a shared
 * Handler into SearchTask, which either starts a list refresh or empties the list. The presenter
 * answers through two showSuccess/showError pairs: the paged pair parses projectList or taskList,
 * the unpaged pair parses nodeList, and all of them fill the same mDataList behind the adapter.
 * The cancel icon clears the text, or, when the text is empty, opens a popup whose microphone
 * toggles speech dictation. Recognized fragments are joined onto the field text, which triggers a
 * new search.
 */
package com.almevel.klt.feature.engineering.activity;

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
import android.view.WindowManager;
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
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.engineering.Beans;
import com.almevel.klt.feature.engineering.ProjectlistContract;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.feature.engineering.bean.ProjectlistBean;
import com.almevel.klt.feature.engineering.bean.TasklistBean;
import com.almevel.klt.feature.engineering.presenter.ProjectlistPresenter;
import com.almevel.klt.feature.engineering.viewholder.SearchViewHolder;
import com.almevel.klt.util.JsonParser;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.talkEdittext.LimitEditText;
import com.almevel.klt.widget.wraprecyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items of all three kinds share mDataList, so the element type Beans must accept ProjectlistBean,
 * TasklistBean and NodelistBean alike.
 */
public class SearchActivity extends BaseListActivity<Beans, ProjectlistPresenter> implements ProjectlistContract.IView {
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_search_time)
    LimitEditText mEdittext;
    @Bind(R.id.iv_cancle_search)
    ImageView iv_cancle_search;
    /**
     * Mode from the "flag" extra: "project", "task" or "node" selects the request in onRefresh,
     * while the paged showSuccess treats anything but "project" as a task list.
     */
    private String from;
    /**
     * Parent id sent with task and node searches; project searches ignore it.
     */
    private String id;
    private Gson mGson;


    /**
     * 语音部分
     */
    private PopupWindow popupWindow;
    /**
     * Created on the first voice click together with the popup, and null until then, which
     * onDestroy checks.
     */
    private SpeechRecognizer mIat;
    /**
     * Recognition fragments keyed by the result's sn field; insertion order is kept, so joined
     * text follows speech order, and a repeated sn overwrites its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // 语音听写UI
    private TextView textView;
    private ImageView imageView, wave1, wave2, wave3;
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * True while dictation is running; the microphone click toggles it, and an error or a final
     * result resets it.
     */
    private boolean flag = false;
    private AnimationSet aniSet, aniSet2, aniSet3; //AnimationSet(Animation动画集合)类 设置一组动画
    /**
     * Stagger in ms between wave rings: the second starts at 600 ms, the third at 1200 ms.
     */
    private static final int ANIMATIONEACHOFFSET = 600;


    @Override
    public void handlerIntent(Bundle mBundle) {
        super.handlerIntent(mBundle);
        from = mBundle.getString("flag");
        //跳到当前工程任务过来的这个字段
        id = mBundle.getString("id");
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode("搜索");
        mGson = new Gson();
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        // Starts a first refresh when the screen opens, with the field still empty.
        recycler.setRefreshing();
        mEdittext.setLength(30);
        OnClick();
    }

    private void OnClick() {
        // The icon has two roles: with text present it clears the field, and the watcher then
        // schedules a search; with an empty field it acts as the voice button. throttleFirst drops
        // repeat clicks within one second.
        RxView.clicks(iv_cancle_search).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                mEdittext.setText("");
            } else {
                //创建识别对象
                mIatResults.clear();
                // The first use creates the recognizer, the popup and its parameters, and
                // setPopwindow also shows the popup. Later clicks only toggle the existing popup.
                if (ObjUtil.isEmpty(popupWindow)) {
                    mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
                    //设置语音Pop
                    setPopwindow();
                    //设置语音参数
                    setParam();
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        if (mEdittext != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
                        }
                        popupWindow.showAtLocation(ll_search, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 延迟搜索，输入停止后再刷新
                mHandler.removeCallbacks(mSearchTask);
                mHandler.postDelayed(mSearchTask, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void showError(String error, int i) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // i == 1 clears the list and shows a toast; i == 2 only switches off load-more, without a
        // toast; other values just update the empty view below.
        if (i == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(SearchActivity.this, error);
        }
        if (i == 2) {
            recycler.enableLoadMore(false);
        }
        // The empty view reflects whatever remains in mDataList after the handling above.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String data, int i) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Load-more is switched off after every success, however many items arrive.
        recycler.enableLoadMore(false);
        // i == 1 replaces the list; any other value appends the parsed items to the existing ones.
        if (i == 1) {
            mDataList.clear();
        }
        try {
            org.json.JSONObject mObject = new JSONObject(data);
            // Only "project" reads projectList; every other mode reads taskList here. Node results
            // are parsed by the one-argument showSuccess, which reads nodeList.
            if (from.equals("project")) {
                JSONArray taskArray = new JSONArray(mObject.getString("projectList"));
                for (int j = 0; j < taskArray.length(); j++) {
                    JSONObject yearTaskArray = taskArray.getJSONObject(j);
                    // Each element is turned back into a JSON string and mapped by Gson into the
                    // bean for its mode.
                    ProjectlistBean mProjectlistBean = mGson.fromJson(yearTaskArray.toString(), ProjectlistBean.class);
                    mDataList.add(mProjectlistBean);
                }
            } else {
                JSONArray taskArray = new JSONArray(mObject.getString("taskList"));
                for (int j = 0; j < taskArray.length(); j++) {
                    JSONObject yearTaskArray = taskArray.getJSONObject(j);
                    TasklistBean mProjectlistBean = mGson.fromJson(yearTaskArray.toString(), TasklistBean.class);
                    mDataList.add(mProjectlistBean);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            showError("解析错误", i);
            e.printStackTrace();
        }
    }


    @Override
    public void showError(String error) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        ToastUtils.showShort(SearchActivity.this, error);
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String data) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        // Node results have no page, so each success replaces the whole list.
        mDataList.clear();
        try {
            org.json.JSONObject mObject = new JSONObject(data);
            JSONArray taskArray = new JSONArray(mObject.getString("nodeList"));
            for (int j = 0; j < taskArray.length(); j++) {
                JSONObject yearTaskArray = taskArray.getJSONObject(j);
                NodelistBean mProjectlistBean = mGson.fromJson(yearTaskArray.toString(), NodelistBean.class);
                mDataList.add(mProjectlistBean);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // Parse failures report through the one-argument showError; items added before the
            // failure stay in the already-cleared list.
            showError("解析错误");
            e.printStackTrace();
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        // The holder receives the shared mDataList and this activity, so it works from the same
        // list the success callbacks fill.
        return new SearchViewHolder(view, mDataList, this);
    }

    @Nullable
    @Override
    protected ProjectlistPresenter createPresenter() {
        return new ProjectlistPresenter(this);
    }

    @Override
    public void onRefresh(int page) {
        // Creates the list if it is still null, so the callbacks can clear it and add to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        UserInfo mUserInfo = UserInfoCache.getMyUserInfo();
        // Without a cached user no request is sent; instead the login-expired message is shown and
        // the user is logged out.
        if (ObjUtil.isNotEmpty(mUserInfo)) {
            //传的是userid
            showProgressDialog();
            // The query is read at call time, so it is whatever the field holds when the refresh
            // fires.
            if (from.equals("project")) {
                getPresenter().requestProjectData(mUserInfo.getId(), mEdittext.getText().toString(), page);
            } else if (from.equals("task")) {
                getPresenter().requestTaskData(mUserInfo.getId(), id, mEdittext.getText().toString(), page);
            } else if (from.equals("node")) {
                // The node search takes no page, which matches the unpaged showSuccess that
                // replaces the list.
                getPresenter().requestNodeData(mUserInfo.getId(), id, mEdittext.getText().toString());
            }

        } else {
            ToastUtils.showShort(SearchActivity.this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(SearchActivity.this, false);
        }
    }

    /**
     * Runs on the main thread after the debounce. Non-empty text shows the clear icon and starts a
     * refresh, which issues the request; empty text restores the voice icon and empties the list
     * without any request.
     */
    private class SearchTask implements Runnable {

        @Override
        public void run() {
            if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                // Moves the cursor to the end, for example after dictated text was set.
                mEdittext.setSelection(mEdittext.getText().toString().length());
                iv_cancle_search.setImageResource(R.drawable.searchbox_img_cancel_normal);
                recycler.setRefreshing();
            } else {
                iv_cancle_search.setImageResource(R.drawable.voice_search);
                if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() > 0) {
                    mDataList.clear();
                }
                adapter.notifyDataSetChanged();
            }
            // The keyboard is closed after every debounced run, whether or not the text was empty.
            InputMethodManager imm = (InputMethodManager) mEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private SearchTask mSearchTask = new SearchTask();


    /**
     * One handler serves both roles: it posts the delayed SearchTask and receives the staggered
     * wave messages. removeCallbacks and removeMessages each touch only their own kind.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both message codes are sent by showWaveAnimation: the first starts the second ring,
            // the other the third.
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
    private InitListener mInitListener = code -> {
        Logger.e("SpeechRecognizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            ToastUtils.showShort(SearchActivity.this, "初始化失败，错误码:" + code);
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            ToastUtils.showShort(SearchActivity.this, "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // A no-speech error gets its own toast, other errors show the SDK description. Either
            // way the listening state, the animation and the label are reset, so the next click
            // starts dictation afresh.
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                ToastUtils.showShort(SearchActivity.this, "您好像没有说话哦.");
            } else {
                ToastUtils.showShort(SearchActivity.this, error.getPlainDescription(true));
            }
            flag = false;
            cancalWaveAnimation();
            textView.setText(getString(R.string.click_start));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            ToastUtils.showShort(SearchActivity.this, "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each callback delivers one fragment, and its text is stored under the sn taken from
            // the same JSON.
            String text = JsonParser.parseIatResult(results.getResultString());
            // If the JSON can't be parsed, sn stays null and the fragment is stored under a null
            // key.
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIatResults.put(sn, text);
            // Text is assembled only on the last fragment: existing field text first, then the
            // fragments in arrival order. Punctuation is off in setParam, so spoken punctuation
            // words become symbols; for example, fragments "你好" and "逗号" give "你好,".
            if (isLast) {
                StringBuffer resultBuffer = new StringBuffer();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString()))
                    resultBuffer.append(mEdittext.getText().toString());
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                String str = resultBuffer.toString().replaceAll("逗号", ",").replaceAll("句号", "。").replaceAll("感叹号", "!")
                        .replaceAll("冒号", ":").replaceAll("省略号", "。。。。。。").replaceAll("问号", "?");
                // Setting the text also fires the watcher, which schedules SearchTask;
                // setRefreshing below starts a refresh at once.
                mEdittext.setText(str);
                mEdittext.requestFocus();
                if (StringUtil.isNotEmpty(mEdittext.getText().toString())) {
                    mEdittext.setSelection(mEdittext.getText().toString().length());
                    iv_cancle_search.setImageResource(R.drawable.searchbox_img_cancel_normal);
                } else {
                    iv_cancle_search.setImageResource(R.drawable.voice_search);
                }
                recycler.setRefreshing();
                flag = false;
                cancalWaveAnimation();
                textView.setText(getString(R.string.click_start));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }
    };

    /**
     * 设置底部音量弹出框
     */
    private void setPopwindow() {
        View view = View.inflate(this, R.layout.popwindow_yuyinedittext, null);
        textView = (TextView) view.findViewById(R.id.textView);
        imageView = (ImageView) view.findViewById(R.id.iv_loading);
        wave1 = (ImageView) view.findViewById(R.id.wave1);
        wave2 = (ImageView) view.findViewById(R.id.wave2);
        wave3 = (ImageView) view.findViewById(R.id.wave3);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_120_dip));
        //在外点击消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the window can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mEdittext != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
        }
        popupWindow.showAtLocation(iv_cancle_search, Gravity.BOTTOM, 0, 0);
        //popWindow初始化的时候的收拾就把动画弄好
        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(a -> {
            // Each click flips flag. When it becomes true, old fragments are cleared and listening
            // and the animation start; when it becomes false, recording stops and the animation
            // ends.
            flag = !flag;
            if (flag) {
                mIatResults.clear();
                //开始听写
                mIat.startListening(mRecognizerListener);
                showWaveAnimation();
                textView.setText(getString(R.string.click_end));
            } else {
                //停止录音
                mIat.stopListening();
                cancalWaveAnimation();
                textView.setText(getString(R.string.click_start));
            }
        });
    }


    /**
     * 创建波动动画集合
     */
    private AnimationSet getNewAnimationSet() {
        // Each ring grows from 1.0 to 2.3 times its size around its centre while fading from 1.0
        // to 0.1 alpha. The set's 1800 ms duration applies to both children, and both repeat
        // indefinitely.
        AnimationSet aniSet = new AnimationSet(true);
        ScaleAnimation scale;
        scale = new ScaleAnimation(
                1.0f, 2.3f,
                1.0f, 2.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1800);
        scale.setRepeatCount(-1);
        // 添加透明度渐变动画
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);
        alpha.setRepeatCount(-1);
        aniSet.setDuration(1800);
        aniSet.addAnimation(scale);
        aniSet.addAnimation(alpha);
        return aniSet;

    }

    /**
     * 开始波动动画
     */
    private void showWaveAnimation() {
        // Three rings, each with its own set, start 600 ms apart (wave1 at 0, wave2 at 600, wave3
        // at 1200 ms), so they pulse out of phase.
        wave1.startAnimation(aniSet);
        mHandler.sendEmptyMessageDelayed(546, ANIMATIONEACHOFFSET);//利用handle发送动画序列
        mHandler.sendEmptyMessageDelayed(819, ANIMATIONEACHOFFSET * 2);
    }

    /**
     * 结束波动动画
     */
    private void cancalWaveAnimation() {

        wave1.clearAnimation();//清除动画序列
        wave2.clearAnimation();
        wave3.clearAnimation();
        // 还没开始的第二、三圈也不再开始
        mHandler.removeMessages(546);
        mHandler.removeMessages(819);
    }

    //设置语音参数
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        //设置语言
        String lag = "zh_cn";
        // The result type set above must stay JSON, because onResult parses the result string as a
        // JSON object to read sn.
        mIat.setParameter(SpeechConstant.LANGUAGE, lag);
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
    protected void onDestroy() {
        // Pending searches and wave messages are dropped first, so none runs after destruction.
        // The recognizer exists only if voice was opened, and it is cancelled before it is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

}
