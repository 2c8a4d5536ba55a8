/*
 * Recycler item holder that keeps a reference to the adapter's list, so subclasses index it by
 * position in bind and click callbacks.
 */
package com.almevel.klt.feature.list;

import android.support.annotation.NonNull;
import android.view.View;

import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public abstract class SimpleListViewHolder<T> extends BaseViewHolder {
    protected  List<T> data;


    public SimpleListViewHolder(View itemView, @NonNull List<T> data) {
        super(itemView);
        this.data = data;

    }
}
