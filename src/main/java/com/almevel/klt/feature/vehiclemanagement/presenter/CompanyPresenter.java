package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.CompanyContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司列表（添加车辆时选择所属公司）
 */
public class CompanyPresenter extends CompanyContract.APresenter {
    public CompanyPresenter(Context c) {
        super(c);
    }

    @Override
    public void getCompanyList() {
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/company/findAllCompany", getHashMapParams(), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("公司列表请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isEmpty(getHView())) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if ("200".equals(object.getString("status"))) {
                        getHView().showSuccess(response);
                    } else {
                        getHView().showError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHView().showError("解析错误");
                }
            }
        });
    }
}
