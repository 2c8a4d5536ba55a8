/*
 * Shows the handling steps of one event as a vertical timeline in a RecyclerView, where each row
 * has a time, content text, an optional remark and a four-column grid of photos.
 * onCreateViewHolder inflates item_event_process and the ViewHolder constructor binds its views.
 * onBindViewHolder passes the row's bean to ViewHolder.init, which fills the texts, feeds the
 * photo grid and styles the dot and the connecting lines by position. The inner, non-static
 * ViewHolder reads mDataList and mContext straight from the adapter. Tapping a photo opens
 * PhotoViewActivity with all of that row's image URLs.
 */
package com.almevel.klt.feature.eventHandling.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.eventHandling.module.EventDetailBean;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.imageAdapters.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventProcessAdapter extends RecyclerView.Adapter<EventProcessAdapter.ViewHolder>
{
    /**
     * Holds the list object the caller passed in, with no copy taken. It must not be null, because
     * getItemCount and onBindViewHolder use it directly.
     */
    private List<EventDetailBean.ListBean> mDataList;
    /**
     * Used to build each row's PhotoAdapter, its grid layout manager and the photo Intent, and to
     * start that activity.
     */
    private Context mContext;

    public EventProcessAdapter(Context context,List<EventDetailBean.ListBean> dataList)
    {
        this.mDataList = dataList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches rows itself, and parent is passed so
        // the layout params from the XML still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_process, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The position indexes mDataList directly, so the list and getItemCount must agree
        // whenever the adapter is notified.
        holder.init(mDataList.get(position));
    }


    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.v_dot)
        View vDot;
        @Bind(R.id.view_background)
        View viewBackground;
        @Bind(R.id.v_line_top)
        View vLineTop;
        @Bind(R.id.v_line_bottom)
        View vLineBottom;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.recycler_image)
        RecyclerView recyclerImage;
        @Bind(R.id.tv_remarks)
        TextView tvRemarks;
        /**
         * Created lazily once per holder, so a recycled holder keeps its photo adapter and only
         * swaps the data in it.
         */
        private PhotoAdapter adapter;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void init(final EventDetailBean.ListBean bean)
        {
            // If ObjUtil treats the bean as empty, nothing is updated and the row keeps whatever a
            // previous bind left in it.
            if (ObjUtil.isNotEmpty(bean))
            {
                if (adapter == null)
                {
                    adapter = new PhotoAdapter(mContext);
                }

                // The adapter and a new four-column GridLayoutManager are set again on every bind.
                recyclerImage.setAdapter(adapter);
                recyclerImage.setLayoutManager(new GridLayoutManager(mContext, 4));

                adapter.refreshData(bean.getImages());

                // The listener is replaced on every bind, so a tap always uses the bean captured
                // by the latest bind.
                adapter.setOnItemClickLitener(new PhotoAdapter.OnItemClickLitener()
                {
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        Intent intent =
                                new Intent(mContext, PhotoViewActivity.class);
                        // The images are copied into an ArrayList because putStringArrayListExtra
                        // requires one; position is the index of the tapped photo within that
                        // list.
                        ArrayList<String> picUrl = new ArrayList<String>(bean.getImages());
                        intent.putExtra("position", position);
                        intent.putExtra("flag", "leave");
                        intent.putStringArrayListExtra("url", picUrl);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onLongClick(View view, int position)
                    {
                    }
                });

                // refreshData has already been given the list, so an empty image list only hides
                // the grid.
                if (ObjUtil.isEmpty(bean.getImages()))
                {
                    recyclerImage.setVisibility(View.GONE);
                } else
                {
                    recyclerImage.setVisibility(View.VISIBLE);
                }

                tvTime.setText(bean.getTime());
                tvContent.setText(bean.getContent());

                // Visibility is set in both branches so a recycled row never shows an earlier
                // row's remark.
                if (StringUtil.isEmpty(bean.getRemark()))
                {
                    tvRemarks.setVisibility(View.GONE);
                } else
                {
                    tvRemarks.setVisibility(View.VISIBLE);
                    // The remark is shown after a fixed label prefix.
                    tvRemarks.setText("备注："+bean.getRemark());
                }

                // Example with three rows: row 0 gets a blue dot and both lines, row 1 a gray dot
                // and both lines, row 2 only hides its bottom line. With a single row it gets a
                // blue dot and no bottom line. getAdapterPosition is read here instead of the
                // position argument.
                if (mDataList.size() == 1)
                {
                    vDot.setBackgroundResource(R.drawable.dot_blue);
                    vLineBottom.setVisibility(View.GONE);
                    vLineTop.setBackgroundColor(Color.parseColor("#FFDADBE0"));
                } else if (getAdapterPosition() == 0)
                {
                    vLineTop.setBackgroundColor(Color.parseColor("#FFDADBE0"));
                    vLineBottom.setVisibility(View.VISIBLE);
                    vLineBottom.setBackgroundColor(Color.parseColor("#FFDADBE0"));
                    vDot.setBackgroundResource(R.drawable.dot_blue);
                } else if (getAdapterPosition() == mDataList.size() - 1)
                {
                    // The last row changes only the bottom line and leaves the dot and top line as
                    // they already are.
                    vLineBottom.setVisibility(View.GONE);
                } else
                {
                    vLineTop.setBackgroundColor(Color.parseColor("#FFDADBE0"));
                    vLineBottom.setVisibility(View.VISIBLE);
                    vLineBottom.setBackgroundColor(Color.parseColor("#FFDADBE0"));
                    vDot.setBackgroundResource(R.drawable.dot_gray);
                }
            }
        }

    }
}
