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
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块管理的选择列表，排布同 ChannelAdapter：公共模块标题、公共模块、自定义模块标题、自定义模块。
 * 选中的模块底色加深；标题上的“全选”切换整组
 */
public class PresionDzAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private List<MenuData> mMyChannelItems = new ArrayList<>();
    private List<MenuData> mOtherChannelItems = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;

    public PresionDzAdapter(Context context, ItemTouchHelper helper) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        }
        return TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                return new HeaderViewHolder(mInflater.inflate(R.layout.item_commonality_header, parent, false));
            case TYPE_OTHER_CHANNEL_HEADER:
                return new HeaderViewHolder(mInflater.inflate(R.layout.item_customization_header, parent, false));
            case TYPE_MY:
                return new ItemViewHolder(mInflater.inflate(R.layout.item_commonality, parent, false));
            default:
                return new ItemViewHolder(mInflater.inflate(R.layout.item_customization, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (holder instanceof HeaderViewHolder) {
            List<MenuData> group = viewType == TYPE_MY_CHANNEL_HEADER ? mMyChannelItems : mOtherChannelItems;
            ((HeaderViewHolder) holder).tvSelectAll.setOnClickListener(v -> {
                if (ObjUtil.isNotEmpty(mItemClickListener)) {
                    mItemClickListener.onAllClick(group, position);
                }
            });
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        int index = viewType == TYPE_MY ? position - 1 : position - mMyChannelItems.size() - 2;
        MenuData menuData = viewType == TYPE_MY ? mMyChannelItems.get(index) : mOtherChannelItems.get(index);
        itemHolder.textView.setText(menuData.getMenu());
        if (StringUtil.isNotEmpty(menuData.getCls())) {
            itemHolder.draweeView.setDraweeViewUrl(menuData.getCls());
        } else {
            itemHolder.draweeView.setDraweeViewResId(R.drawable.icon_default_pic);
        }
        itemHolder.itemView.setSelected(menuData.isSelected());
        itemHolder.itemView.setBackgroundResource(menuData.isSelected() ? R.color.bg_f3f5f7 : R.color.white);
        itemHolder.itemView.setOnClickListener(v -> {
            if (ObjUtil.isEmpty(mItemClickListener)) {
                return;
            }
            if (viewType == TYPE_MY) {
                mItemClickListener.onItemClick(v, index);
            } else {
                mItemClickListener.onOtherItemClick(v, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mOtherChannelItems.size() > 0) {
            return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
        } else if (mMyChannelItems.size() > 0) {
            return mMyChannelItems.size() + 1;
        }
        return 0;
    }

    public void refreshData(List<MenuData> myChannelItems, List<MenuData> otherChannelItems) {
        mMyChannelItems.clear();
        mOtherChannelItems.clear();
        mMyChannelItems.addAll(myChannelItems);
        mOtherChannelItems.addAll(otherChannelItems);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectAll;

        HeaderViewHolder(View view) {
            super(view);
            tvSelectAll = (TextView) view.findViewById(R.id.tv_select_all);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        KSimpleDraweeView draweeView;
        TextView textView;

        ItemViewHolder(View view) {
            super(view);
            draweeView = (KSimpleDraweeView) view.findViewById(R.id.image);
            textView = (TextView) view.findViewById(R.id.tv_menu);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onOtherItemClick(View view, int position);

        void onAllClick(List<MenuData> data, int position);
    }
}
