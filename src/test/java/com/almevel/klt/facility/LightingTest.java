package com.almevel.klt.facility;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.hwlighting.activity.LightingActivity;
import com.almevel.klt.feature.hwlighting.activity.NewStrategyInfoActivity;
import com.almevel.klt.feature.hwlighting.activity.OperationLogActivity;
import com.almevel.klt.feature.hwlighting.fragment.LoopInfoFragment;
import com.almevel.klt.feature.hwlighting.fragment.MonitoringFragment;
import com.almevel.klt.feature.hwlighting.fragment.PowerStatsFragment;
import com.almevel.klt.feature.hwlighting.fragment.TabListFragment;
import com.almevel.klt.server.StandInServer;
import com.github.mikephil.charting.charts.PieChart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.facility.Fac.click;
import static com.almevel.klt.facility.Fac.list;
import static com.almevel.klt.facility.Fac.rows;
import static com.almevel.klt.facility.Fac.text;
import static org.junit.Assert.assertEquals;

/** Street lighting: switching a loop and its log, loop names, energy statistics, a control group's strategy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LightingTest {
    private StandInServer server;
    private LightingActivity lighting;

    @Before
    public void setUp() {
        server = Fac.signIn("1");
        lighting = open(LightingActivity.class, new Intent());
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment f : lighting.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {   // 设置 holds its list as a child
                if (type.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** 监控: 分闸 on an automatic loop switches it off and logs it, 恢复自动 undoes the override; a manual loop is refused. */
    @Test
    public void switchingALoopOffAndItsLog() throws Exception {
        View monitoring = page(MonitoringFragment.class);
        RecyclerView loops = rows(list(monitoring), 3);
        assertEquals("江东中路 1 回路", text(loops.getChildAt(0), R.id.tv_title));
        TestServer.waitFor(() -> "35".equals(text(monitoring, R.id.tv_light_value)));   // the box's reading comes by its own reply

        loops.getChildAt(2).findViewById(R.id.tv_control_open).performClick();
        assertEquals("手动位，停止位不能进行开关灯操作", ShadowToast.getTextOfLatestToast());

        loops.getChildAt(0).findViewById(R.id.tv_control_close).performClick();
        TestServer.waitFor(() -> "分闸指令已下发".equals(ShadowToast.getTextOfLatestToast()));
        Fac.later(2000);
        TestServer.waitFor(() -> "分合闸状态更新".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject loop = server.store().get("lampLoops", "11");
        assertEquals("2", loop.getString("switchStatus"));
        assertEquals("1", loop.getString("recoverStatus"));
        View recover = loops.getChildAt(0).findViewById(R.id.tv_recover);
        TestServer.waitFor(recover::isShown);
        server.store().get("lampGroups", "g1").put("strategy", "2").put("endLightValue", "50");   // 光控: 35 is dark
        recover.performClick();
        TestServer.waitFor(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.store().get("lampLoops", "11").getString("recoverStatus"));
        assertEquals("1", server.store().get("lampLoops", "11").getString("switchStatus"));

        monitoring.findViewById(R.id.tv_edit).performClick();
        OperationLogActivity log = open(OperationLogActivity.class, next(lighting, OperationLogActivity.class));
        RecyclerView records = rows(list(log), 2);
        assertEquals("分闸", text(records.getChildAt(0), R.id.tv_loop_state));
        assertEquals("张伟", text(records.getChildAt(0), R.id.tv_operator_name));
    }

    /** 管理: renaming a loop. */
    @Test
    public void renamingALoop() throws Exception {
        Fac.tap(lighting, R.id.tv_management);
        View info = page(LoopInfoFragment.class);
        RecyclerView loops = rows(list(info), 3);
        loops.getChildAt(2).findViewById(R.id.image_edit_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.easy_dialog_message_edit_text)).setText("河西大街东回路");
        dialog.findViewById(R.id.easy_dialog_positive_btn).performClick();
        TestServer.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("河西大街东回路", server.store().get("lampLoops", "13").getString("name"));
    }

    /** 统计: today's energy by period and by loop. */
    @Test
    public void energyStatistics() throws Exception {
        Fac.tap(lighting, R.id.tv_statistics);
        View stats = page(PowerStatsFragment.class);
        TestServer.waitFor(() -> "2.6".equals(text(stats, R.id.jiandianliang_tv_id)));
        assertEquals("8.1", text(stats, R.id.fengdianliang_tv_id));
        PieChart pie = (PieChart) stats.findViewById(R.id.piechart);
        assertEquals(4, pie.getData().getDataSet().getValues().size());
        assertEquals("今日总用能27.0kWh", pie.getCenterText().toString());
        rows((RecyclerView) stats.findViewById(R.id.item_list_ry_id), 4);

        stats.findViewById(R.id.select_statrs_tv_id).performClick(); // 统计周期, laid out as shown
        ListView periods = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        Fac.later(100);
        periods.performItemClick(periods.getChildAt(1), 1, 1);
        assertEquals("本月", text(stats, R.id.select_statrs_tv_id));
    }

    /** 设置: a control group's strategy changed to light-controlled turning off. */
    @Test
    public void changingAGroupStrategy() throws Exception {
        Fac.tap(lighting, R.id.tv_setting);
        View groups = page(TabListFragment.class);
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycler);
        rows(list, 2).getChildAt(0).performClick();
        NewStrategyInfoActivity strategy = open(NewStrategyInfoActivity.class, next(lighting, NewStrategyInfoActivity.class));
        TestServer.waitFor(() -> "18:00".equals(text(strategy, R.id.et_turn_on)));
        assertEquals("06:30", text(strategy, R.id.et_turn_off));

        click(strategy, R.id.switch_turn_off);
        assertEquals("---", text(strategy, R.id.et_turn_off));
        click(strategy, R.id.tv_submit);
        assertEquals("请输入关灯光控值", ShadowToast.getTextOfLatestToast());

        click(strategy, R.id.iv_turn_off_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.easy_dialog_message_edit_text)).setText("30");
        dialog.findViewById(R.id.easy_dialog_positive_btn).performClick();
        Fac.settle();
        click(strategy, R.id.tv_submit);
        TestServer.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject group = server.store().get("lampGroups", "g1");
        assertEquals("3", group.getString("strategy"));
        assertEquals("30", group.getString("endLightValue"));
        assertEquals("18:00", group.getString("end"));
    }
}
