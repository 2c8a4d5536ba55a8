package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
 * 首页的模块格子：图标和名称，点击回调位置
 */
public class HomeModuleAdapter extends RecyclerView.Adapter<HomeModuleAdapter.ViewHolder> {

    private List<MenuData> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public HomeModuleAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public void refreshData(List<MenuData> datas) {
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_commonality, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuData menuData = mDatas.get(position);
        holder.textView.setText(menuData.getMenu());
        if (StringUtil.isNotEmpty(menuData.getCls())) {
            holder.draweeView.setDraweeViewUrl(menuData.getCls());
        } else {
            holder.draweeView.setDraweeViewResId(R.drawable.icon_default_pic);
        }
        holder.itemView.setOnClickListener(v -> {
            if (ObjUtil.isNotEmpty(mOnItemClickLitener)) {
                mOnItemClickLitener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        KSimpleDraweeView draweeView;
        TextView textView;

        ViewHolder(View view) {
            super(view);
            draweeView = (KSimpleDraweeView) view.findViewById(R.id.image);
            textView = (TextView) view.findViewById(R.id.tv_menu);
        }
    }
}
