/*
 * Shows two menu sections, "my" and "other", each headed by a title row, in one RecyclerView.
 * Position 0 is the "my" header, positions 1..m are the m "my" items and position m+1 is the
 * "other" header. The "other" items follow from m+2. getItemViewType, onBindViewHolder and
 * getItemCount all work from this layout, using the current sizes of the two lists. refreshData
 * replaces both lists and redraws everything, and taps are passed out with the index inside their
 * own section.
 */
package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.feature.main.model.MenuData;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.draghelper.OnItemMoveListener;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnItemMoveListener {

    // “我的”部分的标题和条目的Type
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    /**
     * Row type for a "my" item. Its index in mMyChannelItems is position - 1.
     */
    public static final int TYPE_MY = 1;

    // “其他”部分的标题和条目的Type
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    /**
     * Row type for an "other" item. Its index in mOtherChannelItems is position - m - 2.
     */
    public static final int TYPE_OTHER = 3;

    // “我的”部分条目之前的固定条目数(一个标题)
    private static final int COUNT_PRE_MY_HEADER = 1 ;
    // “其他”部分条目之前的固定条目数(两个标题)
    private static final int COUNT_PRE_OTHER_HEADER = COUNT_PRE_MY_HEADER + 1;

    /**
     * 第一行“我的”部分的标题的数据
     */
    private List<MenuData> mMyChannelItems = new ArrayList<>();

    /**
     * 第三行“其他”部分的标题的数据
     */
    private List<MenuData> mOtherChannelItems = new ArrayList<>();

    /**
     * Only stored here. No drag is started from this adapter.
     */
    private ItemTouchHelper mItemTouchHelper;

    private LayoutInflater mInflater;

    private OnItemClickListener mItemClickListener;

    public ChannelAdapter(Context context, ItemTouchHelper helper) {
        super();
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
    }

    @Override
    public int getItemViewType(int position) {
        // The header's type constant is 0, which is also its position. Example with m = 3: 0 is
        // the header, 1..3 are "my" items, 4 is the "other" header, 5 and up are "other" items.
        if (position == TYPE_MY_CHANNEL_HEADER) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header types are used as plain holders with no bound data. Their "select all" text
        // is hidden where the layout contains one.
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                View headerView1 = mInflater.inflate(R.layout.item_commonality_header, parent, false);
                TextView tvSelectAll1= (TextView) headerView1.findViewById(R.id.tv_select_all);
                if(ObjUtil.isNotEmpty(tvSelectAll1)){
                    tvSelectAll1.setVisibility(View.GONE);
                }
                // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
                RecyclerView.ViewHolder headerholder1 = new RecyclerView.ViewHolder(headerView1) {};
                return headerholder1;
            case TYPE_OTHER_CHANNEL_HEADER:
                View headerView2 = mInflater.inflate(R.layout.item_customization_header, parent, false);
                TextView tvSelectAll2= (TextView) headerView2.findViewById(R.id.tv_select_all);
                if(ObjUtil.isNotEmpty(tvSelectAll2)){
                    tvSelectAll2.setVisibility(View.GONE);
                }
                RecyclerView.ViewHolder headerholder2 = new RecyclerView.ViewHolder(headerView2) {};
                return headerholder2;
            case TYPE_MY:
                View view = mInflater.inflate(R.layout.item_commonality, parent, false);
                RecyclerView.ViewHolder holder = new MyViewHolder(view);
                return holder;
            case TYPE_OTHER:
                View view1 = mInflater.inflate(R.layout.item_customization, parent, false);
                RecyclerView.ViewHolder holder1 = new OtherViewHolder(view1);
                return holder1;
        }
        // Reached only for a type other than the four that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header rows are matched by neither branch, so they are never bound.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).textView.setText(mMyChannelItems.get(position - 1).getMenu());
            if (StringUtil.isNotEmpty(mMyChannelItems.get(position - 1).getCls())) {
                ((MyViewHolder) holder).draweeView.setDraweeViewUrl(mMyChannelItems.get(position - 1).getCls());
            } else {
                ((MyViewHolder) holder).draweeView.setDraweeViewResId(R.drawable.icon_default_pic);

            }
            holder.itemView.setOnClickListener(v -> {
                // The lambda keeps the position from bind time, and mItemClickListener must be set
                // before a tap. The reported value is the index within the "my" list.
                mItemClickListener.onItemClick(holder.itemView, position - 1);//请求列表定位置对应的视图位置
            });
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).textView.setText(
                    mOtherChannelItems.get(position - mMyChannelItems.size() - 2).getMenu());
            // Example with m = 3: position 5 maps to index 5 - 3 - 2 = 0.
            if (StringUtil.isNotEmpty(mOtherChannelItems.get(position - mMyChannelItems.size() - 2).getCls())) {
                ((OtherViewHolder) holder).draweeView.setDraweeViewUrl(mOtherChannelItems.get(position - mMyChannelItems.size() - 2).getCls());
            } else {
                ((OtherViewHolder) holder).draweeView.setDraweeViewResId(R.drawable.icon_default_pic);
            }
            holder.itemView.setOnClickListener(v -> {
                // Reports the index within the "other" list, using the same bind-time position.
                mItemClickListener.onOtherItemClick(holder.itemView, position - mMyChannelItems.size() - 2);//请求列表定位置对应的视图位置
            });
        }
    }


    @Override
    public int getItemCount() {
        // With m = 3 and o = 2 this is 7. With o = 0 and m > 0 it is m + 1, which leaves out the
        // "other" header. With both lists empty nothing is shown, not even the "my" header.
        if (mOtherChannelItems.size() > 0) {
            return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
        } else if (mMyChannelItems.size() > 0) {
            return mMyChannelItems.size() + 1;
        }
        return 0;
    }

    /**
     * 刷新所有的菜单数据
     *
     * @param myChannelItems    我的板块数据
     * @param otherChannelItems 其他板块数据
     */
    public void refreshData(List<MenuData> myChannelItems, List<MenuData> otherChannelItems) {
        // The lists are cleared and then refilled from copies, so the adapter keeps none of the
        // caller's lists. addAll requires both arguments to be non-null.
        mMyChannelItems.clear();
        mOtherChannelItems.clear();
        mMyChannelItems.addAll(myChannelItems);
        mOtherChannelItems.addAll(otherChannelItems);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private KSimpleDraweeView draweeView;
        private TextView textView;

        public MyViewHolder(View view) {
            super(view);
            draweeView = (KSimpleDraweeView) view.findViewById(R.id.image);
            textView = (TextView) view.findViewById(R.id.tv_menu);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        private KSimpleDraweeView draweeView;
        private TextView textView;

        public OtherViewHolder(View view) {
            super(view);
            draweeView = (KSimpleDraweeView) view.findViewById(R.id.image);
            textView = (TextView) view.findViewById(R.id.tv_menu);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onOtherItemClick(View view, int position);
    }

    /**
     * The move callback leaves both lists unchanged.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

}
