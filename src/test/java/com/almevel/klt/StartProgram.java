package com.almevel.klt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almevel.klt.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): runs the app in its host with the server stand-in up. The
 * launcher screen logs in a seeded user with the SMS code the stand-in issued, the main screen
 * opens; prints what it shows and saves target/screen.png.
 * Run: mvn -o -q test -Dtest=StartProgram   (phone: -Dphone=13800000001)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        String phone = System.getProperty("phone", "13800000001");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.almevel.klt");
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity login = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        System.out.println("launcher: " + login.getClass().getSimpleName());

        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_getverificationCode).performClick();
        TestServer.waitFor(() -> server.store().get("smsCodes", phone) != null);
        String code = server.store().get("smsCodes", phone).optString("code");
        System.out.println("phone " + phone + ", SMS code from the stand-in: " + code);
        ((EditText) login.findViewById(R.id.et_verificationcode)).setText(code);
        Thread.sleep(1100);
        login.findViewById(R.id.done).performClick();
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        RecyclerView modules = (RecyclerView) main.findViewById(R.id.recycler_module);
        TestServer.waitFor(() -> modules.getChildCount() > 0);

        System.out.println("screen: " + main.getClass().getSimpleName() + " - title: " + main.getTitle());
        System.out.println("tabs: " + texts(main, R.id.tv_tab_home, R.id.tv_tab_message, R.id.tv_tab_more, R.id.tv_tab_contacts, R.id.tv_tab_mine));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < modules.getChildCount(); i++) {
            shown.add(((TextView) modules.getChildAt(i).findViewById(R.id.tv_menu)).getText().toString());
        }
        System.out.println("home modules: " + shown);

        // images arrive from Fresco's background threads
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Fresco fades each image in from the first frame that draws it (300 ms): the second frame shows them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
