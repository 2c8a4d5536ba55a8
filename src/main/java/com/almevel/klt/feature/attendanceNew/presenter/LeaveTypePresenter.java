/*
 * Fetches the leave-type list: submit() turns the presenter's parameter map into JSON, encrypts it
 * with AESOperator and posts it as one "data" field through HttpUtils. The StringCallback passes
 * the server's answer to the view from the parent contract's getHView(): a network failure, a
 * prefixed server error or a parse failure go to showError, and anything else goes to showSuccess.
 * Every view call first checks with ObjUtil.isNotEmpty that a view is still present.
 */
package com.almevel.klt.feature.attendanceNew.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.attendanceNew.LeaveTypeContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveTypePresenter extends LeaveTypeContract.APresenter {
    private Context mcontext;
    public LeaveTypePresenter(Context context) {
        super(context);
        mcontext= context;
    }

    @Override
    public void submit() {
        // The map is final because both callback methods log it after the request returns.
        final HashMap map = getHashMapParams(  );
        JSONObject jsonObject = new JSONObject(map);
        // The server gets a single form field named "data" holding the encrypted JSON text, not
        // the individual parameters.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/leaveController/findDictByType","data", AESOperator.getInstance().encrypt( jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e( "请假类型"+map.toString()+e.toString() );
                if (ObjUtil.isNotEmpty( getHView() )){
                    getHView().showError( "网络请求错误,请检查网络" );
                }
            }

            @Override
            public void onResponse(String s) {
                try {
                    // getResponseString may throw JSONException, which the catch below turns into
                    // a parse-error message. Its result is either the payload or a string that
                    // begins with the fixed error prefix.
                    String stringtResponse = getResponseString( s ,true);
                    Logger.e( "请假类型"+map.toString()+stringtResponse );
                    if (stringtResponse.startsWith( "请求错误:" )){
                        if (ObjUtil.isNotEmpty( getHView() )){
                            getHView().showError( stringtResponse.substring( "请求错误:".length() ) );
                        }
                    }else{
                        if (ObjUtil.isNotEmpty( getHView() )){
                            getHView().showSuccess( stringtResponse );
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty( getHView() )){
                        getHView().showError( "解析错误" );
                    }
                }
            }
        } );

    }
}
