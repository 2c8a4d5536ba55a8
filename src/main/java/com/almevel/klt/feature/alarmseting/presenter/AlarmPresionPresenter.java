/*
 * Fetches the full list of people for the current user and passes it to the people-list view. It
 * posts the cached user id through HttpUtils and routes the reply to requestAllPresionSuccess with
 * the data field, or to requestAllPresionErroe with the server's msg or the fixed network-error
 * text.
 */
package com.almevel.klt.feature.alarmseting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.alarmseting.AlarmPresionListContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmPresionPresenter extends AlarmPresionListContact.APresenter {


    public AlarmPresionPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void requestAllPresionData() {
        final HashMap<String, String> map = new HashMap<>();
        // The id is read from UserInfoCache when the request is made, so it is whichever user is
        // cached at that moment rather than a value passed in by the caller.
        map.put("userId", UserInfoCache.getMyUserInfo().getId());
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findAllUser", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取所有人员信息", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestAllPresionErroe("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取所有人员信息" + response + "参数：" + map.toString());
                // An empty body or an empty view means neither requestAllPresionSuccess nor
                // requestAllPresionErroe is called.
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Success needs a present, numeric code of exactly 200; a missing code or
                        // bad JSON goes to the catch and reports the generic error.
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            getHView().requestAllPresionSuccess(object.getString("data"));
                        } else {
                            getHView().requestAllPresionErroe(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().requestAllPresionErroe("网络请求错误");
                    }
                }
            }
        });
    }
}
