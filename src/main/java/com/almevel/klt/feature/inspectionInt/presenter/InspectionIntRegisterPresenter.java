/*
 * Registers a scanned NFC card as a new inspection point and fetches site data for a user,
 * reporting results to the view. submit sends the card, coordinates, location text, site and
 * company, while getSiteId passes the site data as a raw string to onGetSiteIdSuccess. Every
 * outcome, errors included, is tagged 1 when sent to showError or showSuccess. Callbacks are
 * asynchronous and recheck getHView() before each use.
 */
package com.almevel.klt.feature.inspectionInt.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.inspectionInt.InspectionIntRegisterContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;

public class InspectionIntRegisterPresenter extends InspectionIntRegisterContract.APresenter {

    public InspectionIntRegisterPresenter(Context context) {
        super(context);
    }


    @Override
    public void submit(String nfcCode, String orgId, double longitude, double latitude, String desContent, String company, String siteId) {
        // Starts from the map getHashMapParams builds for the cached user's id, so cached user
        // info has to be present, since getId is called on it without a null check.
        HashMap<String, String> paramsMap = getHashMapParams(UserInfoCache.getMyUserInfo().getId());
        paramsMap.put("longItude", "" + longitude);
        paramsMap.put("latItude", "" + latitude);
        // Parameters map to differently named server keys: desContent goes to "location", company
        // to "locationDesc" and orgId to "companyId".
        paramsMap.put("location", desContent);
        paramsMap.put("locationDesc", company);
        paramsMap.put("nfcId", nfcCode);
        paramsMap.put("siteId", siteId);
        paramsMap.put("companyId", orgId);

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/polling/addPollingBasis", paramsMap, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("NFC信息上报" + request + paramsMap.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络", 1);
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("NFC信息上报" + s);
                try {
                    // Passes true to getResponseString, unlike every other call in these
                    // presenters, which pass false.
                    String responseString = getResponseString(s, true);
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // A result like "请求错误:X" is shown as "X" once the prefix is cut off.
                            getHView().showError(responseString.substring("请求错误:".length()), 1);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showSuccess(responseString, 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误", 1);
                    }
                }
            }
        });
    }

    @Override
    public void getSiteId(String userId) {
        // Posts only the user id; on failure the exception text is logged along with the request.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/polling/getAllSite", "userId", userId, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取站点ID" + request + " " + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络", 1);
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("获取站点ID" + s);
                try {
                    String responseString = getResponseString(s, false);
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(responseString.substring("请求错误:".length()), 1);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // The site data is passed on unparsed, leaving the view to read it.
                            getHView().onGetSiteIdSuccess(responseString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误", 1);
                    }
                }
            }
        });
    }
}
