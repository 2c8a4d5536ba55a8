/*
 * Immutable description of one title bar action: optional text, an icon resource id, a click
 * listener and a long-click listener. Every shorter constructor chains down to the four-argument
 * one and fills any missing part with null or 0, so a reader of the fields never has to tell an
 * unset part apart from an empty one. MyTitleBar reads these four fields and hands them to its
 * side views.
 */
package com.almevel.klt.widget.titlebar;

import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;

public class ActionItem {

    public final CharSequence text;
    public final int resId;
    public final OnClickListener clickListener;
    public final OnLongClickListener longClickListener;

    /**
     * Yields an all-empty item with no text, icon 0 and no listeners, the same shape MyTitleBar
     * builds as its blank action.
     */
    public ActionItem() {
        this(null, 0, null);
    }

    public ActionItem(int resId, OnClickListener clickListener) {
        this(null, resId, clickListener);
    }

    public ActionItem(CharSequence text, OnClickListener clickListener) {
        this(text, 0, clickListener);
    }

    /**
     * Leaves the long-click listener null, so the title bar does not install one for this item.
     */
    public ActionItem(CharSequence text, int resId, OnClickListener clickListener) {
        this(text, resId, clickListener, null);
    }

    public ActionItem(CharSequence text, int resId, OnClickListener clickListener, OnLongClickListener longClickListener) {
        this.text = text;
        this.resId = resId;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }
}
