/*
 * Shows pinyin search hits over contacts in a RecyclerView, with one contacts_item_layout row per
 * CNPinyinIndex. Each index wraps a Contact, reached through cnPinyin.data, along with the start
 * and end offsets of the match. onBindViewHolder paints those offsets in a highlight color over
 * the contact's chinese() text. Row clicks go to the ItemOnclickCallBack set through
 * setItemOnclickCallBack. setNewDatas replaces the results in place inside the list the
 * constructor received.
 */
package com.almevel.klt.feature.main.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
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
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.contactsutil.cn.CNPinyinIndex;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.List;

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ViewHolderr> {

    private ContactSearchAdapter.ItemOnclickCallBack itemOnclickCallBack;
    public void setItemOnclickCallBack(ItemOnclickCallBack itemOnclickCallBack) {
        this.itemOnclickCallBack = itemOnclickCallBack;
    }

    public interface ItemOnclickCallBack{
        void onItemClick(View view, int postion, Contact contact);
    }


    /**
     * Held by reference and changed in place by setNewDatas, so the list passed in must support
     * clear and addAll. Whoever created it sees the same contents.
     */
    private final List<CNPinyinIndex<Contact>> contactList;

    public ContactSearchAdapter(List<CNPinyinIndex<Contact>> contactList) {
        this.contactList = contactList;
    }

    @Override
    public ViewHolderr onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_layout, parent, false);
        return new ViewHolderr(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderr holder, final int position) {
        // The raw CNPinyinIndex type drops the generic argument, which is why data is cast to
        // Contact on the next line.
        final CNPinyinIndex cnPinyinIndex = contactList.get(position);
        final Contact contact = (Contact) cnPinyinIndex.cnPinyin.data;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound. The callback must be set
                // before any click arrives, because it is called without a null check.
                itemOnclickCallBack.onItemClick(view,position,contact);
            }
        });

        // Highlight the matched part of the name
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contact.chinese());
        // start and end must satisfy 0 <= start <= end <= length of the chinese() text, or setSpan
        // throws; for example, start 0 and end 2 color the first two characters.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge.
        spannableString.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.title_008ff3)), cnPinyinIndex.start, cnPinyinIndex.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.userName.setText(spannableString);
        holder.tvPhone.setText(contact.getPhone());
        // Role ids "1" to "4" each pick a fixed label. Any other id, or an empty one, leaves
        // tvGangwei untouched, so a recycled row keeps whatever label it showed before.
        if (StringUtil.isNotEmpty(contact.getRoleId())){
            switch (contact.getRoleId()) {
                case "1":
                    holder.tvGangwei.setText("\u7ba1\u7406\u5458");
                    break;
                case "2":
                    holder.tvGangwei.setText("\u7ba1\u7406\u5c97");
                    break;
                case "3":
                    holder.tvGangwei.setText("\u5de1\u68c0\u5c97");
                    break;
                case "4":
                    holder.tvGangwei.setText("\u9a7b\u573a\u5c97");
                    break;
            }

        }
        if (StringUtil.isNotEmpty(contact.getUserIcon())) {
            holder.myHeader.setDraweeViewUrl(contact.getUserIcon());
        } else {
            // A null Uri clears the image, so a recycled row does not keep the previous contact's
            // avatar.
            holder.myHeader.setImageURI((Uri) null);
        }

        // Both branches set a background, so a recycled row never keeps the previous row's
        // selection color.
        if (contact.isClick()) {
            holder.itemView.setBackgroundResource(R.color.bg_f3f5f7);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    class ViewHolderr extends RecyclerView.ViewHolder {
        @Bind(R.id.my_header)
        KSimpleDraweeView myHeader;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.tv_gangwei)
        TextView tvGangwei;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.rl_item_root)
        RelativeLayout rlItemRoot;

        public ViewHolderr(View itemView) {
            super(itemView);
            // Fills the @Bind fields through ContactSearchAdapter$ViewHolderr$$ViewBinder. The
            // fields stay null until this line runs.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Passing null or an empty list leaves the results empty. notifyDataSetChanged then redraws
     * every row, since the old positions no longer apply.
     */
    public void setNewDatas(List<CNPinyinIndex<Contact>> list) {
        this.contactList.clear();
        if (list != null && !list.isEmpty()) {
            this.contactList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
