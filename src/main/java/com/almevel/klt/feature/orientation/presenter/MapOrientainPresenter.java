package com.almevel.klt.feature.orientation.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.orientation.OrientationContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图定位：获取公司人员最新位置，通知公司人员上传位置
 */
public class MapOrientainPresenter extends OrientationContract.APresenter {
    public MapOrientainPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestData(String companyId) {
        HashMap<String, String> params = getHashMapParams();
        params.put("company_id", companyId);
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50070/map/json/company/recently", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("人员位置" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(405);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (ObjUtil.isEmpty(getHView())) {
                            return;
                        }
                        try {
                            String result = getResponseString(response, true);
                            Logger.e("人员位置" + result);
                            if (result.startsWith("请求错误:")) {
                                getHView().showError(405);
                            } else if (new JSONArray(result).length() == 0) {
                                getHView().showError(403);
                            } else {
                                getHView().showSuccess(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getHView().showError(406);
                        }
                    }
                });
    }

    @Override
    public void sendPushLocation(String roleId) {
        HashMap<String, String> params = getHashMapParams();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())) {
            params.put("companyId", UserInfoCache.getMyUserInfo().getCompany().getId());
        }
        params.put("roleId", roleId);
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/send/user/msg/new", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("通知上传位置" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(405);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (ObjUtil.isEmpty(getHView())) {
                            return;
                        }
                        try {
                            String result = getResponseString(response, true);
                            Logger.e("通知上传位置" + result);
                            if (result.startsWith("请求错误:")) {
                                getHView().showError(405);
                            } else {
                                getHView().sendToRefresh(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getHView().showError(406);
                        }
                    }
                });
    }
}
