/*
 * Shows work-ticket attachments in a RecyclerView, one row per bean, with a date header and either
 * an image preview or a file name. refreshData replaces the whole list and redraws it.
 * onBindViewHolder fills each row from the bean at its position, and hides the date header when
 * the previous row formats to the same date. A listener set through setOnItemClickLitener receives
 * row clicks with their position.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;
import com.almevel.klt.feature.workticket.model.WorkticketListBean;
import com.almevel.klt.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkticketListAdapter extends RecyclerView.Adapter<WorkticketListAdapter.MyViewHolder>  {

    /**
     * The adapter owns this list: refreshData clears and refills it rather than keeping the
     * caller's list.
     */
    private List<WorkticketListBean> list=new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public WorkticketListAdapter(Context mContext) {
        this.mContext=mContext;
        mInflater=LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.item_workticketlist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        // The header is decided before its text is set, using the neighbouring bean's date.
        setTimeLine( holder, position);
        holder.tvDate.setText(DateUtils.transferLongToDate(Long.valueOf((list.get(position)).getCreateTime())));
        // A fileType of "1" loads the file URL as an image. Any other value shows the original
        // file name instead. Each branch sets both visibilities, so exactly one of the preview and
        // the file row is visible.
        if(list.get(position).getFileType().equals("1")){
            holder.simpleDraweeView.setImageURI(Uri.parse(list.get(position).getFileUrl()));
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.layoutFile.setVisibility(View.GONE);
        }else{
            holder.tvFilename.setText(list.get(position).getFileOriginalName());
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.layoutFile.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is read at click time, so one set after binding still gets clicks.
                // The position passed is the one captured at bind.
                if (mOnItemClickLitener != null)
                {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    private void setTimeLine(MyViewHolder holder,int position){
        // Row 0 keeps whatever header visibility the layout gives it, since no earlier row exists.
        // For example, if rows 3 and 4 format to the same date, row 4's header is hidden.
        if (position >= 1) {
            if (DateUtils.transferLongToDate(list.get(position).getCreateTime()).equals(DateUtils.transferLongToDate(list.get(position-1).getCreateTime()))) {
                holder.Layoutdate.setVisibility(View.GONE);
            } else {
                holder.Layoutdate.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount (){
        return list.size() ;
    }

    /**
     * A null datas would throw at addAll after the list has already been cleared.
     */
    public void refreshData(List<WorkticketListBean> datas) {
     list.clear();
     list.addAll(datas);
     notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so RecyclerView only gives a holder back to the
        // position it was created for.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.tv_filename)
        TextView tvFilename;
        @Bind(R.id.layout_file)
        LinearLayout layoutFile;
        @Bind(R.id.layout_date)
        LinearLayout Layoutdate;

        public MyViewHolder(View view){

            super(view);
            // This fills the @Bind fields through the generated binder, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Callers implement this to learn which row was tapped; the view passed is the row's root.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

}
