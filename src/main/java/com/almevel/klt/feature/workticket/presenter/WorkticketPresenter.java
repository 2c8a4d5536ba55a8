/*
 * Runs the work-ticket screen's server calls: create, re-edit, audit, delete a ticket image,
 * upload a file, download and open a file, and fetch the server time. Most methods build a
 * parameter map, JSON-encode it, encrypt it with AESOperator and post it as one data field. Their
 * callbacks strip the request-error prefix and call showError, or hand the raw result to a success
 * method chosen per operation. The upload, download and time calls skip encryption and report
 * numeric codes, progress or an empty string instead. Every view call sits behind an
 * ObjUtil.isNotEmpty(getHView()) check, so an outcome that fails that check is dropped.
 */
package com.almevel.klt.feature.workticket.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.workticket.WorkticketContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作票
 */

public class WorkticketPresenter extends WorkticketContract.APresenter {
    public WorkticketPresenter(Context context) {
        super(context);
    }


    /**
     * 上传新的工作票
     *
     * @param localeId
     */
    @Override
    public void saveworkticket(String localeId, String token, String remarks, String auditUserId) {
        // The map starts from getHashMapParams(token). Unlike changestutus, update and delete,
        // this method never adds userId from UserInfoCache, and the three fields are put exactly
        // as given.
        HashMap<String, String> params = getHashMapParams(token);
        params.put("localeId", localeId);
        params.put("remarks", remarks);
        params.put("auditUserId", auditUserId);
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/work/ticket/save/new", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Transport failures are logged with the exception text, but the view gets
                        // a fixed network-error message, not the exception's own message.
                        Logger.e( "上传工作票" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String result = getResponseString(response, true);
                            Logger.e( "上传工作票" + result);
                            // A result starting with the request-error prefix is a server refusal.
                            // The prefix's length is cut off, so prefix + "text" reaches showError
                            // as "text".
                            if (result.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(result.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    // A successful create goes to showSuccess with the raw result,
                                    // whereas changestutus reports to Success, so the two outcomes
                                    // reach different view methods.
                                    getHView().showSuccess(result);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误");
                            }
                        }

                    }
                });
    }


    /**
     * 上传文件
     *
     * @param workTicketId
     * @param uesrId
     * @param file
     */
    @Override
    public void uploadfile(String workTicketId, String uesrId, File file) {

        // The upload uses a plain map instead of getHashMapParams and passes workTicketId and
        // userId unencrypted alongside the file. The file goes under the field name myfile with
        // file.getName() as its name. file must be non-null, because its name is read before the
        // request starts.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("workTicketId", workTicketId);
        param.put("userId", uesrId);
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/work/ticket/fileUpload", "myfile", file.getName(), file, param, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("工作票图片上传" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // Failures are classified by the text of e.toString(), which is the
                    // exception's class name followed by ": " and its message, and only the class
                    // name alone when the message is null. FileNotFoundException with a message
                    // gives 408 and SocketException gives 409. Everything else gives 407: for
                    // example, a java.net.ConnectException gives 407 even though it is a
                    // SocketException subclass.
                    if (e.toString().startsWith("java.io.FileNotFoundException:")) {
                        getHView().uploadError(408);
                    } else if (e.toString().startsWith("java.net.SocketException:")) {
                        getHView().uploadError(409);
                    } else {
                        getHView().uploadError(407);
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("工作票图片上传" + response);
                // An empty response body counts as a failed upload and is reported as 403. A
                // non-empty body goes to uplodSuccess unparsed.
                if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().uplodSuccess(response);
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().uploadError(403);
                    }
                }
            }

            @Override
            public void inProgress(float progress) {
                // super.inProgress runs first, then the progress value is forwarded to
                // uploadProgerss unchanged.
                super.inProgress(progress);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().uploadProgerss(progress);
                }
            }
        });
    }

    /**
     * 获取服务器时间
     */
    @Override
    public void getTime() {
        // getTime builds a plain map holding only the optional cached userId. It posts the map
        // through requestForPostMultiParams with no JSON or encryption step.
        HashMap<String, String> params = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findDate", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    // Network errors, like empty responses below, are reported as returntime(""),
                    // so the view must read an empty string as no time available.
                    getHView().returntime("");
                }
            }

            @Override
            public void onResponse(String response) {
                if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().returntime(response);
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().returntime("");
                    }
                }
            }
        });
    }


    /**
     * 审批工作票
     *
     * @param id
     * @param status
     */
    @Override
    public void changestutus(String id, String status) {
        // The ticket id and the status string are sent as given. userId is added only when the
        // cached user has a non-empty id, so the request may go out without it.
        HashMap<String, String> params = getHashMapParams();
        params.put("id", id);
        params.put("status", status);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/work/ticket/update/audit/workTicket/new", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e( "审批工作票" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String result = getResponseString(response, true);
                            Logger.e( "审批工作票" + result);
                            if (result.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(result.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    // A successful audit is reported through Success rather than
                                    // showSuccess, while all its failures still go through
                                    // showError.
                                    getHView().Success(result);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误");
                            }
                        }

                    }
                });
    }

    /**
     * 下载文件
     *
     * @param url
     * @param filename
     */
    @Override
    public void downloadfile(String url, final String filename) {
        // The download sends an empty parameter map and passes mContext to requestForFile. The
        // FileCallBack receives the directory ConstansUrl.DOWNLOADPATH and the caller's file name.
        HashMap<String, String> params = new HashMap<>();
        Logger.e( "文件下载" + url + "--" + filename);
        HttpUtils.getInstance().requestForFile(url, params, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH, filename) {
            @Override
            public void inProgress(float progress) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().downProgerss(progress);
                }
            }


            @Override
            public void onError(Request request, Exception e) {
                Logger.e( "文件下载" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // Any download failure is reported as 405, with no split by exception type as
                    // in uploadfile.
                    getHView().downloadError(405);
                }
            }

            @Override
            public void onResponse(File file) {
                Logger.e( "文件下载" + file);
                // A null file is reported as 403. If the view check fails, both the success notice
                // and the opening of the file are skipped.
                if (ObjUtil.isNotEmpty(file) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().downloadSuccess();
                    // The opened path is rebuilt by joining DOWNLOADPATH and filename as strings
                    // instead of using the returned file. It names the same file only if
                    // DOWNLOADPATH ends with a path separator.
                    FileUtil.openFile(mContext, new File(ConstansUrl.DOWNLOADPATH + filename));
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().downloadError(403);
                    }
                }
            }
        });
    }


    /**
     * 重新编辑
     *
     * @param id
     * @param remarks
     * @param auditUserId
     */
    @Override
    public void update(String id, String remarks, String auditUserId) {
        // Resends the ticket id with new remarks and auditor, adding the cached userId under the
        // same condition as changestutus. Success is reported through showSuccess.
        HashMap<String, String> params = getHashMapParams();
        params.put("id", id);
        params.put("remarks", remarks);
        params.put("auditUserId", auditUserId);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/work/ticket/update/workTicket/new", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("重新编辑" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String result = getResponseString(response, true);
                            Logger.e( "重新编辑" + result);
                            if (result.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(result.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showSuccess(result);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误");
                            }
                        }

                    }
                });
    }


    /**
     * 删除工作票图片
     *
     * @param id
     */
    @Override
    public void delete(String id) {
        // Posts only the optional cached userId and the given id. It shares the encrypted request
        // shape, but its success goes to deleteSuccess with the raw result.
        HashMap<String, String> params = getHashMapParams();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        params.put("id", id);
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/work/ticket/delete/workTicket/file", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("删除图片" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String result = getResponseString(response, true);
                            Logger.e( "删除图片" + result);
                            if (result.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(result.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().deleteSuccess(result);
                                }
                            }
                        } catch (JSONException e) {
                            // As in the other encrypted calls here, only a JSONException from
                            // getResponseString is caught, and it is shown as a parse error
                            // through showError.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误");
                            }
                        }

                    }
                });
    }
}
