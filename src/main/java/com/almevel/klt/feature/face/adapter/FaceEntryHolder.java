/*
 * Holds the subviews of one face-entry list row, looked up once when the holder is created so that
 * each bind reuses them. Every cast assumes the item layout uses these widget types for these ids;
 * a mismatch throws ClassCastException at creation. An id absent from the layout leaves its field
 * null.
 */
package com.almevel.klt.feature.face.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class FaceEntryHolder extends RecyclerView.ViewHolder  {

    public final KSimpleDraweeView iv_header;
    public final TextView tv_name;
    public final TextView tv_zhiwei;
    public final TextView tv_phone;
    public final TextView tv_online_status;
    public final TextView tv_status;
    public final ImageView iv_check_id;
    public final RelativeLayout relativeLayout;
    public final TextView tv_face_config_id;

    public FaceEntryHolder(View ItemView) {
        super(ItemView);
        relativeLayout = (RelativeLayout) ItemView.findViewById(R.id.rl_item_root);
        iv_header = (KSimpleDraweeView) ItemView.findViewById(R.id.my_header);
        tv_name = (TextView) ItemView.findViewById(R.id.user_name);
        tv_zhiwei = (TextView) ItemView.findViewById(R.id.tv_gangwei);
        tv_phone = (TextView) ItemView.findViewById(R.id.tv_phone);
        tv_online_status = (TextView) ItemView.findViewById(R.id.tv_online_status);
        tv_status = (TextView) ItemView.findViewById(R.id.tv_status);
        iv_check_id = (ImageView) ItemView.findViewById(R.id.cb_check_id);
        tv_face_config_id = (TextView) ItemView.findViewById(R.id.tv_face_config_id);
    }
}
