/*
 * Three attendance requests, all reporting to the view from getHView() through TimeCardContract
 * callbacks. getAttendance and getFaceDate send the user id inside an AES-encrypted JSON "data"
 * field and unpack the reply with getResponseString. getFaceComPanyIds sends the user id as a
 * plain "userId" field and passes the raw reply on. The calls share no state, so they can run in
 * any order or at the same time. Each callback checks with ObjUtil.isNotEmpty that a view is still
 * present before using it.
 */
package com.almevel.klt.feature.attendanceNew.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.attendanceNew.TimeCardContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeCardPresenter extends TimeCardContract.APresenter {
    public TimeCardPresenter(Context context) {
        super( context );

    }

    @Override
    public void getAttendance(String userId) {
        // getHashMapParams(userId) builds the request parameters. The map is final so the
        // callbacks can still read it after the call returns.
        final HashMap<String,String> map = getHashMapParams( userId );
        JSONObject jsonObject = new JSONObject(map);
             HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/attendanceController/AttendanceShowAllNew","data", AESOperator.getInstance().encrypt( jsonObject.toString()), new StringCallback() {
                 @Override
                 public void onError(Request request, Exception e) {
                     Logger.e( "考勤记录"+e.toString() );
                     if (ObjUtil.isNotEmpty( getHView() )) {
                         getHView().showError( "网络请求错误,请检查网络" );
                     }
                 }

                 @Override
                 public void onResponse(String s) {
                     Logger.e( "考勤记录response"+s);
                     String stringtResponse = null;
                     try {
                         // The raw body is logged above before it is unwrapped. If
                         // getResponseString throws JSONException, stringtResponse stays null and
                         // control goes straight to the catch, so startsWith is never reached with
                         // null.
                         stringtResponse = getResponseString( s ,true);
                         Logger.e( "考勤记录"+stringtResponse );
                         // A reply that starts with the error prefix is split: the prefix is cut
                         // off with substring and only the server's message goes to showError. For
                         // example, the prefix followed by "no record" shows just "no record".
                         if (stringtResponse.startsWith( "请求错误:" )){
                             if (ObjUtil.isNotEmpty( getHView() )) {
                                 getHView().showError( stringtResponse.substring( "请求错误:".length() ) );
                             }
                         }else{
                             if (ObjUtil.isNotEmpty( getHView() )) {
                                 getHView().showSuccess( stringtResponse );
                             }
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                         if (ObjUtil.isNotEmpty( getHView() )) {
                             getHView().showError( "解析错误" );
                         }
                     }

                 }
             } );

    }

    @Override
    public void getFaceComPanyIds(String userId) {
        // Only this request sends the user id as plain text instead of an encrypted JSON body, and
        // the reply is not passed through getResponseString.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/findFaceCompany","userId",userId, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty( getHView() )) {
                    getHView().onFaceCompanyError(e.toString() );
                }

            }

            @Override
            public void onResponse(String s) {
                // An empty or null reply calls neither callback, so in that case the view hears
                // nothing at all. The error path passes the exception text as it is.
                if (StringUtil.isNotEmpty( s ) ) {
                    if (ObjUtil.isNotEmpty( getHView() )) {
                        getHView().onFaceCompanySuccess( s );
                    }
                }
            }
        } );
    }

    @Override
    public void getFaceDate(String userId) {
        final HashMap<String,String> map = getHashMapParams( userId );
        JSONObject jsonObject = new JSONObject(map);
        // Same encrypted "data" request as getAttendance, but results go to onGetFaceDateSuccess
        // and onGetFaceDateError instead of showSuccess and showError.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/attendanceController/getFaceCodeByUserId","data",AESOperator.getInstance().encrypt( jsonObject.toString() ), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e( "获取人脸缓存数据失败"+map.toString()+e.toString() );
                if (ObjUtil.isNotEmpty( getHView() )) {
                    getHView().onGetFaceDateError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e( "获取人脸缓存数据成功response："+s);
                String stringtResponse = null;
                try {
                    // The success log leaves out the payload, while the raw body was already
                    // logged above.
                    stringtResponse = getResponseString( s,true );
                    Logger.e( "获取人脸缓存数据成功" );
                    if (stringtResponse.startsWith( "请求错误:" )){
                        if (ObjUtil.isNotEmpty( getHView() )) {
                            getHView().onGetFaceDateError( stringtResponse.substring( "请求错误:".length() ) );
                        }
                    }else{
                        if (ObjUtil.isNotEmpty( getHView() )) {
                            getHView().onGetFaceDateSuccess( stringtResponse );
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty( getHView() )) {
                        getHView().onGetFaceDateError( "解析错误" );
                    }
                }


            }
        } );
    }
}
