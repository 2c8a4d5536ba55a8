/*
 * RecyclerView adapter that shows each file of a sent message as an image loaded from its URL.
 * refreshData replaces the whole list and redraws. Each row hands taps to the registered listener
 * with its position. Holders are inflated from a shared image item layout and get their image view
 * through ButterKnife.
 */
package com.almevel.klt.feature.message.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;
import com.almevel.klt.feature.message.model.SendMessage;

import java.util.ArrayList;
import java.util.List;

public class SendMessageImageAdapter extends RecyclerView.Adapter<SendMessageImageAdapter.MyViewHolder>{
    /**
     * Owned by the adapter and never replaced: refreshData clears and refills it, so getItemCount
     * and onBindViewHolder always see the same list.
     */
    private List<SendMessage.FileListBean> list=new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public SendMessageImageAdapter(Context context) {
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_safetyaccidentimage, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.simpleDraweeView.setImageURI(Uri.parse(list.get(position).getFileUrl()));
        // The listener is read when the tap happens, so setOnItemClickLitener must be called
        // before any row is tapped. The position is the one captured at the latest bind, which
        // notifyDataSetChanged refreshes.
        holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    /**
     * Copies the items into the adapter's own list, so later changes to datas don't show until the
     * next refresh. datas must not be null, since addAll would throw.
     */
    public void refreshData(List<SendMessage.FileListBean> datas){
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
         @Bind(R.id.simpleDraweeView)
         SimpleDraweeView simpleDraweeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
