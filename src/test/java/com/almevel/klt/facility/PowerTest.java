package com.almevel.klt.facility;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.browser.BrowserLandActivity;
import com.almevel.klt.feature.main.activity.ModuleActivity;
import com.almevel.klt.feature.power.activity.Powerdistribution;
import com.almevel.klt.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.facility.Fac.click;
import static com.almevel.klt.facility.Fac.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Power-distribution query and substation diagram, opened from the module grid. */
@RunWith(RobolectricTestRunner.class)
public class PowerTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Fac.signIn("1");
    }

    private static String loaded(android.app.Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** 配电查询: the first site's cabinets load; choosing another site in the drop-down loads its page, 搜索 its search page. */
    @Test
    public void cabinetsOfTheChosenSite() throws Exception {
        ModuleActivity modules = open(ModuleActivity.class, new Intent());
        Fac.module((RecyclerView) modules.findViewById(R.id.recyclerView), "配电查询").performClick();
        Powerdistribution power = open(Powerdistribution.class, next(modules, Powerdistribution.class));
        String href = "http://203.0.113.10:50059/cloud_server/power/page/index";
        TestServer.waitFor(() -> (href + "1").equals(loaded(power)));
        assertEquals("建邺区综合管廊一期", text(power, R.id.text_title));

        click(power, R.id.relativelayout);
        PopupWindow sites = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) sites.getContentView().findViewById(R.id.recyclerView);
        Fac.rows(list, 2).getChildAt(1).performClick();
        assertEquals(href + "2", loaded(power));
        assertEquals("江宁变电站扩建", text(power, R.id.text_title));

        Fac.settle();
        click(power, R.id.iv_btnsearch);
        assertEquals("http://203.0.113.10:50059/statement/power/distribution/goto_search?siteId=2", loaded(power));
    }

    /** 配电查询 for a company with no sites yet: the screen stays usable, no page is loaded. */
    @Test
    public void aCompanyWithoutSites() throws Exception {
        server.store().get("locales", "1").put("companyId", "2");
        server.store().get("locales", "2").put("companyId", "2");
        ModuleActivity modules = open(ModuleActivity.class, new Intent());
        Fac.module((RecyclerView) modules.findViewById(R.id.recyclerView), "配电查询").performClick();
        Powerdistribution power = open(Powerdistribution.class, next(modules, Powerdistribution.class));
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(loaded(power));
    }

    /** 组态图: a role with the diagram module opens it in the landscape browser. */
    @Test
    public void substationDiagram() throws Exception {
        ModuleActivity modules = open(ModuleActivity.class, new Intent());
        Fac.module((RecyclerView) modules.findViewById(R.id.recyclerView), "组态图").performClick();
        BrowserLandActivity diagram = open(BrowserLandActivity.class, next(modules, BrowserLandActivity.class));
        assertEquals("http://203.0.113.11/substation_web/index/index/index_project", loaded(diagram));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                diagram.getPackageManager().getActivityInfo(diagram.getComponentName(), 0).screenOrientation);
    }
}
