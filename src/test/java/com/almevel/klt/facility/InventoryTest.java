package com.almevel.klt.facility;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.inventoryManagement.activity.AddGoodsActivity;
import com.almevel.klt.feature.inventoryManagement.activity.BeSureSignActivity;
import com.almevel.klt.feature.inventoryManagement.activity.GoAwayBillActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InToBillActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryConfirmActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryManagementActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryResubmitActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryStatisticsActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryStatisticsDetailActivity;
import com.almevel.klt.feature.inventoryManagement.activity.SpecTypeActivity;
import com.almevel.klt.feature.inventoryManagement.activity.WareHouseActivity;
import com.almevel.klt.server.StandInServer;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.facility.Fac.back;
import static com.almevel.klt.facility.Fac.click;
import static com.almevel.klt.facility.Fac.list;
import static com.almevel.klt.facility.Fac.rows;
import static com.almevel.klt.facility.Fac.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Warehouse: in-bill with goods through both confirmations, reject and resubmit, out-bill against stock, statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InventoryTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Fac.signIn("1");
    }

    /** Picks row n of the list screen a caller started for its result. */
    private static <T extends Activity> void pick(Activity caller, Class<T> type, int n, int rowCount) {
        Intent started = next(caller, type);
        T picker = open(type, started);
        rows(list(picker), rowCount).getChildAt(n).performClick();
        back(caller, started, picker);
    }

    private JSONObject onlyBill(String type) throws Exception {
        List<JSONObject> bills = server.store().where("warehouseRecords", "type", type);
        assertEquals(type.equals("1") ? 2 : 1, bills.size());
        return bills.get(bills.size() - 1);
    }

    /** Signs the bill as the signed-in confirmer. */
    private void sign(String billId) {
        InventoryConfirmActivity confirm = open(InventoryConfirmActivity.class, new Intent().putExtra("id", billId));
        TestServer.waitFor(() -> "张伟".equals(text(confirm, R.id.tv_submit_person)));
        click(confirm, R.id.btn_sign);
        Intent started = next(confirm, BeSureSignActivity.class);
        BeSureSignActivity pad = open(BeSureSignActivity.class, started);
        click(pad, R.id.tv_add);
        back(confirm, started, pad);
        TestServer.waitFor(confirm::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
    }

    /** 入库单: project, warehouse, one cable with spec, length, remark and photo → submitted, then confirmed by both sides. */
    @Test
    public void inBillThroughBothConfirmations() throws Exception {
        InventoryManagementActivity bills = open(InventoryManagementActivity.class, new Intent());
        rows(list(bills), 0);
        bills.getTitleBar().getRightView().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_in).performClick();
        InToBillActivity in = open(InToBillActivity.class, next(bills, InToBillActivity.class));

        click(in, R.id.tijiao_tv_id);
        assertEquals("您未选择入库项目", ShadowToast.getTextOfLatestToast());
        click(in, R.id.project_rl_id);
        pick(in, WareHouseActivity.class, 0, 2);
        click(in, R.id.cangku_name_rl_id);
        pick(in, WareHouseActivity.class, 0, 2);
        assertEquals("江东中路一号仓库", text(in, R.id.cangku_name_tv_id));

        click(in, R.id.add_provider_tv_id);
        Intent addGoods = next(in, AddGoodsActivity.class);
        AddGoodsActivity goods = open(AddGoodsActivity.class, addGoods);
        click(goods, R.id.iv_select_spec);
        pick(goods, SpecTypeActivity.class, 1, 3);
        ((EditText) goods.findViewById(R.id.et_length)).setText("80");
        ((EditText) goods.findViewById(R.id.etContent)).setText("3 号井");
        click(goods, R.id.iv_add_photo);
        Intent pickPhoto = next(goods, ImageGridActivity.class);
        ImageItem photo = new ImageItem();
        photo.path = File.createTempFile("cable", ".jpg").getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(goods).receiveResult(pickPhoto, 1004, new Intent().putExtra("extra_result_items", picked));
        click(goods, R.id.btn_ok);
        TestServer.waitFor(goods::isFinishing);
        back(in, addGoods, goods);

        Fac.settle();
        click(in, R.id.tijiao_tv_id);
        TestServer.waitFor(in::isFinishing);
        assertEquals("商品入库单提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject bill = onlyBill("1");
        assertEquals(1, bill.getInt("status"));
        JSONObject line = bill.getJSONArray("commodityReoqList").getJSONObject(0);
        assertEquals("YJV-4×185", line.getString("commoditySpecificationName"));
        assertEquals("80", line.getString("length"));
        assertEquals("3 号井", line.getString("remark"));
        assertEquals(true, line.getString("image").contains("/upload/"));

        TestServer.signIn(server, "2");
        sign(bill.getString("id"));
        assertEquals(2, server.store().get("warehouseRecords", bill.getString("id")).getInt("status"));
        assertEquals("李娜", server.store().get("warehouseRecords", bill.getString("id")).getString("warehousePrincipalName"));

        server.store().get("users", "4").put("inventoryUserId", "65").put("inventoryRole", "3");
        TestServer.signIn(server, "4");
        sign(bill.getString("id"));
        assertEquals(3, server.store().get("warehouseRecords", bill.getString("id")).getInt("status"));
    }

    /** The warehouse side refuses with a reason; the submitter sees it and resubmits. */
    @Test
    public void refusedBillIsResubmitted() throws Exception {
        JSONObject bill = server.store().save("warehouseRecords", new JSONObject(server.store().get("warehouseRecords", "w1").toString())
                .put("id", "").put("status", 1).put("date", "2026-12-15 08:00:00"));
        TestServer.signIn(server, "2");
        InventoryConfirmActivity confirm = open(InventoryConfirmActivity.class, new Intent().putExtra("id", bill.getString("id")));
        TestServer.waitFor(() -> "张伟".equals(text(confirm, R.id.tv_submit_person)));
        click(confirm, R.id.btn_refuse);
        Intent started = next(confirm, BeSureSignActivity.class);
        BeSureSignActivity reason = open(BeSureSignActivity.class, started);
        click(reason, R.id.tv_add);
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_reason)).setText("规格与采购单不符");
        Fac.settle();
        click(reason, R.id.tv_add);
        back(confirm, started, reason);
        TestServer.waitFor(confirm::isFinishing);
        assertEquals(4, server.store().get("warehouseRecords", bill.getString("id")).getInt("status"));

        TestServer.signIn(server, "1");
        InventoryManagementActivity bills = open(InventoryManagementActivity.class, new Intent());
        RecyclerView list = rows(list(bills), 1);
        assertEquals("未通过", text(list.getChildAt(0), R.id.tv_status));
        list.getChildAt(0).performClick();
        InventoryResubmitActivity resubmit = open(InventoryResubmitActivity.class, next(bills, InventoryResubmitActivity.class));
        TestServer.waitFor(() -> "规格与采购单不符".equals(text(resubmit, R.id.tv_refuse_reason)));
        click(resubmit, R.id.btn_submit);
        String id = bill.getString("id");
        TestServer.waitFor(() -> server.store().get("warehouseRecords", id).optInt("status") == 1);
        assertEquals("", server.store().get("warehouseRecords", bill.getString("id")).getString("rejectCause"));
    }

    /** 出库单: the stock of a project's warehouse is offered; a taken cable is no longer in stock. */
    @Test
    public void outBillTakesFromStock() throws Exception {
        GoAwayBillActivity out = open(GoAwayBillActivity.class, new Intent().putExtra("types", "no"));
        click(out, R.id.product_rl_id);
        pick(out, WareHouseActivity.class, 0, 2);
        Fac.settle();
        click(out, R.id.cangku_rl_id);
        pick(out, WareHouseActivity.class, 0, 2);
        RecyclerView stock = (RecyclerView) out.findViewById(R.id.recyclerView_ly_id);
        rows(stock, 2).getChildAt(0).performClick();
        click(out, R.id.tijiao_tv_id);
        TestServer.waitFor(out::isFinishing);
        assertEquals("出库单提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray taken = onlyBill("2").getJSONArray("commodityReoqList");
        assertEquals(1, taken.length());
        assertEquals("c1", taken.getJSONObject(0).getString("id"));

        GoAwayBillActivity again = open(GoAwayBillActivity.class, new Intent().putExtra("types", "no"));
        click(again, R.id.product_rl_id);
        pick(again, WareHouseActivity.class, 0, 2);
        Fac.settle();
        click(again, R.id.cangku_rl_id);
        pick(again, WareHouseActivity.class, 0, 2);
        RecyclerView left = rows((RecyclerView) again.findViewById(R.id.recyclerView_ly_id), 1);
        assertEquals("YJV-4×185平方", text(left.getChildAt(0), R.id.xianghao_name_tv_id));
    }

    /** Backing out of the project picker leaves the out-bill open as it was. */
    @Test
    public void backingOutOfThePickerKeepsTheOutBill() {
        GoAwayBillActivity out = open(GoAwayBillActivity.class, new Intent().putExtra("types", "no"));
        click(out, R.id.product_rl_id);
        shadowOf(out).receiveResult(next(out, WareHouseActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals("", text(out, R.id.project_name_tv_id));
    }

    /** 统计: each project's finished lines, and a project's detail. */
    @Test
    public void statisticsAndTheirDetail() throws Exception {
        TestServer.signIn(server, "2");
        InventoryStatisticsActivity statistics = open(InventoryStatisticsActivity.class, new Intent());
        RecyclerView projects = rows(list(statistics), 2);
        assertEquals("建邺区综合管廊一期", text(projects.getChildAt(0), R.id.tv_warehouse_name));
        assertEquals("2", text(projects.getChildAt(0), R.id.tv_purchase));
        projects.getChildAt(0).performClick();
        InventoryStatisticsDetailActivity detail = open(InventoryStatisticsDetailActivity.class,
                next(statistics, InventoryStatisticsDetailActivity.class));
        RecyclerView lines = rows(list(detail), 2);
        assertEquals("YJV-3×95", text(lines.getChildAt(0), R.id.tv_spec));
        assertEquals("采购入库", text(lines.getChildAt(0), R.id.tv_type));
    }
}
