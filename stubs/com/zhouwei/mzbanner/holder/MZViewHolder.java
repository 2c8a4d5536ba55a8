package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Stand-in for MZBanner's page holder: makes a page's view and binds a page's data to it. */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
