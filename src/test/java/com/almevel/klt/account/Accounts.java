package com.almevel.klt.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the account part: a logged-in user, screens, texts. */
final class Accounts {
    private Accounts() {
    }

    /** Logs in as a stored user, as the login screen leaves it. */
    static void login(StandInServer server, String userId) {
        String json = server.store().get("users", userId).toString();
        AuthPreferences.saveUserinfo(json);
        UserInfoCache.setMyUserInfo(new Gson().fromJson(json, UserInfo.class));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The intent of the screen the activity started last, checked to be of the given class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + " (got " + intent + ")");
        }
        return intent;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
