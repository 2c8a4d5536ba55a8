package com.almevel.klt.facility;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.eventHandling.activity.EventDetailActivity;
import com.almevel.klt.feature.eventHandling.activity.EventListActivity;
import com.almevel.klt.feature.eventHandling.activity.LocateListActivity;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.server.StandInServer;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.facility.Fac.click;
import static com.almevel.klt.facility.Fac.list;
import static com.almevel.klt.facility.Fac.rows;
import static com.almevel.klt.facility.Fac.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Platform events: the list with its filters, handling an event step by step, deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Fac.signIn("1");
    }

    /** Home tab 事件管理 → 未处理 → the event assigned to me → 接单: accepted, and the step recorded. */
    @Test
    public void acceptingAnAssignedEvent() throws Exception {
        TestServer.signIn(server, "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView modules = (RecyclerView) main.findViewById(R.id.recycler_module);
        TestServer.waitFor(() -> modules.getChildCount() == 6);
        assertEquals("事件管理", text(modules.getChildAt(5), R.id.tv_menu));
        modules.getChildAt(5).performClick();
        EventListActivity events = open(EventListActivity.class, next(main, EventListActivity.class));
        RecyclerView list = rows(list(events), 1);
        click(events, R.id.tv_unfinish);
        rows(list, 1);
        assertEquals("围栏门禁异常打开", text(list.getChildAt(0), R.id.tv_content));
        assertEquals("已指派", text(list.getChildAt(0), R.id.tv_msg_type));

        list.getChildAt(0).performClick();
        EventDetailActivity detail = open(EventDetailActivity.class, next(events, EventDetailActivity.class));
        TestServer.waitFor(() -> "接单".equals(text(detail, R.id.tv_btn_1)));
        assertEquals("四级", text(detail, R.id.tv_level));
        click(detail, R.id.tv_btn_1);
        Fac.confirm();
        TestServer.waitFor(detail::isFinishing);

        assertEquals("变更成功", ShadowToast.getTextOfLatestToast());
        JSONObject event = server.store().get("alarmEvents", "e4");
        assertEquals(2, event.getInt("type"));
        assertEquals("接单", event.getJSONArray("list").getJSONObject(1).getString("content"));
    }

    /** Finishing an event in progress needs the supplementary photos first (the screen's own check). */
    @Test
    public void finishingWithoutPhotosIsRefused() throws Exception {
        EventDetailActivity detail = open(EventDetailActivity.class, new Intent().putExtra("uuid", "e2"));
        TestServer.waitFor(() -> "完成".equals(text(detail, R.id.tv_btn_1)));
        click(detail, R.id.tv_btn_1);
        assertEquals("请补传事件图片", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store().get("alarmEvents", "e2").getInt("type"));
    }

    /** An event in progress: a site photo is uploaded, 补传 switched off, 完成 → finished with the photo in its last step. */
    @Test
    public void finishingWithAPhoto() throws Exception {
        EventDetailActivity detail = open(EventDetailActivity.class, new Intent().putExtra("uuid", "e2"));
        TestServer.waitFor(() -> "完成".equals(text(detail, R.id.tv_btn_1)));
        click(detail, R.id.tv_image_reupload_enable);
        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.recycler_image_upload);
        Fac.rows(photos, 1).getChildAt(0).performClick();
        Intent pick = next(detail, ImageGridActivity.class);
        ImageItem photo = new ImageItem();
        photo.path = File.createTempFile("smoke", ".jpg").getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(detail).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        TestServer.waitFor(() -> server.store().all("alarmImages").size() == 1);
        Fac.settle();

        click(detail, R.id.tv_btn_1);
        Fac.confirm();
        TestServer.waitFor(detail::isFinishing);
        JSONObject event = server.store().get("alarmEvents", "e2");
        assertEquals(5, event.getInt("type"));
        JSONObject step = event.getJSONArray("list").getJSONObject(event.getJSONArray("list").length() - 1);
        assertEquals("处理完成", step.getString("content"));
        assertEquals(server.store().all("alarmImages").get(0).getString("url"), step.getJSONArray("images").getString(0));
    }

    /** An event reported without a position: 导航 does nothing rather than fail. */
    @Test
    public void navigatingToAnEventWithoutAPosition() throws Exception {
        server.store().get("alarmEvents", "e2").put("lat", "").put("lng", "");
        EventDetailActivity detail = open(EventDetailActivity.class, new Intent().putExtra("uuid", "e2"));
        TestServer.waitFor(() -> "完成".equals(text(detail, R.id.tv_btn_1)));
        click(detail, R.id.tv_goto);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The project filter narrows the list; edit mode deletes the chosen event. */
    @Test
    public void filteringByProjectAndDeleting() throws Exception {
        EventListActivity events = open(EventListActivity.class, new Intent());
        RecyclerView list = rows(list(events), 3);

        click(events, R.id.rl_project_select);
        Intent pick = next(events, LocateListActivity.class);
        LocateListActivity projects = open(LocateListActivity.class, pick);
        RecyclerView choices = rows(list(projects), 3);
        assertEquals("全部项目", text(choices.getChildAt(0), R.id.tv_name));
        choices.getChildAt(2).performClick();
        Fac.back(events, pick, projects);
        assertEquals("江宁变电站扩建", text(events, R.id.tv_location));
        rows(list, 1);
        assertEquals("主变室烟雾报警", text(list.getChildAt(0), R.id.tv_content));

        events.getTitleBar().getRightView().performClick();
        Fac.later(100);
        list.getChildAt(0).performClick();
        assertEquals("删除(1)", text(events, R.id.tv_delete));
        click(events, R.id.tv_delete);
        Fac.confirm();
        TestServer.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        rows(list, 0);
        assertNull(server.store().get("alarmEvents", "e2"));
        assertTrue(server.store().get("alarmEvents", "e1") != null);
        assertFalse(events.findViewById(R.id.ll_select_bar).isShown());
    }
}
