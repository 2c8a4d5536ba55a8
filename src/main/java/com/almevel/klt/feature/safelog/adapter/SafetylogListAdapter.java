/*
 * Shows safety log entries as a timeline in a RecyclerView. refreshData replaces the adapter's own
 * list and redraws it. onBindViewHolder fills each row with the title passed to the constructor,
 * the entry's log text and its creation time formatted by DateUtils, and then calls setTimeLine.
 * setTimeLine hides the date header when the entry has the same formatted date as the one above
 * it. It also sorts the entry's files into images, shown as up to four previews, and other files,
 * marked by one file icon.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;
import com.almevel.klt.feature.safelog.model.SafetylogListBean;
import com.almevel.klt.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SafetylogListAdapter extends RecyclerView.Adapter<SafetylogListAdapter.MyViewHolder> {
    /**
     * Scratch list of the current row's image files; setTimeLine clears and refills it on every
     * bind, so it only holds data for the row bound last.
     */
    List<SafetylogListBean.LogFileListBean> imageBeanList = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private LayoutInflater mInflater;
    private String mTitle;
    private List<SafetylogListBean> list = new ArrayList<>();

    public SafetylogListAdapter(Context context, String title) {
        mTitle = title;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(
                R.layout.item_safetyloglist, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        List<SafetylogListBean.LogFileListBean> imageBeanList = list.get(position).getLogFileList();
        // Both are reset to hidden first because setTimeLine only switches them on; without this,
        // a holder would keep the visibility from its earlier data.
        holder.ivfile.setVisibility(View.GONE);
        holder.linearLayout.setVisibility(View.GONE);
        holder.tvSafetyname.setText(mTitle);
        holder.tvQuestiondes.setText(list.get(position).getSecureLog());
        holder.tvTime.setText(DateUtils.transferLongToDate(Long.valueOf(list.get(position).getCreateTime())));
        holder.tvDate.setText(DateUtils.transferLongToDate(Long.valueOf(list.get(position).getCreateTime())));
        setTimeLine(holder, position, imageBeanList);
        holder.itemView.setOnClickListener((v) -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }

    // Hides the date header when the previous entry has the same date, and shows up to four image previews
    private void setTimeLine(MyViewHolder holder, int position, List<SafetylogListBean.LogFileListBean> imageBeanList) {
        // Row 0 has no previous entry, so its header visibility is left unchanged. For example, if
        // rows 2 and 3 both format to the same date, row 3's header is hidden and only row 2 shows
        // it.
        if (position >= 1) {
            if (DateUtils.transferLongToDate(list.get(position).getCreateTime()).equals(DateUtils.transferLongToDate(list.get(position - 1).getCreateTime()))) {
                holder.Layoutdate.setVisibility(View.GONE);
            } else {
                holder.Layoutdate.setVisibility(View.VISIBLE);
            }
        }

        // The parameter hides the field: this.imageBeanList is the scratch list of images, while
        // the bare name is the entry's full file list.
        this.imageBeanList.clear();
        if (imageBeanList.size() > 0) {
            for (int j = 0; j < imageBeanList.size(); j++) {
                // A file type of "1" counts as an image and makes the preview strip visible; any
                // other type only shows the file icon. For example, five files with types 1, 2, 1,
                // 1, 2 give three images, a visible strip and a visible icon.
                if (imageBeanList.get(j).getFileType().equals("1")) {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    this.imageBeanList.add(imageBeanList.get(j));
                } else {
                    holder.ivfile.setVisibility(View.VISIBLE);
                }
            }

        } else {
            holder.linearLayout.setVisibility(View.GONE);
            holder.ivfile.setVisibility(View.GONE);
        }

        // The image count decides how many of the four previews are shown, filled in list order.
        // An entry with only non-image files hides the strip, and images after the fourth are not
        // shown.
        if (this.imageBeanList.size() == 0) {
            holder.linearLayout.setVisibility(View.GONE);
        } else if (this.imageBeanList.size() == 1) {
            holder.draweeView1.setImageURI(Uri.parse(this.imageBeanList.get(0).getFileUrl()));
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.GONE);
            holder.draweeView3.setVisibility(View.GONE);
            holder.draweeView4.setVisibility(View.GONE);

        } else if (this.imageBeanList.size() == 2) {
            holder.draweeView1.setImageURI(Uri.parse(this.imageBeanList.get(0).getFileUrl()));
            holder.draweeView2.setImageURI(Uri.parse(this.imageBeanList.get(1).getFileUrl()));
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.VISIBLE);
            holder.draweeView3.setVisibility(View.GONE);
            holder.draweeView4.setVisibility(View.GONE);

        } else if (this.imageBeanList.size() == 3) {
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.VISIBLE);
            holder.draweeView3.setVisibility(View.VISIBLE);
            holder.draweeView4.setVisibility(View.GONE);
            holder.draweeView1.setImageURI(Uri.parse(this.imageBeanList.get(0).getFileUrl()));
            holder.draweeView2.setImageURI(Uri.parse(this.imageBeanList.get(1).getFileUrl()));
            holder.draweeView3.setImageURI(Uri.parse(this.imageBeanList.get(2).getFileUrl()));
        } else if (this.imageBeanList.size() >= 4) {
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.VISIBLE);
            holder.draweeView3.setVisibility(View.VISIBLE);
            holder.draweeView4.setVisibility(View.VISIBLE);
            holder.draweeView1.setImageURI(Uri.parse(this.imageBeanList.get(0).getFileUrl()));
            holder.draweeView2.setImageURI(Uri.parse(this.imageBeanList.get(1).getFileUrl()));
            holder.draweeView3.setImageURI(Uri.parse(this.imageBeanList.get(2).getFileUrl()));
            holder.draweeView4.setImageURI(Uri.parse(this.imageBeanList.get(3).getFileUrl()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the items into the adapter's list and redraws all rows. A row's header visibility
     * depends on the entry before it, so every row is bound again.
     */
    public void refreshData(List<SafetylogListBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only at the same position and creates a new holder for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_safetyname)
        TextView tvSafetyname;
        @Bind(R.id.tv_questiondes)
        TextView tvQuestiondes;
        @Bind(R.id.linearlayout_imageview)
        LinearLayout linearLayout;
        @Bind(R.id.view1)
        SimpleDraweeView draweeView1;
        @Bind(R.id.view2)
        SimpleDraweeView draweeView2;
        @Bind(R.id.view3)
        SimpleDraweeView draweeView3;
        @Bind(R.id.view4)
        SimpleDraweeView draweeView4;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.layout_date)
        LinearLayout Layoutdate;
        @Bind(R.id.iv_file)
        ImageView ivfile;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
