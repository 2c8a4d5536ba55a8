/*
 * Shows an incoming co-streaming invitation whose details arrive as JSON in the "push_content"
 * intent extra. handlerIntent parses that JSON and reads the stored message id and live flag;
 * initUiAndListener then checks the parsed data, wakes and unlocks the screen, fills in the names,
 * wires Accept and Refuse, and starts a looping ringtone and vibration. Accept sends an
 * AES-encrypted POST asking for the room status, waits two seconds, and opens AudienceActivity if
 * the room is open; Refuse posts a refusal and closes. onDestroy releases the player, wake lock,
 * keyguard lock and vibrator.
 */
package com.almevel.klt.feature.auchor.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.InvatationBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.LiveFinishEvent;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.feature.entertainment.activity.AudienceActivity;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Description 连麦邀请界面 当用户收到连麦邀请且在邀请界面， 我将推送内容写成了json格式 以便解析
 */

public class InvatationActivity extends BaseActivity {

    /**
     * The default -1 means no stored message, and deleteMessage then does nothing.
     */
    private int messageId = -1;//邀请数据库id
    @Bind(R.id.tv_person1)
    TextView mTvPerson1;
    @Bind(R.id.tv_jointext)
    TextView mTvJointext;
    @Bind(R.id.tv_person2)
    TextView mTvPerson2;
    @Bind(R.id.tv_person3)
    TextView mTvPerson3;
    @Bind(R.id.tv_person4)
    TextView mTvPerson4;
    @Bind(R.id.tv_accept)
    TextView mTvAccept;
    @Bind(R.id.tv_refuse)
    TextView mTvRefuse;
    @Bind(R.id.ll_userlist)
    LinearLayout ll_userlist;
    /**
     * It stays null when push_content is empty, which makes initUiAndListener close the screen at
     * once.
     */
    InvatationBean mInvatationBean;
    /**
     * The error listener sets this to null, so onDestroy will not stop or release a player that is
     * already released.
     */
    private MediaPlayer mp;
    private Vibrator vibrator;//系统震动
    private PowerManager.WakeLock mWakelock;
    /**
     * This is set only when the device was locked at start-up, so onDestroy re-enables the
     * keyguard only in that case.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;
    private boolean isLive;//是否在直播中，如果在直播中，这里就不让用户进入

    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        // There is no presenter, and both network calls are made straight from this activity.
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_invitation;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void initUiAndListener() {
        Logger.e("我得到了连麦通知000000000000000000");
        // Every later step reads getChannelInfo(), so without channel info the screen closes
        // before it takes any lock or starts any sound.
        if (ObjUtil.isEmpty(mInvatationBean) || ObjUtil.isEmpty(mInvatationBean.getChannelInfo())) {
            Logger.e("我得到了连麦通知111111111111111111");
            ToastUtils.showShort(this, "获取连麦数据错误");
            finish();
            return;
        }
        Logger.e("我得到了连麦通知22222222222222222");
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken in onResume. Because
        // the lock is not reference counted, taking it again on each resume still needs only the
        // single release in onDestroy.
        mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
        mWakelock.setReferenceCounted(false);
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        // The keyguard is disabled only while it is actually showing, so mKeyguardLock stays null
        // otherwise.
        if (km.inKeyguardRestrictedInputMode()) {
            //解锁
            kl.disableKeyguard();
            mKeyguardLock = kl;
        }
        Logger.e("我得到了连麦通知3333333333333333");
        if (ObjUtil.isNotEmpty(mTvPerson1) && ObjUtil.isNotEmpty(mInvatationBean.getChannelInfo().getUser())) {
            mTvPerson1.setText(mInvatationBean.getChannelInfo().getUser().getContacts());
        }
        // Up to three invitees fill slots 2 to 4, and unused slots are hidden; for example, a list
        // of two fills slots 2 and 3 and hides slot 4. A list longer than three matches no branch,
        // so the slots keep their layout text. A null or empty list hides the whole row.
        if (ObjUtil.isNotEmpty(mInvatationBean.getUserList()) && mInvatationBean.getUserList().size() > 0) {
            if (mInvatationBean.getUserList().size() == 1) {
                if (ObjUtil.isNotEmpty(mInvatationBean.getUserList().get(0))) {
                    mTvPerson2.setText(mInvatationBean.getUserList().get(0).getNikename());
                }
                mTvPerson3.setVisibility(View.GONE);
                mTvPerson4.setVisibility(View.GONE);
            } else if (mInvatationBean.getUserList().size() == 2) {
                if (ObjUtil.isNotEmpty(mInvatationBean.getUserList().get(0))) {
                    mTvPerson2.setText(mInvatationBean.getUserList().get(0).getNikename());
                }
                if (ObjUtil.isNotEmpty(mInvatationBean.getUserList().get(1))) {
                    mTvPerson3.setText(mInvatationBean.getUserList().get(1).getNikename());
                }
                mTvPerson4.setVisibility(View.GONE);
            } else if (mInvatationBean.getUserList().size() == 3) {
                if (ObjUtil.isNotEmpty(mInvatationBean.getUserList().get(0))) {
                    mTvPerson2.setText(mInvatationBean.getUserList().get(0).getNikename());
                }
                if (ObjUtil.isNotEmpty(mInvatationBean.getUserList().get(1))) {
                    mTvPerson3.setText(mInvatationBean.getUserList().get(1).getNikename());
                }
                if (ObjUtil.isNotEmpty(mInvatationBean.getUserList().get(2))) {
                    mTvPerson4.setText(mInvatationBean.getUserList().get(2).getNikename());
                }
            }
        } else {
            ll_userlist.setVisibility(View.GONE);
        }
        //接受
        bindSubscription(RxView.clicks(mTvAccept).throttleFirst(1, TimeUnit.SECONDS).subscribe((aVoid) -> {
            // A user who is already live is sent away without a request, and the stored message is
            // kept.
            if (isLive) {
                ToastUtils.showLong(this, "请您先结束当前巡检或会议，谢谢");
                finish();
                return;
            }
            requestLiveStatus();
            // The message is deleted as soon as the status request starts, without waiting for its
            // result.
            deleteMessage();
        }));
        //拒绝
        bindSubscription(RxView.clicks(mTvRefuse).throttleFirst(1, TimeUnit.SECONDS).subscribe((aVoid) -> {
            refuseEnterERoom();
            deleteMessage();
        }));
        initMediaPlayer();
        vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        // Index 0 of the pattern is a 2000 ms delay, and the entries after it alternate between
        // 1000 ms of vibration and 2000 ms of pause. Repeat index 0 loops the pattern until
        // onDestroy cancels it.
        vibrator.vibrate(new long[]{2000, 1000, 2000, 1000, 2000, 1000}, 0);
    }


    private void deleteMessage() {
        if (messageId != -1) {
            MessageDao.getInstance().deleteMessage(messageId);
            // The event is sent only after a real row is deleted, so its listeners can recount the
            // messages.
            RxBusUtil.getInstance().send(new MessageCountEvent());
        }
    }

    /**
     * 确认拒绝
     */
    private void refuseEnterERoom() {
        showProgressDialog();
        // Only the ids that are known are added, and the timestamp is always added; the JSON is
        // then encrypted and sent as the single form field "data".
        HashMap<String, String> params = new HashMap<>();
        //发起人id
        if (StringUtil.isNotEmpty(mInvatationBean.getChannelInfo().getUserId()))
            params.put("anchorUserId", mInvatationBean.getChannelInfo().getUserId());
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
            params.put("spectatorUserId", UserInfoCache.getMyUserInfo().getId());
        }

