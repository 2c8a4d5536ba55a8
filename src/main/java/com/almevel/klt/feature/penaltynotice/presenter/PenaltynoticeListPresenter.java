/*
 * Loads one page of penalty notices for a locale. The request parameters are gathered into a map,
 * serialized to JSON, encrypted and posted as a single form field. The callback then routes the
 * server reply to the attached view as either success or error. The action value is handed back
 * unchanged with every result, so the view can pair each reply with the request that caused it.
 */
package com.almevel.klt.feature.penaltynotice.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.penaltynotice.PenaltynoticeListContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PenaltynoticeListPresenter extends PenaltynoticeListContract.APresenter {

    public PenaltynoticeListPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestData(String localeId, String userId, final int typeLoadData,String sta,String end , final int action) {
        HashMap map = getHashMapParams();
        // The user id comes from the cached logged-in user, not from the userId argument; when no
        // user or id is cached, the field is left out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        map.put("localeId",localeId);
        //分页
        map.put("page", typeLoadData + "");
        // Blank sta or end bounds are left out of the request rather than sent empty.
        if (StringUtil.isNotEmpty(sta)){
            map.put("sta",sta);
        }
        if (StringUtil.isNotEmpty(end)){
            map.put("end",end);
        }
        JSONObject object = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/punish/inform/findByLocaleId", "data", AESOperator.getInstance().encrypt(object.toString()),new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("处罚单列表" + map.toString() + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络",action);
            }

            @Override
            public void onResponse(String response) {

                try {
                    String string = getResponseString(response, true);
                    Logger.e("处罚单列表" + string);
                    // Replies that begin with the error prefix are errors; the prefix is cut off
                    // so the view shows only the server's message.
                    if (string.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(string.substring("请求错误:".length()),action);
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(string,action);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().showError("解析错误",action);
                }

            }
        });
    }
}
