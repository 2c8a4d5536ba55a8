package com.almevel.klt.schedule;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.server.StandInServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static com.almevel.klt.TestServer.firstRecycler;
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
        TestServer.signIn(server, userId);
    }

    /** The list of a BaseList screen. */
    static RecyclerView list(Activity screen) {
        return firstRecycler(screen.findViewById(R.id.pullRecycler));
    }
}
