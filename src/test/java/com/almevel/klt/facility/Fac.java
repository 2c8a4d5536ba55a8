package com.almevel.klt.facility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper of the events, alarm rules, lighting, power and inventory part. */
final class Fac {
    private Fac() {
    }

    /** The stand-in with its seed data, and a seeded user signed in as the login leaves it. */
    static StandInServer signIn(String userId) {
        StandInServer server = TestServer.start();
        TestServer.signIn(server, userId);
        return server;
    }

    /** Hands the result of a screen started for a result back to its caller. */
    static void back(Activity caller, Intent started, Activity done) {
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static RecyclerView list(Activity activity) {
        return ((PullRecycler) activity.findViewById(R.id.pullRecycler)).getRecyclerView();
    }

    static RecyclerView list(View root) {
        return ((PullRecycler) root.findViewById(R.id.pullRecycler)).getRecyclerView();
    }

    /** Waits until the list shows n rows. */
    static RecyclerView rows(RecyclerView list, int n) {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        return list;
    }

    /** The module of the given name in the module grid, laid out (the grid scrolls). */
    static View module(RecyclerView grid, String name) {
        TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView menu = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.tv_menu);
            if (menu != null && name.contentEquals(menu.getText())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no module " + name);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Clicks a view bound with ButterKnife's @OnClick, whose double-tap guard is one static flag
     * that the main looper sets back (another test may have left it off).
     */
    static void tap(Activity activity, int id) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        click(activity, id);
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.easy_dialog_positive_btn).performClick();
    }

    /** Lets the main looper's clock run on (delayed handlers, throttled clicks). */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets pending replies arrive, and real time pass for the screens' one-second click throttle. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }
}
