package com.almevel.klt.facility;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.alarmseting.activity.AlarmPeopleSelectActivity;
import com.almevel.klt.feature.alarmseting.activity.AlarmSetDetailActivity;
import com.almevel.klt.feature.alarmseting.activity.AlarmSetListActivity;
import com.almevel.klt.feature.alarmseting.activity.AlarmSetingActivity;
import com.almevel.klt.feature.alarmseting.activity.AlarmTypeListAcitity;
import com.almevel.klt.feature.main.activity.ModuleActivity;
import com.almevel.klt.server.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.facility.Fac.click;
import static com.almevel.klt.facility.Fac.list;
import static com.almevel.klt.facility.Fac.rows;
import static com.almevel.klt.facility.Fac.text;
import static org.junit.Assert.assertEquals;

/** Alarm dispatch rules: list → detail and editing its sites → adding a rule with type, people and sites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AlarmRulesTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Fac.signIn("1");
    }

    private static RecyclerView grid(android.app.Activity activity, int id, int n) {
        RecyclerView grid = (RecyclerView) activity.findViewById(id);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == n && grid.getChildCount() == n);
        return grid;
    }

    /** A rule's detail shows its person, type and sites; editing drops a site and saves. */
    @Test
    public void editingTheSitesOfARule() throws Exception {
        AlarmSetListActivity rules = open(AlarmSetListActivity.class, new Intent());
        RecyclerView list = rows(list(rules), 2);
        assertEquals("张伟", text(list.getChildAt(0), R.id.name_tv));
        assertEquals("温度超限", text(list.getChildAt(0), R.id.alarm_type_tv));

        list.getChildAt(0).performClick();
        AlarmSetDetailActivity detail = open(AlarmSetDetailActivity.class, next(rules, AlarmSetDetailActivity.class));
        RecyclerView sites = grid(detail, R.id.project_recyclerview, 2);
        assertEquals("张伟", text(detail, R.id.alarm_people_id));
        assertEquals("温度超限", text(detail, R.id.alarm_type_id));

        detail.getTitleBar().getRightView().performClick();
        Fac.settle();
        Fac.later(100);
        sites.getChildAt(1).performClick();
        click(detail, R.id.tv_start_living);
        Fac.confirm();
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.store().get("alarmDisposes", "ad1").getString("siteId"));
    }

    /** A rule left without sites, opened for editing, offers every site and saves one. */
    @Test
    public void editingARuleWithoutSites() throws Exception {
        server.store().save("alarmDisposes", server.store().get("alarmDisposes", "ad2").put("siteId", ""));
        AlarmSetDetailActivity detail = open(AlarmSetDetailActivity.class, new Intent()
                .putExtra("ids", "ad2").putExtra("types", "2"));
        grid(detail, R.id.project_recyclerview, 2).getChildAt(0).performClick();
        click(detail, R.id.tv_start_living);
        Fac.confirm();
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.store().get("alarmDisposes", "ad2").getString("siteId"));
    }

    /** 报警阈值配置 → 新增: type 水浸报警, person 李娜, one site → the rule is stored; without a person the screen asks for one. */
    @Test
    public void addingARule() throws Exception {
        ModuleActivity modules = open(ModuleActivity.class, new Intent());
        Fac.module((RecyclerView) modules.findViewById(R.id.recyclerView), "报警阈值配置").performClick();
        AlarmSetListActivity rules = open(AlarmSetListActivity.class, next(modules, AlarmSetListActivity.class));
        rows(list(rules), 2);
        rules.getTitleBar().getRightView().performClick();
        AlarmSetingActivity add = open(AlarmSetingActivity.class, next(rules, AlarmSetingActivity.class));

        click(add, R.id.alarm_type_id);
        Intent pickType = next(add, AlarmTypeListAcitity.class);
        AlarmTypeListAcitity types = open(AlarmTypeListAcitity.class, pickType);
        rows(list(types), 3).getChildAt(2).performClick();
        Fac.back(add, pickType, types);
        assertEquals("水浸报警", text(add, R.id.alarm_type_id));
        RecyclerView sites = grid(add, R.id.project_recyclerview, 2);

        sites.getChildAt(0).performClick();
        click(add, R.id.tv_start_living);
        assertEquals("请选择报警接收人", ShadowToast.getTextOfLatestToast());

        Fac.settle();
        click(add, R.id.alarm_people_id);
        Intent pickPeople = next(add, AlarmPeopleSelectActivity.class);
        AlarmPeopleSelectActivity people = open(AlarmPeopleSelectActivity.class, pickPeople);
        rows(list(people), 3).getChildAt(1).performClick();
        people.getTitleBar().getRightView().performClick();
        Fac.back(add, pickPeople, people);
        grid(add, R.id.people_recyclerview, 1);

        Fac.settle();
        click(add, R.id.tv_start_living);
        Fac.confirm();
        TestServer.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> added = server.store().where("alarmDisposes", "alarmRoot", "3");
        assertEquals(1, added.size());
        assertEquals("user_lina", added.get(0).getString("accid"));
        assertEquals("1", added.get(0).getString("siteId"));
    }

    /** Type 温度超限 shows its receiver 张伟; changing to 水浸报警, which has none, empties the people grid. */
    @Test
    public void changingToATypeWithoutReceiversEmptiesThePeople() throws Exception {
        AlarmSetingActivity add = open(AlarmSetingActivity.class, new Intent());
        Fac.settle();
        click(add, R.id.alarm_type_id);
        Intent pickType = next(add, AlarmTypeListAcitity.class);
        AlarmTypeListAcitity types = open(AlarmTypeListAcitity.class, pickType);
        rows(list(types), 3).getChildAt(0).performClick();
        Fac.back(add, pickType, types);
        grid(add, R.id.people_recyclerview, 1);

        Fac.settle();
        click(add, R.id.alarm_type_id);
        pickType = next(add, AlarmTypeListAcitity.class);
        types = open(AlarmTypeListAcitity.class, pickType);
        rows(list(types), 3).getChildAt(2).performClick();
        Fac.back(add, pickType, types);
        assertEquals("水浸报警", text(add, R.id.alarm_type_id));
        grid(add, R.id.people_recyclerview, 0);
    }
}
