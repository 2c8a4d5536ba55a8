package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's dictation recogniser (a microphone and a cloud service,
 * neither of which exists here). What the user "says" is fed with {@link #feed(String...)}: each
 * {@link #startListening} takes the next fed utterance and reports it, on the main thread, as
 * onBeginOfSpeech, onEndOfSpeech and one onResult per segment (the last with isLast = true),
 * each result in the dictation JSON shape
 * {"sn":n,"ls":isLast,"ws":[{"cw":[{"w":"segment"}]}]}.
 * With nothing fed, it reports error {@link ErrorCode#MSP_ERROR_NO_DATA} (no speech heard).
 */
public class SpeechRecognizer {

    private static final ArrayDeque<List<String>> sUtterances = new ArrayDeque<>();

    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    /** Queues what the user says next, as the segments the recogniser returns one by one. */
    public static void feed(String... segments) {
        synchronized (sUtterances) {
            sUtterances.add(Arrays.asList(segments));
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mHandler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /** A null value removes the parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        final List<String> utterance;
        synchronized (sUtterances) {
            utterance = sUtterances.poll();
        }
        mHandler.post(() -> {
            listener.onBeginOfSpeech();
            if (utterance == null || utterance.isEmpty()) {
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "没有听到声音"));
                return;
            }
            listener.onEndOfSpeech();
            for (int i = 0; i < utterance.size(); i++) {
                boolean last = i == utterance.size() - 1;
                listener.onResult(new RecognizerResult(toJson(i + 1, last, utterance.get(i))), last);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** Ends the audio: what was heard is still recognised and reported. */
    public void stopListening() {
    }

    /** Ends the session: nothing more is reported. */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String toJson(int sn, boolean last, String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", sn).put("ls", last)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
