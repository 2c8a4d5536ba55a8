/*
 * Lists FileBean entries as checkable rows in a RecyclerView, and every row uses the one file-type
 * icon chosen by the type passed to the constructor. refresh replaces the contents and redraws the
 * list. onCreateViewHolder inflates the shared document-row layout, and onBindViewHolder fills in
 * the name, the formatted size and the check image from isSelect. Row clicks are passed with their
 * position to the listener given to setOnItemClickListener, which must be set before any tap.
 */
package com.almevel.klt.feature.document.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.FileBean;
import com.almevel.klt.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class FileUploadAdapter extends RecyclerView.Adapter<FileUploadAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is created empty here and is only cleared and refilled by refresh, so it is never
     * null inside this class.
     */
    private List<FileBean> mDataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Values 0 to 4 select the word, excle, cad, ppt and pdf drawables. Any other value, including
     * a negative one, selects the other drawable.
     */
    private int type;

    public FileUploadAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_mydocumentlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The icon depends only on type and not on the row, so all rows in one adapter share it.
        if (type == 0) {
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_word_nor));
        } else if (type == 1) {
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_excle_nor));
        } else if (type == 2) {
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_cad_nor));
        } else if (type == 3) {
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_ppt_nor));
        } else if (type == 4) {
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_pdf_nor));
        } else {
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_other_nor));
        }
        holder.tvFilename.setText(mDataList.get(position).getName());
        // getSize is handed straight to FileUtil.getPrintSize, without the dot-stripping that the
        // DocumentBean rows apply.
        holder.tvFilesize.setText(FileUtil.getPrintSize(mDataList.get(position).getSize()));
        if (mDataList.get(position).isSelect()) {
            holder.imageButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));
        } else {
            holder.imageButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));
        }
        holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(holder.itemView, position));
    }

    /**
     * addAll copies the entries into the adapter's own list, so later changes to fileBeans do not
     * show until the next refresh. notifyDataSetChanged then rebinds every visible row.
     */
    public void refresh(ArrayList<FileBean> fileBeans) {
        mDataList.clear();
        mDataList.addAll(fileBeans);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_filetype)
        ImageView ivFiletype;
        @Bind(R.id.tv_filename)
        TextView tvFilename;
        @Bind(R.id.tv_filesize)
        TextView tvFilesize;
        @Bind(R.id.iv_share)
        ImageView ivShare;
           @Bind(R.id.ibtn_ischeck)
        ImageButton imageButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is done once per holder after binding: the checkbox is always shown and the
            // share icon hidden, since onBindViewHolder never changes either one.
            imageButton.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
}
