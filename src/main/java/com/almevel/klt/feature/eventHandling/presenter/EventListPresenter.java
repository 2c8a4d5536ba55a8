/*
 * Fetches pages of events and deletes events for the event-list screen, and reports each result to
 * the view from getHView(). Both methods send string parameters through the HttpUtils singleton
 * and parse the JSON reply the same way. A code of "200" goes to the success callback with "data",
 * any other code goes to the error callback with "msg", and a network or parse failure goes to the
 * error callback with a fixed message. Fetching reports through onSuccess and onError, and
 * deleting through onDeleteSuccess and onDeleteError, so the view can tell the two apart. The
 * presenter keeps no state between calls.
 */
package com.almevel.klt.feature.eventHandling.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.eventHandling.EventListContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 事件列表Presenter
 */
public class EventListPresenter extends EventListContact.APresenter
{
    public EventListPresenter(Context context)
    {
        super(context);
    }

    @Override
    public void requestEvents(String userId, String projectId, String type, int currentPage)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("projectId", projectId);
        map.put("type", type);
        // The page number is turned into a string because the map holds only strings, so 2 is sent
        // as "2".
        map.put("currentPage", currentPage + "");

        Logger.e("map；" + map);

        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:40094/collectAlarmInfo/findAlarmMessage", map, new
                StringCallback()//三个参数分别是请求地址，请求参数，响应处理
        {
            @Override
            public void onError(Request request, Exception e)
            {
                Logger.e("请求事件列表失败" + request + "错误信息是" + e.toString());
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().onError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response)
            {
                Logger.e("请求事件列表成功" + response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "code", "data" or "msg" key throws JSONException and is reported
                    // as a parse error.
                    if ("200".equalsIgnoreCase(jsonObject.getString("code")))
                    {

                        if(ObjUtil.isNotEmpty(getHView())){
                            // The page data is handed over as an unparsed JSON string.
                            getHView().onSuccess(jsonObject.getString("data"));
                        }
                    } else
                    {
                        if(ObjUtil.isNotEmpty(getHView())) {
                            getHView().onError(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e)
                {
                    if(ObjUtil.isNotEmpty(getHView())) {
                        getHView().onError("解析错误");
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteMsg(String uuidList, String type)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uuidList", uuidList);
        map.put("type", type);
        Logger.e("map；" + map);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:40094/collectAlarmInfo/deleteAlarmMessage", map, new
                StringCallback()//三个参数分别是请求地址，请求参数，响应处理
        {
            @Override
            public void onError(Request request, Exception e)
            {
                Logger.e("删除事件失败" + request + "错误信息是" + e.toString());
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().onDeleteError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response)
            {
                Logger.e("删除事件成功" + response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("200".equalsIgnoreCase(jsonObject.getString("code")))
                    {

                        if(ObjUtil.isNotEmpty(getHView())){
                            // The delete reply's data string is passed on unparsed, just as in
                            // requestEvents.
                            getHView().onDeleteSuccess(jsonObject.getString("data"));
                        }
                    } else
                    {
                        if(ObjUtil.isNotEmpty(getHView())) {
                            getHView().onDeleteError(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e)
                {
                    if(ObjUtil.isNotEmpty(getHView())) {
                        getHView().onDeleteError("解析错误");
                    }
                    e.printStackTrace();
                }
            }

        });
    }
}
