/*
 * Shows the signed-in user's profile page: name, a duty label chosen from the cached role id,
 * phone and avatar, plus rows that open settings, about, help, feedback, code scanning and face
 * enrollment screens. initUIAndListener reads all of this from UserInfoCache, asks the presenter
 * for the companies with face recognition, and subscribes to the RxBus for avatar uploads and
 * FaceCompanyEvent. When the presenter answers, onFaceCompanySuccess stores the ids on the cached
 * user, persists it and posts FaceCompanyEvent, which this fragment's own subscriber uses to show
 * or hide the face entry. A click on that entry disables it and shows a progress dialog until one
 * of the face-info callbacks re-enables it.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.FaceCompanyEvent;
import com.almevel.klt.data.bean.filebean.UploadImageBean;
import com.almevel.klt.feature.account.activity.FeedBackActivity;
import com.almevel.klt.feature.account.activity.HelpActivity;
import com.almevel.klt.feature.face.activity.ArcfaceActivity;
import com.almevel.klt.feature.face.activity.PreviewFaceDetailActivity;
import com.almevel.klt.feature.main.NewMinesContract;
import com.almevel.klt.feature.main.presenter.NewMinePresenter;
import com.almevel.klt.feature.mine.activity.MyInfoActivity;
import com.almevel.klt.feature.mine.activity.NewAboutActivity;
import com.almevel.klt.feature.mine.activity.NewSettingActivity;
import com.almevel.klt.feature.zBar.activity.CodeScanActivity;
import com.almevel.klt.util.FaceConstrastUtil;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.popmenu.WaveView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class NewMineFragment extends BaseFragment<NewMinePresenter> implements NewMinesContract.IView {

    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    @Bind(R.id.my_header)
    KSimpleDraweeView myHeader;
    @Bind(R.id.tv_userName)
    TextView mTvUserName;
    @Bind(R.id.tv_duty)
    TextView tvDuty;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.rl_help)
    RelativeLayout rlHelp;
    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.waveview_id)
    WaveView waveviewId;
    @Bind(R.id.id_layout)
    LinearLayout idLayout;
    @Bind(R.id.rl_face_id)
    RelativeLayout rlFaceId;
    @Bind(R.id.view_face_entry_id)
    View view_face_entry_id;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // attachToRoot is false so that the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_mine_new, container, false);
    }

    @Nullable
    @Override
    protected NewMinePresenter createPresenter() {
        return new NewMinePresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        // Runs before any cache check, so it happens even when the session is about to be logged
        // out.
        new FaceConstrastUtil(getActivity()).activeEngine();
        String role_ID = "";
        // A cached user with a company id counts as a valid session: the face-company lookup
        // starts and the role id is kept for the duty label. Otherwise a toast is shown and logout
        // runs, and role_ID stays empty so no duty text is set.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())) {
            getPresenter().getFaceComPanyIds(UserInfoCache.getMyUserInfo().getId());
            role_ID = UserInfoCache.getMyUserInfo().getRoleId();
        } else {
            ToastUtils.showShort(getActivity(), "登录过期,请重新登录");
            LogoutHelper.logout(getActivity(),false);
        }
        // The wave is configured even on the logout path, before the early return below.
        waveviewId.setMode("rect");
        waveviewId.setSpeed(WaveView.SPEED_SLOW);
        waveviewId.setRefresh(true);
        waveviewId.setWaveColor(ContextCompat.getColor(getActivity(), R.color.holo_blue_light));
        // With no cached user nothing else is filled in, and neither RxBus subscription is
        // registered.
        if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo())) {
            return;
        }
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getContacts())) {
            mTvUserName.setText(UserInfoCache.getMyUserInfo().getContacts());
        }
        // Role ids "1" to "4" each pick a string resource; any other non-empty id shows a fixed
        // fallback label, and an empty id leaves tvDuty as the layout defines it.
        if (StringUtil.isNotEmpty(role_ID)) {
            switch (role_ID) {
                case "1":
                    tvDuty.setText(getString(R.string.administrator));
                    break;
                case "2":
                    tvDuty.setText(getString(R.string.managestation));
                    break;
                case "3":
                    tvDuty.setText(getString(R.string.pollingstation));
                    break;
                case "4":
                    tvDuty.setText(getString(R.string.zhuchanggang));
                    break;
                default:
                    tvDuty.setText("其他");
                    break;
            }
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getPhone())) {
            tvMobile.setText(UserInfoCache.getMyUserInfo().getPhone());
        }
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
            myHeader.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
        }
        // bindToLifecycle ends this subscription with the fragment's lifecycle. Every RxBus event
        // reaches it, but only UploadImageBean is acted on, switching the avatar to the uploaded
        // image's path.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(this.<Object>bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof UploadImageBean) {
                            UploadImageBean rxbusImageBean = (UploadImageBean) o;
                            myHeader.setDraweeViewFilePath(rxbusImageBean.getImgUrl());
                        }
                    }
                }));

        // The entry is visible only when the company id is one of the ids in the cached
        // comma-joined id string, for example "3,17," for company ids 3 and 17 ("1" at login).
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getFaceCompanyIds()) && ("," + UserInfoCache.getMyUserInfo().getFaceCompanyIds() + ",").contains("," + UserInfoCache.getMyUserInfo().getCompany().getId() + ",")) {
            rlFaceId.setVisibility(View.VISIBLE);
            view_face_entry_id.setVisibility(View.VISIBLE);
        } else {
            rlFaceId.setVisibility(View.GONE);
            view_face_entry_id.setVisibility(View.GONE);
        }

        //处理返回登录人脸时,当前登录人所属公司是否已经开通人脸识别
        bindSubscription(
                RxBusUtil.getInstance().toObserverable().compose(this.<Object>bindToLifecycle())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Repeats the id check from above each time a FaceCompanyEvent
                                // arrives, so the entry's visibility follows the ids that
                                // onFaceCompanySuccess has just stored.
                                if (o instanceof FaceCompanyEvent) {
                                    if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getFaceCompanyIds()) && ("," + UserInfoCache.getMyUserInfo().getFaceCompanyIds() + ",").contains("," + UserInfoCache.getMyUserInfo().getCompany().getId() + ",")) {
                                        rlFaceId.setVisibility(View.VISIBLE);
                                        view_face_entry_id.setVisibility(View.VISIBLE);
                                    } else {
                                        rlFaceId.setVisibility(View.GONE);
                                        view_face_entry_id.setVisibility(View.GONE);
                                    }
                                }


                            }
                        }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {
    }

    /**
     * This id list must match the switch cases below and the listeners attached by the view
     * binder.
     */
    @OnClick({R.id.iv_scan,R.id.layout_header, R.id.rl_about, R.id.rl_help, R.id.rl_feedback, R.id.rl_setting, R.id.rl_face_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(), CodeScanActivity.class));
                break;
            case R.id.layout_header: //个人信息界面
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.rl_setting://设置界面
                startActivity(new Intent(getActivity(), NewSettingActivity.class));
                break;
            case R.id.rl_about://关于界面
                startActivity(new Intent(getActivity(), NewAboutActivity.class));
                break;
            case R.id.rl_help:
                // The help screen receives the page address and its title as extras under the keys
                // url and title.
                Intent intent = new Intent(getActivity(), HelpActivity.class);
                intent.putExtra("url", "http://www.help-portal.example/help/index.html");
                intent.putExtra("title", "使用助手");
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.rl_face_id:
                // Disabling the row blocks a second request while one is pending; both face-info
                // callbacks make it clickable again and hide the dialog.
                showProgressDialog();
                getPresenter().getFaceInfoMessage(UserInfoCache.getMyUserInfo().getId());
                rlFaceId.setClickable(false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //动画-start
        waveviewId.setMax(10);
        waveviewId.setProgress(4);
        //动画-end
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Refresh is switched off before unbind, because after ButterKnife.unbind the waveviewId
        // field is null.
        if (ObjUtil.isNotEmpty(waveviewId)) {
            waveviewId.setRefresh(false);
        }
        ButterKnife.unbind(this);
    }

    //获取公司详情成功,这里只获取公司id;
    @Override
    public void onFaceCompanySuccess(String str) {
        try {
            // Expects data.companyId to be an array. Each element is appended with a trailing
            // comma, so ids 3 and 17 become "3,17," and an empty array becomes "", which makes the
            // visibility check hide the face entry. A missing key throws JSONException, which is
            // only printed; the cached ids stay unchanged and no event is posted.
            JSONObject jsonObject = new JSONObject(str);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("companyId");
            String compyId = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                compyId += jsonArray.get(i) + ",";
            }
            // Sets the ids on the user returned by the cache and saves that user as Gson JSON
            // through AuthPreferences. Only then is FaceCompanyEvent posted, so the subscriber in
            // initUIAndListener reads the new ids.
            UserInfo userInfo = UserInfoCache.getMyUserInfo();
            userInfo.setFaceCompanyIds(compyId);
            AuthPreferences.saveUserinfo(new Gson().toJson(userInfo));
            RxBusUtil.getInstance().send(new FaceCompanyEvent());
            Logger.e("str:" + compyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取公司详情失败,这里只获取公司id;
    @Override
    public void onFaceCompanyError(String str) {
        // Only shows the presenter's message; the cached ids and the face entry's visibility stay
        // as they were.
        ToastUtils.showShort(getActivity(), str);
    }

    @Override
    public void getUserFaceInfoDateSuccess(String str) {
        // Clickability and the dialog are restored before parsing, so even a JSONException leaves
        // the row usable.
        rlFaceId.setClickable(true);
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Any code other than 200 goes to getUserFaceInfoDateError together with the
            // response's msg value.
            if (jsonObject.getInt("code") == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                // A non-empty faceIdentifyCode opens the preview screen with the user's nickname,
                // id and showtype 2. getString throws when the key is absent, and that exception
                // lands in the catch below.
                if (ObjUtil.isNotEmpty(data.getString("faceIdentifyCode")) && data.getString("faceIdentifyCode").length() > 0) {
                    Intent intent = new Intent(getActivity(), PreviewFaceDetailActivity.class);
                    intent.putExtra("name", UserInfoCache.getMyUserInfo().getNikename());
                    intent.putExtra("userId", UserInfoCache.getMyUserInfo().getId());
                    intent.putExtra("showtype",2);
                    startActivity(intent);
                } else {
                    //尚无人脸识别标识码,进入人脸采集界面
                    Intent intent = new Intent(getActivity(), ArcfaceActivity.class);
                    intent.putExtra("userId",UserInfoCache.getMyUserInfo().getId());
                    startActivity(intent);
                }
            } else {
                getUserFaceInfoDateError(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getUserFaceInfoDateError(String str) {
        // Also called from getUserFaceInfoDateSuccess for non-200 codes, after that method has
        // already re-enabled the row and hidden the dialog.
        rlFaceId.setClickable(true);
        hideProgressDialog();
        ToastUtils.showShort(getActivity(), "未获取的人脸信息");
    }
}
