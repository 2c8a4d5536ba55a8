/*
 * Shows a horizontal strip of attendance file thumbnails. refreshData copies the file entries into
 * the adapter's list. onCreateViewHolder inflates item_timecard_img and resizes the image to a
 * square only in the detail and checkout modes chosen through the constructor. onBindViewHolder
 * picks a placeholder, a remote URL or a local path as each image's source. Taps go to the
 * adapter's listener, which tells the last cell apart from the others.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.attendanceNew.model.AttendanceBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TimeCardImageAdapter extends RecyclerView.Adapter<TimeCardImageAdapter.TimeCardImageViewHolder> {
    /**
     * Layout modes for the two-argument constructor. TYPE_TIMECARD is the default of the
     * no-argument constructor and keeps the layout's own image size.
     */
    public static final int TYPE_TIMECARD = 0;
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_CHECKOUT = 2;

    private List<AttendanceBean.AttendanceFileListBean> listBeans = new ArrayList<>();
    private OnViewHolderClickListener listener;
    private Context context;
    private int type = TYPE_TIMECARD;

    public TimeCardImageAdapter() {
    }

    public TimeCardImageAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public List<AttendanceBean.AttendanceFileListBean> getListBeans() {
        return listBeans;
    }

    public void refreshData(List<AttendanceBean.AttendanceFileListBean> listBean) {
        listBeans.clear();
        listBeans.addAll(listBean);
        notifyDataSetChanged();
    }

    public OnViewHolderClickListener getListener() {
        return listener;
    }

    public void setListener(OnViewHolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TimeCardImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_timecard_img, parent, false);
        KSimpleDraweeView kdv = (KSimpleDraweeView) view.findViewById(R.id.kdv_image);
        LinearLayout.LayoutParams linearParams;
        // The cell side is the display width minus a fixed dp allowance, divided by the number of
        // cells per width. For example, with a 1080 px width and dip2px(80) giving 240, detail
        // cells are (1080 - 240) / 3 = 280 px square.
        switch (type) {
            case TYPE_DETAIL:
                // This cast requires kdv_image to sit directly inside a LinearLayout in
                // item_timecard_img.
                linearParams = (LinearLayout.LayoutParams) kdv.getLayoutParams();
                linearParams.height = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(80)) / 3;
                linearParams.width = linearParams.height;
                linearParams.leftMargin = ScreenUtil.dip2px(10);
                linearParams.rightMargin = ScreenUtil.dip2px(10);
                kdv.setLayoutParams(linearParams);
                break;
            case TYPE_CHECKOUT:
                linearParams = (LinearLayout.LayoutParams) kdv.getLayoutParams();
                linearParams.height = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(60)) / 4;
                linearParams.width = linearParams.height;
                linearParams.leftMargin = ScreenUtil.dip2px(5);
                linearParams.rightMargin = ScreenUtil.dip2px(5);
                kdv.setLayoutParams(linearParams);
                break;
        }

        TimeCardImageViewHolder holder = new TimeCardImageViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(TimeCardImageViewHolder holder, int position) {
        // A default entry shows the add-image drawable. Otherwise a fileUrl containing http
        // anywhere is loaded as a remote URL, and any other value as a local file path. A null
        // fileUrl on a non-default entry makes contains throw.
        if (listBeans.get(position).isDefault()) {
            holder.kdvImage.setDraweeViewResId(R.drawable.entry_btn_addimg_nor);
        } else if (listBeans.get(position).getFileUrl().contains("http")) {
            holder.kdvImage.setDraweeViewUrl(listBeans.get(position).getFileUrl());
        } else {
            holder.kdvImage.setDraweeViewFilePath(listBeans.get(position).getFileUrl());
        }

    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * onDefaultClick carries no position because only the last cell triggers it.
     */
    public interface OnViewHolderClickListener {
        void onClick(int pos);

        void onDefaultClick();
    }

    class TimeCardImageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.kdv_image)
        KSimpleDraweeView kdvImage;

        public TimeCardImageViewHolder(View itemView, final TimeCardImageAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (ObjUtil.isNotEmpty(adapter.getListener())) {
                    // The last cell reports onDefaultClick, and every other position reports
                    // onClick with its position.
                    if (getAdapterPosition() == (adapter.getItemCount() - 1)) {
                        adapter.getListener().onDefaultClick();
                    } else {
                        adapter.getListener().onClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
