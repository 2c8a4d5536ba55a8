package com.almevel.klt.training;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevel.klt.TestServer;
import com.almevel.klt.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the training, records and documents part: the stand-in, a signed-in user, screens and rows. */
final class Training {
    private Training() {
    }

    static StandInServer start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return TestServer.start();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens the screen from started next, checked to be of the expected kind; its extras are copies, as between processes. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Parcel parcel = Parcel.obtain();
        TestServer.next(from, expected).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(Training.class.getClassLoader());
        return open(expected, copy);
    }

    /** Waits for the view under root that shows text (a list row's text) and returns it. */
    static View text(View root, String text) {
        View[] found = new View[1];
        TestServer.waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The row of the list that holds v. */
    static View row(View v, ViewGroup list) {
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row (a direct child of a RecyclerView) that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Swipes a list row's menu open (SwipeMenuRecyclerView) and taps its item at index. */
    static void swipeMenu(View row, int index) {
        ViewGroup menu = (ViewGroup) first(row, com.yanzhenjie.recyclerview.swipe.SwipeMenuView.class);
        row.scrollTo(menu.getWidth(), 0);
        menu.getChildAt(index).performClick();
    }

    /** The first view of the type under v (a layout: one that holds something). */
    static View first(View v, Class<?> type) {
        if (type.isInstance(v) && (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() > 0)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = first(((ViewGroup) v).getChildAt(i), type);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Taps a view again: the screens drop a second tap within a second (throttleFirst). */
    static void clickAgain(View v) {
        long end = System.currentTimeMillis() + 1100;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        v.performClick();
    }
}
