/*
 * Shows safety accident and hazard records as rows, each with a title, description, person, date,
 * type label and up to four image thumbnails. refreshData replaces the adapter's own list and asks
 * RecyclerView to redraw. onBindViewHolder then fills each row and passes the row's attachments to
 * setTimeLine, which decides whether the date header shows and which image views appear.
 * imageBeanList is one list shared by every bind and cleared at the start of each image pass. Row
 * clicks are forwarded to the listener set through setOnItemClickLitener.
 */
package com.almevel.klt.feature.safeaccident.adapter;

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
import com.almevel.klt.feature.safeaccident.model.SafetyaccidentListBean;

import java.util.ArrayList;
import java.util.List;

public class SafetyaccidentListAdapter extends RecyclerView.Adapter<SafetyaccidentListAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter keeps its own copy of the rows; refreshData refills this list instead of holding
     * the caller's list.
     */
    private List<SafetyaccidentListBean> list = new ArrayList<SafetyaccidentListBean>();
    private OnItemClickLitener mOnItemClickLitener;
    private String mTitle;
    /**
     * Scratch list of the current row's image attachments, reused across binds. Its contents only
     * mean something during a single setTimeLine call.
     */
    List<SafetyaccidentListBean.FileListBean> imageBeanList = new ArrayList<SafetyaccidentListBean.FileListBean>();

    /**
     * title is shown unchanged in every row's tvSafetyname.
     */
    public SafetyaccidentListAdapter(Context context, String title) {
        this.mTitle = title;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_safetyaccidentlist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The file icon and image strip are hidden first so that a reused row starts bare.
        // setTimeLine turns them back on only when this row's attachments call for it.
        List<SafetyaccidentListBean.FileListBean> logFileList = list.get(position).getFileList();
        //给TextView赋值
        holder.ivfile.setVisibility(View.GONE);
        holder.linearLayout.setVisibility(View.GONE);
        holder.tvSafetyname.setText(mTitle);
        holder.tvQuestiondes.setText(list.get(position).getQuestionDesc());
        holder.tvPerson.setText(list.get(position).getSafetyPeople());
        holder.tvTime.setText(list.get(position).getDate());
        holder.tvDate.setText(list.get(position).getDate());
        // questionType "1" is labelled as a safety accident and "2" as a safety hazard. Any other
        // value sets no text here.
        if (list.get(position).getQuestionType().equals("1")) {
            holder.tvType.setText("安全事故");
        } else if (list.get(position).getQuestionType().equals("2")) {
            holder.tvType.setText("安全隐患");
        }
        // setTimeLine runs after the visibility resets above. The click handler added next
        // captures this bind's position and calls the listener without a null check, so
        // setOnItemClickLitener must be called before rows can be tapped.
        setTimeLine(holder, position, logFileList);
        //点击响应
        holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }

    private void setTimeLine(MyViewHolder holder, int position, List<SafetyaccidentListBean.FileListBean> logFileList) {
        // The date header is compared only with the previous row. With dates A, A, B, row 0 keeps
        // the header as inflated, row 1 hides it and row 2 shows it. Row 0 has no earlier row, so
        // its header visibility is never changed here.
        if (position >= 1) {
            if (list.get(position).getDate().equals(list.get(position - 1).getDate())) {
                holder.Layoutdate.setVisibility(View.GONE);
            } else {
                holder.Layoutdate.setVisibility(View.VISIBLE);
            }
        }

        // Attachments with fileType "1" are collected as images for the thumbnails; any other type
        // only makes the file icon visible. For example, types 1, 2, 1 give two images and a
        // visible icon.
        imageBeanList.clear();
        if (logFileList.size() > 0) {
            for (int i = 0; i < logFileList.size(); i++) {
                if (logFileList.get(i).getFileType().equals("1")) {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    imageBeanList.add(logFileList.get(i));
                } else {
                    holder.ivfile.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.linearLayout.setVisibility(View.GONE);
            holder.ivfile.setVisibility(View.GONE);
        }
        // At most four thumbnails are shown, filled in list order, and unused slots are hidden.
        // With six images, images 0 to 3 go to views 1 to 4 and the rest are not shown.
        if (imageBeanList.size() == 0) {
            holder.linearLayout.setVisibility(View.GONE);
        } else if (imageBeanList.size() == 1) {
            holder.draweeView1.setImageURI(Uri.parse(imageBeanList.get(0).getFileUrl()));
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.GONE);
            holder.draweeView3.setVisibility(View.GONE);
            holder.draweeView4.setVisibility(View.GONE);
        } else if (imageBeanList.size() == 2) {
            holder.draweeView1.setImageURI(Uri.parse(imageBeanList.get(0).getFileUrl()));
            holder.draweeView2.setImageURI(Uri.parse(imageBeanList.get(1).getFileUrl()));
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.VISIBLE);
            holder.draweeView3.setVisibility(View.GONE);
            holder.draweeView4.setVisibility(View.GONE);
        } else if (imageBeanList.size() == 3) {
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.VISIBLE);
            holder.draweeView3.setVisibility(View.VISIBLE);
            holder.draweeView4.setVisibility(View.GONE);
            holder.draweeView1.setImageURI(Uri.parse(imageBeanList.get(0).getFileUrl()));
            holder.draweeView2.setImageURI(Uri.parse(imageBeanList.get(1).getFileUrl()));
            holder.draweeView3.setImageURI(Uri.parse(imageBeanList.get(2).getFileUrl()));
        } else if (imageBeanList.size() >= 4) {
            holder.draweeView1.setVisibility(View.VISIBLE);
            holder.draweeView2.setVisibility(View.VISIBLE);
            holder.draweeView3.setVisibility(View.VISIBLE);
            holder.draweeView4.setVisibility(View.VISIBLE);
            holder.draweeView1.setImageURI(Uri.parse(imageBeanList.get(0).getFileUrl()));
            holder.draweeView2.setImageURI(Uri.parse(imageBeanList.get(1).getFileUrl()));
            holder.draweeView3.setImageURI(Uri.parse(imageBeanList.get(2).getFileUrl()));
            holder.draweeView4.setImageURI(Uri.parse(imageBeanList.get(3).getFileUrl()));
        }
    }

    //设置回调监听
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears the list and then copies in datas, so later changes to the caller's list do not reach
     * the adapter until the next refresh.
     */
    public void refreshData(List<SafetyaccidentListBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returning the position makes every row its own view type, so a holder can only be reused for
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        //实现父类的方法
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
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.layout_date)
        LinearLayout Layoutdate;
        @Bind(R.id.iv_file)
        ImageView ivfile;
        @Bind(R.id.tv_person)
        TextView tvPerson;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.view1)
        SimpleDraweeView draweeView1;
        @Bind(R.id.view2)
        SimpleDraweeView draweeView2;
        @Bind(R.id.view3)
        SimpleDraweeView draweeView3;
        @Bind(R.id.view4)
        SimpleDraweeView draweeView4;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
