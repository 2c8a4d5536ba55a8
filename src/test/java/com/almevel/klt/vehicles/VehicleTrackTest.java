package com.almevel.klt.vehicles;

import android.content.Intent;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.vehiclemanagement.activity.AlarmManagementActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.CarMoveNewMapActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.VehicleManagmentActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.VehicleRoutePlaybackActivity;
import com.almevel.klt.feature.vehiclemanagement.fragment.VehicleMapFragment;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live vehicle map, a vehicle's track, route playback, vehicle alarms. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTrackTest {

    @After
    public void close() {
        Vehicles.closeAll();
        GeocodeSearch.putAddress(null, null);
    }

    @Test
    public void liveMapAndTrack() throws Exception {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        // the vehicle's device reported today: parked, then driving
        Vehicles.report(server, "101", "32.0030", "118.7310", "0", 30);
        Vehicles.report(server, "101", "32.0100", "118.7400", "35", 6);
        Vehicles.report(server, "101", "32.0200", "118.7550", "40", 2);
        RegeocodeAddress address = new RegeocodeAddress();
        address.setTownship("沙洲街道");
        GeocodeSearch.putAddress(new LatLonPoint(32.0200, 118.7550), address);

        VehicleManagmentActivity home = Vehicles.open(VehicleManagmentActivity.class, new Intent().putExtra("localename", "车辆管理"));
        VehicleMapFragment mapPage = Vehicles.fragment(home, VehicleMapFragment.class);
        TestServer.waitFor(() -> Vehicles.<List<Marker>>field(mapPage, "showMarks") != null
                && Vehicles.<List<Marker>>field(mapPage, "showMarks").size() == 1);
        Marker car = Vehicles.<List<Marker>>field(mapPage, "showMarks").get(0);
        assertEquals(32.02, car.getPosition().latitude, 0.01);
        // tapping the car shows its panel
        mapPage.onMarkerClick(car);
        TestServer.waitFor(() -> "沙洲街道".equals(Vehicles.text(home, R.id.tv_position)));
        assertEquals("苏A12345", Vehicles.text(home, R.id.tv_carcode));
        assertEquals("行驶中", Vehicles.text(home, R.id.tv_state));

        home.findViewById(R.id.iv_detail).performClick();
        CarMoveNewMapActivity track = Vehicles.next(home, CarMoveNewMapActivity.class);
        assertEquals("101", track.getIntent().getStringExtra("vehicleId"));
        // the start marker and the car are put on the day's track
        TestServer.waitFor(() -> Vehicles.field(track, "startMarker") != null);
        assertEquals(3, Vehicles.<List<?>>field(track, "tracePoints").size());

        track.findViewById(R.id.car_all_day_look_ibt_id).performClick();
        Intent playback = org.robolectric.Shadows.shadowOf(track).getNextStartedActivity();
        assertEquals(VehicleRoutePlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("101", playback.getStringExtra("vehicleId"));
    }

    @Test
    public void alarmsFilterByTypeAndDates() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        AlarmManagementActivity alarms = Vehicles.open(AlarmManagementActivity.class, new Intent());
        PullRecycler rows = alarms.findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(rows) == 2);
        // newest first
        assertEquals("苏A6D789", Vehicles.text(Vehicles.row(rows, 0), R.id.tv_car_number));
        assertEquals(alarms.getString(R.string.vehicle_alarm_battery), Vehicles.text(Vehicles.row(rows, 0), R.id.tv_type));

        alarms.findViewById(R.id.rl_select_running).performClick();
        alarms.findViewById(R.id.tv_start_date).performClick();
        alarms.getDate("2026-12-01");
        alarms.findViewById(R.id.tv_end_date).performClick();
        alarms.getDate("2026-12-01");
        alarms.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> Vehicles.rows(rows) == 1);
        assertEquals("超速行驶 86km/h", Vehicles.text(Vehicles.row(rows, 0), R.id.tv_content));
        assertEquals(alarms.getString(R.string.vehicle_alarm_running), Vehicles.text(alarms, R.id.tv_show_text));
        assertTrue(Vehicles.text(alarms, R.id.tv_end_date).equals("2026-12-01"));
    }
}
