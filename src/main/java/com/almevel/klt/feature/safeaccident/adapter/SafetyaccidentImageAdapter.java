/*
 * Shows a list of attached files as images, loading each file URL into a Fresco SimpleDraweeView
 * in a row inflated from item_safetyaccidentimage. A mode string passed at construction decides
 * whether rows react to taps: only the "detail" mode reports taps to the listener. The caller
 * fills the adapter through refreshData, which replaces the list and redraws every row.
 */
package com.almevel.klt.feature.safeaccident.adapter;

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
import com.almevel.klt.feature.safeaccident.model.SafetyaccidentListBean;

import java.util.ArrayList;
import java.util.List;

public class SafetyaccidentImageAdapter extends RecyclerView.Adapter<SafetyaccidentImageAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mInflater;
    private List<SafetyaccidentListBean.FileListBean> list = new ArrayList<SafetyaccidentListBean.FileListBean>();
    /**
     * Mode string read on every bind; it must be non-null because onBindViewHolder calls equals on
     * it.
     */
    private String flag;


    public SafetyaccidentImageAdapter(Context context, String flag) {
        // The mode is fixed for the adapter's lifetime, so every row gets the same click
        // behaviour.
        this.flag=flag;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.item_safetyaccidentimage, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final SafetyaccidentImageAdapter.MyViewHolder holder, final int position) {
        // Fresco loads the image asynchronously from the parsed URL into the view.
        holder.simpleDraweeView.setImageURI(Uri.parse(list.get(position).getFileUrl()));
        // In any mode other than "detail" no click listener is attached; in "detail" mode a
        // listener must be set before a tap, since the lambda calls it directly, and the position
        // reported is the one captured at bind time.
        if(flag.equals("detail"))
            holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * datas must not be null; its elements are copied into the adapter's own list, and every row
     * is rebound.
     */
    public void refreshData(List<SafetyaccidentListBean.FileListBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


}
