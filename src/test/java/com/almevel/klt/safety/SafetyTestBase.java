package com.almevel.klt.safety;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.sputils.AuthPreferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        AuthPreferences.saveUserinfo(server.store().get("users", userId).toString());
        UserInfoCache.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen from started next, checked to be of the expected kind. */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen from started next, lets it finish on its own, and hands its result back. */
    static <T extends Activity> void pick(Activity from, Class<T> picker, java.util.function.Consumer<T> choose) {
        Intent intent = next(from, picker);
        T opened = open(picker, intent);
        if (choose != null) {
            choose.accept(opened);
        }
        TestServer.waitFor(opened::isFinishing);
        shadowOf(from).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    static View row(RecyclerView list, int position) {
        TestServer.waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The pull-to-refresh list of a BaseList screen. */
    static RecyclerView list(View root) {
        return firstRecycler(root.findViewById(R.id.pullRecycler));
    }

    private static RecyclerView firstRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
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
