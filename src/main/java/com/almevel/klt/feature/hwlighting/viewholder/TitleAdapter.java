/*
 * Draws a row of titles in which an entry flagged as selected gets the blue highlight colour and a
 * visible viewDi marker, and every other entry is grey with its marker removed. A tap passes the
 * bean and its current adapter position to the Callback, at most once per second. Selection lives
 * in each TitleBean, so to move the highlight the owner must flip the flags and notify the
 * adapter. curDtuId is only stored and returned here.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.hwlighting.bean.TitleBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {

    private Callback callback;
    private List<TitleBean> mDataList;

    private String curDtuId;//当前dtuId
    public TitleAdapter(List<TitleBean> dataList, Callback callback) {
        this.mDataList = dataList;
        this.callback = callback;

    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new TitleViewHolder(view,this);
    }

    public String getCurDtuId() {
        return curDtuId;
    }

    public void setCurDtuId(String dtuId) {
        this.curDtuId = dtuId;
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, int position) {
        holder.initContent(mDataList.get(position));
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface Callback {

        void onItemClick(TitleBean bean, int position);
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.view_di)
        View viewDi;
        private TitleAdapter adapter;

        public TitleViewHolder(View itemView,TitleAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        private void initContent(final TitleBean bean) {
            // Rows whose bean has no data are left alone: no click handler is added, and colour,
            // marker and text stay as the recycled view last showed them.
            if (ObjUtil.isNotEmpty(bean.getData())) {

                RxView.clicks(itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The position is read at tap time, not bind time, so it follows
                                // moves made since binding. RecyclerView can return NO_POSITION
                                // (-1) while its data is being updated.
                                adapter.callback.onItemClick(bean,getAdapterPosition());
                            }
                        });

                // Both branches set the colour and the marker visibility, so a recycled view never
                // keeps another row's highlight. GONE, unlike INVISIBLE, also gives up the
                // marker's space in the layout.
                if (bean.isSelect()) {
                    tvName.setTextColor(Color.parseColor("#FF008FF3"));
                    viewDi.setVisibility(View.VISIBLE);
                } else {
                    tvName.setTextColor(Color.parseColor("#FF333333"));
                    viewDi.setVisibility(View.GONE);
                }

                // An empty class name leaves the previous text in place, while the colour and
                // marker above have already been updated.
                if (StringUtil.isNotEmpty(bean.getData().getClassName())) {
                    tvName.setText(bean.getData().getClassName());
                }
            }
        }
    }
}
