package com.almevel.klt.attendance;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;
import com.almevel.klt.feature.face.activity.ArcfaceActivity;
import com.almevel.klt.feature.face.activity.FaceEntryListActivity;
import com.almevel.klt.feature.face.activity.FaceEntrySearchActivity;
import com.almevel.klt.feature.face.activity.PreviewFaceDetailActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.attendance.Att.click;
import static com.almevel.klt.attendance.Att.shown;
import static com.almevel.klt.attendance.Att.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My face and the face admin. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Att.start();
    }

    private static View row(RecyclerView list, String name) {
        TestServer.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** My enrolled face is shown with its date; without one, punching asks to enrol, and capture stops at the refused licence. */
    @Test
    public void myFaceIsShownAndEnrolmentStopsAtTheRefusedLicence() throws Exception {
        TestServer.signIn(server, "1");
        PreviewFaceDetailActivity mine = open(PreviewFaceDetailActivity.class, new Intent()
                .putExtra("name", "张伟").putExtra("userId", "1").putExtra("showtype", 2));
        TestServer.waitFor(() -> !text(mine, R.id.tv_date_id).isEmpty());
        assertEquals("2026-12-01 08:00:00", text(mine, R.id.tv_date_id));
        assertFalse(shown(mine.findViewById(R.id.btn_clear_id)));

        server.store().save("users", server.store().get("users", "2").put("isFaceFlag", "1"));
        TestServer.signIn(server, "2");
        NewTimeCardActivity card = open(NewTimeCardActivity.class, new Intent());
        TestServer.waitFor(() -> shown(card.findViewById(R.id.rl_no_data)));
        Att.settle(); // face data (none) arrives
        click(card, R.id.ll_checkout_into_id);
        Att.confirm();
        ArcfaceActivity capture = open(ArcfaceActivity.class, next(card, ArcfaceActivity.class));
        assertTrue(capture.isFinishing());
        assertEquals("人脸引擎激活失败", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().get("faces", "2"));
    }

    /** The admin turns face punching on for a colleague, finds one by name, and clears an enrolled face. */
    @Test
    public void adminSetsFacePunchingAndClearsAFace() throws Exception {
        TestServer.signIn(server, "1");
        FaceEntryListActivity admin = open(FaceEntryListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) admin.findViewById(R.id.rv_main);
        click(admin, R.id.tv_need_id);
        assertEquals("请选择要配置的人员", ShadowToast.getTextOfLatestToast());
        click(admin, R.id.tv_edit_id);
        row(list, "李娜").performClick();
        Att.clickAgain(admin, R.id.tv_need_id);
        TestServer.waitFor(() -> "配置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.store().get("users", "2").getString("isFaceFlag"));
        assertEquals("0", server.store().get("users", "3").optString("isFaceFlag", "0"));

        click(admin, R.id.serach_rl_id);
        FaceEntrySearchActivity search = open(FaceEntrySearchActivity.class, next(admin, FaceEntrySearchActivity.class));
        ((EditText) search.findViewById(R.id.tv_search_name)).setText("王");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_search_id);
        assertEquals("王强", ((TextView) row(found, "王强").findViewById(R.id.user_name)).getText().toString());
        assertEquals(1, found.getAdapter().getItemCount());

        row(list, "张伟").performClick();
        Intent intent = next(admin, PreviewFaceDetailActivity.class);
        assertEquals(1, intent.getIntExtra("showtype", 0));
        PreviewFaceDetailActivity detail = open(PreviewFaceDetailActivity.class, intent);
        TestServer.waitFor(() -> !text(detail, R.id.tv_date_id).isEmpty());
        click(detail, R.id.btn_clear_id);
        Att.confirm();
        TestServer.waitFor(detail::isFinishing);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().get("faces", "1"));
    }

    /** Opened with nobody signed in, the face list stays empty instead of crashing. */
    @Test
    public void faceListWithNobodySignedInOpensEmpty() {
        FaceEntryListActivity admin = open(FaceEntryListActivity.class, new Intent());
        Att.settle();
        assertEquals(0, ((RecyclerView) admin.findViewById(R.id.rv_main)).getAdapter().getItemCount());
    }

    /** A search row that showed a colleague's avatar shows none for the next one found, who has no avatar. */
    @Test
    public void searchRowDropsThePreviousAvatar() throws Exception {
        String icon = "http://203.0.113.10:50059/cloud_server/static/icon/zhangwei.jpg";
        server.store().save("users", server.store().get("users", "1").put("userIcon", icon));
        TestServer.signIn(server, "1");
        FaceEntryListActivity admin = open(FaceEntryListActivity.class, new Intent());
        row((RecyclerView) admin.findViewById(R.id.rv_main), "张伟");
        click(admin, R.id.serach_rl_id);
        FaceEntrySearchActivity search = open(FaceEntrySearchActivity.class, next(admin, FaceEntrySearchActivity.class));
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_search_id);
        ((EditText) search.findViewById(R.id.tv_search_name)).setText("张");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View header = row(found, "张伟").findViewById(R.id.my_header);
        assertTrue(String.valueOf(((KSimpleDraweeView) header).getController()).contains("uri=" + icon + ","));

        ((EditText) search.findViewById(R.id.tv_search_name)).setText("王");
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "王强".equals(((TextView) found.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        });
        header = row(found, "王强").findViewById(R.id.my_header);
        assertFalse(String.valueOf(((KSimpleDraweeView) header).getController()).contains(icon));
    }
}
