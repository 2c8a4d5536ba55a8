/*
 * Backs the project board screen in two flows. getProjectInfo loads one locale and returns it to
 * the view as an AllLocaleBean. confirmIsLive asks the server for a locale's live status: value
 * "0" opens LiveModeChooseActivity, and any other value chains into requestRoomInfo, which fetches
 * channel info and opens AudienceActivity. Each payload starts from the base class's
 * getHashMapParams(), is JSON-encoded and AES-encrypted into one "data" field. Messages and
 * activity starts use the base class's mContext.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.entertainment.activity.AudienceActivity;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.main.ProjectBoardContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectBoardPresenter extends ProjectBoardContract.IPresenter {
    public ProjectBoardPresenter(Context context) {
        super(context);
    }

    @Override
    public void getProjectInfo(String projectId, String localeId) {
        // Only localeId is added to the base parameters; the payload is then encrypted before
        // posting.
        final HashMap<String, String> params = getHashMapParams();
        params.put("localeId", localeId);
        JSONObject json = new JSONObject(params);
        String encrypt = AESOperator.getInstance().encrypt(json.toString());

        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/locale/findLocaleById", "data", encrypt, new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {

                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().getProjectFailed(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("requestDatas onResponse" + response);
                try {
                    JSONObject resultJson = new JSONObject(response);
                    // Only code "414" is treated as a failure here, reported with the server's
                    // "msg". Every other code goes through getResponseString, and its text is
                    // parsed as AllLocaleBean.
                    if (StringUtil.isNotEmpty(resultJson.getString("code")) && "414".equalsIgnoreCase(resultJson.getString("code"))) {
                        getHView().getProjectFailed(resultJson.getString("msg"));
                    } else {
                        String resultStr = getResponseString(response, true);
                        Gson gson = new Gson();
                        AllLocaleBean projectbean = gson.fromJson(resultStr, AllLocaleBean.class);
                        getHView().getProjectSuccess(projectbean);
                    }
                } catch (JSONException e) {
                    // A JSON parse failure is only logged; the view gets neither a success nor a
                    // failure call.
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void confirmIsLive(String id, final String localename) {
        HashMap<String, String> map = getHashMapParams();

        // The current user's id is sent only when the cached user info and its id are non-empty.
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&(StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))){
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/locale/findIdByLocaleLiveStatus", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("确认是否直播"+request+"错误信息"+e.toString());
                // A message is shown only when a context is present.
                if (ObjUtil.isNotEmpty(mContext)) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.network_is_not_available));
                }
            }

            @Override
            public void onResponse(String response) {

                Logger.e("确认是否直播"+response);
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("200".equalsIgnoreCase(jsonObject.getString("code"))) {
                            String data = jsonObject.getString("data");
                            // Unlike the other calls, this "data" field is parsed directly as JSON
                            // without decrypting it, and its "value" holds the live status.
                            JSONObject obj = new JSONObject(data);
                            // Value "0" opens the live-mode chooser with the locale id and name.
                            // Any other value, e.g. "1", goes to requestRoomInfo to join as
                            // audience.
                            if ("0".equalsIgnoreCase(obj.getString("value"))) {
                                Logger.e("我传过去的localeId"+id);
                                Intent intent = new Intent(mContext, LiveModeChooseActivity.class);
                                intent.putExtra("locale_id", id);
                                intent.putExtra("locale_name", localename);
                                mContext.startActivity(intent);
                            } else {
                                // The same id is passed on as the localeId of the channel lookup.
                                requestRoomInfo(id);
                            }
                        } else {
                            ToastUtils.showShort(mContext, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(mContext, mContext.getString(R.string.network_is_not_available));
                    }
                }else{
                    // An empty response gets the same network-unavailable message as a failed
                    // request.
                    ToastUtils.showShort(mContext, mContext.getString(R.string.network_is_not_available));
                }

            }
        });
    }

    /**
     * Called only from confirmIsLive when the locale's status value is not "0".
     */
    private void requestRoomInfo(String localeId){
        HashMap<String, String> map = getHashMapParams();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&(StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))){
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        map.put("localeId", localeId);
        JSONObject jsonObject = new JSONObject(map);
        // Same encryption scheme as the other calls, with the user id and locale id added to the
        // base parameters.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/get/channel", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("requestRoomInfo onError" + request+"错误信息"+e.toString());
                ToastUtils.showShort(mContext, "巡检房间信息请求错误");
            }

            @Override
            public void onResponse(String response) {
                try {
                    String resultStr = getResponseString(response, true);
                    Logger.e("请求房间信息成功" + resultStr);
                    // A result starting with the error prefix shows only the text after the
                    // prefix; any other result is parsed as channel info.
                    if (resultStr.startsWith("请求错误:")) {
                        ToastUtils.showShort(mContext, resultStr.substring("请求错误:".length()));
                    } else {
                        ChannelInfoBean bean = new Gson().fromJson(resultStr, ChannelInfoBean.class);
                        // Gson returns null for empty input, so an empty result ends with the
                        // request-error message and does not start the audience screen.
                        if (ObjUtil.isNotEmpty(bean)) {
                            // Opening the audience screen is handed to AudienceActivity's static
                            // start helper, together with the channel bean.
                            AudienceActivity.start(mContext, bean);
                        } else {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.show_request_error));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, mContext.getString(R.string.show_request_error));
                }
            }
        });
    }
}
