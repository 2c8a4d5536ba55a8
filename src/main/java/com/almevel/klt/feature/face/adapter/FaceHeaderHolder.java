/*
 * Caches the single text view of a sticky section header, so the adapter can set its letter
 * without another lookup.
 */
package com.almevel.klt.feature.face.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;

public class FaceHeaderHolder extends RecyclerView.ViewHolder {

    public final TextView tv_header;

    public FaceHeaderHolder(View itemView) {
        super(itemView);
        tv_header = (TextView) itemView.findViewById(R.id.tv_header);
    }
}