        params.put("timestamp", System.currentTimeMillis() + "");
        JSONObject jsonObject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/Jpush/sendRefuseToAlias/new", "data", AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("我请求拒绝连麦接口失败" + e.toString());
                        // Both callbacks close the screen, so the invitation is dismissed whether
                        // or not the refusal reached the server.
                        hideProgressDialog();
                        finish();
                    }

                    @Override
                    public void onResponse(String s) {
                        Logger.e("我请求拒绝连麦接口成功" + s + "参数是" + params.toString());
                        hideProgressDialog();
                        finish();
                    }
                });
    }


    private void initMediaPlayer() {
        mp = MediaPlayer.create(this, R.raw.abc);
        mp.start();
        // Restarting on completion loops the ringtone until onDestroy stops it; the lambda
        // parameter shadows the field.
        mp.setOnCompletionListener(mp -> {
            mp.start();
        });
        mp.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            mp.release();
            // Clearing the field makes onDestroy skip this player.
            InvatationActivity.this.mp = null;
            return false;
        });
        Logger.e("我得到了连麦通知55555555555555");
    }

    private void requestLiveStatus() {
        // The status is looked up by the inviter's user id, not by the current user's id.
        String userId = mInvatationBean.getChannelInfo().getUserId();
        if (StringUtil.isEmpty(userId)) {
            ToastUtils.showShort(this, "会议室发起人信息请求错误");
            finish();
            return;
        }
        showProgressDialog();
        // Both buttons stay disabled while the request is pending. They are enabled again on
        // error, or when the two-second timer fires after a response.
        mTvAccept.setClickable(false);
        mTvRefuse.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("timestamp", System.currentTimeMillis() + "");
        JSONObject jsonObject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/find/conference/data/status", "data", AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("请求会议室直播状态失败" + e);
                        hideProgressDialog();
                        mTvAccept.setClickable(true);
                        mTvRefuse.setClickable(true);
                        // Any network failure is reported to the user as the room not being open,
                        // and the screen closes.
                        ToastUtils.showShort(InvatationActivity.this, "会议室未开启");
                        finish();
                    }

                    @Override
                    public void onResponse(String s) {
                        Logger.e("请求会议室直播状态成功" + s);
                        // LiveFinishEvent is sent for every response, before the status in it is
                        // checked.
                        RxBusUtil.getInstance().send(new LiveFinishEvent());
                        bindSubscription(Observable.timer(2, TimeUnit.SECONDS).subscribe((aLong) -> {
                            hideProgressDialog();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mTvAccept.setClickable(true);
                                    mTvRefuse.setClickable(true);
                                }
                            });
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The response is expected to have code "200" and a "data" string
                                // that is itself JSON with a "value" field. Values "1" and "2"
                                // open the room, and any other value shows the not-open message. A
                                // different code does nothing, so the invitation stays on screen
                                // with its buttons enabled again.
                                if ("200".equalsIgnoreCase(jsonObject.getString("code"))) {
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    if ("1".equalsIgnoreCase(data.getString("value")) || "2".equalsIgnoreCase(data.getString("value"))) {
                                        // The raw text is checked first because getString throws
                                        // when "tvMeeting" is missing from data.
                                        if (s.contains("tvMeeting")) {
                                            String tvMeeting = data.getString("tvMeeting");
                                            mInvatationBean.getChannelInfo().setTvMeeting(tvMeeting);
                                        }
                                        // The updated channel info, including any tvMeeting value
                                        // copied above, goes to AudienceActivity together with the
                                        // true flag.
                                        AudienceActivity.start(InvatationActivity.this, mInvatationBean.getChannelInfo(), true);
                                        finish();
                                    } else {
                                        // timer callback runs off the main thread, so the toast is posted to it
                                        runOnUiThread(() -> {
                                            ToastUtils.showShort(InvatationActivity.this, "会议室未开启");
                                            finish();
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is only printed, which leaves the screen open
                                // with usable buttons.
                                e.printStackTrace();
                            }
                        }));
                    }
                });
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        String response = getIntent().getStringExtra("push_content");
        Logger.e("我得到了response" + response);
        if (StringUtil.isNotEmpty(response)) {
            mInvatationBean = new Gson().fromJson(response, InvatationBean.class);
        }
        // The extras default to -1 and false when they are absent, so a missing message id skips
        // deletion and a missing live flag allows Accept.
        messageId = getIntent().getIntExtra("message_id", -1);
        isLive = getIntent().getBooleanExtra("is_live", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mWakelock is null until initUiAndListener has run, and the null check guards that.
        if (ObjUtil.isNotEmpty(mWakelock)) mWakelock.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped before it is released. Each resource is checked on its own,
        // because any of them may never have been created if the screen closed early.
        if (ObjUtil.isNotEmpty(mp)) {
            mp.stop();
            mp.release();
        }
        if (ObjUtil.isNotEmpty(mWakelock)) mWakelock.release();
        if (ObjUtil.isNotEmpty(mKeyguardLock)) mKeyguardLock.reenableKeyguard();
        if (ObjUtil.isNotEmpty(vibrator)) vibrator.cancel();
        Logger.e("我在执行了收到连麦邀请onDestroy");
    }

}
