/*
 * Shows one row per list entry with its name, a horizontal bar and its total power as text. The
 * bar's percentage is the entry's total power divided by maxVolue, times 100. The adapter keeps
 * the list reference passed to its constructor. refreshDate replaces that list's contents in place
 * and refreshMax rescales every bar, and both then redraw all rows.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.feature.hwlighting.bean.PowerStartBean;
import com.almevel.klt.widget.HorizontalBarChart;

import java.util.ArrayList;

public class PowerLineItemAdapter extends RecyclerView.Adapter<PowerLineItemAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context mContext;

    private ArrayList<PowerStartBean.DataBean.ListBean> mdate;

    /**
     * Scale for the bars: an entry whose total power equals this value fills 100 percent, and
     * larger values go past 100.
     */
    private float maxVolue = 2000;

    public PowerLineItemAdapter(Context mContext, ArrayList<PowerStartBean.DataBean.ListBean> mdate) {
        this.mContext = mContext;
        this.mdate = mdate;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.power_line_item_layout, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.huiluNameTvId.setText(mdate.get(position).getName());
        // Example: a total power of 500 with maxVolue 2000 gives 500 / 2000 * 100 = 25. maxVolue
        // must be non-zero for a finite result.
        float jindu = (Float.valueOf(mdate.get(position).getTotalPower()) / maxVolue) * 100;
        Logger.e(jindu + "jindu");
        // The int cast truncates, so 25.9 is drawn as 25.
        holder.huiluLineprogressId.setPercentage((int) jindu);
        holder.huiluNumTvId.setText(mdate.get(position).getTotalPower());
    }

    @Override
    public int getItemCount() {
        return mdate.size() != 0 ? mdate.size() : 0;
    }

    public void refreshDate(ArrayList<PowerStartBean.DataBean.ListBean> mdate) {
        // The list from construction is cleared and refilled rather than replaced, so the caller's
        // original list changes too. Passing that same list in here would empty it, because clear
        // runs before addAll.
        this.mdate.clear();
        this.mdate.addAll(mdate);
        this.notifyDataSetChanged();
    }

    /**
     * Only the scale changes and the list is untouched; notifyDataSetChanged rebinds every row, so
     * each bar is recomputed with the new maximum.
     */
    public void refreshMax(float MaxVolue) {
        this.maxVolue = MaxVolue;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.huilu_name_tv_id)
        TextView huiluNameTvId;

        @Bind(R.id.huilu_lineprogress_id)
        HorizontalBarChart huiluLineprogressId;

        @Bind(R.id.huilu_num_tv_id)
        TextView huiluNumTvId;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
