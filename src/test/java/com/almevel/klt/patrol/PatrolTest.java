package com.almevel.klt.patrol;

import android.app.Dialog;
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
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.inspection.activity.InspectionNormalActivity;
import com.almevel.klt.feature.inspectionInt.activity.InspectionIntNormalActivity;
import com.almevel.klt.feature.inspectionInt.activity.InspectionIntRegisterActivity;
import com.almevel.klt.feature.main.receiver.UploadNfcService;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.sputils.AuthPreferences;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37 NFC check-in (online and offline), J62 the offline queue's upload, J38 the card reader. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(32.005);
        fix.setLongitude(118.73);
        fix.setCity("南京市");
        fix.setDistrict("建邺区");
        AMapLocationClient.setFixedLocation(fix);
        AuthPreferences.saveUserinfo(server.store().get("users", "1").toString());
        UserInfoCache.clear();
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

        // offline: the check-in waits in the local store
        online(false);
        InspectionNormalActivity offline = Robolectric.buildActivity(InspectionNormalActivity.class, tag(room)).setup().get();
        offline.findViewById(R.id.text_normal).performClick();
        assertTrue(offline.isFinishing());
        assertEquals(1, MessageDao.getInstance().queryAllOnline().size());

        // back online, the upload service sends it and drops it from the queue
        online(true);
        Robolectric.buildService(UploadNfcService.class).create().startCommand(0, 1);
        TestServer.waitFor(() -> MessageDao.getInstance().queryAllOnline().isEmpty());
        assertEquals(2, server.store().where("nfcRecords", "roomCode", "R101").size());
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
