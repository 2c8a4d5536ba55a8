/*
 * Shows a grid of picked images with a trailing add cell, and drives each image's upload through a
 * Callback. Positions 0 to size-1 bind ImageBean items and position size binds the add cell, so
 * the adapter reports one more item than the list holds. Binding an image whose isStart flag is
 * false fires Callback.onUploadStart once and marks the bean started. After that, state changes on
 * the bean show only after the owner rebinds that item. A long click on an image asks the Callback
 * to delete it, a click on a failed image asks it to re-upload, and a click on the add cell calls
 * onAdd.
 */
package com.almevel.klt.widget.imageAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description: 上传图片 适配器。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    public static final int TYPE_ITEM = 2;
    public static final int TYPE_ADD = 1;

    private List<ImageBean> mDataList;
    private Callback callback;
    /**
     * When false, the add cell stays in the list but initAddContent sets its view to GONE.
     */
    private boolean showAddItem = true;//是否显示添加按钮

    public ImageAdapter(List<ImageBean> mDataList, Callback callback) {
        this.mDataList = mDataList;
        this.callback = callback;
    }

    public ImageAdapter(List<ImageBean> mDataList, Callback callback, boolean showAddItem) {
        this.mDataList = mDataList;
        this.callback = callback;
        this.showAddItem = showAddItem;
    }

    /**
     * 设置添加图片按钮是否显示。
     *
     * @param showAddItem true 显示；false 不显示。
     */
    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
        // Index mDataList.size() is the add cell, so only that cell rebinds and re-checks its
        // visibility.
        notifyItemChanged(mDataList.size());
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * after the next notify.
     */
    public void setSrc(List<ImageBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call, and only the one matching viewType is used.
        View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add, parent, false);
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);

        if (viewType == TYPE_ADD) {
            return new ImageViewHolder(addView, this);
        }
        return new ImageViewHolder(itemLayout, this);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        int size = ObjUtil.isEmpty(mDataList) ? 0 : mDataList.size();
        // With three images, positions 0 to 2 bind images and position 3 binds the add cell.
        if (position == size) {
            holder.initAddContent();
        } else {
            if (!mDataList.isEmpty()) {
                holder.initItemContent(mDataList.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add cell, which is counted even when showAddItem is false.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int size = ObjUtil.isEmpty(mDataList) ? 0 : mDataList.size();
        if (position == size) {
            return TYPE_ADD;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * The owner implements this to do the actual picking, deleting and uploading, and it updates
     * the ImageBean flags that this adapter reads.
     */
    public interface Callback {
        void onAdd();

        void onDelete(ImageBean info, int pos);

        void onUploadStart(File file, ImageBean fileEntity);

        void onReUploadStart(File file, ImageBean fileEntity);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageAdapter adapter;

        public ImageViewHolder(View itemView, ImageAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        /**
         * 处理 图片显示。
         *
         * @param bean 图片实体。
         */
        private void initItemContent(ImageBean bean) {
            KSimpleDraweeView imageView = (KSimpleDraweeView) itemView.findViewById(R.id.iv_image);
            RelativeLayout rl_progress = (RelativeLayout) itemView.findViewById(R.id.rl_progress);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            TextView tv_failed = (TextView) itemView.findViewById(R.id.tv_failed);

            itemView.setVisibility(View.VISIBLE);
            // A null bean leaves the cell visible with no image and no listeners. The click
            // listeners below pass only one event per second, and the delete position is read when
            // the long click fires, so it follows later moves in the list.
            if (ObjUtil.isEmpty(bean)) {
                return;
            }
            //长按删除。
            RxView.longClicks(itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> adapter.callback.onDelete(bean, getAdapterPosition()));
            //点击重新上传。
            RxView.clicks(itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        // Re-upload is offered only for a finished, unsuccessful upload, so clicks
                        // on items that are still uploading or already succeeded do nothing.
                        if (bean.isFinish() && !bean.isSuccess()) {
                            adapter.callback.onReUploadStart(new File(bean.getImageInfo().path), bean);
                        }
                    });

            //设置图片。
            imageView.setDraweeViewFilePath(bean.getImageInfo().path);
            // The overlay is shown by default. A finished, successful upload then hides it, a
            // finished but unsuccessful one shows the failed text, and anything else shows the
            // spinner.
            rl_progress.setVisibility(View.VISIBLE);
            if (bean.isSuccess() && bean.isFinish()) {
                //成功。
                rl_progress.setVisibility(View.GONE);
            } else if (bean.isFinish()) {
                //失败。
                progressBar.setVisibility(View.GONE);
                tv_failed.setVisibility(View.VISIBLE);
            } else {
                //进行中。
                progressBar.setVisibility(View.VISIBLE);
                tv_failed.setVisibility(View.GONE);
            }

            //进行上传。
            if (!bean.isStart()) {
                // setStart(true) runs right after the callback, so rebinding the same bean on
                // scroll or notifyItemChanged never starts a second upload.
                adapter.callback.onUploadStart(new File(bean.getImageInfo().path), bean);
                bean.setStart(true);
            }
        }

        /**
         * 处理 添加图片按钮。
         */
        private void initAddContent() {
            //添加图片按钮被点击。
            itemView.setOnClickListener(v -> adapter.callback.onAdd());

            //判断是否需要显示添加图片按钮。
            if (getAdapterPosition() == mDataList.size() && showAddItem) {
                // The cell is visible only at the add position and only while showAddItem is true;
                // in every other case it is GONE.
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }
}
