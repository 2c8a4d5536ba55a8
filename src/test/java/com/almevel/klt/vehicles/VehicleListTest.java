package com.almevel.klt.vehicles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.vehiclemanagement.activity.AddVehicleActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.CompanyActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.VehicleManagmentActivity;
import com.almevel.klt.feature.vehiclemanagement.fragment.VehicleListFragment;
import com.almevel.klt.feature.vehiclemanagement.fragment.VehicleMapFragment;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.amap.api.maps.model.Marker;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle list, adding a vehicle (company, photo), deleting one. */
@RunWith(RobolectricTestRunner.class)
public class VehicleListTest {
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

    @After
    public void noGallery() {
        ImagePicker.setGalleryFolder(null);
        Vehicles.closeAll();
    }

    static PullRecycler openList(StandInServer server) {
        VehicleManagmentActivity home = Vehicles.open(VehicleManagmentActivity.class, new Intent().putExtra("localename", "车辆管理"));
        home.findViewById(R.id.tv_list).performClick();
        PullRecycler list = Vehicles.fragment(home, VehicleListFragment.class).getView().findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(list) == 2);
        return list;
    }

    private static void fill(AddVehicleActivity add, String plate) {
        Vehicles.type(add.findViewById(R.id.et_license_plates), plate);
        Vehicles.type(add.findViewById(R.id.et_device_id), "861234560009");
        Vehicles.type(add.findViewById(R.id.et_vehicle_number), "C009");
        Vehicles.type(add.findViewById(R.id.et_host_person), "王强");
        Vehicles.type(add.findViewById(R.id.et_phone), "13800000003");
        Vehicles.type(add.findViewById(R.id.et_vehicle_model), "五菱宏光");
    }

    private static void save(AddVehicleActivity add) {
        add.getTitleBar().findViewById(R.id.my_rightview).performClick();
    }

    @Test
    public void listAddWithPhotoAndDelete() throws Exception {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        PullRecycler list = openList(server);
        View first = Vehicles.row(list, 0);
        assertEquals("苏A12345", Vehicles.text(first, R.id.tv_plate_number));
        assertEquals("离线", Vehicles.text(first, R.id.tv_state));
        VehicleManagmentActivity home = (VehicleManagmentActivity) list.getContext();

        // 编辑 → 添加
        home.findViewById(R.id.tv_edit).performClick();
        home.findViewById(R.id.tv_add).performClick();
        AddVehicleActivity add = Vehicles.next(home, AddVehicleActivity.class);
        assertEquals(View.GONE, add.findViewById(R.id.layout_company).getVisibility());
        File photo = gallery.newFile("car.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImagePicker.setGalleryFolder(gallery.getRoot());
        add.findViewById(R.id.iv_vehicle_image).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = Vehicles.open(ImageGridActivity.class, pick);
        shadowOf(add).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        fill(add, "苏A88888");
        save(add);
        TestServer.waitFor(add::isFinishing);
        JSONObject stored = server.store().find("vehicles", "vehicleLicence", "苏A88888");
        assertEquals("1", stored.optString("companyId"));
        assertEquals("王强", stored.optString("principal"));
        assertTrue(stored.optString("imageUrl").contains("/upload/"));
        // the list refreshes on the add's event
        TestServer.waitFor(() -> Vehicles.rows(list) == 3);

        // 编辑 → 勾选新车 → 删除 (编辑 takes one tap a second)
        Thread.sleep(1100);
        home.findViewById(R.id.tv_edit).performClick();
        Vehicles.row(list, 2).performClick();
        home.findViewById(R.id.tv_delete).performClick();
        Vehicles.confirmDialog();
        TestServer.waitFor(() -> Vehicles.rows(list) == 2);
        assertEquals("0", server.store().get("vehicles", stored.optString("id")).optString("flag"));
        assertEquals("车辆删除成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editStillWorksAfterTheScreenIsRecreated() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        ActivityController<VehicleManagmentActivity> screen = Robolectric.buildActivity(VehicleManagmentActivity.class,
                new Intent().putExtra("localename", "车辆管理")).setup();
        screen.recreate();   // e.g. the phone is turned
        VehicleManagmentActivity home = screen.get();
        home.findViewById(R.id.tv_list).performClick();
        home.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_vehicle_edit).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void addingAVehicleRedrawsTheMapWithoutTheOldMarkers() throws Exception {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        Vehicles.report(server, "101", "32.0200", "118.7550", "40", 2);
        VehicleManagmentActivity home = Vehicles.open(VehicleManagmentActivity.class, new Intent().putExtra("localename", "车辆管理"));
        VehicleMapFragment map = Vehicles.fragment(home, VehicleMapFragment.class);
        TestServer.waitFor(() -> Vehicles.<List<Marker>>field(map, "showMarks") != null
                && Vehicles.<List<Marker>>field(map, "showMarks").size() == 1);
        List<Marker> marks = Vehicles.field(map, "showMarks");
        Marker old = marks.get(0);
        AddVehicleActivity add = Vehicles.open(AddVehicleActivity.class, new Intent());
        fill(add, "苏A88888");
        save(add);
        // the map reloads on the add's event
        TestServer.waitFor(() -> marks.size() == 1 && marks.get(0) != old);
        assertTrue(old.isRemoved());
    }

    @Test
    public void emptyPlateIsRefusedBeforeAnyUpload() {
        StandInServer server = TestServer.start();
        Vehicles.login(server, "1");
        AddVehicleActivity add = Vehicles.open(AddVehicleActivity.class, new Intent());
        fill(add, "");
        save(add);
        assertEquals("车辆牌照不能为空", ShadowToast.getTextOfLatestToast());
        Vehicles.type(add.findViewById(R.id.et_license_plates), "88888");
        save(add);
        assertEquals("请输入正确的车辆牌照", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(2, server.store().all("vehicles").size());
    }

    @Test
    public void company83UsersPickTheVehiclesCompany() throws Exception {
        StandInServer server = TestServer.start();
        JSONObject user = new JSONObject(server.store().get("users", "1").toString());
        user.getJSONObject("company").put("id", "83");
        Vehicles.login(user.toString());
        AddVehicleActivity add = Vehicles.open(AddVehicleActivity.class, new Intent());
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_company).getVisibility());
        add.findViewById(R.id.tv_choose_company).performClick();
        Intent forCompany = shadowOf(add).getNextStartedActivityForResult().intent;
        CompanyActivity companies = Vehicles.open(CompanyActivity.class, forCompany);
        PullRecycler rows = companies.findViewById(R.id.pullRecycler);
        TestServer.waitFor(() -> Vehicles.rows(rows) == 2);
        Vehicles.row(rows, 1).performClick();
        shadowOf(add).receiveResult(forCompany, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("恒信机电安装有限公司", Vehicles.text(add, R.id.tv_choose_company));
        fill(add, "苏B12345");
        save(add);
        TestServer.waitFor(add::isFinishing);
        assertEquals("2", server.store().find("vehicles", "vehicleLicence", "苏B12345").optString("companyId"));
    }
}
