/*
 * Shows one document row with a checkbox in place of a share icon. The constructor binds the views
 * and fixes their visibility. onBindViewHolder fills them from the DocumentBean at the given
 * position of a list held by reference: the icon comes from the file-name extension, the size text
 * from the fileSize string, and the check image from isSelect. Row clicks go to the listener given
 * to setOnItemClickListener, so that call must happen before the user taps a row.
 */
package com.almevel.klt.feature.document.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.document.bean.DocumentBean;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class EditdocumentViewholder extends BaseViewHolder {

    /**
     * This is the caller's list itself, not a copy, and each bind reads it afresh, so later
     * changes to that list show on the next bind.
     */
    private List<DocumentBean> mDataList;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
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
    public EditdocumentViewholder(View itemView,List<DocumentBean> mDataList,Context mContext) {
        super(itemView);
        // This must run before the visibility calls, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this,itemView);
        this.mDataList=mDataList;
        this.mContext=mContext;
        imageButton.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onBindViewHolder(final int position) {
        // The extension is everything after the last dot: "Plan.DOCX" gives "DOCX", which the
        // case-insensitive checks map to the Word drawable. A name without a dot gives index -1 +
        // 1 = 0, so the whole name is compared.
        String fileType=mDataList.get(position).getFileOriginalName().substring(mDataList.get(position).getFileOriginalName().lastIndexOf(".") + 1);
        if (fileType.equalsIgnoreCase("doc") || fileType.equalsIgnoreCase("docx")){
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_word_nor));
        }else if (fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx")){
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_excle_nor));
        }else if (fileType.equalsIgnoreCase("dwg") || fileType.equalsIgnoreCase("dwt") || fileType.equalsIgnoreCase("dws") || fileType.equalsIgnoreCase("dxf")){
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_cad_nor));
        }else if (fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("pptx")){
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_ppt_nor));
        }else if (fileType.equalsIgnoreCase("pdf")){
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_pdf_nor));
        }else {
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_other_nor));
        }
        tvFilename.setText(mDataList.get(position).getFileOriginalName());

        String sizes=mDataList.get(position).getFileSize();
        // fileSize is a string. For "2048.0" only the part before the first dot, "2048", is
        // parsed, because Long.valueOf does not accept a decimal point.
        if (sizes.contains(".")){
            String size=mDataList.get(position).getFileSize().substring(0,sizes.indexOf("."));
            tvFilesize.setText(FileUtil.getPrintSize(Long.valueOf(size)));
        }else{
            tvFilesize.setText(FileUtil.getPrintSize(Long.valueOf(mDataList.get(position).getFileSize())));
        }

        if (mDataList.get(position).isSelect()){
            imageButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));
        }else{
            imageButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));
        }
        // position is the one captured at this bind, so the listener receives the index the row
        // had when it was last bound.
        itemView.setOnClickListener(view -> mItemClickListener.onItemClick(itemView,position));

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
}
