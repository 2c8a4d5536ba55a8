/*
 * Drains the locally stored queue of offline inspection and NFC records, uploading them one after
 * another. Each record is deleted from MessageDao once the server and every attached photo have
 * accepted it. onStartCommand takes a snapshot of the queue, and upLoadNfcRecord sends the entry
 * at count through one of three submit methods, chosen by the record's type and status. Every
 * submit callback, success or failure, calls refreshCount, which advances count and sends the next
 * entry. The chain ends when count passes the snapshot and the service stops itself. A record's
 * photo uploads run alongside the chain, and onFileDone counts them so the record is deleted only
 * after all have succeeded.
 */
package com.almevel.klt.feature.main.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.data.bean.OnlineBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadNfcService extends Service {

    /**
     * Queued records for the current run; entries are read by index and never removed from this
     * list.
     */
    private List<OnlineBean> onlinelist;

    /**
     * Index of the next record to send; only refreshCount advances it, and onDestroy sets it back
     * to zero.
     */
    private int count = 0;

    public UploadNfcService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e("我启动了UploadNfcService onStartCommand==========");
        // the run walks the queue as it was at its start: a sent record is deleted from the live results
        onlinelist = new ArrayList<>(MessageDao.getInstance().queryAllOnline());
        upLoadNfcRecord();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With count back at zero, the next start of the service begins at the first record of its
        // new snapshot.
        count = 0;
        onlinelist = null;
        Logger.e("我销毁了UploadNfcService onDestroy==========");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    private void upLoadNfcRecord() {
        // If the snapshot is empty, the live query result is used instead; when that is empty too,
        // the check below stops the service at once.
        if (ObjUtil.isEmpty(onlinelist)) {
            onlinelist = MessageDao.getInstance().queryAllOnline();
        }


        // The run ends at the first index past the end or at an empty entry. With three records,
        // sends happen at count 0, 1 and 2, and the fourth call stops the service.
        if (count < onlinelist.size() && ObjUtil.isNotEmpty(onlinelist.get(count))) {
                OnlineBean bean = onlinelist.get(count);
                Logger.e(bean.toString());
                // Type 1 is an offline inspection whose status picks the endpoint: status 2 goes
                // to the exception save along with its photos, any other status to the plain save
                // without photos. Every other type is an NFC record sent through submit.
                if ("1".equalsIgnoreCase(bean.getType())) {//离线巡检
                        if("2".equalsIgnoreCase(bean.getStatus())) {
                            Logger.e("我开始上报离线异常巡检"+bean.toString());
                            abNormalSubmit(onlinelist.get(count));
                        }else{
                            Logger.e("我开始上报离线正常巡检"+bean.toString());
                            normalSubmit(onlinelist.get(count));
                        }
                } else {
                    Logger.e("开始了NFC信息正常上报");
                    submit(onlinelist.get(count));
                }
        }else {
            stopSelf();//停止上传文件
        }
    }

    /**
     * Only non-empty fields go into the map, so the server sees a missing key rather than an empty
     * value.
     */
    public void abNormalSubmit(final OnlineBean onLineBean){
        final HashMap<String, String> map = new HashMap<>();
        if (StringUtil.isNotEmpty(onLineBean.getUserId())) {
            map.put("userId", onLineBean.getUserId());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLongitude())) {
            map.put("longitude", onLineBean.getLongitude());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLatitude())) {
            map.put("latitude", onLineBean.getLatitude());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLocationDesc())) {
            map.put("locationDesc", onLineBean.getLocationDesc());
        }
        if (StringUtil.isNotEmpty(onLineBean.getRoomCode())) {
            map.put("roomCode", onLineBean.getRoomCode());
        }
        if(StringUtil.isNotEmpty(onLineBean.getCreateTime())){
            map.put("createTime",onLineBean.getCreateTime());
        }
        if(StringUtil.isNotEmpty(onLineBean.getProblemDescription())){
            map.put("problemDescription",onLineBean.getProblemDescription());
        }
        if(StringUtil.isNotEmpty(onLineBean.getRiskPointCode())){
            map.put("riskPointCode",onLineBean.getRiskPointCode());
        }
        JSONObject mJSONObject = new JSONObject(map);
        String json = AESOperator.getInstance().encrypt(mJSONObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/nfc/save/exception", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("NFC异常信息上报失败" + request + e.toString() + map.toString());
                // On failure the record stays in the database for a later run, and the chain moves
                // on to the next one.
                refreshCount();
            }

            @Override
            public void onResponse(String response) {

                Logger.e("NFC异常信息上报成功" + response);
                // The next record is started before this reply is parsed, so a parse failure or a
                // non-200 code never halts the chain; the record simply stays queued.
                refreshCount();
                try {

                    JSONObject mJsonObject = new JSONObject(response);
                    if ("200".equalsIgnoreCase(mJsonObject.getString("code"))) {
                        if(ObjUtil.isNotEmpty(onLineBean.getFileBeen()) && onLineBean.getFileBeen().size()>0){
                            // nfc/save/exception answers its record AES-encrypted, as InspectionaccidentPresenter reads it
                            JSONObject dataObject = new JSONObject(AESOperator.getInstance().decrypt(mJsonObject.getString("data")));
                            String recordId = dataObject.getString("id");
                            // The count starts at 1, an extra hold that keeps it above zero while
                            // photos are being counted. With two photos it rises to 3, and the
                            // onFileDone call after the loop releases the extra hold.
                            final int[] state = {1, 0};
                            for (int i = 0; i < onLineBean.getFileBeen().size(); i++) {
                                if(ObjUtil.isNotEmpty(onLineBean.getFileBeen().get(i))){
                                    state[0]++;
                                    uploadfile(onLineBean.getUserId(),recordId,new File(onLineBean.getFileBeen().get(i).getPath()),onLineBean,state);
                                }
                            }
                            // Releases the caller's hold; if every photo entry was null, this
                            // alone brings the count to zero and deletes the record.
                            onFileDone(onLineBean, state);
                        }else{
                            // A record without photos is deleted as soon as the server answers
                            // 200.
                            MessageDao.getInstance().deleteOnline(onLineBean.getId());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //离线图片上传到服务器
    public void uploadfile(String userId,String recordId, File filePath, final OnlineBean onLineBean, final int[] state){
        // Form fields for one photo, sent as the multipart part myfile; empty ids are left out,
        // and the upload's outcome feeds the record's shared counter through onFileDone.
        HashMap<String, String> map = new HashMap<>();
        if (StringUtil.isNotEmpty(userId)) {
            map.put("userId", userId);
        }
        if (StringUtil.isNotEmpty(recordId)) {
            map.put("recordId", recordId);
        }
        Logger.e("我上传异常图片参数" + map.toString() + "文件名称" + filePath.getName() + "文件路径" + filePath.getPath());

        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/nfc/fileUpload", "myfile", filePath.getName(), filePath, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("NFC图片上传失败" + request + "--" + e.toString());
                // A recorded failure keeps the record in the database even after the rest of its
                // photos finish, so the whole record is sent again on a later run.
                state[1] = 1;
                onFileDone(onLineBean, state);
            }

            @Override
            public void onResponse(String response) {
                Logger.e("NFC图片上传成功" + response);
                onFileDone(onLineBean, state);
            }

            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
            }
        });
    }

    /**
     * Sends an NFC record as plain form fields to the polling endpoint, without AES. userId is
     * always put, even when empty; the other fields are added only when non-empty, under the
     * server's key names such as latItude and basisId.
     */
    public void submit(final OnlineBean onLineBean) {


        final HashMap<String, String> map = new HashMap<>();
        map.put("userId", onLineBean.getUserId());

        if (StringUtil.isNotEmpty(onLineBean.getLatitude())) {
            map.put("latItude", onLineBean.getLatitude());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLongitude())) {
            map.put("longItude", onLineBean.getLongitude());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLocastion())) {
            map.put("location", onLineBean.getLocastion());
        }
        if (StringUtil.isNotEmpty(onLineBean.getNfcId())) {
            map.put("nfcId", onLineBean.getNfcId());
        }
        if (StringUtil.isNotEmpty(onLineBean.getStatus())) {
            map.put("status", onLineBean.getStatus());
        }
        if (StringUtil.isNotEmpty(onLineBean.getBasicId())) {
            map.put("basisId", onLineBean.getBasicId());
        }
        if (StringUtil.isNotEmpty(onLineBean.getProblemDescription())) {
            map.put("problemDescription", onLineBean.getProblemDescription());
        }
        if (StringUtil.isNotEmpty(onLineBean.getRiskId())) {
            map.put("riskId", onLineBean.getRiskId());
        }

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/polling/record/add", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                Logger.e("NFC信息正常上报失败" + request + map.toString());
                refreshCount();
            }

            @Override
            public void onResponse(String response) {
                Logger.e("智能巡检上报" + response);

                Logger.e("NFC信息正常上报成功" + map.toString() + "shuju::" + response);

                // As in abNormalSubmit, the chain moves on before the reply is read.
                refreshCount();

                try {
                    JSONObject js = new JSONObject(response);

                    if ("200".equalsIgnoreCase(js.getString("code"))) {

                        // Here data is parsed directly as JSON, whereas the exception endpoint's
                        // data is decrypted first.
                        JSONObject jsonObj = new JSONObject(js.getString("data"));
                        String id = jsonObj.getString("id");

                        // Same counting as in abNormalSubmit but with no separate no-photo branch:
                        // with no photo entries the count starts and ends at one, and the call
                        // after the loop deletes the record.
                        final int[] state = {1, 0};
                        for (int i = 0; i < onLineBean.getFileBeen().size(); i++) {
                            if (ObjUtil.isNotEmpty(onLineBean.getFileBeen().get(i))) {
                                state[0]++;
                                uploadImage(onLineBean.getUserId(), id, new File(onLineBean.getFileBeen().get(i).getPath()), onLineBean, state);
                            }
                        }

                        onFileDone(onLineBean, state);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //上传图片到服务器
    public void uploadImage(String userId, String recordId, File filePath, final OnlineBean onLineBean, final int[] state) {

        // Unlike uploadfile, both ids are put even when empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("recordId", recordId);

        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/polling/record/fileUpload", "myfile", filePath.getName(), filePath, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("智能巡检图片上传" + request + "--" + e.toString());
                state[1] = 1;
                onFileDone(onLineBean, state);
            }

            @Override
            public void onResponse(String response) {
                Logger.e("智能巡检图片上传" + response);
                onFileDone(onLineBean, state);
            }

            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
            }
        });
    }


    //离线上报数据接口
    public void normalSubmit(final OnlineBean onLineBean) {
        // Same optional fields as abNormalSubmit minus problemDescription and riskPointCode,
        // posted encrypted to the plain save endpoint; this kind of record carries no photos.
        final HashMap<String, String> map = new HashMap<>();
        if (StringUtil.isNotEmpty(onLineBean.getUserId())) {
            map.put("userId", onLineBean.getUserId());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLongitude())) {
            map.put("longitude", onLineBean.getLongitude());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLatitude())) {
            map.put("latitude", onLineBean.getLatitude());
        }
        if (StringUtil.isNotEmpty(onLineBean.getLocationDesc())) {
            map.put("locationDesc", onLineBean.getLocationDesc());
        }
        if (StringUtil.isNotEmpty(onLineBean.getRoomCode())) {
            map.put("roomCode", onLineBean.getRoomCode());
        }
        if (StringUtil.isNotEmpty(onLineBean.getCreateTime())) {
            map.put("createTime", onLineBean.getCreateTime());
        }

        JSONObject mJSONObject = new JSONObject(map);
        String json = AESOperator.getInstance().encrypt(mJSONObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/nfc/save", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("NFC信息正常上报失败" + request + map.toString());
                refreshCount();
            }

            @Override
            public void onResponse(String response) {

                Logger.e("NFC信息正常上报成功" + response);

                refreshCount();

                try {
                    JSONObject js = new JSONObject(response);
                    if ("200".equalsIgnoreCase(js.getString("code"))) {
                        // The record is deleted only on code 200; any other answer leaves it
                        // queued for the next run.
                        MessageDao.getInstance().deleteOnline(onLineBean.getId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // state: [0] photos still uploading, plus one for the caller; [1] set once one of them fails
    private void onFileDone(OnlineBean onLineBean, int[] state) {
        // The predecrement means only the last holder reaches zero, e.g. 3, 2, 1, 0 for two photos
        // plus the caller. Deletion then also requires that no upload set the failure flag.
        if (--state[0] == 0 && state[1] == 0) {
            MessageDao.getInstance().deleteOnline(onLineBean.getId());
        }
    }

    private void refreshCount() {
        // Incrementing first makes upLoadNfcRecord read the next entry rather than resend the one
        // just handled; it then either sends that entry or stops the service.
        ++count;
        upLoadNfcRecord();//继续进行下一个上传

    }
}
