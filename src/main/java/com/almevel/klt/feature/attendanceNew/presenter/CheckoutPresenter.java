package com.almevel.klt.feature.attendanceNew.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.commen.constans.ConstansValue;
import com.almevel.klt.feature.attendanceNew.CheckoutContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤打卡：提交（新增或更新）打卡记录、上传图片、公司考勤地点、本人人脸信息
 */
public class CheckoutPresenter extends CheckoutContract.APresenter {

    public CheckoutPresenter(Context context) {
        super(context);
    }

    @Override
    public void getLocation(double latitude, double longitude) {
        HashMap<String, String> map = new HashMap<>();
        map.put("location", latitude + "," + longitude);
        map.put("output", "json");
        map.put("ak", ConstansValue.BAIDU_KEY);
        HttpUtils.getInstance().requestForGetMultiParams(ConstansUrl.BAIDU_URL, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().onLocateError("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().onLocateSuccess(response);
            }
        });
    }

    @Override
    public void getTime() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findDate", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().returntime("");
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().returntime(StringUtil.isNotEmpty(response) ? response : "");
            }
        });
    }

    /**
     * startMode 1 新打卡，2 更新 id 这条记录；status 1 正常、2 请假、3 出差、4 其他；abnormal 1 超出考勤范围
     */
    @Override
    public void submit(double latitude, double longitude, String locationDesc, String userId, String remarks,
                       String type, String status, String abnormal, String deviceId, String startMode, String id) {
        final HashMap<String, String> map = getHashMapParams(userId);
        map.put("latItude", latitude + "");
        map.put("longItude", longitude + "");
        map.put("locationDesc", locationDesc);
        map.put("remarks", remarks);
        map.put("type", type);
        map.put("status", status);
        map.put("abnormal", abnormal);
        map.put("deviceId", deviceId);
        map.put("startMode", startMode);
        if (StringUtil.isNotEmpty(id))
            map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/attendanceController/addAttendanceNew", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("考勤打卡" + map.toString() + e.toString());
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError("网络请求错误,请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String s = getResponseString(response, true);
                            Logger.e("考勤打卡" + map.toString() + s);
                            if (s.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().showError(s.substring("请求错误:".length()));
                            } else {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().showSuccess(s);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().showError("解析错误");
                        }
                    }
                });
    }

    @Override
    public void getCompanyAddress(String companyId) {
        final HashMap<String, String> map = getHashMapParams();
        map.put("companyId", companyId);
        JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/CompanyAttendance/findCompanyAttendanceById", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().getCompanyAddressError("网络请求错误,请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String s = getResponseString(response, true);
                            Logger.e("公司考勤地点" + map.toString() + s);
                            if (s.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().getCompanyAddressError(s.substring("请求错误:".length()));
                            } else {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().getCompanyAddressSuccess(s);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().getCompanyAddressError("解析错误");
                        }
                    }
                });
    }

    @Override
    public void getFaceInfoMessage(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findFaceCode", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().getUserFaceInfoDateError("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().getUserFaceInfoDateSuccess(response);
            }
        });
    }

    /**
     * attendanceId 打卡记录；isFace "1" 为人脸比对照片，"0" 为普通图片
     */
    @Override
    public void uploadfile(String attendanceId, String userId, File file, String isFace) {
        HashMap<String, String> map = new HashMap<>();
        map.put("attendanceId", attendanceId);
        map.put("userId", userId);
        map.put("isFace", isFace);
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/attendanceController/fileUpload", "myfile", file.getName(), file, map,
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("考勤图片上传" + request + "--" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            if (e.toString().startsWith("java.io.FileNotFoundException:")) {
                                getHView().uploadError(408);
                            } else if (e.toString().startsWith("java.net.SocketException:")) {
                                getHView().uploadError(409);
                            } else {
                                getHView().uploadError(407);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // code 不是 200（如考勤记录不存在）时上传失败
                            if (!getResponseString(response, false).startsWith("请求错误:") && ObjUtil.isNotEmpty(getHView())) {
                                getHView().uplodSuccess(response);
                            } else if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().uploadError(403);
                            }
                        } catch (JSONException e) {
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().uploadError(406);
                        }
                    }

                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().uploadProgerss(progress);
                    }
                });
    }

    /**
     * 下载到 DOWNLOADPATH，以 fileName 为文件名
     */
    @Override
    public void downloadfile(String url, String fileName) {
        HttpUtils.getInstance().requestForFile(url, new HashMap<String, String>(), mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH, fileName) {
            @Override
            public void inProgress(float progress) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().downProgerss(progress);
            }

            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().downloadError(407);
            }

            @Override
            public void onResponse(File response) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().downloadSuccess();
            }
        });
    }
}
