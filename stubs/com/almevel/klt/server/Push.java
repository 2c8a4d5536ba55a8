package com.almevel.klt.server;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the push service (JPush/MiPush) the company server sends through: the server
 * stand-in hands it a message for some users; it keeps the message in "pushes" and delivers it
 * to the app running in this JVM as the push SDK would, a broadcast "com.almevel.klt.PUSH_MESSAGE"
 * with the message JSON (plus "userIds", the addressees) in extra "push_content", on the main
 * thread. Without a running app nothing is delivered.
 */
public final class Push {
    public static final String ACTION = "com.almevel.klt.PUSH_MESSAGE";

    private Push() {
    }

    /** Sends message to the users with these ids. */
    public static void send(Store store, List<String> userIds, JSONObject message) throws Exception {
        if (userIds.isEmpty()) {
            return;
        }
        message.put("userIds", String.join(",", userIds));
        store.save("pushes", new JSONObject().put("userIds", message.getString("userIds")).put("message", message.toString()));
        Context app = application();
        if (app == null) {
            return;
        }
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName()).putExtra("push_content", message.toString());
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(intent));
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
