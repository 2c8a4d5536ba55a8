/*
 * Lists DocumentBean entries as rows showing a type icon, name, formatted size and creation time.
 * A share icon is shown or hidden for the whole list by the constructor flag. refreshData copies
 * new entries into the adapter's own list and redraws it, and onBindViewHolder derives each field
 * from the bean at the bound position. Taps on the row and on the share icon both go, through
 * separate methods, to the one listener from setOnItemClickListener, so it must be set before the
 * first tap.
 */
package com.almevel.klt.feature.document.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.document.bean.DocumentBean;
import com.almevel.klt.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MydocumentlistAdapter extends RecyclerView.Adapter<MydocumentlistAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean shareVisible;//分享按钮是否可见
    private List<DocumentBean> mDataList=new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    public MydocumentlistAdapter(Context context ,boolean shareVisible ){
        mContext=context;
        mInflater= LayoutInflater.from(mContext);
        this.shareVisible=shareVisible;
    }
    @Override
    public int getItemCount() {
        return mDataList==null?0:mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_mydocumentlist,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The flag is applied on each bind, so every row, new or recycled, follows it.
        if (shareVisible) {
            holder.ivShare.setVisibility(View.VISIBLE);
        } else {
            holder.ivShare.setVisibility(View.GONE);
        }
        // The text after the last dot picks the icon: "notes.Pdf" gives "Pdf", which matches the
        // PDF drawable ignoring case. With no dot, index -1 + 1 = 0, so the whole name is
        // compared.
        String fileType=mDataList.get(position).getFileOriginalName().substring(mDataList.get(position).getFileOriginalName().lastIndexOf(".") + 1);
        if (fileType.equalsIgnoreCase("doc") || fileType.equalsIgnoreCase("docx")){
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_word_nor));
        }else if (fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx")){
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_excle_nor));
        }else if (fileType.equalsIgnoreCase("dwg") || fileType.equalsIgnoreCase("dwt") || fileType.equalsIgnoreCase("dws") || fileType.equalsIgnoreCase("dxf")){
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_cad_nor));
        }else if (fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("pptx")){
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_ppt_nor));
        }else if (fileType.equalsIgnoreCase("pdf")){
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_pdf_nor));
        }else {
            holder.ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_other_nor));
        }
        // Drops the last five characters of createTime, so a 19-character value keeps its first
        // 14. The value must be at least five characters long, or substring throws.
        holder.tvTime.setText(mDataList.get(position).getCreateTime().substring(0, mDataList.get(position).getCreateTime().length() - 5));
        holder.tvFilename.setText(mDataList.get(position).getFileOriginalName());
        String sizes=mDataList.get(position).getFileSize();
        // Long.valueOf cannot parse a decimal point, so "512.75" is cut at the first dot to "512"
        // before formatting. A value without a dot is parsed whole.
        if (sizes.contains(".")){
            String size=mDataList.get(position).getFileSize().substring(0,sizes.indexOf("."));
            holder.tvFilesize.setText(FileUtil.getPrintSize(Long.valueOf(size)));
        }else{
            holder.tvFilesize.setText(FileUtil.getPrintSize(Long.valueOf(mDataList.get(position).getFileSize())));
        }
        // The share tap reports the icon view and the row tap reports the whole item view. Both
        // pass the position captured at this bind.
        holder.ivShare.setOnClickListener(view -> mItemClickListener.onShareItemClick(holder.ivShare, position));
        holder.itemView.setOnClickListener(view-> mItemClickListener.onItemClick(holder.itemView,position));
    }

    /**
     * Replaces the contents with data's entries. The list passed in is not kept, so later edits to
     * it need another refreshData call.
     */
    public void refreshData(List<DocumentBean> data){
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_filetype)
        ImageView ivFiletype;
        @Bind(R.id.tv_filename)
        TextView tvFilename;
        @Bind(R.id.tv_filesize)
        TextView tvFilesize;
        @Bind(R.id.iv_share)
        ImageView ivShare;
        @Bind(R.id.tv_time)
        TextView tvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * onItemClick receives row taps and onShareItemClick receives share-icon taps. A listener must
     * implement both, even when the share icon is hidden.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
        void onShareItemClick(View view,int position);


    }
}
