/*
 * Shows penalty notice records as RecyclerView rows, one per bean in the backing list. refreshData
 * swaps in new data and redraws. onBindViewHolder writes the title, reason, creator, creation time
 * and signature state into the holder. setTimeLine then sets the date header and the file and
 * picture areas, passing picture entries through the shared imageBeanList field. Row clicks go
 * with their position to the listener set through setOnItemClickLitener, if one is set.
 */
package com.almevel.klt.feature.penaltynotice.adapter;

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
import com.almevel.klt.feature.penaltynotice.model.PenaltynoticelistBean;
import com.almevel.klt.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PenaltynoticelistAdapter extends RecyclerView.Adapter<PenaltynoticelistAdapter.MyViewHolder> {

    private List<PenaltynoticelistBean> list = new ArrayList<>();
    /**
     * Holds the picture entries of the row being bound. setTimeLine clears it only when that row
     * has at least one file, then refills it.
     */
    List<PenaltynoticelistBean.FileListBean> imageBeanList = new ArrayList<>();

    private Context mContext;
    private String mTitle;// 当前标题
    private LayoutInflater mInflater;

    public PenaltynoticelistAdapter(Context context,String title) {
        this.mTitle=title;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView adds the row itself.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.item_penaltynoticelist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        List<PenaltynoticelistBean.FileListBean> logFileList = list.get(position).getFileList();

        // Both file areas start hidden on every bind, so a reused holder drops its last row's
        // state until setTimeLine shows them again.
        holder.ivfile.setVisibility(View.GONE);
        holder.linearLayout.setVisibility(View.GONE);
        holder.tvSafetyname.setText(mTitle);
        holder.tvQuestiondes.setText(list.get(position).getPunishReason());
        holder.tvPerson.setText(list.get(position).getCreateName());
        holder.tvTime.setText(DateUtils.transferLongToDate(Long.valueOf(list.get(position).getCreateTime())));
        holder.tvDate.setText(DateUtils.transferLongToDate(Long.valueOf(list.get(position).getCreateTime())));
        // A status of exactly "0" shows the unsigned label in the sign_no colour, and any other
        // value shows the signed label in sign_yes. The status must be non-null, since equals is
        // called on it.
        if (list.get(position).getSignatureStatus().equals("0")){
            holder.tvType.setText("未签名");
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.sign_no));
        }
        else {
            holder.tvType.setText("已签名");
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.sign_yes));
        }

        setTimeLine(holder, position, logFileList);

        // 如果设置了回调，则响应点击事件
        holder.itemView.setOnClickListener(view -> {
            // The listener is looked up at click time, so one set after binding still gets clicks.
            // The position passed is the one captured when the row was bound.
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick( holder.itemView, position);
            }
        });
    }

    private void setTimeLine(MyViewHolder holder, int position, List<PenaltynoticelistBean.FileListBean> logFileList) {
        // The date header hides when this row's formatted creation time equals the previous row's.
        // For example, with equal text on rows 3 and 4, row 4 hides its header. Row 0 is not
        // touched here.
        if (position >= 1) {
            if (DateUtils.transferLongToDate(list.get(position).getCreateTime())
                    .equals(DateUtils.transferLongToDate(list.get(position - 1).getCreateTime()))) {
                holder.Layoutdate.setVisibility(View.GONE);
            } else {
                holder.Layoutdate.setVisibility(View.VISIBLE);
            }
        }
        // 避免复用item产生的错乱
        if (logFileList.size() > 0) {
            imageBeanList.clear();
            for (int k = 0; k < logFileList.size(); k++) {
                // Only entries of type "2" count. Those with fileType "1" are pictures, collected
                // for the strip, and any other fileType shows the file icon. For example, entries
                // (2,1), (2,3) and (1,1) give one picture, show the icon and skip the third entry.
                if (logFileList.get(k).getType().equals("2")) {
                    if (logFileList.get(k).getFileType().equals("1")) {
                        holder.linearLayout.setVisibility(View.VISIBLE);
                        imageBeanList.add(logFileList.get(k));
                    } else {
                        holder.ivfile.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            holder.linearLayout.setVisibility(View.GONE);
            holder.ivfile.setVisibility(View.GONE);
        }

        // At most four pictures show, with slot n taking entry n-1, so with six collected, entries
        // 4 and 5 are not displayed. With none, the strip is hidden and the slots are left as they
        // were.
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to datas don't reach the
     * rows until refreshData runs again. datas must be non-null for addAll.
     */
    public void refreshData(List<PenaltynoticelistBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Each position is its own view type, so the RecyclerView reuses a holder only for the
     * position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Field names and types must match what the view binder assigns. They are package-private so
     * the binder can write them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_safetyname)
        TextView tvSafetyname;
        @Bind(R.id.tv_questiondes)
        TextView tvQuestiondes;
        @Bind(R.id.linearlayout_imageview)
        LinearLayout linearLayout;
        @Bind(R.id.tv_person)
        TextView tvPerson;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.layout_date)
        LinearLayout Layoutdate;
        @Bind(R.id.iv_file)
        ImageView ivfile;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
