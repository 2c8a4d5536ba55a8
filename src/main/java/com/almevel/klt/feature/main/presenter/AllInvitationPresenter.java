/*
 * Sends two conference-room requests and routes the results to the attached view or straight to an
 * activity. Each request builds a string map, turns it into JSON, AES-encrypts the text and posts
 * it as the single form parameter data. getRoomList hands a payload or an error message to the
 * view. confirmEIsLive reads a live-status value and opens AudienceActivity when the room is live.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.feature.entertainment.activity.AudienceActivity;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AllInvitationPresenter extends HomeFragmentContract.AAllInvitaionPresenter {
    private Context mContext;

    public AllInvitationPresenter(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public void getRoomList(String userId) {
        // Base parameters come from the inherited helper; no extra fields are added for this call.
        HashMap<String, String> params = getHashMapParams(userId);


        JSONObject jsonObject = new JSONObject(params);

        //网络请求
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/findAll/conference", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("requestDatas onError getRoomList" + request + "错误信息是" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataFaile("网络请求错误,请检查网络");
                        }
                    }
                    @Override
                    public void onResponse(String response) {
                        // A response arriving after the view is gone is dropped, along with its
                        // log line below.
                        if (ObjUtil.isEmpty(getHView())) {
                            return;
                        }
                        try {
                            // A result starting with the 请求错误: prefix is an error message; the
                            // prefix is cut off before the view sees it, so "请求错误:xyz" reaches the
                            // view as "xyz".
                            String responseString = getResponseString(response, true);
                            Logger.e("开启E会议室成功" + responseString);
                            if (responseString.startsWith("请求错误:")) {
                                getHView().requestDataFaile(responseString.substring("请求错误:".length()));
                            } else {
                                getHView().requestDataSuccese(responseString);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getHView().requestDataFaile("网络请求错误,请检查网络");
                        }
                        Logger.e("requestDatas onResponse getRoomList" + response);

                    }
                });
    }

    /**
     * 确认E会议室是否直播
     *
     * @param userId
     * @param channelInfoBean
     */
    @Override
    public void confirmEIsLive(String userId, final ChannelInfoBean channelInfoBean) {
        // An empty bean ends the call before any request is made, so neither callback runs.
        if(ObjUtil.isEmpty(channelInfoBean)){
            return;
        }

        // Built by hand rather than through the inherited helper, so only the user id and the
        // current time in milliseconds are sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("timestamp",""+ System.currentTimeMillis());

        JSONObject jsonObject = new JSONObject(params);

        //网络请求
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/find/conference/data/status", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("请求会议室直播状态失败" + e);
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().hideProgressDialog();
                        }
                    }
                    @Override
                    public void onResponse(String response) {
                        Logger.e("请求会议室直播状态成功" + response);

                        // The progress dialog is hidden before the body is parsed, so a parse
                        // failure still clears it.
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().hideProgressDialog();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code "200" is acted on, and any other code ends silently. data
                            // is read as a string and parsed again, which works whether it arrives
                            // as a nested object or as JSON text.
                            if ("200".equalsIgnoreCase(jsonObject.getString("code"))) {
                                // 会议直播
                                JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
                                // Both "1" and "2" count as live and open the audience screen with
                                // the bean captured from the call; any other value shows a toast.
                                if ("1".equalsIgnoreCase(dataJson.getString("value")) || "2".equalsIgnoreCase(dataJson.getString("value"))) {
                                    AudienceActivity.start(mContext, channelInfoBean);
                                } else {
                                    ToastUtils.showShort(mContext, "会议室未开启");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
