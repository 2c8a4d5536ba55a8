package com.almevel.klt.attendance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.attendanceNew.activity.AttendanceDetailActivity;
import com.almevel.klt.feature.attendanceNew.activity.CheckoutActivity;
import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;
import com.almevel.klt.feature.face.activity.FaceContrastActivity;
import com.almevel.klt.server.StandInServer;
import com.amap.api.location.AMapLocation;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.amap.api.location.AMapLocationClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.attendance.Att.click;
import static com.almevel.klt.attendance.Att.now;
import static com.almevel.klt.attendance.Att.only;
import static com.almevel.klt.attendance.Att.shown;
import static com.almevel.klt.attendance.Att.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My attendance and clocking in and out. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Att.start();
    }

    @After
    public void tearDown() {
        AMapLocationClient.setFixedLocation(null);
    }

    /** The phone is at lat/lng (in 南京市建邺区江东中路). */
    private static void at(double lat, double lng) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setCity("南京市");
        fix.setDistrict("建邺区");
        fix.setStreet("江东中路");
        fix.setStreetNum("100号");
        AMapLocationClient.setFixedLocation(fix);
    }

    private CheckoutActivity checkout(Intent intent) {
        CheckoutActivity checkout = open(CheckoutActivity.class, intent);
        TestServer.waitFor(() -> !text(checkout, R.id.tv_location_desc).isEmpty());
        return checkout;
    }

    /** Today's punch is listed under the company's hours; its detail shows where it was made. */
    @Test
    public void todaysPunchIsListedAndItsDetailShowsThePlace() throws Exception {
        TestServer.signIn(server, "1");
        server.store().save("attendances", new JSONObject().put("userId", "1").put("companyId", "1").put("type", "1")
                .put("status", "8").put("abnormal", "0").put("createTime", now("yyyy-MM-dd") + " 08:12:00")
                .put("latItude", "32.0031").put("longItude", "118.7312").put("locationDesc", "江东中路100号")
                .put("remarks", "").put("attendanceFileList", new JSONArray()));
        NewTimeCardActivity card = open(NewTimeCardActivity.class, new Intent());
        RecyclerView list = (RecyclerView) card.findViewById(R.id.recycler_attendence);
        TestServer.waitFor(() -> list.getChildCount() == 1);
        assertEquals("考勤时间:08:30--17:30", text(card, R.id.tv_hint));
        assertEquals("08:12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("正常", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        list.getChildAt(0).performClick();
        AttendanceDetailActivity detail = open(AttendanceDetailActivity.class, next(card, AttendanceDetailActivity.class));
        TestServer.waitFor(() -> !text(detail, R.id.tv_location).isEmpty());
        assertEquals("南京市建邺区江东中路与河西大街交叉口", text(detail, R.id.tv_location));
        assertEquals("江东中路100号", text(detail, R.id.tv_location_desc));
        assertEquals("上班", text(detail, R.id.tv_type));
    }

    /** A punch listed on one day and opened once the phone's day has moved on (past midnight) shows the day it was made. */
    @Test
    public void punchOpenedOnALaterDayShowsItsOwnDay() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            TestServer.signIn(server, "1");
            String day = now("yyyy-MM-dd");
            server.store().save("attendances", new JSONObject().put("userId", "1").put("companyId", "1").put("type", "2")
                    .put("status", "8").put("abnormal", "0").put("createTime", day + " 08:12:00")
                    .put("latItude", "32.0031").put("longItude", "118.7312").put("locationDesc", "江东中路100号")
                    .put("remarks", "").put("attendanceFileList", new JSONArray()));
            NewTimeCardActivity card = open(NewTimeCardActivity.class, new Intent());
            RecyclerView list = (RecyclerView) card.findViewById(R.id.recycler_attendence);
            TestServer.waitFor(() -> list.getChildCount() == 1);

            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            list.getChildAt(0).performClick();
            AttendanceDetailActivity detail = open(AttendanceDetailActivity.class, next(card, AttendanceDetailActivity.class));
            String weekDay = new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
            assertEquals(day.substring(5) + " " + weekDay, text(detail, R.id.tv_date));
            assertEquals("08:12", text(detail, R.id.tv_time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The punch button opens a clock-in at the company's place; the punch and its photo are stored and listed. */
    @Test
    public void clockInAtTheCompanyPlaceIsStoredAndListed() throws Exception {
        TestServer.signIn(server, "2");
        at(32.0031, 118.7312);
        NewTimeCardActivity card = open(NewTimeCardActivity.class, new Intent());
        TestServer.waitFor(() -> shown(card.findViewById(R.id.rl_no_data)));
        click(card, R.id.ll_checkout_into_id);
        Intent intent = next(card, CheckoutActivity.class);
        assertEquals("1", intent.getStringExtra("type"));
        CheckoutActivity checkout = checkout(intent);
        TestServer.waitFor(() -> "建邺区综合管廊一期项目部".equals(text(checkout, R.id.tv_location)));

        ((EditText) checkout.findViewById(R.id.et_note)).setText("早班");
        RecyclerView photos = (RecyclerView) checkout.findViewById(R.id.recycler_image);
        TestServer.waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        Intent pick = next(checkout, ImageGridActivity.class);
        ImageItem photo = new ImageItem();
        photo.path = File.createTempFile("site", ".jpg").getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(checkout).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        click(checkout, R.id.tv_submit);
        TestServer.waitFor(checkout::isFinishing);
        assertEquals("考勤文件上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject punch = only(server.store().where("attendances", "remarks", "早班"));
        assertEquals("2", punch.getString("userId"));
        assertEquals("1", punch.getString("type"));
        assertEquals("0", punch.getString("abnormal"));
        assertEquals(now("HH:mm:ss").compareTo("08:30:00") > 0 ? "0" : "8", punch.getString("status"));
        assertEquals("0", punch.getJSONArray("attendanceFileList").getJSONObject(0).getString("isFace"));
        RecyclerView list = (RecyclerView) card.findViewById(R.id.recycler_attendence);
        TestServer.waitFor(() -> list.getChildCount() == 1);

        // 下班: the punch is removed before its photo arrives, so the server refuses the photo
        CheckoutActivity out = checkout(new Intent().putExtra("type", "2").putExtra("id", "").putExtra("startMode", 1).putExtra("isCanFace", "0"));
        ((EditText) out.findViewById(R.id.et_note)).setText("下班");
        RecyclerView outPhotos = (RecyclerView) out.findViewById(R.id.recycler_image);
        TestServer.waitFor(() -> outPhotos.getChildCount() == 1);
        outPhotos.getChildAt(0).performClick();
        shadowOf(out).receiveResult(next(out, ImageGridActivity.class), 1004, new Intent().putExtra("extra_result_items", picked));
        ShadowToast.reset();
        out.findViewById(R.id.tv_submit).performClick(); // the punch's reply waits for the main thread
        while (server.store().where("attendances", "remarks", "下班").isEmpty()) {
            Thread.sleep(10);
        }
        server.store().remove("attendances", server.store().where("attendances", "remarks", "下班").get(0).getString("id"));
        TestServer.waitFor(out::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast()); // not 考勤文件上传成功
    }

    /** A punch far from the company's places, from another phone than the user's first, is abnormal on both counts. */
    @Test
    public void punchOutOfRangeFromAnotherPhoneIsAbnormal() throws Exception {
        TestServer.signIn(server, "2");
        server.store().save("attendanceDevices", new JSONObject().put("id", "2").put("deviceId", "first-phone"));
        at(31.95, 118.60);
        CheckoutActivity checkout = checkout(new Intent().putExtra("type", "1").putExtra("id", "")
                .putExtra("startMode", 1).putExtra("isCanFace", "0"));
        Att.settle(); // the company's places arrive: the point is out of their range
        click(checkout, R.id.tv_submit);
        TestServer.waitFor(checkout::isFinishing);
        JSONObject punch = only(server.store().where("attendances", "userId", "2")
                .stream().filter(p -> p.optString("createTime").startsWith(now("yyyy-MM-dd"))).collect(java.util.stream.Collectors.toList()));
        assertEquals("3", punch.getString("abnormal"));
    }

    /** A punch located out of range and then, refreshed, at the company's place is not abnormal. */
    @Test
    public void punchRefreshedIntoRangeIsNotAbnormal() throws Exception {
        TestServer.signIn(server, "2");
        at(31.95, 118.60);
        CheckoutActivity checkout = checkout(new Intent().putExtra("type", "1").putExtra("id", "")
                .putExtra("startMode", 1).putExtra("isCanFace", "0"));
        Att.settle(); // the company's places arrive: the point is out of their range
        at(32.0031, 118.7312);
        click(checkout, R.id.iv_refresh);
        TestServer.waitFor(() -> "建邺区综合管廊一期项目部".equals(text(checkout, R.id.tv_location)));
        ((EditText) checkout.findViewById(R.id.et_note)).setText("到岗");
        click(checkout, R.id.tv_submit);
        TestServer.waitFor(checkout::isFinishing);
        assertEquals("0", only(server.store().where("attendances", "remarks", "到岗")).getString("abnormal"));
    }

    /** With face punching on, submitting goes through the face compare, which stops at the refused engine licence. */
    @Test
    public void facePunchStopsAtTheRefusedFaceEngine() throws Exception {
        TestServer.signIn(server, "1");
        at(32.0031, 118.7312);
        CheckoutActivity checkout = checkout(new Intent().putExtra("type", "1").putExtra("id", "")
                .putExtra("startMode", 1).putExtra("isCanFace", "1"));
        int before = server.store().all("attendances").size();
        click(checkout, R.id.tv_submit);
        FaceContrastActivity contrast = open(FaceContrastActivity.class, next(checkout, FaceContrastActivity.class));
        assertTrue(contrast.isFinishing());
        assertEquals("人脸引擎激活失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().all("attendances").size());
    }
}
