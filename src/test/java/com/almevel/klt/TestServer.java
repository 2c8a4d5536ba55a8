package com.almevel.klt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.AppManager;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.netease.nimlib.NimServer;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server stand-in with fresh seed data, waiting on the main looper, and the taps the parts' tests share. */
public final class TestServer {
    private TestServer() {
    }

    /** Starts the stand-in (once a JVM) and restores its seed data; the app's process starts afresh. */
    public static StandInServer start() {
        StandInServer server = StandInServer.start();
        server.store().reset();
        freshProcess();
        watch();
        return server;
    }

    /** A test takes seconds; one still running after this long is stuck (a loop that never ends). */
    private static final long STUCK_MS = 180000;
    private static volatile Thread testThread;
    private static volatile long testStarted;
    private static Thread watchdog;

    /**
     * So that a stuck test can't hang the run: its stack (where it loops) is printed and the test
     * is stopped; the run goes on with the next one.
     */
    @SuppressWarnings("deprecation")
    private static synchronized void watch() {
        testThread = Thread.currentThread();
        testStarted = System.currentTimeMillis();
        if (watchdog != null) {
            return;
        }
        watchdog = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    return;
                }
                Thread stuck = testThread;
                if (stuck != null && System.currentTimeMillis() - testStarted > STUCK_MS) {
                    testThread = null;
                    StackTraceElement[] stack = stuck.getStackTrace();
                    if (!inTest(stack)) {
                        continue;   // the test ended: its thread waits for the next one
                    }
                    AssertionError where = new AssertionError("test stuck for " + STUCK_MS / 1000 + " s in " + stuck.getName());
                    where.setStackTrace(stack);
                    where.printStackTrace();
                    stuck.stop();
                }
            }
        }, "stuck-test watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    /**
     * Robolectric keeps one class loader for all the tests of a run, so the app's static state and
     * the screens of earlier tests (never destroyed) live on; a phone would start a new process.
     * Put back what earlier tests leave behind.
     */
    private static void freshProcess() {
        try {
            // ButterKnife's double-tap guard: one static flag that the main looper sets back, so a
            // test that ended before that leaves every @OnClick off
            setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            // the event bus: earlier tests' screens still listen on it
            setStatic(RxBusUtil.class, "instance", null);
            // the activity stack: earlier tests' screens
            setStatic(AppManager.class, "activityStack", null);
            // earlier tests' requests still in flight: their replies would reach those screens now
            Field client = OkHttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttpUtils.getInstance())).getDispatcher();
            synchronized (dispatcher) {
                for (String calls : new String[]{"readyCalls", "runningCalls"}) {
                    Field field = Dispatcher.class.getDeclaredField(calls);
                    field.setAccessible(true);
                    for (Object call : (Iterable<?>) field.get(dispatcher)) {
                        Method cancel = call.getClass().getDeclaredMethod("cancel");
                        cancel.setAccessible(true);
                        cancel.invoke(call);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the app's download folder is a constant taken from the first test's storage: keep the device's
        // storage there; FileProvider keeps the folders of the first test that shared a file
        File storage = new File(ConstansUrl.DOWNLOADPATH).getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // earlier tests' timers (Rx intervals of screens never destroyed)
        rx.schedulers.Schedulers.reset();
        // the user cached by an earlier test, and the NIM auto-login the app made with it
        UserInfoCache.clear();
        NimServer.reset();
    }

    private static boolean inTest(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().startsWith("org.junit.")) {
                return true;
            }
        }
        return false;
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until cond holds (HTTP replies arrive there); fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The seeded user is the signed-in one, as the login leaves it. */
    public static void signIn(StandInServer server, String userId) {
        AuthPreferences.saveUserinfo(server.store().get("users", userId).toString());
        UserInfoCache.clear();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that from started next, checked to be of the expected kind. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen started next, lets the user act there until it finishes, and hands its result back. */
    public static <T extends Activity> void pick(Activity from, Class<T> picker, Consumer<T> choose) {
        Intent intent = next(from, picker);
        T opened = open(picker, intent);
        if (choose != null) {
            choose.accept(opened);
        }
        waitFor(opened::isFinishing);
        shadowOf(from).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    public static RecyclerView firstRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = firstRecycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
