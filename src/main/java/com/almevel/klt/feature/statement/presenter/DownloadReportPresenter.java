/*
 * Drives the report screen in two separate requests. createReport posts company, type and date,
 * then hands the view either the returned data or an error text. downloadFile fetches a file into
 * the fixed download folder and reports progress while it runs. When the download succeeds, it
 * tells the view and opens the saved file. Every callback checks for an attached view before
 * calling it, so a reply that arrives with no view is only logged.
 */
package com.almevel.klt.feature.statement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.statement.DownloadReportContract;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class DownloadReportPresenter extends DownloadReportContract.APresenter {
    public DownloadReportPresenter(Context context) {
        super(context);
    }

    @Override
    public void createReport(String companyId, String type, String date) {
        // Raw map, declared final so the anonymous callbacks can include it in their log lines.
        final HashMap map = new HashMap();
        map.put("companyId", companyId);
        map.put("type", type);
        map.put("date", date);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50059/cloud_server/attendanceExcel/test", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("生成报表" + map + request.toString() + "失敗原因" + e.toString());
                // Guarded so nothing is shown when no view is attached; the error is still logged
                // above.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().createError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("生成报表参数" + map + s);
                try {
                    JSONObject loginResult = new JSONObject(s);
                    String code = loginResult.getString("code");
                    // Only a code of "200" counts as success and passes the data field on. Any
                    // other code, for example "500", sends the server's msg field to createError.
                    if ("200".equalsIgnoreCase(code)) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().createSucceed(loginResult.getString("data"));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().createError(loginResult.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().createError("解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void downloadFile(String href, final String fileName) {
        // Empty map: the download sends no extra parameters, and the map is used only in the log
        // lines.
        final HashMap map = new HashMap();
        // FileCallBack saves the body as fileName under DOWNLOADPATH. The file opened on success
        // uses that same folder and name.
        HttpUtils.getInstance().requestForFile(href, map, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH, fileName) {
            @Override
            public void inProgress(float progress) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().downloadProgress(progress);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Logger.e("考勤报表下载" + map + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().downloadError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(File response) {
                Logger.e("考勤报表下载" + map + response);
                // A null file is reported with the same network-error text as a failed request.
                if (ObjUtil.isNotEmpty(response)) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().downloadSuccess();
                    }
                    // Opens the file from DOWNLOADPATH plus fileName after notifying the view.
                    // This step runs even when no view is attached.
                    FileUtil.openFile(mContext, new File(ConstansUrl.DOWNLOADPATH + fileName));
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().downloadError("网络请求错误,请检查网络");
                    }
                }
            }
        });
    }
}
