package com.almevel.klt.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.account.activity.HelpActivity;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.browser.BrowserLandActivity;
import com.almevel.klt.feature.mine.activity.NewAboutActivity;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.feature.metting.activity.MettingSetActivity;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.zBar.activity.CodeScanActivity;
import com.almevel.klt.server.StandInServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages, the photo viewer, QR code to a meeting. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPhotoScanTest {

    @After
    public void noGallery() {
        ImagePicker.setGalleryFolder(null);
    }

    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void webPagesOpenTheirAddressUnderTheirTitle() {
        StandInServer server = TestServer.start();
        Accounts.login(server, "1");
        NewAboutActivity about = Accounts.open(NewAboutActivity.class, new Intent());
        about.findViewById(R.id.layout_server_term).performClick();
        BrowserActivity privacy = Accounts.open(BrowserActivity.class, Accounts.started(about, BrowserActivity.class));
        assertEquals("隐私政策", privacy.getTitleBar().getTitle().getText().toString());
        assertEquals("http://www.app-site.example/privacy.html", loaded(privacy));

        BrowserLandActivity.start(about, 2, "http://203.0.113.11/substation_web/index/index/index_project", "组态图");
        BrowserLandActivity diagram = Accounts.open(BrowserLandActivity.class, Accounts.started(about, BrowserLandActivity.class));
        assertEquals("http://203.0.113.11/substation_web/index/index/index_project", loaded(diagram));

        HelpActivity help = Accounts.open(HelpActivity.class, new Intent()
                .putExtra("url", "http://www.help-portal.example/help/index.html").putExtra("title", "使用助手"));
        assertEquals("使用助手", help.getTitleBar().getTitle().getText().toString());
        assertEquals("http://www.help-portal.example/help/index.html", loaded(help));
    }

    @Test
    public void deletingAPhotoHandsItsIdBack() {
        TestServer.start();
        PhotoViewActivity viewer = Accounts.open(PhotoViewActivity.class, new Intent()
                .putExtra("flag", "repetition").putExtra("position", 1)
                .putStringArrayListExtra("url", new ArrayList<>(Arrays.asList("/sdcard/klt/a.jpg", "/sdcard/klt/b.jpg")))
                .putStringArrayListExtra("idlist", new ArrayList<>(Arrays.asList("10", "11"))));
        viewer.getTitleBar().getRightView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.easy_dialog_positive_btn).performClick();
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(Arrays.asList("/sdcard/klt/a.jpg"), result.getStringArrayListExtra("list"));
        assertEquals(Arrays.asList("11"), result.getStringArrayListExtra("returnlist"));
    }

    @Test
    public void scannedMeetingCodeOpensTheMeetingSetUpWithThosePeople() throws Exception {
        StandInServer server = TestServer.start();
        Accounts.login(server, "1");
        BitMatrix code = new QRCodeWriter().encode("{\"type\":\"openMeeting\",\"userId\":\"2,3\"}", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File gallery = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery");
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "code.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImagePicker.setGalleryFolder(gallery);

        CodeScanActivity scan = Accounts.open(CodeScanActivity.class, new Intent());
        scan.findViewById(R.id.iv_pick).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        shadowOf(scan).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        TestServer.waitFor(scan::isFinishing);
        List<?> people = (List<?>) Accounts.started(scan, MettingSetActivity.class).getSerializableExtra("data");
        assertEquals(2, people.size());
        assertEquals("2", ((Contact) people.get(0)).getId());
        assertEquals("3", ((Contact) people.get(1)).getId());
    }
}
