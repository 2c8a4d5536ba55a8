package com.almevel.klt.vehicles;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the map and vehicle part: a logged-in user, screens, list rows. */
final class Vehicles {
    private Vehicles() {
    }

    /** Logs in as a stored user, as the login screen leaves it. */
    static void login(StandInServer server, String userId) {
        login(server.store().get("users", userId).toString());
    }

    static void login(String json) {
        AuthPreferences.saveUserinfo(json);
        UserInfoCache.setMyUserInfo(new Gson().fromJson(json, UserInfo.class));
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen));
        OPENED.add(c);
        return c.setup().get();
    }

    /** Destroys the screens a test opened (their timers stop). */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPENED.clear();
    }

    /** A private field of a screen, e.g. the markers a map put up. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A device report of a vehicle, minutesAgo before now. */
    static void report(StandInServer server, String vehicleId, String lat, String lng, String speed, int minutesAgo) throws Exception {
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() - minutesAgo * 60000L));
        server.store().save("vehicleLocations", new org.json.JSONObject().put("vehicleId", vehicleId).put("latItude", lat)
                .put("longItude", lng).put("speed", speed).put("course", "90").put("time", time));
    }

    /** Opens the screen the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + " (got " + intent + ")");
        }
        return open(screen, intent);
    }

    static <F extends android.support.v4.app.Fragment> F fragment(android.support.v4.app.FragmentActivity a, Class<F> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no fragment " + type.getSimpleName());
    }

    /** Types into an EditText, or into the EditText inside a speech-input field. */
    static void type(View field, String text) {
        View edit = field instanceof android.widget.EditText ? field : field.findViewById(com.almevel.klt.R.id.et_limit);
        ((android.widget.EditText) edit).setText(text);
    }

    /** Presses the OK button of the dialog shown last. */
    static void confirmDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.almevel.klt.R.id.easy_dialog_positive_btn).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(PullRecycler list) {
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The laid-out row at position (after the looper has run). */
    static View row(PullRecycler list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
