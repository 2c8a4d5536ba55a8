package com.almevel.klt;

import android.os.Looper;

import com.almevel.klt.server.StandInServer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server stand-in with fresh seed data, and waiting on the main looper. */
public final class TestServer {
    private TestServer() {
    }

    /** Starts the stand-in (once a JVM) and restores its seed data. */
    public static StandInServer start() {
        StandInServer server = StandInServer.start();
        server.store().reset();
        return server;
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
}
