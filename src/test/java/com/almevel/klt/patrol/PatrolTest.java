package com.almevel.klt.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import com.almevel.klt.feature.inspection.activity.InspectionaccidentActivity;
import com.almevel.klt.feature.inspection.activity.NfcaccdientTypeActivity;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.lzy.imagepicker.ui.ImageGridActivity;
import java.io.File;
import java.io.FileOutputStream;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.inspection.activity.InspectionNormalActivity;
import com.almevel.klt.feature.inspectionInt.activity.InspectionIntNormalActivity;
import com.almevel.klt.feature.inspectionInt.activity.InspectionIntRegisterActivity;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.feature.main.receiver.UploadNfcService;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NFC check-in (online and offline), the offline queue's upload, the card reader. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(32.005);
        fix.setLongitude(118.73);
        fix.setCity("南京市");
        fix.setDistrict("建邺区");
        AMapLocationClient.setFixedLocation(fix);
        TestServer.signIn(server, "1");
    }

    @After
    public void tearDown() {
        AMapLocationClient.setFixedLocation(null);
    }

    /** A tag as Android delivers it: NDEF_DISCOVERED with the tag's text record. */
    private static Intent tag(String text) {
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("zh", text));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
    }

    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null);
    }

    @Test
    public void tagCheckInIsSavedOnlineAndQueuedOfflineUntilTheServiceSendsIt() throws Exception {
        String room = "{\"roomCode\":\"R101\",\"roomName\":\"1号配电室\"}";
        InspectionNormalActivity screen = Robolectric.buildActivity(InspectionNormalActivity.class, tag(room)).setup().get();
        assertEquals("1号配电室", ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        screen.findViewById(R.id.text_normal).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> records = server.store().where("nfcRecords", "roomCode", "R101");
        assertEquals(1, records.size());
        assertEquals("1", records.get(0).getString("status"));

        // offline: two normal check-ins and an abnormal one with its photo wait in the local store
        online(false);
        for (int i = 0; i < 2; i++) {
            InspectionNormalActivity offline = Robolectric.buildActivity(InspectionNormalActivity.class, tag(room)).setup().get();
            offline.findViewById(R.id.text_normal).performClick();
            assertTrue(offline.isFinishing());
        }
        InspectionNormalActivity offline = Robolectric.buildActivity(InspectionNormalActivity.class, tag(room)).setup().get();
        offline.findViewById(R.id.text_abnormal).performClick();
        InspectionaccidentActivity form = Robolectric.buildActivity(InspectionaccidentActivity.class,
                shadowOf(offline).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.tv_type).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("code", "nfc_r_05").putExtra("name", "门窗"));
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("门锁损坏");
        pickPhoto(form);
        form.findViewById(R.id.button_submit).performClick();
        assertTrue(form.isFinishing());
        assertEquals(3, MessageDao.getInstance().queryAllOnline().size());

        // back online, the main screen starts the upload service; it sends it and drops it from the queue
        online(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> UploadNfcService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        Robolectric.buildService(UploadNfcService.class, upload).create().startCommand(0, 1);
        TestServer.waitFor(() -> MessageDao.getInstance().queryAllOnline().isEmpty());
        TestServer.waitFor(() -> server.store().where("nfcRecords", "roomCode", "R101").stream()
                .anyMatch(r -> "2".equals(r.optString("status")) && r.optJSONArray("fileList") != null));
        assertEquals(4, server.store().where("nfcRecords", "roomCode", "R101").size());
    }

    /** A photo taken earlier is picked from the gallery grid into the form. */
    private static void pickPhoto(InspectionaccidentActivity form) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "door.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview);
        grid.getChildAt(0).performClick();
        Intent pickIntent = shadowOf(form).getNextStartedActivity();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pickIntent).setup().get();
        shadowOf(form).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 3); // photo, add tile, footer
    }

    /** A tag that is no room card: 正常 and 异常 ask for a card, the screen stays usable. */
    @Test
    public void aTagThatIsNoRoomCardIsRefused() throws Exception {
        InspectionNormalActivity screen = Robolectric.buildActivity(InspectionNormalActivity.class, tag("门禁卡")).setup().get();
        screen.findViewById(R.id.text_normal).performClick();
        assertEquals("请求nfc卡信息错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.text_abnormal).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void abnormalCheckInIsSentWithItsTypeTextAndPhoto() throws Exception {
        InspectionNormalActivity screen = Robolectric.buildActivity(InspectionNormalActivity.class,
                tag("{\"roomCode\":\"R102\",\"roomName\":\"2号配电室\"}")).setup().get();
        screen.findViewById(R.id.text_abnormal).performClick();
        InspectionaccidentActivity form = Robolectric.buildActivity(InspectionaccidentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("2号配电室", ((TextView) form.findViewById(R.id.tv_constructionsite)).getText().toString());

        form.findViewById(R.id.button_submit).performClick();
        assertEquals("请选择隐患类型", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.tv_type).performClick();
        Intent typeIntent = shadowOf(form).getNextStartedActivity();
        NfcaccdientTypeActivity types = Robolectric.buildActivity(NfcaccdientTypeActivity.class, typeIntent).setup().get();
        RecyclerView typeList = (RecyclerView) types.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> typeList.getChildCount() == 5);
        typeList.getChildAt(4).performClick();
        shadowOf(form).receiveResult(typeIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("东侧窗户玻璃破损");

        pickPhoto(form);

        Thread.sleep(1100); // the submit button takes one tap a second
        form.findViewById(R.id.button_submit).performClick();
        TestServer.waitFor(() -> {
            List<JSONObject> found = server.store().where("nfcRecords", "roomCode", "R102");
            return !found.isEmpty() && found.get(0).optJSONArray("fileList") != null;
        });
        JSONObject record = server.store().where("nfcRecords", "roomCode", "R102").get(0);
        assertEquals("2", record.getString("status"));
        assertEquals("nfc_r_05", record.getString("riskPointCode"));
        assertEquals("东侧窗户玻璃破损", record.getString("problemDescription"));
    }

    @Test
    public void cardReaderRecordsAKnownPointAndOffersToRegisterAnUnknownOne() throws Exception {
        InspectionIntNormalActivity screen = Robolectric.buildActivity(InspectionIntNormalActivity.class).setup().get();
        EditText reader = (EditText) screen.findViewById(R.id.et_read);
        // the wedge reader types the card id and a newline
        reader.setText("04A1B2C3\n");
        TextView point = (TextView) screen.findViewById(R.id.textView);
        TestServer.waitFor(() -> "河西变电站 1号主变".equals(point.getText().toString()));
        screen.findViewById(R.id.text_normal).performClick();
        TestServer.waitFor(screen::isFinishing);
        JSONObject record = server.store().where("pollingRecords", "nfcId", "04A1B2C3").get(0);
        assertEquals("pb1", record.getString("basisId"));
        assertEquals("1", record.getString("status"));

        // an unknown card: an admin is asked to register it
        InspectionIntNormalActivity again = Robolectric.buildActivity(InspectionIntNormalActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_read)).setText("FFFF0001\n");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EasyAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.easy_dialog_positive_btn).performClick();
        Intent register = shadowOf(again).getNextStartedActivity();
        assertEquals(InspectionIntRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("FFFF0001", register.getStringExtra(InspectionIntNormalActivity.NFC));
    }
}
