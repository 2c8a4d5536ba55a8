/*
 * Caches the views of one contact row, looked up once by id from the inflated row, so binding code
 * can set them without calling findViewById again. ContactsListAdapter builds it from
 * contacts_item_layout and writes into these public final fields on every bind.
 */
package com.almevel.klt.feature.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class ContactHolder extends RecyclerView.ViewHolder {
    public final KSimpleDraweeView iv_header;
    public final TextView tv_name;
    public final TextView tv_zhiwei;
    public final TextView tv_phone;
    public final RelativeLayout relativeLayout;
    public final TextView tv_online_status;

    public ContactHolder(View itemView) {
        super(itemView);
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
        iv_header = (KSimpleDraweeView) itemView.findViewById(R.id.my_header);
        tv_name = (TextView) itemView.findViewById(R.id.user_name);
        tv_zhiwei = (TextView) itemView.findViewById(R.id.tv_gangwei);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
        // ContactsListAdapter writes the online or offline label and its color into this view on
        // each bind.
        tv_online_status= (TextView) itemView.findViewById(R.id.tv_online_status);
    }
}
