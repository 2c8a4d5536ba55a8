/*
 * Shows a list of accident-type beans in a RecyclerView, one row per bean, with its label in a
 * single TextView, and passes row taps to a listener set from outside. The constructor copies the
 * given entries into the adapter's own list, so later adds or removes on the caller's list do not
 * reach the adapter. Each holder binds its TextView through ButterKnife when it is created.
 */
package com.almevel.klt.feature.inspection.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inspection.bean.Nfcaccidenttypebean;

import java.util.ArrayList;
import java.util.List;

public class NfcaccidenttypeAdapter extends RecyclerView.Adapter<NfcaccidenttypeAdapter.ViewHolder> {

    private Context mContext;
    private List<Nfcaccidenttypebean> list = new ArrayList<>();
    private LayoutInflater mInflater;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NfcaccidenttypeAdapter(Context context, List<Nfcaccidenttypebean> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.list.clear();
        // A null list throws here, so callers pass an empty list when there are no accident types.
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves adding the row to the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.item_nfcaccidenttype, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.textView.setText(list.get(position).getLabel());

        // A listener must be set before any row is tapped, since a tap with none set throws a
        // NullPointerException. The position passed on is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_detail)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
