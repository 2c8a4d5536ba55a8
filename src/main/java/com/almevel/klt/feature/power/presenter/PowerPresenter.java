/*
 * Fetches the list of sites and reports the result to the attached view. getAllsite encrypts its
 * parameters as one JSON string and posts it as a single form field; the callback routes the reply
 * to showSuccess or showError. Every view call is guarded, so a reply that arrives after the view
 * is gone is only logged.
 */
package com.almevel.klt.feature.power.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.power.PowerContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerPresenter extends PowerContract.APresenter {
	public PowerPresenter(Context mContext) {
		super(mContext);
	}

	@Override
	public void getAllsite() {
		HashMap<String, String> params = getHashMapParams();
		// userId is sent only when a cached user with a non-empty id exists.
		if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
			params.put("userId",UserInfoCache.getMyUserInfo().getId());

		}
		JSONObject mJSONObject = new JSONObject(params);
		HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/site/findAllSite", "data", AESOperator.getInstance().encrypt(mJSONObject.toString()), new StringCallback() {
			@Override
			public void onError(Request request, Exception e) {
				Logger.e("站点" + request + "错误信息是" + e.toString());
				if (ObjUtil.isNotEmpty(getHView()))
					getHView().showError("网络请求错误,请检查网络");
			}
			@Override
			public void onResponse(String response) {
				try {
					String result = getResponseString(response, true);
					Logger.e("站点" + result);
					// A reply text starting with "请求错误:" is treated as an error, and the prefix is
					// stripped before it is shown.
					if (result.startsWith("请求错误:")) {
						if (ObjUtil.isNotEmpty(getHView()))
							getHView().showError(result.substring("请求错误:".length()));
					} else {
						if (ObjUtil.isNotEmpty(getHView()))
							getHView().showSuccess(result);
					}
				} catch (JSONException e) {
					// A reply that cannot be parsed is shown as a parse error.
					e.printStackTrace();
					if (ObjUtil.isNotEmpty(getHView()))
						getHView().showError("解析错误");
				}
			}
		});

	}
}
