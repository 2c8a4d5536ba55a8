package com.almevel.klt.vehicles;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.baidumap.MyLocationService;
import com.almevel.klt.feature.main.liveutil.MyJobService;
import com.almevel.klt.feature.orientation.activity.MapOrientationActivity;
import com.almevel.klt.feature.orientation.activity.PersonnelistActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Colleagues on the map, background location reporting. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueMapTest {

    @After
    public void noFix() {
        AMapLocationClient.setFixedLocation(null);
        Vehicles.closeAll();
    }

    private static MapOrientationActivity openMap() {
        return Vehicles.open(MapOrientationActivity.class, new Intent().putExtra("localename", "地图定位"));
    }

    @Test
    public void backgroundServiceUploadsTheFixAndTheMapShowsIt() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(32.0416);
        fix.setLongitude(118.7844);
        fix.setCity("南京市");
        fix.setDistrict("玄武区");
        fix.setStreet("北京东路");
        fix.setStreetNum("41号");
        AMapLocationClient.setFixedLocation(fix);

        // the main screen starts the keep-alive job service, which schedules itself and starts the location service
        Robolectric.buildService(MyJobService.class).create();
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyLocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyLocationService.class, started).create().startCommand(0, 1);

        TestServer.waitFor(() -> !server.store().where("userLocations", "user_id", "1").isEmpty());
        JSONObject uploaded = server.store().where("userLocations", "user_id", "1").get(0);
        assertEquals("南京市玄武区北京东路41号", uploaded.optString("position_details"));
        assertEquals(32.0416, uploaded.optDouble("lat"), 1e-9);

        MapOrientationActivity map = openMap();
        TestServer.waitFor(() -> "张伟".equals(Vehicles.text(map, R.id.tv_name)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.layout_mark).getVisibility());
        assertEquals("管理员", Vehicles.text(map, R.id.tv_role));
        assertEquals("南京市玄武区北京东路41号", Vehicles.text(map, R.id.tv_location));
    }

    @Test
    public void refreshAsksEveryoneAndAColleagueIsPickedFromTheList() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        MapOrientationActivity map = openMap();
        TestServer.waitFor(() -> map.findViewById(R.id.tv_refresh_tip).getVisibility() == View.VISIBLE);
        List<JSONObject> pushes = server.store().all("locationPushes");
        assertEquals(1, pushes.size());
        assertEquals("1", pushes.get(0).optString("companyId"));
        assertTrue(Vehicles.text(map, R.id.tv_refresh_tip).contains(pushes.get(0).optString("date")));
        // his 刷新 reaches 李娜's phone (she signs in here): her location service uploads her fix at once
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(32.01);
        fix.setLongitude(118.75);
        fix.setCity("南京市");
        fix.setDistrict("建邺区");
        fix.setStreet("河西大街");
        fix.setStreetNum("66号");
        AMapLocationClient.setFixedLocation(fix);
        map.findViewById(R.id.iv_refresh).performClick();
        Vehicles.login(server, "2");
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Robolectric.buildService(MyLocationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        TestServer.waitFor(() -> server.store().where("userLocations", "user_id", "2").size() == 2);
        Vehicles.login(server, "1");

        map.findViewById(R.id.iv_person_list).performClick();
        Intent forList = shadowOf(map).getNextStartedActivityForResult().intent;
        PersonnelistActivity list = Vehicles.open(PersonnelistActivity.class, forList);
        PullRecycler rows = list.findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(rows) == 2);
        Vehicles.row(rows, 0).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals("2", chosen.getStringExtra("data"));

        shadowOf(map).receiveResult(forList, Activity.RESULT_OK, chosen);
        TestServer.waitFor(() -> "李娜".equals(Vehicles.text(map, R.id.tv_name)));
        assertEquals("管理岗", Vehicles.text(map, R.id.tv_role));
        assertEquals("13800000002", Vehicles.text(map, R.id.tv_phone));
        TestServer.waitFor(() -> "南京市建邺区河西大街66号".equals(Vehicles.text(map, R.id.tv_location)));
    }
}
