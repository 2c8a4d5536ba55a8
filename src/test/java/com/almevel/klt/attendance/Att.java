package com.almevel.klt.attendance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.server.StandInServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper of the attendance part: sign in a seeded user, open screens, follow what they start. */
final class Att {
    private Att() {
    }

    static StandInServer start() throws Exception {
        // ButterKnife's double-tap guard is static: a test that ended before it re-armed leaves it off
        java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        return TestServer.start();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, and what it posts on the main thread (ButterKnife re-arms its clicks there). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view again: the screens drop a second tap within a second (throttleFirst). */
    static void clickAgain(Activity activity, int id) {
        long end = System.currentTimeMillis() + 1100;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        click(activity, id);
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.easy_dialog_positive_btn).performClick();
    }

    /** Lets pending replies arrive (for a change that shows nowhere on screen). */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static JSONObject only(java.util.List<JSONObject> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
