/*
 * Shows fuzzy-search matches of face-entry contacts in a RecyclerView, one row per CNPinyinIndex
 * that wraps a FaceContact. Binding a row highlights the matched span of the name, maps the role
 * and entry-status codes to labels, loads the avatar, shades clicked rows and forwards taps to the
 * registered callback. The list given to the constructor is kept by reference, and setNewDatas
 * clears and refills that same list, so the caller's list changes too.
 */
package com.almevel.klt.feature.face.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.face.modul.FaceContact;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.contactsutil.cn.CNPinyinIndex;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.List;

/**
 * 根据模糊搜索展示适配器
 */
public class FaceListSearchAdapter extends RecyclerView.Adapter<FaceListSearchAdapter.ViewHolderr> {
    private ItemOnclickCallBack itemOnclickCallBack;


    /**
     * Must be set before any row is tapped, because the click listener calls it directly.
     */
    public void setItemOnclickCallBack(ItemOnclickCallBack itemOnclickCallBack) {
        this.itemOnclickCallBack = itemOnclickCallBack;
    }

    private final List<CNPinyinIndex<FaceContact>> contactList;
    private Context mContext;

    public FaceListSearchAdapter(Context mContext, List<CNPinyinIndex<FaceContact>> contactList) {
        this.mContext = mContext;
        this.contactList = contactList;
    }


    @Override
    public ViewHolderr onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_entry, parent, false);
        return new ViewHolderr(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderr holder, final int position) {
        // The raw index type forces the cast below; data must hold a FaceContact or the cast
        // fails.
        final CNPinyinIndex index = contactList.get(position);
        final FaceContact contact = (FaceContact) index.cnPinyin.data;
        //条目点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, together with that row's
                // contact.
                itemOnclickCallBack.onItemClick(v, position, contact);
            }
        });
        //搜索关键字高亮显示
        SpannableStringBuilder ssb = new SpannableStringBuilder(contact.chinese());
        // start and end are character offsets of the match in the name; for example start 1 and
        // end 3 color characters 1 and 2. The exclusive flags keep text inserted at either edge
        // uncolored.
        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.title_008ff3)),
                index.start, index.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.userName.setText(ssb);
        holder.tvPhone.setText(contact.getPhone());
        //岗位id,1为管理人员，2为管理岗位，3为巡检岗位，4为驻场岗位

        if (StringUtil.isNotEmpty(contact.getRoleId())) {
            // Codes 1 to 4 map to the four role labels; any other value, or an empty one, leaves
            // the label's current text untouched.
            switch (contact.getRoleId()) {
                case "1":
                    holder.tvGangwei.setText("管理员");
                    break;
                case "2":
                    holder.tvGangwei.setText("管理岗");
                    break;
                case "3":
                    holder.tvGangwei.setText("巡检岗");
                    break;
                case "4":
                    holder.tvGangwei.setText("驻场岗");
                    break;
            }
        }
        if (StringUtil.isNotEmpty(contact.getUserIcon())) {
            holder.myHeader.setDraweeViewUrl(contact.getUserIcon());
        } else {
            // Clearing the image stops a recycled holder from showing the previous contact's
            // avatar.
            holder.myHeader.setImageURI((Uri) null);
        }

        if (contact.isClick()) {
            //点击item的背景色
            holder.itemView.setBackgroundResource(R.color.bg_f3f5f7);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }
        //录入状态，1为已录入，0为未录入

        if (StringUtil.isNotEmpty(contact.getStatus())) {
            // "0" shows not-entered in gray and "1" shows entered in green; other values leave the
            // status view as it was.
            if (contact.getStatus().equalsIgnoreCase("0")) {
                holder.tv_status.setText("未录入");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            } else if (contact.getStatus().equalsIgnoreCase("1")) {
                holder.tv_status.setText("已录入");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.clolor_4dc451));
            }
        }


    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * 重置数据
     */
    public void setNewDatas(List<CNPinyinIndex<FaceContact>> newDatas) {
        // Clears in place, so null or empty input leaves the adapter with no rows.
        contactList.clear();
        if (newDatas != null && !newDatas.isEmpty()) {
            contactList.addAll(newDatas);
        }
        // Refreshes every row, since the whole list was replaced.
        notifyDataSetChanged();
    }

    class ViewHolderr extends RecyclerView.ViewHolder {
        //用户头像
        @Bind(R.id.my_header)
        KSimpleDraweeView myHeader;

        //用户名字
        @Bind(R.id.user_name)
        TextView userName;
        //岗位
        @Bind(R.id.tv_gangwei)
        TextView tvGangwei;
        //电话号码
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        //状态
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.rl_item_root)
        RelativeLayout rlItemRoot;

        public ViewHolderr(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated binder, which fails if any listed id is
            // missing from the item layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped view, its adapter position and the contact shown there.
     */
    public interface ItemOnclickCallBack {
        void onItemClick(View view, int position, FaceContact faceContact);
    }


}
