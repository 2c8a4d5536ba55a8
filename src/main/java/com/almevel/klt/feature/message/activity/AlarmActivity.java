/*
 * Shows an alarm popup started through the static show method, which packs site, time, detail and
 * a live flag into intent extras. onCreate reads them back, hides any text view whose extra is
 * empty, and starts a looping sound. Tapping no closes the popup. Tapping yes opens MainActivity
 * with a push_type extra, or, when the live flag is set, shows a toast and closes instead. onStop
 * releases the binding and the player and then finishes, so the popup is dismissed whenever it
 * leaves the foreground.
 */
package com.almevel.klt.feature.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;

/**
 * 告警弹出Activity
 */

public class AlarmActivity extends Activity {
    @Bind(R.id.tv_site)
    TextView mTvSite;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    private MediaPlayer mp;
    /**
     * Set from the ISLIVE extra; while true, the yes button refuses to open MainActivity.
     */
    private boolean isLive=false;


    @OnClick({R.id.no, R.id.yes})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.no:
                finish();
                break;
            case R.id.yes:
                if (isLive){
                    ToastUtils.showShort(this,"您正在开启会议室或巡检，请您先关闭当前会议室或巡检现场");
                    finish();
                }else {
                    showMainActivity();
                }
                break;
        }
    }


    private void showMainActivity(){
        Intent intent = new Intent(AlarmActivity.this, MainActivity.class);
        intent.putExtra("push_type","1");
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("AlarmActivity onCreate------------");
        setContentView(R.layout.activity_alarm);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // An absent or empty extra hides the view instead of showing blank text; time and detail
        // follow the same rule.
        if (StringUtil.isNotEmpty(intent.getStringExtra(ALARMSITE))){
            mTvSite.setText(intent.getStringExtra(ALARMSITE));
        }else {
            mTvSite.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(intent.getStringExtra(ALARMTIME))){
            mTvTime.setText(intent.getStringExtra(ALARMTIME));
        }else {
            mTvTime.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(intent.getStringExtra(ALARDETAIL))){
            mTvDetail.setText(intent.getStringExtra(ALARDETAIL));
        }else {
            mTvDetail.setVisibility(View.GONE);
        }
        // Defaults to false when the caller never set the extra.
        isLive = intent.getBooleanExtra(ISLIVE,false);

        initMediaPlayer();
    }

    private void initMediaPlayer() {
        // MediaPlayer.create returns an already prepared player, so start can follow directly.
        mp = MediaPlayer.create(this, R.raw.abc);
        mp.start();//开始播放
        // Restarting on completion makes the sound loop until onStop stops it.
        mp.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.start();//循环播放
        });
        // On error the player releases itself and clears mp, so onStop skips it. Returning true
        // marks the error as handled, so the completion callback does not also fire.
        mp.setOnErrorListener((mediaPlayer, i, i1) -> {
            mediaPlayer.release();
            mp = null;
            return true;
        });
    }

    private static final String ALARMSITE = "alarmsite";
    private static final String ALARMTIME = "alarmtime";
    private static final String ALARDETAIL = "alarmdetail";
    private static final String ISLIVE = "islive";
    public static void show(Context context, String site,String time, String detail,boolean isLive) {
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.putExtra(ALARMSITE,site);
        intent.putExtra(ALARMTIME,time);
        intent.putExtra(ALARDETAIL,detail);
        intent.putExtra(ISLIVE,isLive);
        // FLAG_ACTIVITY_NEW_TASK lets show be called with a non-activity Context.
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the activity being covered from getting its
        // onUserLeaveHint callback.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ButterKnife.unbind(this);
        // mp is null after the error listener has released it, hence the check.
        if (ObjUtil.isNotEmpty(mp)){
            mp.stop();
            mp.release();
        }
        // Finishing here means the alarm cannot be returned to after it goes to the background.
        finish();
    }
}
