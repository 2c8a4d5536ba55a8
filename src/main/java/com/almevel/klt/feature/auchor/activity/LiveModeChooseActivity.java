/*
 * Lets a host pick video or audio mode and optionally name a recording. It then asks the presenter
 * to create a live video room, either for an inspection site or for an electronic meeting room.
 * The static start methods write the launch extras, and handlerIntent reads them into fields.
 * initUiAndListener branches on isERoom and localeid to set titles, texts and visibility, and
 * attaches the click handlers. Tapping start runs masterEnterRoom, which validates the input and
 * calls createVideo. The presenter can read the chosen participants through getJoinUserNames and
 * getJoinUserBean, and reports failures through Error or requestDataFaile; both hide the progress
 * dialog.
 */
package com.almevel.klt.feature.auchor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.event.AddAnquanyuanEvent;
import com.almevel.klt.data.bean.event.AddGongdiEvent;
import com.almevel.klt.feature.auchor.LiveModeChooseContract;
import com.almevel.klt.feature.auchor.presenter.LiveModeChoosePresenter;
import com.almevel.klt.feature.safeaccident.activity.ConstructionActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * description：主持人选择直播模式页面
 */

public class LiveModeChooseActivity extends BaseActivity<LiveModeChoosePresenter> implements LiveModeChooseContract.IView {

