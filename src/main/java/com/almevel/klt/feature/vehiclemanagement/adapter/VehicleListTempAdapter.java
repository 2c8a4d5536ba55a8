/*
 * Shows a flat list of VehicleListBean rows with the same row layout as the expandable list's
 * children, and reports row taps to an optional listener. setListData keeps the list by reference,
 * and getItemCount treats null as empty. Each bind passes the bean to the holder, which attaches a
 * click handler only when a listener is set.
 */
package com.almevel.klt.feature.vehiclemanagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.VehicleListBean;
import com.almevel.klt.util.ObjUtil;

import java.util.List;

public class VehicleListTempAdapter extends RecyclerView.Adapter<VehicleListTempAdapter.TempHolder> {

    private List<VehicleListBean> mDataList;
    @Override
    public TempHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vehicle, parent, false);
        // The holder gets the adapter so it can fetch the current listener each time a row is
        // bound.
        return new TempHolder(itemView,this);
    }

    @Override
    public void onBindViewHolder(TempHolder holder, int position) {
        holder.refresh(mDataList.get(position));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public onItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, VehicleListBean info);
    }

    private onItemClickListener itemClickListener;

    public void setListData(List<VehicleListBean> list) {
        this.mDataList = list;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class TempHolder extends RecyclerView.ViewHolder {

        private VehicleListTempAdapter adapter;
        public TempHolder(View itemView,VehicleListTempAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.adapter = adapter;
        }

        public void refresh(VehicleListBean aModel) {

            if (ObjUtil.isNotEmpty(adapter.getOnItemClickListener())){
                // The position is read with getAdapterPosition at click time, so it follows later
                // moves of the row. The bean is the one captured at this bind.
                itemView.setOnClickListener(v -> {
                    adapter.getOnItemClickListener().onItemClick(getAdapterPosition(),aModel);
                });
            }
        }
    }
}
