package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.main.MainContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面：版本检查、位置上报、人脸公司、NFC、车辆信息
 */
public class MainPresenter extends MainContract.APresenter {

    public MainPresenter(Context context) {
        super(context);
    }

    /**
     * app升级：应答原样交给界面（与关于页相同）
     */
    @Override
    public void appupdate(String versionName, String companyCode) {
        HashMap<String, String> params = getHashMapParams();
        params.put("version", versionName);
        params.put("companyCode", companyCode);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/version/findNewApp", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("app升级" + request + "-error" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError(405);
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("app升级" + response);
                if (ObjUtil.isNotEmpty(getHView())) {
                    if (StringUtil.isNotEmptyResponse(response)) {
                        getHView().showSuccess(response);
                    } else {
                        getHView().showError(403);
                    }
                }
            }
        });
    }

    /**
     * 上报当前位置
     */
    @Override
    public void uploadLocation(Double latitude, Double longitude, String address, String city, String district, String s, String s1, String s2) {
        HashMap<String, String> params = getHashMapParams(UserInfoCache.getMyUserInfo() == null ? "" : UserInfoCache.getMyUserInfo().getId());
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        params.put("address", address);
        params.put("city", city);
        params.put("district", district);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50070/map/submit/Index/read_upload", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("上报位置" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.e("上报位置" + response);
            }
        });
    }

    /**
     * 进入/退出会议室时修改会议室状态
     */
    @Override
    public void enterRoom(String userId, boolean isSuccess) {
        HashMap<String, String> params = getHashMapParams();
        params.put("status", isSuccess ? "1" : "0");
        params.put("userId", userId);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/update/conference/status", "data",
                AESOperator.getInstance().encrypt(new JSONObject(params).toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("修改会议室状态" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("修改会议室状态" + response);
                    }
                });
    }

    /**
     * 崩溃日志上传：本程序不写崩溃日志文件，没有可上传的
     */
    @Override
    public void crashupload() {
    }

    /**
     * 根据NFC卡号获取签到点信息
     */
    @Override
    public void getNfcInfo(String nfcCode) {
        HashMap<String, String> params = getHashMapParams(UserInfoCache.getMyUserInfo() == null ? "" : UserInfoCache.getMyUserInfo().getId());
        params.put("nfcCode", nfcCode);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/nfc/find/room", "data",
                AESOperator.getInstance().encrypt(new JSONObject(params).toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onNfcFailed("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String responseStr = getResponseString(response, true);
                            if (ObjUtil.isEmpty(getHView())) {
                                return;
                            }
                            if (responseStr.startsWith("请求错误:")) {
                                getHView().onNfcFailed(responseStr.substring("请求错误:".length()));
                            } else {
                                getHView().onNfcSuccess(responseStr);
                            }
                        } catch (JSONException e) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onNfcFailed("解析错误");
                            }
                        }
                    }
                });
    }

    /**
     * 获取开通人脸识别的公司
     */
    @Override
    public void getFaceComPanyIds(String userId) {
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/findFaceCompany", "userId", userId, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onFaceCompanyError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onFaceCompanySuccess(response);
                }
            }
        });
    }

    /**
     * 根据车牌号获取车辆信息
     */
    @Override
    public void requestVehicleMsg(String carNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carNumber", carNumber);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/vehicleController/getAllVehicles", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onVehicleMsgFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onVehicleMsgSuccess(response);
                }
            }
        });
    }
}
