/*
 * Drives the recorded-video list screen through four server calls: a paged, filterable list query,
 * renaming an item, deleting an item, and fetching an item's MP4 address. Each method starts from
 * the base-class parameter map for the user, adds its own fields, encrypts the JSON text and posts
 * it as one form field named data. Each callback follows the same pattern: network errors and
 * responses carrying the fixed error prefix go to the view's error methods, anything else goes to
 * the matching success method. Edit, delete and URL calls all report failures through EditError,
 * so the view cannot tell which of them failed from the callback alone.
 */
package com.almevel.klt.feature.recorded.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.recorded.RecordedlistContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordedListPresenter extends RecordedlistContract.APresenter {
    public RecordedListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void getrocordedlist(final String account, final int currentPage, final String startTime, final String endTime, final String key, final String author, final int action) {
        final HashMap params = getHashMapParams(account);
        // The page number is stored as a string, e.g. page 3 becomes "3", matching the other
        // string-valued entries in the map.
        params.put("page", currentPage + "");
        // Each filter is added only when non-empty, so an empty or null value leaves the key out
        // of the request rather than sending a blank filter.
        if (StringUtil.isNotEmpty(startTime)) {
            params.put("sta", startTime);
        }
        if (StringUtil.isNotEmpty(endTime)) {
            params.put("end", endTime);
        }
        if (StringUtil.isNotEmpty(key)) {
            params.put("videoName", key);
        }
        if (StringUtil.isNotEmpty(author)) {
            params.put("author", author);
        }
        JSONObject josnparam = new JSONObject(params);
        String url = "http://203.0.113.10:50059/cloud_server/bunch/planting/find/list/page";
        HttpUtils httpUtils = HttpUtils.getInstance();
        // The action code is captured by the callback and returned to the view unchanged, letting
        // one view tell refresh and load-more results apart when several calls are in flight.
        httpUtils.requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(josnparam.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The logged message includes the full parameter map, which is why params is
                // declared final and captured by the callback.
                Logger.e("影像资料列表" + params.toString() + "==" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().Error("网络请求错误,请检查网络", action);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String result = getResponseString(response, true);
                    // A result starting with the error prefix is treated as a server-side failure
                    // and only the text after the prefix is shown.
                    if (result.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().Error(result.substring("请求错误:".length()), action);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // The result text is passed through unparsed; the view is responsible
                            // for reading the list out of it.
                            getHView().Success(result, action);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().Error("解析错误", action);
                    }
                }
            }
        });
    }

    @Override
    public void editrocordedlist(final String account, final String id, final String videoName, final int position) {
        // The item is identified by id and the new title is sent under videoName, the same key the
        // list query uses for its name filter.
        final HashMap params = getHashMapParams(account);
        params.put("id", id);
        params.put("videoName", videoName);
        JSONObject josnparam = new JSONObject(params);
        String url = "http://203.0.113.10:50059/cloud_server/bunch/planting/edit/new";
        HttpUtils httpUtils = HttpUtils.getInstance();
        httpUtils.requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(josnparam.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("影像资料编辑" + params.toString() + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().EditError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String result = getResponseString(response, true);
                    if (result.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().EditError(result.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // The response text alone does not carry the caller's context, so the
                            // requested name and the list position are echoed back for the view to
                            // update that row.
                            getHView().EditSuccess(result, videoName, position);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        // Parse failures from unwrapping the edit response are reported through
                        // the same EditError channel as network and server errors.
                        getHView().EditError("解析错误");
                    }
                }
            }
        });
    }


    @Override
    public void deleterocordedlist(final String account, final String id, final String vid, final int position) {
        // Deletion sends both the item id and the video id; unlike the list and edit calls, no
        // name is sent.
        final HashMap params = getHashMapParams(account);
        params.put("id", id);

        params.put("vid", vid);

        JSONObject josnparam = new JSONObject(params);
        String url = "http://203.0.113.10:50059/cloud_server/bunch/planting/delete/new";
        HttpUtils httpUtils = HttpUtils.getInstance();
        httpUtils.requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(josnparam.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("影像资料删除" + params.toString() + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // Delete failures reuse EditError, so the view shows them the same way as a
                    // failed rename.
                    getHView().EditError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String result = getResponseString(response, true);
                    if (result.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().EditError(result.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // Only the position is returned with the result, which is enough for
                            // the view to drop that row.
                            getHView().DeleteSuccess(result, position);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().EditError("解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void getSdMp4Url(final String user_id, final String vid, final int position) {
        // The user id is used in the same slot that the other methods fill with the account.
        final HashMap params = getHashMapParams(user_id);
        params.put("vid", vid);
        JSONObject josnparam = new JSONObject(params);
        String url = "http://203.0.113.10:50059/cloud_server/bunch/planting/find/sdMp4Url";
        HttpUtils httpUtils = HttpUtils.getInstance();
        httpUtils.requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(josnparam.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("影像资料获取mp4地址失败" + params.toString() + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().EditError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String result = getResponseString(response, true);
                    if (result.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().EditError(result.substring("请求错误:".length()));
                        }
                    } else {
                        // Unlike the other calls, this result is parsed here: it must be a JSON
                        // object whose sdMp4Url field is read as a string.
                        JSONObject jsonObject = new JSONObject(result);
                        // If the field is missing, getString throws JSONException, which the catch
                        // below reports as a parse failure instead of calling getMp4UrlSuccess.
                        String sdMp4Url = jsonObject.getString("sdMp4Url");
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // The extracted address is returned with the list position so the view
                            // knows which item to play.
                            getHView().getMp4UrlSuccess(sdMp4Url, position);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().EditError("解析错误");
                    }
                }
            }
        });
    }
}
