/*
 * Fills one row of a shared-document list from the DocumentBean at a position in a list shared
 * with the caller. The file-type icon comes from the extension of the original file name, the size
 * string is cut to a whole number and formatted, the creation time is shortened, and a read marker
 * follows the isRead flag. A tap on the row goes to the listener set through
 * setOnItemClickListener, with the position from the latest bind.
 */
package com.almevel.klt.feature.document.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.document.bean.DocumentBean;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class SharelistViewholder extends BaseViewHolder {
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
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.iv_read)
    ImageView ivRead;

    private List<DocumentBean> mDataList;
    private Context mContext;

    private OnItemClickListener mItemClickListener;

    public SharelistViewholder(View itemView, List<DocumentBean> dataList, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mDataList = dataList;
        mContext = context;
        // The share icon is hidden once here and bind never shows it, so it stays hidden for the
        // life of the holder.
        ivShare.setVisibility(View.GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final int position) {
        // The extension is the text after the last dot; with no dot, lastIndexOf gives -1 and the
        // whole name is used. For example "plan.DOCX" gives "DOCX", which matches the Word branch
        // because the comparison ignores case, while "readme" falls through to the generic icon.
        String filetype = mDataList.get(position).getFileOriginalName()
                .substring(mDataList.get(position).getFileOriginalName().lastIndexOf(".") + 1);
        if (filetype.equalsIgnoreCase("doc") || filetype.equalsIgnoreCase("docx")) {
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_word_nor));
        } else if (filetype.equalsIgnoreCase("xls") || filetype.equalsIgnoreCase("xlsx")) {
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_excle_nor));
        } else if (filetype.equalsIgnoreCase("dwg") || filetype.equalsIgnoreCase("dwt") || filetype.equalsIgnoreCase(
                "dws") || filetype.equalsIgnoreCase("dxf")) {
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_cad_nor));
        } else if (filetype.equalsIgnoreCase("ppt") || filetype.equalsIgnoreCase("pptx")) {
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_ppt_nor));
        } else if (filetype.equalsIgnoreCase("pdf")) {
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_pdf_nor));
        } else {
            ivFiletype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_img_other_nor));
        }

        tvFilename.setText(mDataList.get(position).getFileOriginalName());

        // Sizes may come with a decimal part: "2048.0" is cut to "2048" before parsing. Anything
        // that is not digits after this step makes Long.valueOf throw NumberFormatException.
        String str = mDataList.get(position).getFileSize();
        if (str.contains(".")) {
            str = str.substring(0, str.indexOf("."));
            tvFilesize.setText(FileUtil.getPrintSize(Long.valueOf(str)));
        } else {
            tvFilesize.setText(FileUtil.getPrintSize(Long.valueOf(mDataList.get(position).getFileSize())));

        }

        // Keeps all but the last five characters, e.g. a 19-character time becomes its first 14. A
        // string shorter than five characters makes substring throw.
        tvTime.setText(mDataList.get(position).getCreateTime()
                .substring(0, mDataList.get(position).getCreateTime().length() - 5));


        tvPerson.setText(mDataList.get(position).getShareNikename() + "的分享");
        // "1" hides the marker but keeps its space, and "0" shows it. Any other value leaves
        // whatever visibility the view already had.
        if(mDataList.get(position).getIsRead().equals("1")){
            ivRead.setVisibility(View.INVISIBLE);
        }else if(mDataList.get(position).getIsRead().equals("0")){
            ivRead.setVisibility(View.VISIBLE);
        }

        // Uses the position captured at this bind, and the listener is checked only when the tap
        // happens.
        itemView.setOnClickListener((view) -> {
            if (ObjUtil.isNotEmpty(mItemClickListener)) {
                mItemClickListener.onItemClick(view, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Empty; row taps are reported through mItemClickListener instead.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

}
