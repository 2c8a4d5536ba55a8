package com.almevel.klt.nimmodule.base.ui;

public interface TAdapterDelegate {
    // view holder in this position.
    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    // view holder can be enabled
    boolean enabled(int position);

    /**
     * Number of distinct view holder types the list may create.
     */
    int getViewTypeCount();
}
