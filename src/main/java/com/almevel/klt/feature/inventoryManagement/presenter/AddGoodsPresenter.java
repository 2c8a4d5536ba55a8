/*
 * Uploads one goods photo as a multipart POST and reports the outcome to the attached view. The
 * file is sent under the form field myFile with its own name, together with warehouseUserId and
 * type as extra parameters; the JSON reply decides whether showSuccess or showError is called.
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.AddGoodsContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGoodsPresenter extends AddGoodsContract.APresenter {

    public AddGoodsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void uploadPhoto(File file,String warehouseUserId,String type) {
        // The map is final so the anonymous callback can log the same parameters alongside the
        // response.
        final HashMap<String, String> map = new HashMap<>();
        map.put("warehouseUserId", warehouseUserId);
        map.put("type", type);
        // file must be non-null, because file.getName() is evaluated before the request is made.
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:10403/warehouse/warehouseRecord/fileUpload", "myFile", file.getName(), file, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("商品图片上传",e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("商品图片上传","参数："+map+s);
                // An empty body or a missing view ends the callback silently. Only code "200"
                // passes the data string on; any other code shows a generic request-failed text,
                // and unparsable JSON shows a parse-error text.
                if (ObjUtil.isNotEmpty(s) && ObjUtil.isNotEmpty(getHView())){
                    try {
                        JSONObject jsonObject =new JSONObject(s);
                        if ("200".equals(jsonObject.getString("code"))){
                            getHView().showSuccess(jsonObject.getString("data"));
                        }else{
                            getHView().showError("请求失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().showError("解析异常");
                    }
                }
            }
        });
    }
}
