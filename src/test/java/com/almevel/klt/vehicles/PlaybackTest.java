package com.almevel.klt.vehicles;

import android.content.Intent;
import android.os.Looper;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.vehiclemanagement.activity.VehicleRoutePlaybackActivity;
import com.almevel.klt.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Route playback of a day's track. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @After
    public void close() {
        Vehicles.closeAll();
    }

    @Test
    public void playsBackTheChosenDay() throws Exception {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        Vehicles.report(server, "101", "32.0030", "118.7310", "0", 30);
        Vehicles.report(server, "101", "32.0100", "118.7400", "35", 6);
        VehicleRoutePlaybackActivity playback = Vehicles.open(VehicleRoutePlaybackActivity.class, new Intent().putExtra("vehicleId", "101"));
        TestServer.waitFor(() -> "苏A12345".equals(Vehicles.text(playback, R.id.tv_car_number)));
        assertEquals("0km/h", Vehicles.text(playback, R.id.tv_car_speed));
        playback.getDate("2026-12-01");
        TestServer.waitFor(() -> "2026-12-01 08:00:00".equals(Vehicles.text(playback, R.id.tv_time)));
        playback.findViewById(R.id.rl_play_pause).performClick();
        assertEquals(playback.getString(R.string.vehicle_pause), Vehicles.text(playback, R.id.tv_play_pause));

        // closing the screen ends the camera follow, which then moves the camera no more
        Thread follow = Vehicles.field(playback, "mTimerThread");
        Thread.sleep(1100); // past the button's one-second throttle
        playback.findViewById(R.id.rl_play_pause).performClick(); // pause: the follow waits
        TestServer.waitFor(() -> follow.getState() == Thread.State.WAITING);
        shadowOf(Looper.getMainLooper()).idle();
        Vehicles.closeAll();
        follow.join(2000);
        assertFalse(follow.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
