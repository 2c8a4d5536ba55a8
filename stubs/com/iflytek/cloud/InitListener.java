package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK: told when a recogniser is ready (code {@link ErrorCode#SUCCESS}). */
public interface InitListener {

    void onInit(int code);
}
