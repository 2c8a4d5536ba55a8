package com.almevel.klt.schedule;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.sputils.AuthPreferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the schedule and engineering tests share: the stand-in, a signed-in user, and a user's taps. */
abstract class ScheduleTestBase {
    StandInServer server;

    @Before
    public void setUpServer() {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The seeded user is the signed-in one, as after the login. */
    void signIn(String userId) throws Exception {
        AuthPreferences.saveUserinfo(server.store().get("users", userId).toString());
        UserInfoCache.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen started next, checked to be of the expected kind. */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen started next, lets the user act there until it finishes, and hands its result back. */
    static <T extends Activity> void pick(Activity from, Class<T> picker, java.util.function.Consumer<T> choose) {
        Intent intent = next(from, picker);
        T opened = open(picker, intent);
        if (choose != null) {
            choose.accept(opened);
        }
        TestServer.waitFor(opened::isFinishing);
        shadowOf(from).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    static View row(RecyclerView list, int position) {
        TestServer.waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The list of a BaseList screen. */
    static RecyclerView list(Activity screen) {
        return firstRecycler(screen.findViewById(R.id.pullRecycler));
    }

    static RecyclerView firstRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = firstRecycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
