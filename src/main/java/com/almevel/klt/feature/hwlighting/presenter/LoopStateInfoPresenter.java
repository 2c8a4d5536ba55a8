/*
 * Sends the loop-state screen's three requests, each keyed by equipmentNo: fetch a device's state,
 * submit a forced open or close switch, and fetch the switch result. All three follow one pattern.
 * A transport failure gives a fixed network message. A reply starting with "请求错误:" becomes an
 * error carrying the text after that prefix. Any other reply goes raw to the matching success
 * method on the view. Each operation has its own pair of view callbacks, and replies are never
 * parsed here.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.hwlighting.LoopStateContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 功能:回路状态信息界面Presenter
 */

public class LoopStateInfoPresenter extends LoopStateContract.APresenter {

    public LoopStateInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void getData( final String equipmentNo) {
         // Declared final so the callbacks can log the sent parameters alongside the reply.
         final HashMap<String, String> map = new HashMap<>();
        map.put("equipmentNo", equipmentNo);
        //请求接口的路径
        String url = "http://203.0.113.10:50194/streetLamp/streetLamp/findStreetLamp";
        HttpUtils.getInstance().requestForPostMultiParams(url, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取当前编号回路信息失败：" + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取当前编号回路信息成功：" + response + "参数：" + String.valueOf(map));

                // The prefix check is the only error test. The text after "请求错误:" becomes the
                // message, and everything else counts as success.
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError(response.substring("请求错误:".length()));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showSuccess(response);
                    }
                }

            }


        });
    }


    /**
     * 提交强制分合闸操作的方法
     *
     * @param equipmentNo 设备编号
     */
    @Override
    public void submitSwitchOperation(String equipmentNo, String status, String userID) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("equipmentNo", equipmentNo);
        // status is sent under "type" and userID under "operator", both passed through unchanged.
        map.put("type", status);
        map.put("operator", userID);

        String url = "http://203.0.113.10:50194/streetLamp/streetLamp/divideShutBrake";
        HttpUtils.getInstance().requestForPostMultiParams(url, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("强制分合闸失败：" + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showSwitchError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("强制分合闸成功：" + response + "参数：" + String.valueOf(map));

                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showSwitchError(response.substring("请求错误:".length()));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        // Success here means the request was answered without the error prefix.
                        // The result of the switching is fetched separately by getResultData.
                        getHView().showSwitchSuccess(response);                    }
                }

            }


        });
    }

    /**
     * 轮询分合闸结果的方法
     *
     * @param equipmentNo 设备编号
     */
    @Override
    public void getResultData(final String equipmentNo) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("equipmentNo", equipmentNo);
        // Each call sends one request; any repetition is up to the caller.
        String url = "http://203.0.113.10:50194/streetLamp/streetLamp/pollingStreetLampStatus";
        HttpUtils.getInstance().requestForPostMultiParams(url, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取分合闸结果信息失败：" + request + "参数" + String.valueOf(map));
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showResultError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取分合闸结果信息成功：" + response + "参数：" + String.valueOf(map));
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        // Poll errors go to showResultError, kept apart from the state and switch
                        // error callbacks.
                        getHView().showResultError(response.substring("请求错误:".length()));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showResultSuccess(response);
                    }
                }

            }


        });
    }
}