    /**
     * Extra keys shared by the two start methods and handlerIntent; a key changed in one place
     * must change in the other.
     */
    private static final String EXTRA_LOCALE_ID = "locale_id";
    private static final String EXTRA_LOCALE_NAME = "locale_name";
    private static final String EXTRA_IS_EROOM = "is_eroom";
    private static final String EXTRA_JOIN_NAMES = "join_names";
    private static final String EXTRA_JOIN_DATAS = "join_datas";
    @Bind(R.id.tv_locale_name)
    TextView tvLocaleName;
    @Bind(R.id.iv_locale_next)
    ImageView ivLocaleNext;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    @Bind(R.id.tv_videolive)
    TextView tvVideolive;
    @Bind(R.id.tv_audiolive)
    TextView tvAudiolive;
    @Bind(R.id.video_line)
    View videoLine;
    @Bind(R.id.audio_line)
    View audioLine;
    @Bind(R.id.iv_pollingway)
    ImageView ivPollingway;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.btn_start)
    Button btnStart;
    @Bind(R.id.layout_record)
    LinearLayout layoutRecord;
    @Bind(R.id.viewrecord)
    View viewrecord;
    @Bind(R.id.tv_pollingtip)
    TextView tvPollingtip;
    @Bind(R.id.view_pollingtip)
    View viewPollingtip;
    @Bind(R.id.layout_locale)
    LinearLayout layoutLocale;
    @Bind(R.id.view_locale)
    View viewLocale;
    @Bind(R.id.tv_pollingway)
    TextView tvPollingway;
    @Bind(R.id.et_describe)
    EditTextHasSpeech etDescribe;
    @Bind(R.id.view_edit)
    View viewEdit;
    /**
     * Empty until handlerIntent or a site picker result fills it; while empty outside meeting room
     * mode, masterEnterRoom refuses to start.
     */
    private String localeid = "";
    private String localename = "";
    private Boolean isERoom = false;  //是否来自电子会议室
    private String joinUserNames = "";
    /**
     * Participant list passed in through the meeting room start method and handed to the presenter
     * via getJoinUserBean.
     */
    private ArrayList<AnquanyuanSelectBean> mdatas;
    /**
     * Mirrors the record checkbox: when true, the title field is shown, must be non-empty, and is
     * passed as the last createVideo argument.
     */
    private boolean Checked = false;
    private boolean masterEnter = true;  //视频模式为 true，音频模式为 false

    @Override
    public void initUiAndListener() {
        // Meeting room mode hides the site row and the polling tip and uses meeting wording. The
        // default title becomes the user's contact name, today's date and a meeting room recording
        // suffix.
        if (isERoom) {
            getTitleBar().setSimpleMode(getString(R.string.title_meeting));
            tvPollingtip.setVisibility(View.GONE);
            viewPollingtip.setVisibility(View.GONE);
            layoutLocale.setVisibility(View.GONE);
            viewLocale.setVisibility(View.GONE);
            tvPollingway.setText(getString(R.string.meeting_way));
            tvVideolive.setText(getString(R.string.video_meeting));
            tvAudiolive.setText(getString(R.string.audio_meeting));
            etDescribe.setEdittext(UserInfoCache.getMyUserInfo().getContacts() + DateUtils.getCurrentDate() + "会议室录播");

        } else {
            getTitleBar().setSimpleMode(getString(R.string.title_polling));
            tvPollingtip.setVisibility(View.VISIBLE);
            viewPollingtip.setVisibility(View.VISIBLE);
            layoutLocale.setVisibility(View.VISIBLE);
            viewLocale.setVisibility(View.VISIBLE);
            tvPollingway.setText(getString(R.string.polling_way));
            tvVideolive.setText(getString(R.string.video_live));
            tvAudiolive.setText(getString(R.string.audio_live));
            etDescribe.setEdittext(UserInfoCache.getMyUserInfo().getContacts() + DateUtils.getCurrentDate() + "巡检录播");
        }
        // With no site given at launch, the site name is tappable and opens ConstructionActivity
        // with request code 101, whose result onActivityResult handles. With a site given, the
        // name is shown and the arrow is hidden but keeps its layout space.
        if (StringUtil.isEmpty(localeid)) {
            ivLocaleNext.setVisibility(View.VISIBLE);
            // throttleFirst keeps the first tap and drops any further taps in the next second, so
            // a quick double tap at 0 ms and 400 ms opens the picker once.
            bindSubscription(RxView.clicks(tvLocaleName)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(this, ConstructionActivity.class);
                        intent.putExtra("localename", getString(R.string.title_polling));
                        startActivityForResult(intent, 101);
                    }));
        } else {
            tvLocaleName.setText(localename);
            ivLocaleNext.setVisibility(View.INVISIBLE);
        }

        ClickListener();
    }

    @Override
    protected void onDestroy() {
        // Each time this screen is destroyed, whether or not a room was created, an AddGongdiEvent
        // is posted on the Rx bus before the base teardown.
        RxBusUtil.getInstance().send(new AddGongdiEvent());
        super.onDestroy();
    }

    private void ClickListener() {
        // Choosing video highlights its label, shows the video tip and the recording row, and sets
        // masterEnter true, which the start button later passes as the record flag.
        bindSubscription(RxView.clicks(tvVideolive)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    tvVideolive.setTextColor(getResources().getColor(R.color.title_008ff3));
                    tvAudiolive.setTextColor(getResources().getColor(R.color.color_black_999999));
                    videoLine.setVisibility(View.VISIBLE);
                    audioLine.setVisibility(View.INVISIBLE);
                    ivPollingway.setImageDrawable(getResources().getDrawable(R.drawable.inspection_img_video_normal));
                    tvTip.setText(getString(R.string.polling_videotip));
                    masterEnter = true;
                    layoutRecord.setVisibility(View.VISIBLE);
                    viewrecord.setVisibility(View.VISIBLE);
                }));
        // Choosing audio does the reverse and hides the recording row with GONE, so it takes no
        // space; masterEnter becomes false.
        bindSubscription(RxView.clicks(tvAudiolive)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    tvAudiolive.setTextColor(getResources().getColor(R.color.title_008ff3));
                    tvVideolive.setTextColor(getResources().getColor(R.color.color_black_999999));
                    videoLine.setVisibility(View.INVISIBLE);
                    audioLine.setVisibility(View.VISIBLE);
                    ivPollingway.setImageDrawable(getResources().getDrawable(R.drawable.inspection_img_voice_normal));
                    tvTip.setText(getString(R.string.polling_audiotip));
                    masterEnter = false;
                    layoutRecord.setVisibility(View.GONE);
                    viewrecord.setVisibility(View.GONE);
                }));

        // The box starts from the field's value, so the two agree before any change.
        checkBox.setChecked(Checked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Flipping Checked decides whether the title input and its divider are shown; while it
            // is false, masterEnterRoom skips the empty title check.
            Checked = !Checked;
            checkBox.setChecked(Checked);
            if (Checked) {
                etDescribe.setVisibility(View.VISIBLE);
                viewEdit.setVisibility(View.VISIBLE);
            } else {
                etDescribe.setVisibility(View.GONE);
                viewEdit.setVisibility(View.GONE);
            }
        });
        // Start passes the current mode flag, so without any tap on a mode label it uses the
        // default video mode.
        bindSubscription(RxView.clicks(btnStart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> masterEnterRoom(masterEnter)));
    }

    /**
     * 主持人第一次进房间创建视频
     */
    private void masterEnterRoom(boolean record) {
        // Checks run in order, and each returns early with a toast. A missing site blocks only
        // inspection mode, and an empty title blocks only when recording is ticked.
        if (StringUtil.isEmpty(localeid) && !isERoom) {
            ToastUtils.showShort(this, "请选择需要巡检的现场");
            return;
        }
        if (Checked && StringUtil.isEmpty(etDescribe.getEdittext())) {
            ToastUtils.showShort(this, "请输入标题");
            return;
        }
        // Both branches show the progress dialog before calling the presenter, and Error and
        // requestDataFaile hide it. Meeting rooms pass "0" in place of a site id.
        if (isERoom) {
            showProgressDialog();
            getPresenter().createVideo(UserInfoCache.getMyUserInfo().getId(),
                    UserInfoCache.getMyUserInfo().getCompany().getId(),
                    etDescribe.getEdittext(), "0", record, Checked);//主持人第一次进房间创建视频
            // Posted right after the createVideo call returns, and only in meeting room mode.
            RxBusUtil.getInstance().send(new AddAnquanyuanEvent());
        } else {
            showProgressDialog();
            getPresenter().createVideo(UserInfoCache.getMyUserInfo().getId(),
                    UserInfoCache.getMyUserInfo().getCompany().getId(),
                    etDescribe.getEdittext(), localeid, record, Checked);//主持人第一次进房间创建视频
        }

    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Each absent extra leaves its field null, or false for isERoom. The site start method
        // sets no meeting extras, and the meeting start method sets no site extras.
        localeid = getIntent().getStringExtra(EXTRA_LOCALE_ID);
        localename = getIntent().getStringExtra(EXTRA_LOCALE_NAME);
        isERoom = getIntent().getBooleanExtra(EXTRA_IS_EROOM, false);
        joinUserNames = getIntent().getStringExtra(EXTRA_JOIN_NAMES);
        mdatas = getIntent().getParcelableArrayListExtra(EXTRA_JOIN_DATAS);
    }

    @Override
    @Nullable
    protected LiveModeChoosePresenter createPresenter() {
        return new LiveModeChoosePresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.live_mode_choose_activity;
    }

    @Override
    public String getJoinUserNames() {
        return joinUserNames;
    }

    @Override
    public ArrayList<AnquanyuanSelectBean> getJoinUserBean() {
        return mdatas;
    }

    @Override
    public void Error(String message) {
        hideProgressDialog();
        ToastUtils.showShort(this, message);
    }

    /**
     * Launches inspection mode for a known site; isERoom stays false because that extra is not
     * set.
     */
    public static void start(Context context, String localeId, String localeName) {
        Intent intent = new Intent();
        intent.setClass(context, LiveModeChooseActivity.class);
        intent.putExtra(EXTRA_LOCALE_ID, localeId);
        intent.putExtra(EXTRA_LOCALE_NAME, localeName);
        context.startActivity(intent);
    }

    /**
     * Launches with the given meeting flag and the participants the presenter later reads back; no
     * site id is set.
     */
    public static void start(Context context, boolean isERoom, String joinUserNames, ArrayList<AnquanyuanSelectBean> joinUserBeans) {
        Intent intent = new Intent();
        intent.setClass(context, LiveModeChooseActivity.class);
        intent.putExtra(EXTRA_IS_EROOM, isERoom);
        intent.putExtra(EXTRA_JOIN_NAMES, joinUserNames);
        intent.putParcelableArrayListExtra(EXTRA_JOIN_DATAS, joinUserBeans);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 101, the site picker, is used. It stores the
        // returned id so the start check passes, and shows the returned name.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    localeid = data.getStringExtra("localeid");
                    tvLocaleName.setText(data.getStringExtra("localename"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestDataFaile(int code) {
        hideProgressDialog();
        // Maps the failure code to a message: 403 shows the empty-request text, 406 the parse
        // error text, and any other code, such as 500, the generic request error.
        switch (code) {
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            case 406:
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;
        }
    }
}
