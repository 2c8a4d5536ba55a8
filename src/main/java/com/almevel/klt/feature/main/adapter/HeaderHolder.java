/*
 * Caches the tv_header TextView of a sticky header row. ContactsListAdapter creates it in
 * onCreateHeaderViewHolder and writes a row's first character into it.
 */
package com.almevel.klt.feature.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView tv_header;
    public HeaderHolder(View itemView) {
        super(itemView);
        tv_header = (TextView) itemView.findViewById(R.id.tv_header);
    }
}
