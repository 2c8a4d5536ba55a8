/*
 * Shows a list of SelectpersonData entries, one contact name per row, and reports row taps to a
 * listener. The adapter owns its list, which starts empty and is replaced as a whole by
 * refreshData. Each bind attaches a click handler that passes the bound position to the
 * OnItemClickLitener.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.safelog.model.SelectpersonData;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.MyViewHolder>{
    private LayoutInflater mInflater;
    private Context mContext;
    private List<SelectpersonData> list=new ArrayList<>();



    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_userName)
        TextView tvUserName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }


    public SelectAdapter(Context context){
        this.mContext=context;
        this.mInflater = LayoutInflater.from(mContext);

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View entryView = mInflater.inflate(R.layout.item_selectperson, parent, false);
        MyViewHolder holder = new MyViewHolder(entryView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvUserName.setText(list.get(position).getContacts());
        // The lambda captures position as it was at bind time, and refreshData rebinds every row
        // through notifyDataSetChanged, which keeps that value current.
        holder.itemView.setOnClickListener(v->onItemViewClick(holder,position,v));
    }

    /**
     * setOnItemClickLitener must be called before any row is tapped, because the listener is
     * called directly.
     */
    void onItemViewClick(MyViewHolder holder,int position, View v){
            mOnItemClickLitener.onItemClick(holder.itemView,position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<SelectpersonData> mList) {
        // Copies the entries into the adapter's own list, so later changes to mList do not show
        // until the next refreshData call.
        list.clear();
        list.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for a row at
        // the same position.
        return position;
    }
}
