package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK's dictation result: the result text in the requested format (JSON). */
public class RecognizerResult {

    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
