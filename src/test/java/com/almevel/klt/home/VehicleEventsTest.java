package com.almevel.klt.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.SelectTimeActivity;
import com.almevel.klt.feature.message.activity.VehicleMessageActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Vehicle-event messages: moving an event on, choosing when to go, the finished tab. */
@RunWith(RobolectricTestRunner.class)
public class VehicleEventsTest {

    @Test
    public void eventsMoveOnAndAreFiledByState() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        VehicleMessageActivity screen = Home.open(VehicleMessageActivity.class, new Intent());
        RecyclerView list = ((PullRecycler) screen.findViewById(R.id.pullRecycler)).getRecyclerView();
        // unfinished: 超速行驶 (未处理) and 偏离路线 (已接单)
        TestServer.waitFor(() -> Home.rows(list) == 2);
        assertEquals("未处理", Home.text(Home.row(list, 0), R.id.tv_msg_type));

        Home.row(list, 0).performClick();
        Home.dialog().findViewById(R.id.easy_dialog_positive_btn).performClick();
        TestServer.waitFor(() -> "已指派".equals(Home.text(Home.row(list, 0), R.id.tv_msg_type)));
        JSONObject speeding = server.store().find("vehicleEvents", "uuid", "ve-1");
        assertEquals(1, speeding.getInt("type"));
        assertFalse(speeding.optString("assignedTime").isEmpty());

        // an accepted event asks when to go; later: the planned start is kept
        Home.row(list, 1).performClick();
        Home.dialog().findViewById(R.id.easy_dialog_negative_btn).performClick();
        SelectTimeActivity when = Home.next(SelectTimeActivity.class);
        assertEquals("预计出发时间", Home.text(when.getWindow().getDecorView(), R.id.tv_start));
        when.getDate("2026-12-16 09:30");   // the time picker's answer
        when.findViewById(R.id.button).performClick();
        TestServer.waitFor(when::isFinishing);
        assertEquals("2026-12-16 09:30", server.store().find("vehicleEvents", "uuid", "ve-2").getString("estimatedBeginTime"));
        TestServer.waitFor(() -> "稍后前往".equals(Home.text(Home.row(list, 1), R.id.tv_msg_type)));

        screen.findViewById(R.id.tv_finish).performClick();
        TestServer.waitFor(() -> Home.rows(list) == 1);
        assertEquals("已完成", Home.text(Home.row(list, 0), R.id.tv_msg_type));
    }

    @Test
    public void timeFilterKeepsTheEventsOfTheRange() throws Exception {
        StandInServer server = TestServer.start();
        server.store().save("vehicleEvents", new JSONObject().put("uuid", "ve-4").put("userId", "1").put("type", 0)
                .put("alarmContent", "苏A12345 急刹车").put("createTime", "2026-12-03 07:40:00"));
        Home.login(server, "1");
        VehicleMessageActivity screen = Home.open(VehicleMessageActivity.class, new Intent());
        RecyclerView list = ((PullRecycler) screen.findViewById(R.id.pullRecycler)).getRecyclerView();
        TestServer.waitFor(() -> Home.rows(list) == 3);

        screen.getDate("2026-12-01");   // the time picker's answer, for the end
        screen.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> Home.rows(list) == 2);
    }
}
