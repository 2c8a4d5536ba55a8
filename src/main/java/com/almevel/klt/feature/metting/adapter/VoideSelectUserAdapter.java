/*
 * Shows contacts in a RecyclerView with one extra trailing "add" row, each row having an icon and
 * the contact's nickname. The adapter keeps the caller's list object and fills it from the bound
 * rows. refreshData empties that same object, refills it and redraws every row. Rows are inflated
 * from a layout whose views are bound through ButterKnife when each ViewHolder is built. Taps on a
 * row's icon are throttled and passed to the listener set with setItemClickLitener, together with
 * the row position.
 */
package com.almevel.klt.feature.metting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.util.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Describe:带添加的通讯录
 */

public class VoideSelectUserAdapter extends RecyclerView.Adapter<VoideSelectUserAdapter.ViewHolder> {

    /**
     * The list passed to the constructor, stored without copying, so refreshData changes the
     * caller's list as well.
     */
    private ArrayList<Contact> myUserDatelist;
    private Context mContext;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    private OnItemClickLitener itemClickLitener;

    public void setItemClickLitener(OnItemClickLitener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    private LayoutInflater layoutInflater;

    public VoideSelectUserAdapter(ArrayList<Contact> myUserDatelist, Context context) {
        this.myUserDatelist = myUserDatelist;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.presion_approval_item_layout, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // The extra last item is the "add" entry
        if (i == myUserDatelist.size()) {
            holder.iconIvId.setImageResource(R.drawable.list_btn_addpeople_nor);
            holder.userNameTvId.setText("添加");

        } else {
            holder.iconIvId.setImageResource(R.drawable.avatar);
            if (StringUtil.isNotEmpty(myUserDatelist.get(i).getNikename())) {
                holder.userNameTvId.setText(myUserDatelist.get(i).getNikename());
            }
        }

        // Only the icon is clickable. throttleFirst passes the first click in each one-second
        // window and drops the others, so a quick double tap is reported once. On the add row, i
        // equals the list size, so the listener gets the size as its position.
        RxView.clicks(holder.iconIvId)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        itemClickLitener.onItemClick(holder.itemView, i);
                    }
                });
    }

    /**
     * Clears and refills the held list rather than replacing the reference, then redraws all rows
     * including the add entry.
     */
    public void refreshData(ArrayList<Contact> mydate) {
        myUserDatelist.clear();
        myUserDatelist.addAll(mydate);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the contact count, so the add entry always exists, even for an empty list.
        // For example, 3 contacts give 4 rows, and position 3 is the add entry.
        return myUserDatelist.size() + 1;
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, which runs the matching
     * ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon_iv_id)
        ImageView iconIvId;
        @Bind(R.id.user_name_tv_id)
        TextView userNameTvId;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
