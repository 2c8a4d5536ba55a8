package com.almevel.klt.safety;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.server.StandInServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.almevel.klt.TestServer.firstRecycler;
import static com.almevel.klt.TestServer.pick;
import static com.almevel.klt.TestServer.row;
import static org.robolectric.Shadows.shadowOf;

/** What the safety-form tests share: the stand-in, a signed-in user, and a user's taps. */
abstract class SafetyTestBase {
    StandInServer server;

    @Before
    public void setUpServer() {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The seeded user is the signed-in one, as after the login. */
    void signIn(String userId) throws Exception {
        TestServer.signIn(server, userId);
    }

    /** The pull-to-refresh list of a BaseList screen. */
    static RecyclerView list(View root) {
        return firstRecycler(root.findViewById(R.id.pullRecycler));
    }

    /** A picture in the phone's gallery, which the image picker offers. */
    static File galleryPicture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff008ff3);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the add tile of a form's photo grid and picks "图片" in the pop-up, then the gallery. */
    static void addPhotos(Activity form) {
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview);
        row(grid, 0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((Button) popup.getContentView().findViewById(R.id.photo)).performClick();
        pick(form, com.lzy.imagepicker.ui.ImageGridActivity.class, null);
    }
}
