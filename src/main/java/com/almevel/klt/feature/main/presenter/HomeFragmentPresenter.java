/*
 * Drives the home screen's site list and its live-inspection actions. Every request builds a JSON
 * object from the base parameter map, AES-encrypts its text and posts it as the single form field
 * "data", then handles the reply on the callback. confirmIsLive asks whether a site is live: a
 * value of "0" opens the live-mode chooser, and any other value chains into requestRoomInfo, which
 * fetches channel info and opens the audience screen. requestDatas reports one page of sites to
 * the view along with the caller's action code. notifyLive asks the server to remind the site's
 * manager, and its outcome is shown only as a toast.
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
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentPresenter extends HomeFragmentContract.APresenter {

    /**
     * Held as MainActivity so callbacks can start activities and load strings; because of the cast
     * in the constructor, any other Context type fails with ClassCastException when the presenter
     * is built.
     */
    private MainActivity mContext;

    public HomeFragmentPresenter(Context context) {
        super(context);
        mContext = (MainActivity) context;
    }
    /**
     * 确认是否直播
     * @param id
     */
    @Override
    public void confirmIsLive(final String id,final String localename) {
        // userId is added only when cached user info and its id both exist, so a request without a
        // user omits the key entirely instead of sending an empty value.
        HashMap<String,String> hashMapParams = getHashMapParams();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        hashMapParams.put("id",id);
        // Only the string form of this object is encrypted and sent, so every value must already
        // be a string in the map.
        final JSONObject object = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/locale/findIdByLocaleLiveStatus", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("确认是否直播" + request+"错误信息"+ e.toString());
                if (ObjUtil.isNotEmpty(mContext)){
                    ToastUtils.showShort(mContext,mContext.getString(R.string.network_is_not_available));
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("确认是否直播"+ response);
                // An empty body is reported with the same network-unavailable toast as a transport
                // error.
                if (StringUtil.isNotEmpty(response)){
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // "code" is compared as text, case-insensitively; for any code other than
                        // "200", the server's "msg" is shown instead.
                        if ("200".equalsIgnoreCase(responseObject.getString("code"))){
                            // "data" is read as a string and parsed again, which works whether the
                            // server nests it as an object or sends it as encoded JSON text.
                            String dataValue = responseObject.getString("data");
                            JSONObject dataObject = new JSONObject(dataValue);
                            // A value of "0" opens the mode chooser with the site id and name as
                            // extras; any other value, such as "1", goes on to requestRoomInfo
                            // with the same id.
                            if ("0".equalsIgnoreCase(dataObject.getString("value"))){
                                Logger.e("我传过去的localeId"+id);
                                Intent intent =new Intent(mContext, LiveModeChooseActivity.class);
                                intent.putExtra("locale_id",id);
                                intent.putExtra("locale_name",localename);
                                mContext.startActivity(intent);
                            }else {
                                requestRoomInfo(id);
                            }
                        }else {
                            ToastUtils.showShort(mContext,responseObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed JSON ends here, so the user sees the network
                        // toast rather than a crash.
                        e.printStackTrace();
                        ToastUtils.showShort(mContext,mContext.getString(R.string.network_is_not_available));
                    }
                }else {
                    ToastUtils.showShort(mContext,mContext.getString(R.string.network_is_not_available));
                }
            }
        });
    }
    /**
     * 请求房间信息并进入观看
     */
    private void requestRoomInfo(String localeId) {
        HashMap<String,String> hashMapParams = getHashMapParams();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        // This endpoint takes the site id under "localeId", while confirmIsLive sends it as "id".
        hashMapParams.put("localeId",localeId);
        final  JSONObject object = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/get/channel", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("requestRoomInfo onError" + request + "错误信息" + e.toString());
                ToastUtils.showShort(mContext,"巡检房间信息请求错误");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // If the result starts with the "请求错误:" prefix, it is a failure message; for
                    // example "请求错误:abc" shows the toast "abc".
                    String responseStr = getResponseString(response,true);
                    Logger.e("请求房间信息成功" + responseStr);
                    if (responseStr.startsWith("请求错误:")) {
                        ToastUtils.showShort(mContext, responseStr.substring("请求错误:".length()));
                    } else {
                        // If Gson returns null, for example for an empty result, the request-error
                        // toast is shown instead of opening the audience screen.
                        ChannelInfoBean channelInfo = new Gson().fromJson(responseStr, ChannelInfoBean.class);
                        if (ObjUtil.isNotEmpty(channelInfo)) {
                            AudienceActivity.start(mContext,channelInfo);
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

    /**
     * 根据用户编码分页获取现场列表
     */
    @Override
    public void requestDatas(String userCode,int page, final int action) {
        HashMap<String, String> hashMapParams = getHashMapParams();
        hashMapParams.put("userCode",userCode);
        // roleId is parsed to an int and back, so "03" is sent as "3"; a non-numeric id throws
        // NumberFormatException before any request is made. When no role is cached, "3" is sent.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getRoleId())) {
            hashMapParams.put("roleId", "" + Integer.parseInt(UserInfoCache.getMyUserInfo().getRoleId()));
        }else {
            hashMapParams.put("roleId","3");
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        // The page number is sent as decimal text, e.g. 2 becomes "2".
        hashMapParams.put("page",""+page);
        final JSONObject object = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/locale/findLocaleByUserCode", "data",  AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("施工现场 onError" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // The caller's action code is returned unchanged with every result, so the
                    // view can tell which request a success or failure answers.
                    getHView().requestDataFaile("网络请求错误,请检查网络", action);
                }
            }
            @Override
            public void onResponse(String response) {
                try {
                    String responseStr = getResponseString(response, true);
                    // A result with the error prefix goes to requestDataFaile with the prefix
                    // removed, while any other result is passed whole to requestDataSuccese.
                    if (responseStr.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataFaile(responseStr.substring("请求错误:".length()), action);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataSuccese(responseStr, action);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().requestDataFaile("解析错误", action);
                    }
                }
            }
        });
    }

    /**
     * 开始调用通知后台
     * @param localeId
     */
    @Override
    public void notifyLive(String localeId, final String manager) {
        HashMap<String,String> hashMapParams = getHashMapParams();
        hashMapParams.put("localeId",localeId);
        hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        // The type is always sent as "3".
        hashMapParams.put("type","3");
        final JSONObject object = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/Jpush/sendOpenaliveToAlias/new", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("requestDatas onError" + request + "错误信息是" + e.toString());
                ToastUtils.showShort(mContext, "当前网络不可用，请检查网络连接");
            }
            @Override
            public void onResponse(String response) {
                Logger.e("requestDatas params onResponse" + response);
                try {
                    JSONObject dataObj = new JSONObject(response);
                    if (dataObj.getString("code").equalsIgnoreCase("200")) {
                        JSONObject instanceJSON = dataObj.getJSONObject("data");
                        String value = instanceJSON.getString("value");
                        // When the server answers value "2", the user is told that the site has no
                        // inspection scheduled today; any other value confirms that the named
                        // manager was reminded.
                        if ("2".equalsIgnoreCase(value)) {
                            ToastUtils.showShort(mContext, "该现场今天没有安排巡检任务");
                        } else {
                            ToastUtils.showShort(mContext, "已提醒安全员" + manager + "开启巡检");
                        }
                    } else {
                        ToastUtils.showShort(mContext, dataObj.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, so the user gets no toast in this case.
                    e.printStackTrace();
                }
            }
        });
    }
}
