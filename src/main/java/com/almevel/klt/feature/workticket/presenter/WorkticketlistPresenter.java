/*
 * Posts work-ticket queries to the server and passes each reply to the attached view. Both
 * overloads build a parameter map from the base presenter helpers and turn it into JSON. They
 * encrypt that JSON with AESOperator and send it as the single "data" POST field. Each reply is
 * unwrapped with getResponseString and routed to showError or showSuccess. The caller's action
 * code is always passed back with it, so the view can match the reply to the request it made.
 * Every view call is skipped when getHView() is empty.
 */
package com.almevel.klt.feature.workticket.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.workticket.WorkticketListContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkticketlistPresenter extends WorkticketListContract.APresenter{
    private Context mContext;
    public WorkticketlistPresenter(Context cont) {
        super(cont);
        mContext = cont;
    }

    /*根据用户输入返回工作票
    */
    @Override
    public void requestData(String localeId, String token, int page,String date1,String date2,String type ,String account,int action) {
        // The no-argument getHashMapParams is used here, so the token is put into the map
        // explicitly on the next lines, unlike the companyId overload.
        HashMap<String, String> map = getHashMapParams();
        map.put("localeId",localeId);
        map.put("token",token);
        // The map holds only strings, so the page number is concatenated into text, e.g. page 2
        // becomes "2".
        map.put( "page",""+page);
        //利用缓存的id
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            // The userId key is sent only when both the cached user info and its id are non-empty;
            // otherwise the request carries no userId at all.
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        // Each optional filter is added only when non-empty, so a null or "" date, type or account
        // leaves its key out rather than sending a blank value.
        if (StringUtil.isNotEmpty(date1)) {
            map.put("sta",date1);
        }
        if (StringUtil.isNotEmpty(date2)) {
            map.put("end",date2);
        }
        if (StringUtil.isNotEmpty(type)) {
            map.put("type",type);
        }
        if (StringUtil.isNotEmpty(account)) {
            map.put("userName",account);
        }

        // Because the map is String to String, every JSON value, page included, is serialized as a
        // JSON string.
        JSONObject jsonObject = new JSONObject(map);
        // The plaintext JSON never goes on the wire; only the AES-encrypted string is posted,
        // under the form field "data".
        HttpUtils
                .getInstance()
                .requestForPostOneParams("http://203.0.113.1:50059/cloud_server/work/ticket/find/work/localeId", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {

                        Logger.e("工作票列表"+ request +"错误信息是"+e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // Transport failures get a fixed network message; the exception detail
                            // is only logged.
                            getHView().showError("网络请求错误,请检查网络", action);
                        }
                    }


                    @Override
                    public void onResponse(String response) {
                        try {
                            // getResponseString reports server-side failures as text starting with
                            // "请求错误:". For example, "请求错误:xyz" reaches showError as "xyz", and any
                            // other text goes to showSuccess unchanged.
                            String string = getResponseString(response, true);
                            Logger.e("工作票列表成功1"+ string+"==="+action);
                            if (string.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    Logger.e("工作票列表成功失败回掉"+ string+"==="+action);
                                    getHView().showError(string.substring("请求错误:".length()), action);
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showSuccess(string, action);
                                }
                                Logger.e("工作票列表成功2"+ string+"==="+action);
                            }
                        } catch (JSONException e) {
                            // A JSONException from unwrapping the reply is shown to the view as a
                            // parse error, still tagged with the same action.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误", action);
                            }
                        }
                    }
                });
    }

    /*
     根据单位获取未审批工作票
      */
    @Override
    public void requestData(String companyId, String token, int action) {
        // Here the token is handed to getHashMapParams(token) instead of being put separately, and
        // only companyId is added: there are no paging, user or filter keys.
        HashMap<String, String> map = getHashMapParams(token);
        map.put("companyId",companyId);
        JSONObject jsonObject = new JSONObject(map);
        HttpUtils
                .getInstance()
                .requestForPostOneParams("http://203.0.113.1:50059/cloud_server/work/ticket/find/workTicket/companyId", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {

                        Logger.e("未审批工作票列表"+ request + "错误信息是" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络", action);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String string = getResponseString(response, true);
                            Logger.e("未审批工作票列表"+string);
                            // The same prefix rule as the list query applies: a "请求错误:" reply is
                            // stripped of that prefix and shown as an error.
                            if (string.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(string.substring("请求错误:".length()), action);
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showSuccess(string, action);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误", action);
                            }
                        }
                    }
                });
    }
}
