/*
 * One-method callback carrying a success flag and a typed result.
 */
package com.almevel.klt.nimmodule.entertainment.helper;

/**
 * App请求回调接口
 */
public interface SimpleCallback<T> {
	public void onResult(boolean success, T result);
}
