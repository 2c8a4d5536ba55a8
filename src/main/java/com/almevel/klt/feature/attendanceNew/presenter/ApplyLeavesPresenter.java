package com.almevel.klt.feature.attendanceNew.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.attendanceNew.ApplyLeavesContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLeavesPresenter extends ApplyLeavesContract.APresenter {

    /**
     * 上下文引用
     */
    private Context mcontext;

    public ApplyLeavesPresenter(Context mContext) {
        super(mContext);
        this.mcontext=mContext;
    }

    @Override
    public void submit(String typeId, String startTime, String endTime, String leaveReason, String applicantId, String approveId,String id,String urlchoose) {
        HashMap map = getHashMapParams();
        map.put("typeId", typeId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("leaveReason", leaveReason);
        map.put("applicantId", applicantId);
        map.put("approveId", approveId);
        if (StringUtil.isNotEmpty(id))
            map.put("id", id);
        String url="";
        if(urlchoose.equals("add")){
         url = "http://203.0.113.10:50059/cloud_server/leaveController/addAttendanceLeave";
        }else{
             url = "http://203.0.113.10:50059/cloud_server/leaveController/updateAttendanceLeave";
        }
           JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams(url, "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("请求服务器申请请假接口失败"+urlchoose + "--" + map.toString() + "--" + request);
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError("网络请求错误,请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String s = getResponseString(response, true);
                            Logger.e("请求服务器申请请假接口成功" + map.toString() + s);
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
    public void uploadfile(String leaveId, String userId, File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put("leaveId", leaveId);
        map.put("userId", userId);
        String url="http://203.0.113.10:50059/cloud_server/leaveController/fileUpload";
        HttpUtils.getInstance().requestForPostFileParams(url,"myfile",file.getName(),file,map
                , new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("请假图片上传"+request+"--"+e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {


                            if(e.toString().startsWith("java.io.FileNotFoundException:")){
                                getHView().uploadError(408);
                            } else if(e.toString().startsWith("java.net.SocketException:")){
                                getHView().uploadError(409);
                            }else{
                                getHView().uploadError(407);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("请假图片上传"+response);
                        if(StringUtil.isNotEmpty(response)&&ObjUtil.isNotEmpty(getHView())){
                            getHView().uplodSuccess(response);
                        }else{
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().uploadError(403);
                            }
                        }
                    }
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().uploadProgerss(progress);
                        }
                    }
                }
        );
    }

    @Override
    public void getTime() {
        HashMap<String, String> map = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil
                .isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        String url= "http://203.0.113.10:50059/cloud_server/findDate";
        HttpUtils.getInstance().requestForPostMultiParams(url,map,new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().returntime("");
                }
            }

            @Override
            public void onResponse(String response) {
                if(StringUtil.isNotEmpty(response)&&ObjUtil.isNotEmpty(getHView())){
                    getHView().returntime(response);
                }else{
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().returntime("");
                    }


                }
            }
        });
    }

    @Override
    public void delete(String id){
        HashMap hashMapParams = getHashMapParams();
        hashMapParams.put("id",id);

        JSONObject jsonObject = new JSONObject(hashMapParams);
        String url="http://203.0.113.10:50059/cloud_server/leaveController/deleteLeaveFileById";
        HttpUtils.getInstance().requestForPostOneParams(url, "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("删除图片" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError("网络请求错误,请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String s = getResponseString(response, true);
                            Logger.e("删除图片" + s);
                            if (s.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().showError(s.substring("请求错误:".length()));
                            } else {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().deleteSuccess(s);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().showError("解析错误");
                        }
                    }
                });
    }
}
