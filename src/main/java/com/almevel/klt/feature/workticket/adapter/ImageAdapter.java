/*
 * Shows images from strings that are either web URLs or local file paths, copied in by
 * refreshData. In any mode other than "detail", the last entry is drawn as an upload button, so
 * the string at that position is never shown. In "detail" every entry is an image. Taps are
 * throttled to one per second and go to onClick when not in "detail", or to onItemClick in
 * "detail".
 */
package com.almevel.klt.feature.workticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts empty, so no cells appear before the first refreshData.
     */
    private List<String> list = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private String mFlag;

    public ImageAdapter(Context context, String flag) {
        this.mContext = context;
        mFlag = flag;
        mInflater = LayoutInflater.from(mContext);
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
        if (!mFlag.equals("detail")) {
            // With three entries, positions 0 and 1 load their images and position 2 shows the
            // upload drawable, whatever string it holds.
            if (position == list.size() - 1) {
                holder.simpleDraweeView.setDraweeViewResId(R.drawable.form_btn_upload_normal);
            } else {
                // A string beginning with "http", which covers "https", loads from the network.
                // Anything else is passed on as a local file path.
                if (list.get(position).startsWith("http") || list.get(position).startsWith("https")) {
                    holder.simpleDraweeView.setDraweeViewUrl(list.get(position));
                } else {
                    holder.simpleDraweeView.setDraweeViewFilePath(list.get(position));
                }
            }
        } else {
            if (list.get(position).startsWith("http") || list.get(position).startsWith("https")) {
                holder.simpleDraweeView.setDraweeViewUrl(list.get(position));
            } else {
                holder.simpleDraweeView.setDraweeViewFilePath(list.get(position));
            }
        }
        // The position is captured at this bind. When not in "detail", the upload cell and the
        // images arrive through the same onClick and differ only by position, the upload cell
        // being list.size() - 1.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (!mFlag.equals("detail")) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onClick(holder.itemView, position);
                        }
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(holder.itemView, position);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 刷新数据
     *
     * @param list 数据源
     */
    public void refreshData(List<String> list) {
        // The strings are copied rather than referenced, so changes to the argument list appear
        // only after another refreshData. notifyDataSetChanged then rebinds every cell.
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * item的两个点击事件
     */
    public interface OnItemClickLitener {
        void onClick(View view, int position);

        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.simpleDraweeView)
        KSimpleDraweeView simpleDraweeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
