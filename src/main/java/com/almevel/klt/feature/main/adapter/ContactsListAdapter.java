/*
 * Lists contacts in a RecyclerView in pinyin order, with one contacts_item_layout row per
 * CNPinyin<Contact>. It also acts as the StickyHeaderAdapter for the letter headers. Rows with the
 * same getFirstChar share a header id, so the sticky header code groups them under one
 * HeaderHolder. Each bind shows selection through the background and online state through a label
 * color and a desaturated avatar, and also sets the role label and the avatar image. Clicks and
 * long clicks report the row position to an OnItemClickListener.
 */
package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almevel.klt.R;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.contactsutil.cn.CNPinyin;
import com.almevel.klt.util.contactsutil.stickyheader.StickyHeaderAdapter;

import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactHolder> implements StickyHeaderAdapter<HeaderHolder> {

    /**
     * Read by position in every callback, including the header ones, so its order is the order
     * rows and headers appear in.
     */
    private final List<CNPinyin<Contact>> cnPinyinList;
    private Context mContext;
    private String useType;

    private ContactsListAdapter.OnItemClickListener onItemClickListener;
    /**
     * 颜色滤镜
     **/
    private ColorMatrix colorMatrix = new ColorMatrix();

    public void setOnItemClickListener(ContactsListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ContactsListAdapter(List<CNPinyin<Contact>> cnPinyinList, String useType) {
        this.cnPinyinList = cnPinyinList;
        this.useType = useType;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent and is used in onBindViewHolder to look up colors.
        // This relies on a holder being created before any bind.
        mContext = parent.getContext();
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, final int position) {
        final Contact contact = cnPinyinList.get(position).data;
        if (contact.isClick()) {
            //mydialog　选中字段色值:bg_f3f5f7    mydialog　未选中色值:white
            holder.relativeLayout.setBackgroundResource(R.color.bg_f3f5f7);
        } else {
            holder.relativeLayout.setBackgroundResource(R.color.white);
        }

        // A plain click calls the listener without a null check, so setOnItemClickListener must
        // run before rows can be tapped. position is the value captured at bind time.
        holder.itemView.setOnClickListener((view) -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (ObjUtil.isNotEmpty(onItemClickListener)) {
                    onItemClickListener.onLongItemClick(view,position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Only the string "1", compared ignoring case, counts as online. Null, empty or any other
        // value takes the offline branch.
        if ("1".equalsIgnoreCase(contact.getIsOnline())) {
            holder.tv_online_status.setText("[在线]");
            holder.tv_online_status.setTextColor(mContext.getResources().getColor(R.color.red_dc4d3e));
            // A single ColorMatrix is shared by all rows. Each branch sets its saturation (1 keeps
            // the avatar's colors, 0 turns it grey) right before building the filter, so no
            // earlier row's setting leaks in.
            colorMatrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            holder.iv_header.setColorFilter(filter);
        } else {
            holder.tv_online_status.setText("[离线]");
            holder.tv_online_status.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            holder.iv_header.setColorFilter(filter);
        }
        holder.tv_name.setText(contact.getNikename());
        holder.tv_phone.setText(contact.getPhone());
        // Same role id mapping as the search adapter. Ids other than "1" to "4" leave tv_zhiwei as
        // it was.
        if (StringUtil.isNotEmpty(contact.getRoleId())){
            switch (contact.getRoleId()) {
                case "1":
                    holder.tv_zhiwei.setText("\u7ba1\u7406\u5458");
                    break;
                case "2":
                    holder.tv_zhiwei.setText("\u7ba1\u7406\u5c97");
                    break;
                case "3":
                    holder.tv_zhiwei.setText("\u5de1\u68c0\u5c97");
                    break;
                case "4":
                    holder.tv_zhiwei.setText("\u9a7b\u573a\u5c97");
                    break;
            }

        }
        // A null Uri clears the drawee, so an icon-less contact shows no leftover image from a
        // recycled row.
        if (StringUtil.isNotEmpty(contact.getUserIcon()))
            holder.iv_header.setDraweeViewUrl(contact.getUserIcon());
        else
            holder.iv_header.setImageURI((Uri) null);
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end of the list get id 0. Any other position uses its first character
        // as the id, so rows that start with the same character fall under one header.
        if (cnPinyinList.size() > position) {
            return cnPinyinList.get(position).getFirstChar();
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header TextView is set GONE on every bind. For in-range positions, the first
        // character is still written into it.
        holder.tv_header.setVisibility(View.GONE);
        if (cnPinyinList.size() > position) {
            holder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Headers inflate contacts_item_harder, whose tv_header view HeaderHolder caches.
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_harder, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onLongItemClick(View view, int position);
    }
}
