/*
 * Shows one work ticket that is waiting for approval as a list row and opens its detail screen
 * when the row is tapped. The constructor binds the views and keeps the bean list, a context and a
 * locale name. onBindViewHolder copies the bean at the given position into the text views and
 * hands its file list to setTimeLine, which splits the files into image previews and a generic
 * file icon. onItemClick reads the same list by position, so the item must still be there when the
 * row is tapped.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.workticket.activity.WorkticketActivity;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoexamineWorkticketHolder extends BaseViewHolder {
    @Bind(R.id.tv_workticket)
    TextView tvWorkticket;
    @Bind(R.id.tv_stutus)
    TextView tvStutus;
    @Bind(R.id.tv_questiondes)
    TextView tvQuestiondes;
    @Bind(R.id.view1)
    KSimpleDraweeView draweeView1;
    @Bind(R.id.view2)
    KSimpleDraweeView draweeView2;
    @Bind(R.id.view3)
    KSimpleDraweeView draweeView3;
    @Bind(R.id.view4)
    KSimpleDraweeView draweeView4;
    @Bind(R.id.linearlayout_imageview)
    LinearLayout linearlayoutImageview;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_file)
    ImageView ivFile;
    @Bind(R.id.tv_shenpiperson)
    TextView tvShenpiperson;
    @Bind(R.id.tv_shenpitime)
    TextView tvShenpiTime;

    private ArrayList<WorkticketBean> list;
    private Context mContext;
    private String  mLocaleName;
    /**
     * Scratch list of image files for the current row; setTimeLine clears it first so a reused
     * holder never shows images from the previous ticket.
     */
    List<WorkticketBean.FileListBean> imageBeanList = new ArrayList<WorkticketBean.FileListBean>();

    public NoexamineWorkticketHolder(View itemView, ArrayList<WorkticketBean> list, Context context,
                                     String localeName) {
        super(itemView);
        // The views are bound here, before any bind call touches the fields.
        ButterKnife.bind(this, itemView);
        this.list = list;
        this.mContext = context;
        this.mLocaleName = localeName;
    }

    @Override
    public void onBindViewHolder(int position) {
        List<WorkticketBean.FileListBean> fileList = list.get(position).getFileList();
        tvWorkticket.setText(list.get(position).getLocaleName());
        // Keeps only the first 16 characters of the creation time, so a shorter string makes
        // substring throw.
        tvTime.setText(list.get(position).getCreateTime().substring(0,16));
        tvQuestiondes.setText(list.get(position).getRemarks());
        // Status text and red colour are fixed values and do not depend on the bean.
        tvStutus.setText(mContext.getString(R.string.examinetype_wait));
        tvStutus.setTextColor(mContext.getResources().getColor(R.color.color_f34e4c));
        tvPerson.setText(list.get(position).getUserName());
        tvShenpiperson.setText(mContext.getString(R.string.shenpiren,list.get(position).getAuditUserName()));
        setTimeLine(position, fileList);
    }

    /**
     * Files of type "1" are collected as images; any other type only turns on ivFile. Up to four
     * images fill draweeView1 to draweeView4 in order and the unused slots are hidden; a fifth
     * image or later is not shown. Example: types "1","2","1" give two images in slots one and
     * two, hide slots three and four, and leave ivFile visible. The list and each file type must
     * be non-null.
     */
    private void setTimeLine(int position, List<WorkticketBean.FileListBean> fileBeenList) {

        imageBeanList.clear();
        if (fileBeenList.size() > 0) {
            // ivFile starts hidden and only comes back if at least one file is not of type "1".
            ivFile.setVisibility(View.GONE);
            for (int i = 0; i < fileBeenList.size(); i++) {
                if (fileBeenList.get(i).getFileType().equals("1")) {
                    linearlayoutImageview.setVisibility(View.VISIBLE);
                    imageBeanList.add(fileBeenList.get(i));
                } else {
                    ivFile.setVisibility(View.VISIBLE);
                }
            }
        } else {
            linearlayoutImageview.setVisibility(View.GONE);
            ivFile.setVisibility(View.GONE);
        }
        // Also covers a non-empty list with no type "1" files, where the image row is hidden but
        // ivFile may still be visible.
        if (imageBeanList.size() == 0) {
            linearlayoutImageview.setVisibility(View.GONE);
        } else if (imageBeanList.size() == 1) {

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.GONE);
            draweeView3.setVisibility(View.GONE);
            draweeView4.setVisibility(View.GONE);

        } else if (imageBeanList.size() == 2) {

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView2.setDraweeViewUrl(imageBeanList.get(1).getFileUrl());

            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.VISIBLE);
            draweeView3.setVisibility(View.GONE);
            draweeView4.setVisibility(View.GONE);

        } else if (imageBeanList.size() == 3) {

            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.VISIBLE);
            draweeView3.setVisibility(View.VISIBLE);
            draweeView4.setVisibility(View.GONE);

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView2.setDraweeViewUrl(imageBeanList.get(1).getFileUrl());
            draweeView3.setDraweeViewUrl(imageBeanList.get(2).getFileUrl());


        } else if (imageBeanList.size() >= 4) {

            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.VISIBLE);
            draweeView3.setVisibility(View.VISIBLE);
            draweeView4.setVisibility(View.VISIBLE);

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView2.setDraweeViewUrl( imageBeanList.get(1).getFileUrl());
            draweeView3.setDraweeViewUrl( imageBeanList.get(2).getFileUrl());
            draweeView4.setDraweeViewUrl( imageBeanList.get(3).getFileUrl());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The bean goes along as the "workticket" extra, so it must be Serializable or Parcelable
        // for putExtra to accept it.
        Intent intent = new Intent(mContext,WorkticketActivity.class);
        intent.putExtra("submit","detail");
        intent.putExtra("localename", mContext.getString(R.string.detail));
        intent.putExtra("workticket",list.get(position));
        intent.putExtra("locale",mLocaleName);
        mContext.startActivity(intent);
    }
}
