package com.almevel.klt.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.AddGongdiEvent;
import com.almevel.klt.feature.account.activity.HelpActivity;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.feature.main.activity.ModuleActivity;
import com.almevel.klt.feature.main.activity.SelectModuleActivity;
import com.almevel.klt.feature.main.fragment.GongdiFragment2;
import com.almevel.klt.feature.main.fragment.HomeFragment;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** All modules, choose my modules. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    @Test
    public void moduleGridShowsTheRoleMenusAndOpensOne() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        // 全部 on the home tab
        Home.tab(HomeFragment.class, R.id.tv_tab_home).getView().findViewById(R.id.rl_moduletitle).performClick();
        ModuleActivity screen = Home.next(ModuleActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // 7 common and 14 custom menus of the admin role, with the two headers
        TestServer.waitFor(() -> Home.rows(grid) == 23);
        View kq = Home.row(grid, 6);
        assertEquals("考勤", Home.text(kq, R.id.tv_menu));
        kq.performClick();
        assertEquals("com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity", Home.started());
        // a web module: its page is served
        Home.row(grid, 20).performClick();   // 照明管理
        WebView page = Home.next(HelpActivity.class).findViewById(R.id.webview);
        assertEquals(200, ((HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection()).getResponseCode());
    }

    @Test
    public void modulesRemovedFromTheRoleLeadToChoosingMineAndTheGridFollows() throws Exception {
        StandInServer server = TestServer.start();
        // the admin took 车辆管理 (15) away from the 安全员 role after this user chose it
        server.store().get("users", "3").put("menuId", "1,2,15").put("allocationStatus", "1");
        Home.login(server, "3");
        ModuleActivity modules = Home.open(ModuleActivity.class, new Intent());
        RecyclerView grid = modules.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> Home.rows(grid) == 3);
        Home.dialog().findViewById(R.id.easy_dialog_positive_btn).performClick();

        SelectModuleActivity select = Home.next(SelectModuleActivity.class);
        RecyclerView choices = select.findViewById(R.id.recyclerView);
        // the role's 7 common and 2 custom menus; 1 and 2 are marked as chosen
        TestServer.waitFor(() -> Home.rows(choices) == 11);
        Home.row(choices, 6).performClick();   // 考勤
        Home.row(choices, 10).performClick();  // 巡检管理
        Home.row(choices, 1).performClick();   // 工作票 off again
        select.findViewById(R.id.my_rightview).performClick();

        TestServer.waitFor(select::isFinishing);
        assertEquals("2,6,12", server.store().get("users", "3").optString("menuId"));
        assertEquals("2,6,12", UserInfoCache.getMyUserInfo().getMenuId());
        TestServer.waitFor(() -> Home.rows(grid) == 5);
        assertEquals("巡检管理", Home.text(Home.row(grid, 4), R.id.tv_menu));
    }

    @Test
    public void choosingOnlyCustomModulesIsRefused() {
        StandInServer server = TestServer.start();
        Home.login(server, "3");
        SelectModuleActivity select = Home.open(SelectModuleActivity.class, new Intent());
        RecyclerView choices = select.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> Home.rows(choices) == 11);
        Home.row(choices, 10).performClick();  // only 巡检管理, a custom module
        select.findViewById(R.id.my_rightview).performClick();
        assertEquals("请至少选择一个公共模块", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }

    @Test
    public void outdoorLightingOpensOnlyWithALightingAccount() throws Exception {
        StandInServer server = TestServer.start();
        server.store().get("users", "1").put("hwUserId", "");
        Home.login(server, "1");
        ModuleActivity screen = Home.open(ModuleActivity.class, new Intent());
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> Home.rows(grid) == 23);
        assertEquals("户外照明", Home.text(Home.row(grid, 18), R.id.tv_menu));
        Home.row(grid, 18).performClick();
        TestServer.waitFor(() -> "没有户外照明权限".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(Home.started());

        server.store().get("users", "1").put("hwUserId", "7").put("hwRoleId", "2");
        Home.row(grid, 18).performClick();
        TestServer.waitFor(() -> "com.almevel.klt.feature.hwlighting.activity.LightingActivity".equals(Home.started()));
        assertEquals("7", UserInfoCache.getMyUserInfo().getHwUserId());
    }

    /** 工地列表: a site added on the add-site screen shows once its event has come. */
    @Test
    public void siteListReloadsAfterASiteIsAdded() throws Exception {
        StandInServer server = TestServer.start();
        // the rows show the days used of the planned days, numbers as the list's server sends them
        for (JSONObject site : server.store().all("locales")) {
            site.put("planTime", "300").put("projectTime", "120");
        }
        Home.login(server, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        GongdiFragment2 sites = new GongdiFragment2();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sites).commitNow();
        RecyclerView list = ((PullRecycler) sites.getView().findViewById(R.id.pullRecycler)).getRecyclerView();
        TestServer.waitFor(() -> Home.rows(list) == 2);
        // a site added on the add-site screen, which then posts its event
        server.store().save("locales", new JSONObject(server.store().get("locales", "2").toString()).put("id", "9").put("localeName", "浦口变电站"));
        RxBusUtil.getInstance().send(new AddGongdiEvent());
        TestServer.waitFor(() -> Home.rows(list) == 3);
    }
}
