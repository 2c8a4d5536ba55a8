package com.almevel.klt.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.MessageShowEvent;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.feature.workticket.activity.WorkticketconstructionActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;

import android.os.Looper;
import android.widget.PopupWindow;

import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;

import org.junit.Before;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's home tab shows the role's modules; a tap opens the module's screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // a new process: nothing cached from an earlier test
        UserInfoCache.clear();
    }

    /** The main screen as it opens after a login of the seeded user (the login saves the user so). */
    private MainActivity openAs(String userId) {
        AuthPreferences.saveUserinfo(server.store().get("users", userId).toString());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsTheRolesModulesAndATapOpensTheModulesScreen() {
        // 王强, 安全员 (role 4): the first six of the role's menus on the home tab; the first is 工作票 (gzp)
        MainActivity main = openAs("3");
        assertTrue(main.findViewById(R.id.view).hasOnClickListeners()); // the base screen's views are bound too
        RecyclerView modules = (RecyclerView) main.findViewById(R.id.recycler_module);
        TestServer.waitFor(() -> modules.getChildCount() > 0);

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < modules.getChildCount(); i++) {
            labels.add(((TextView) modules.getChildAt(i).findViewById(R.id.tv_menu)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        for (String id : server.store().get("roles", "4").optString("menuIds").split(",")) {
            if (expected.size() < 6) {
                expected.add(server.store().get("menus", id).optString("menu"));
            }
        }
        assertEquals(expected, labels);

        modules.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkticketconstructionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        assertEquals(expected.get(0), next.getStringExtra("localename"));
    }

    @Test
    public void tabsSwitchPagesAndTheHomeTickerEventShowsMessages() throws Exception {
        MainActivity main = openAs("2");
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.tv_tab_mine).performClick();
        assertEquals(3, pager.getCurrentItem());

        RxBusUtil.getInstance().send(new MessageShowEvent());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(true, main.findViewById(R.id.tv_tab_message).isSelected());
    }

    @Test
    public void plusOpensTheMoreWindowWhoseButtonsOpenTheirScreens() {
        MainActivity main = openAs("2");
        main.findViewById(R.id.tv_tab_more).performClick();
        PopupWindow more = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        more.getContentView().findViewById(R.id.more_window_kq).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewTimeCardActivity.class.getName(), next.getComponent().getClassName());
    }
}
