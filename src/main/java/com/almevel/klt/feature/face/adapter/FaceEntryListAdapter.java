/*
 * Feeds a RecyclerView of people wrapped with pinyin data. For each person it shows the name,
 * phone, job title, avatar, online state, face-entry status and whether face clock-in is required.
 * Each row reads the FaceContact inside the CNPinyin wrapper at its position, and the same list
 * supplies sticky section headers keyed by the wrapper's first character. setShow switches the
 * selection check icons on or off for every row at once, and taps and long presses are forwarded
 * to the listener set with setOnItemClickListener.
 */
package com.almevel.klt.feature.face.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almevel.klt.R;
import com.almevel.klt.feature.face.modul.FaceContact;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.contactsutil.cn.CNPinyin;
import com.almevel.klt.util.contactsutil.stickyheader.StickyHeaderAdapter;

import java.util.List;

public class FaceEntryListAdapter extends RecyclerView.Adapter<FaceEntryHolder> implements StickyHeaderAdapter<FaceHeaderHolder>  {

    /**
     * The list is held by reference, so callers that change it must notify the adapter themselves.
     */
    private final List<CNPinyin<FaceContact>> cnPinyinList;
    private OnItemClickListener onItemClickListener;
    private String useType;
    /**
     * Taken from the parent in onCreateViewHolder and used to resolve colors while binding.
     */
    private Context mContext;
    private boolean isShow = false;
    /**
     * One matrix is shared by every row; each bind sets its saturation and then builds a new
     * filter from it.
     */
    private ColorMatrix colorMatrix;

    public FaceEntryListAdapter(List<CNPinyin<FaceContact>> cnPinyinList,String userType ) {
        this.cnPinyinList = cnPinyinList;
        this.useType = userType;
        colorMatrix = new ColorMatrix();
    }

    /**
     * Redraws all rows so the check icons appear or vanish together.
     */
    public void setShow(boolean b) {
        isShow = b;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, FaceContact contact);

        void onLongItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public FaceEntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new FaceEntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(final FaceEntryHolder holder, final int position) {
        // isClick only tints the row background; isSelect, further down, drives the check icon.
        final FaceContact data = cnPinyinList.get(position).data;
        if (data.isClick()) {
            holder.relativeLayout.setBackgroundResource(R.color.bg_f3f5f7);
        } else {
            holder.relativeLayout.setBackgroundResource(R.color.white);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position, data);
            }
        });
        // Returning false marks the long press as not consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ObjUtil.isNotEmpty(onItemClickListener)) {
                    onItemClickListener.onLongItemClick(v, position);
                }
                return false;
            }
        });
        // Only an isOnline of "1" counts as online; null, empty or other values show the row as
        // offline with a grey avatar.
        if ("1".equalsIgnoreCase(data.getIsOnline())) {
            holder.tv_online_status.setText("[在线]");
            holder.tv_online_status.setTextColor(mContext.getResources().getColor(R.color.red_dc4d3e));

            colorMatrix.setSaturation(1);//饱和度 1 不变 1-0 变黑白
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                    colorMatrix);
            holder.iv_header.setColorFilter(colorFilter);
        } else {
            holder.tv_online_status.setText("[离线]");
            holder.tv_online_status.setTextColor(mContext.getResources().getColor(R.color.gray_999999));

            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                    colorMatrix);
            holder.iv_header.setColorFilter(colorFilter);
        }
        holder.tv_name.setText(data.getNikename());
        holder.tv_phone.setText(data.getPhone());
        // Role ids "1" to "4" map to job titles. Any other id shows no title.
        holder.tv_zhiwei.setText("");
        if (StringUtil.isNotEmpty(data.getRoleId())) {
            switch (data.getRoleId()) {
                case "1":
                    holder.tv_zhiwei.setText("管理员");
                    break;
                case "2":
                    holder.tv_zhiwei.setText("管理岗");
                    break;
                case "3":
                    holder.tv_zhiwei.setText("巡检岗");
                    break;
                case "4":
                    holder.tv_zhiwei.setText("驻场岗");
                    break;
            }
        }
        // Without an icon URL the image is cleared, so a recycled row does not keep the previous
        // person's avatar.
        if (StringUtil.isNotEmpty(data.getUserIcon())) {
            holder.iv_header.setDraweeViewUrl(data.getUserIcon());
        } else {
            holder.iv_header.setImageURI((Uri) null);
        }
        // Status "0" means not entered and "1" means entered. Other values, empty ones included,
        // leave the status text as it was.
        if (StringUtil.isNotEmpty(data.getStatus())) {
            if (data.getStatus().equalsIgnoreCase("0")) {
                holder.tv_status.setText("未录入");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            } else if (data.getStatus().equalsIgnoreCase("1")) {
                holder.tv_status.setText("已录入");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.clolor_4dc451));
            }
        }
        // The face flag follows the same pattern: "0" means no face clock-in, "1" means it is
        // required, and anything else leaves the text untouched.
        if (StringUtil.isNotEmpty(data.getIsFaceFlag())) {
            if ("0".equalsIgnoreCase(data.getIsFaceFlag())) {
                holder.tv_face_config_id.setText("无需人脸打卡");
                holder.tv_face_config_id.setTextColor(mContext.getResources().getColor(R.color.red_dc4d3e));
            } else if ("1".equalsIgnoreCase(data.getIsFaceFlag())) {
                holder.tv_face_config_id.setText("需要人脸打卡");
                holder.tv_face_config_id.setTextColor(mContext.getResources().getColor(R.color.clolor_4dc451));
            }
        }
        if (data.isSelect()) {
            holder.iv_check_id.setImageResource(R.drawable.list_btn_check_selected);
        } else {
            holder.iv_check_id.setImageResource(R.drawable.list_btn_uncheck_normal);
        }
        if (isShow) {
            holder.iv_check_id.setVisibility(View.VISIBLE);
        } else {
            holder.iv_check_id.setVisibility(View.GONE);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The first-character value becomes the header id, so rows with the same first character
        // group under one header. Positions past the end get 0.
        if (cnPinyinList.size() > position) {
            return cnPinyinList.get(position).getFirstChar();
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(FaceHeaderHolder holder, int position) {
        // The header text view is hidden on every bind; the first character is still written into
        // it when the position is in range.
        holder.tv_header.setVisibility(View.GONE);
        if (cnPinyinList.size() > position) {
            holder.tv_header.setText(cnPinyinList.get(position).getFirstChar() + "");
        }
    }

    @Override
    public FaceHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new FaceHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_harder, parent, false));
    }
}
