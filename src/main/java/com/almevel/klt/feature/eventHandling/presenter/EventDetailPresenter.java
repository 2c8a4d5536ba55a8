/*
 * Makes the event-detail screen's three server calls (fetch one event, change its status, upload
 * one image) and reports each result to the view from getHView(). Each method puts string
 * parameters in a map, sends it through the HttpUtils singleton and parses the reply as JSON in
 * the callback. A code of "200" goes to the success callback with the "data" string, any other
 * code goes to the error callback with "msg", and a network or parse failure goes to the error
 * callback with a fixed message. Each callback first checks the view with ObjUtil, and if that
 * check fails the reply is only logged. Images over 500 KB are compressed into a temporary file
 * before upload.
 */
package com.almevel.klt.feature.eventHandling.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.eventHandling.EventDetailContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.imageAdapters.ImageBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 事件详情Presenter
 */
public class EventDetailPresenter extends EventDetailContact.APresenter
{
    public EventDetailPresenter(Context context)
    {
        super(context);
    }

    @Override
    public void getEventDetail(String userId, String alarmInfoId)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("alarmInfoId", alarmInfoId);

        Logger.e("map；" + map);

        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:40094/collectAlarmInfo/app/searchAlarmDetail", map, new
                StringCallback()//三个参数分别是请求地址，请求参数，响应处理
        {
            @Override
            public void onError(Request request, Exception e)
            {
                Logger.e("获取事件详情失败" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                {
                    getHView().onError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response)
            {
                Logger.e("获取事件详情成功" + response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "code", "data" or "msg" is missing, so a
                    // reply without these keys ends up in the catch block with the parse-error
                    // message.
                    if ("200".equalsIgnoreCase(jsonObject.getString("code")))
                    {

                        if (ObjUtil.isNotEmpty(getHView()))
                        {
                            // The data is passed on as an unparsed JSON string for the view to
                            // decode.
                            getHView().onSuccess(jsonObject.getString("data"));
                        }
                    } else
                    {
                        if (ObjUtil.isNotEmpty(getHView()))
                        {
                            getHView().onError(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e)
                {
                    if (ObjUtil.isNotEmpty(getHView()))
                    {
                        getHView().onError("解析错误");
                    }
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void changeStatus(String userId, String currentStatus, String changeStatus,
                             String alarmInfoId, String goonImages, String currentImages,
                             String remark,String time,String estimatedType)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("currentStatus", currentStatus);
        map.put("changeStatus", changeStatus);
        map.put("alarmInfoId", alarmInfoId);
        map.put("remark", remark);

        if(StringUtil.isNotEmpty(goonImages)){
            map.put("goonImages", goonImages);
        }
        if(StringUtil.isNotEmpty(currentImages)){
            map.put("currentImages", currentImages);
        }
        if(StringUtil.isNotEmpty(time)){
            map.put("time", time);
        }
        if(StringUtil.isNotEmpty(estimatedType)){
            map.put("estimatedType", estimatedType);
        }

        Logger.e("map；" + map);

        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:40094/collectAlarmInfo/updateStatus", map, new
                StringCallback()//三个参数分别是请求地址，请求参数，响应处理
        {
            @Override
            public void onError(Request request, Exception e)
            {
                Logger.e("更新状态失败" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                {
                    // Status results go to the onStatus callbacks, kept apart from the detail
                    // fetch's onSuccess and onError.
                    getHView().onStatusError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response)
            {
                Logger.e("更新状态成功" + response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("200".equalsIgnoreCase(jsonObject.getString("code")))
                    {

                        if (ObjUtil.isNotEmpty(getHView()))
                        {
                            getHView().onStatusSuccess(jsonObject.getString("data"));
                        }
                    } else
                    {
                        if (ObjUtil.isNotEmpty(getHView()))
                        {
                            getHView().onStatusError(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e)
                {
                    if (ObjUtil.isNotEmpty(getHView()))
                    {
                        getHView().onStatusError("解析错误");
                    }
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void uploadImage(final String userId, File imageFile, final ImageBean bean,
                            final boolean isReload)
    {
        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("userId", userId);//上传所需要的参数

        File newFile = imageFile;

        // The threshold is 500 * 1024 = 512000 bytes, so a 614400-byte file is compressed and a
        // 409600-byte file is sent unchanged.
        if (imageFile.length() > 500 * 1024)
        {
            newFile = compressFile(imageFile);
        }

        // The bean's file name is sent both as imageName and as the upload file name, even when
        // newFile is the compressed temporary file.
        map.put("imageName", bean.getFileName());

        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:40094/collectAlarmInfo/uploadImages", "myfiles", bean.getFileName(), newFile, map, new StringCallback() //参数1 请求地址 参数2 图片类型的key 参数3 文件名带后缀 参数四 File文件  参数5 其他的参数   参数6 请求成功的回调
        {
            @Override
            public void onError(Request request, Exception e)
            {
                if (ObjUtil.isNotEmpty(getHView()))
                {
                    Logger.e("上传图片失败" + map.toString() + request);
                    // A network failure reaches the view with an empty message.
                    getHView().onImageFailed("", bean, isReload);
                }

            }

            @Override
            public void onResponse(String response1)
            {
                // An empty reply body is ignored and no view callback is made.
                if (ObjUtil.isNotEmpty(getHView()) && StringUtil.isNotEmpty(response1))
                {
                    Logger.e("上传图片成功" + map.toString() + response1);
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response1);
                        if ("200".equals(jsonObject.getString("code")))
                        {
                            getHView().onImageSuccess("", bean, isReload);
                        } else
                        {
                            getHView().onImageFailed(jsonObject.getString("msg"), bean, isReload);
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        // A reply that does not parse is reported as a failure for this image with
                        // a fixed message.
                        getHView().onImageFailed("解析异常", bean, isReload);
                    }

                }
            }
        });
    }

    //对图片进行质量压缩
    private File compressFile(File imageFile)
    {
        // Builds the target path from DOWNLOADPATH, "compress/", the current milliseconds and the
        // original extension including its dot. For example, photo.jpg at millis 12345 becomes
        // compress/12345.jpg. The millisecond prefix keeps separate compressions from sharing a
        // name.
        String noCompressPicPath = imageFile.getPath();
        String tempPath =
                ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + imageFile
                        .getName()
                        .substring(imageFile.getName().lastIndexOf("."));
        String compressPicPath = PictureUtil.compressImage(noCompressPicPath, tempPath, 100);
        // The returned File wraps whatever path PictureUtil.compressImage returns.
        File compressFile = new File(compressPicPath); //上传的为经过压缩处理后的图片

        return compressFile;
    }
}
