package com.almevel.klt.vehicles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.vehiclemanagement.activity.CarMileageSelectActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.CarPowerHistoryActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.GasRegisterActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.GasTypeActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.MaintainActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.MaintainDeliteActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.VehicleManagmentActivity;
import com.almevel.klt.feature.vehiclemanagement.fragment.VehicleStatisticsFragment;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refuelling, maintenance, statistics. */
@RunWith(RobolectricTestRunner.class)
public class VehicleServiceTest {

    @After
    public void close() {
        Vehicles.closeAll();
    }

    /** The list row's function menu, then one of its buttons. */
    private static void rowFunction(PullRecycler list, int button) {
        Vehicles.row(list, 0).findViewById(R.id.iv_fun_btn).performClick();
        Vehicles.row(list, 0).findViewById(button).performClick();
    }

    /** Confirms the date picker (today). */
    private static void pickToday(Activity a) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void refuelWithTypeAndReferencePrice() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        PullRecycler list = VehicleListTest.openList(server);
        rowFunction(list, R.id.ll_gas_register);
        GasRegisterActivity gas = Vehicles.next((Activity) list.getContext(), GasRegisterActivity.class);
        assertEquals("加油金额", Vehicles.text(gas, R.id.label_bill));

        gas.findViewById(R.id.ll_type).performClick();
        Intent forType = shadowOf(gas).getNextStartedActivityForResult().intent;
        GasTypeActivity types = Vehicles.open(GasTypeActivity.class, forType);
        PullRecycler typeRows = types.findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(typeRows) == 3);
        Vehicles.row(typeRows, 1).performClick();
        shadowOf(gas).receiveResult(forType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("92号汽油", Vehicles.text(gas, R.id.tv_type));
        TestServer.waitFor(() -> "今日参考油价: 7.41".equals(((EditText) gas.findViewById(R.id.et_price)).getHint().toString()));

        gas.findViewById(R.id.ll_date).performClick();
        pickToday(gas);
        Vehicles.type(gas.findViewById(R.id.et_bill), "300");
        Vehicles.type(gas.findViewById(R.id.et_price), "7.41");
        gas.findViewById(R.id.tv_submit).performClick();
        PullRecycler history = gas.findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(history) == 1);
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = server.store().all("vehicleRefuels").get(0);
        assertEquals("101", stored.optString("vehicleId"));
        assertEquals("2", stored.optString("oilsId"));
        assertEquals(DateUtils.getCurrentDate(), stored.optString("refuelDate"));
        assertEquals("300元", Vehicles.text(Vehicles.row(history, 0), R.id.tv_total));
    }

    @Test
    public void maintenanceIsListedWithTheMileageAtThatDate() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        PullRecycler list = VehicleListTest.openList(server);
        rowFunction(list, R.id.ll_maintain_register);
        MaintainActivity maintain = Vehicles.next((Activity) list.getContext(), MaintainActivity.class);
        maintain.findViewById(R.id.miantian_time).performClick();
        pickToday(maintain);
        Vehicles.type(maintain.findViewById(R.id.cat_tainmainmonery_tv_id), "680");
        Vehicles.type(maintain.findViewById(R.id.cat_tainmainplease_tv_id), "江东中路汽修厂");
        Vehicles.type(maintain.findViewById(R.id.etContent), "更换机油和滤芯");
        maintain.findViewById(R.id.button).performClick();
        TestServer.waitFor(maintain::isFinishing);
        assertEquals("添加保养成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = server.store().all("vehicleUpkeeps").get(0);
        assertTrue(Double.parseDouble(stored.optString("upkeepMileage")) > 10);

        CarPowerHistoryActivity history = Vehicles.next(maintain, CarPowerHistoryActivity.class);
        PullRecycler rows = history.findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(rows) == 1);
        assertEquals("江东中路汽修厂", Vehicles.text(Vehicles.row(rows, 0), R.id.tv_address));
        Vehicles.row(rows, 0).performClick();
        MaintainDeliteActivity detail = Vehicles.next(history, MaintainDeliteActivity.class);
        assertEquals("680元", Vehicles.text(detail, R.id.cat_tainmainmonery_tv_id));
        assertEquals(stored.optString("upkeepMileage") + "km", Vehicles.text(detail, R.id.cat_tainmainmiles_tv_id));
    }

    @Test
    public void statisticsBetweenTwoDates() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        VehicleManagmentActivity home = Vehicles.open(VehicleManagmentActivity.class, new Intent().putExtra("localename", "车辆管理"));
        home.findViewById(R.id.tv_statistics).performClick();
        VehicleStatisticsFragment page = Vehicles.fragment(home, VehicleStatisticsFragment.class);
        PullRecycler rows = page.getView().findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(rows) == 2);
        // today's report: nothing driven today
        assertEquals("0.0", Vehicles.text(Vehicles.row(rows, 0), R.id.vehicle_mileage));

        home.findViewById(R.id.tv_edit).performClick();
        Intent forPeriod = shadowOf(home).getNextStartedActivityForResult().intent;
        CarMileageSelectActivity select = Vehicles.open(CarMileageSelectActivity.class, forPeriod);
        select.findViewById(R.id.layout_choose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the dialog is laid out
        ListView choices = findList(dialog.getWindow().getDecorView());
        assertEquals("按起止时间统计", Vehicles.text(choices.getChildAt(2), R.id.tv_location));
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        assertEquals("按起止时间统计", Vehicles.text(select, R.id.tv_type));
        select.findViewById(R.id.layout_start_time).performClick();
        select.getDate("2026-12-01");
        select.findViewById(R.id.layout_end_time).performClick();
        pickToday(select);
        select.findViewById(R.id.button).performClick();
        assertTrue(select.isFinishing());
        shadowOf(home).receiveResult(forPeriod, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        assertEquals("时间：2026-12-01～" + DateUtils.getCurrentDate() + "（时间段报表）", Vehicles.text(home, R.id.tv_date));
        TestServer.waitFor(() -> !"0.0".equals(Vehicles.text(Vehicles.row(rows, 0), R.id.vehicle_mileage)));
        assertEquals("苏A12345", Vehicles.text(Vehicles.row(rows, 0), R.id.license_plates));
        assertTrue(Double.parseDouble(Vehicles.text(Vehicles.row(rows, 0), R.id.vehicle_mileage)) > 10);
        assertEquals("0.0", Vehicles.text(Vehicles.row(rows, 1), R.id.vehicle_mileage));
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
