/*
 * Posts a new vehicle's details to the server, with or without an image file, and reports the
 * outcome to the view. Both methods build the same form map, adding createUser only when the
 * cached user has an id, and share the same response handling: status "200" broadcasts an
 * UpdateVehicleEvent through RxBusUtil and passes the raw response to uploadsuccess, while any
 * other status, a missing status or unparseable JSON calls uploaderror with a parse-error message.
 * Transport failures report a network error instead.
 */
package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.UpdateVehicleEvent;
import com.almevel.klt.feature.vehiclemanagement.AddUploadContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUploadPresenter extends AddUploadContract.APresenter {
    public AddUploadPresenter(Context c) {
        super(c);
    }


    /**
     * Sends form fields only, with no file part.
     */
    @Override
    public void UploadVehicle(String vehicleLicence, String equipmentId, String vehicleCode, String principal, String principalPhone,  String vehicleModel, String companyId) {
        // All seven fields go in as given; none is checked for null or empty here.
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleLicence", vehicleLicence);
        map.put("equipmentId", equipmentId);
        map.put("vehicleCode", vehicleCode);
        map.put("principal", principal);
        map.put("principalPhone", principalPhone);
        map.put("vehicleModel", vehicleModel);
        map.put("companyId", companyId);
        // The cache is read on each call, so the creator is whoever is logged in when the upload
        // starts.
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            map.put("createUser", UserInfoCache.getMyUserInfo().getId());
        }
        Logger.e("map；"+map);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:8084/vehicleController/addVehicleInformationNew",
                map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("requestDatas onError" + request +"错误信息是"+e.toString());
                // Each callback checks the view first, so no message is delivered when getHView()
                // returns null.
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().uploaderror("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("requestDatas onResponse" + response);
                try {
                    JSONObject responseJSObj = new JSONObject(response);
                    // A missing status key makes getString throw, which lands in the catch below
                    // as a parse error.
                    if(StringUtil.isNotEmpty(responseJSObj.getString("status")) && "200".equalsIgnoreCase(responseJSObj.getString("status"))){
                        // The event is sent before the view is told, and is sent even when no view
                        // is attached.
                        RxBusUtil.getInstance().send(new UpdateVehicleEvent());
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().uploadsuccess(response);
                        }
                    }else{
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().uploaderror("解析错误");
                        }
                    }
                } catch (JSONException e) {
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().uploaderror("解析错误");
                    }
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Multipart variant of UploadVehicle that adds iconFile to the same fields.
     */
    @Override
    public void UploadVehicleWithIcon(String vehicleLicence, String equipmentId, String vehicleCode, String principal, String principalPhone, String vehicleModel, String companyId, File iconFile) {

        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleLicence", vehicleLicence);
        map.put("equipmentId", equipmentId);
        map.put("vehicleCode", vehicleCode);
        map.put("principal", principal);
        map.put("principalPhone", principalPhone);
        map.put("vehicleModel", vehicleModel);
        map.put("companyId", companyId);
        // Same createUser rule as the plain upload.
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            map.put("createUser", UserInfoCache.getMyUserInfo().getId());
        }
        Logger.e("map；"+map);
        // The image goes in form field "myfiles"; a null file is passed through with an empty file
        // name.
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:8084/vehicleController/addVehicleInformationNew","myfiles",ObjUtil.isEmpty(iconFile)?"":iconFile.getName(),iconFile,
                map, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("requestDatas onError" + request +"错误信息是"+e.toString());
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().uploaderror("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("requestDatas onResponse" + response);
                        try {
                            JSONObject responseJSObj = new JSONObject(response);
                            if(StringUtil.isNotEmpty(responseJSObj.getString("status")) && "200".equalsIgnoreCase(responseJSObj.getString("status"))){
                                // Success handling matches the plain upload: broadcast first, then
                                // uploadsuccess with the raw body.
                                RxBusUtil.getInstance().send(new UpdateVehicleEvent());
                                if(ObjUtil.isNotEmpty(getHView())){
                                    getHView().uploadsuccess(response);
                                }
                            }else{
                                if(ObjUtil.isNotEmpty(getHView())){
                                    getHView().uploaderror("解析错误");
                                }
                            }
                        } catch (JSONException e) {
                            if(ObjUtil.isNotEmpty(getHView())){
                                getHView().uploaderror("解析错误");
                            }
                            e.printStackTrace();
                        }

                    }
                });

    }
}
