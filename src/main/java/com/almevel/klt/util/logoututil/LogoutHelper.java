/*
 * Static helpers for ending a user session and reporting live-broadcast state to the backend.
 * logout tears down local state in order (location tracking, web cache, stored preferences, cached
 * user, message table, chat login), then opens the phone login screen and finishes the calling
 * activity. The status updaters build a parameter map with a millisecond timestamp, serialize it
 * as JSON, encrypt it with AESOperator and post it as a single data field, only logging the
 * outcome. fixInputMethodManagerLeak uses reflection to clear views that the system input method
 * manager still holds for a given context.
 */
package com.almevel.klt.util.logoututil;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.tencent.sonic.sdk.SonicEngine;
import com.almevel.klt.commen.KltApplication;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.phonelogin.activity.PhoneLoginActivity;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.SharedPreferencesUtils;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogoutHelper {

	public static void logout(Context context, boolean bool) {
		// Location shutdown runs first because it needs the cached user's id, which
		// UserInfoCache.clear removes later; the application context must be a KltApplication or
		// the cast throws.
		if (ObjUtil.isNotEmpty(((KltApplication) context.getApplicationContext()).locationService) &&
				ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
			((KltApplication) context.getApplicationContext()).locationService.stop();
			AuthPreferences.savelocation(UserInfoCache.getMyUserInfo().getId(),false);
		}
		// A failing cache clear is only printed, so the rest of logout still runs.
		try {
			SonicEngine.getInstance().cleanCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//清空本地用户数据
		AuthPreferences.saveUserinfo("");
		//清空人脸识别功能判断是否可以使用及截屏的图片
		AuthPreferences.saveFaceImageCode("");
		AuthPreferences.saveFaceImage("");								SharedPreferencesUtils.setParam(context, "updateTime","");
		AuthPreferences.savecrash("crash", false);
		AuthPreferences.savecrash("slide", false);
		AuthPreferences.saveMessageFree(false);
		UserInfoCache.clear();
		//清除消息表
		MessageDao.getInstance().clearMessage();

		NIMClient.getService(AuthService.class).logout();
		// Context must be an Activity, since it is cast and finished after the login screen is
		// started; bool is passed to that screen unchanged.
		PhoneLoginActivity.start(context, bool);
		((Activity) context).finish();


	}

	/**
	 * 修改培训直播状态
	 */
	public static void delete(String action, String liveState){
		// Each field is added only when it has a value, except timestamp; for example action "12"
		// and liveState "1" with a cached user give id 12, trainStatus 1, status 1, userId and
		// timestamp, all encrypted into one string.
		Map<String,String> params = new HashMap<>();
		if(StringUtil.isNotEmpty(action)){
			params.put("id", action);
		}
		if (StringUtil.isNotEmpty(liveState)) {
			params.put("trainStatus", liveState);
			params.put("status", liveState);
		}
		if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
			if(StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
				params.put("userId",UserInfoCache.getMyUserInfo().getId());
		}
		params.put("timestamp", System.currentTimeMillis() + "");
		JSONObject json = new JSONObject(params);
		// The reply is only logged, so callers get no signal of success or failure.
		HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/train/update/train/status", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
			@Override
			public void onError(Request request, Exception e) {
				Logger.e("删除当前直播记录"+e.toString());
			}

			@Override
			public void onResponse(String response) {
				Logger.e("删除当前直播记录成功"+response);
			}
		});
	}

	/**
	 * 修改直播状态
	 * @param action  0   修改会议室状态
	 */
	public static void updateLiveStatus(String action,String live,String trainId) {
		if (StringUtil.isEmpty(action)) {
			return;
		}
		// Action "0" targets the conference status, with trainId sent as userId when non-empty;
		// any other non-empty action is treated as a locale id, so "35" becomes localeId 35 with
		// the account id added.
		if ("0".equalsIgnoreCase(action)) {
			Map<String, String> hashMap = new HashMap<>();
			hashMap.put("timestamp", System.currentTimeMillis() + "");
			hashMap.put("status", live);
			if (StringUtil.isNotEmpty(trainId))
				hashMap.put("userId", trainId);
			JSONObject json = new JSONObject(hashMap);
			HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/update/conference/status", "data",
					AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
						@Override
						public void onError(Request request, Exception e) {
							Logger.e("updateLiveStatus 修改e会议室状态失败");
						}

						@Override
						public void onResponse(String response) {
							Logger.e("updateLiveStatus 修改e会议室状态成功" + response);


						}
					});
		} else {
			Map<String, String> params = new HashMap<>();
			params.put("timestamp", System.currentTimeMillis() + "");
			params.put("localeId", action);
			params.put("localeLiveStatus", live);
			params.put("accId", UserInfoCache.getAccount());
			if (StringUtil.isNotEmpty(trainId))
				params.put("userId", trainId);
			JSONObject jsonData = new JSONObject(params);
			HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/locale/updateLocaleLiveStatus", "data", AESOperator.getInstance().encrypt(jsonData.toString()), new StringCallback() {
				@Override
				public void onError(Request request, Exception e) {
					Logger.e(" updateLiveStatus 修改聊天室状态失败");
				}

				@Override
				public void onResponse(String response) {
					Logger.e(" updateLiveStatus 修改聊天室状态成功" + response);

				}
			});
		}
	}

	//修改网站端直播间状态
	private static void updateWebLiveStatus(String localeId) {
		HashMap<String, String> params = new HashMap<>();
		params.put("localeId", localeId);
		params.put("status", "0");
		params.put("pullUrl", "");
		if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()))
			params.put("userId", UserInfoCache.getMyUserInfo().getId());
		HttpUtils.getInstance().requestForPostMultiParams("http://www.service.example/xt/igd/updateAppPullStatus", params, new StringCallback() {
			@Override
			public void onError(Request request, Exception e) {
				Logger.e("LogoutupdateWebLiveStatus失败" + request + "错误信息是" + e.toString());
			}

			@Override
			public void onResponse(String response) {
				Logger.e("LogoutupdateWebLiveStatus成功" + response);
			}
		});
	}

	/**
	 * 修复InputMethodManager 内存泄漏情况
	 */
	public static void fixInputMethodManagerLeak(Context destContext) {
		// A null context or no input method service means there is nothing to clear.
		if (destContext == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
		Field f;
		Object obj_get;
		for (String param : arr) {
			// A field that does not exist throws here; the error is printed and the next name is
			// still tried.
			try {
				f = imm.getClass().getDeclaredField(param);
				if (!f.isAccessible()) {
					f.setAccessible(true);
				}
				obj_get = f.get(imm);
				// Only a View held for destContext is cleared; a null or non-View value moves on
				// to the next name, while a view from another context stops the whole loop,
				// leaving later fields untouched.
				if (obj_get != null && obj_get instanceof View) {
					View v_get = (View) obj_get;
					if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
						f.set(imm, null); // 置空，破坏掉path to gc节点
					} else {
						// 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
						break;
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
