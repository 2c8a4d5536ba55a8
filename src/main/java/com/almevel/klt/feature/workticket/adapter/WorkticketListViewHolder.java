/*
 * Shows one work ticket in a list row and reacts to clicks on it. The constructor binds the row's
 * views and keeps the shared ticket list, context and locale label. It also wires each of the four
 * thumbnails to report its row and image index to a listener set later through
 * setOnItemClickListener. onBindViewHolder writes the ticket's text, audit status and people for a
 * position, then setTimeLine decides whether the date header shows and fills the thumbnails from
 * the ticket's image files. onItemClick opens WorkticketActivity in detail mode for the ticket at
 * a position.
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

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.workticket.activity.WorkticketActivity;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkticketListViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_questiondes)
    TextView tvQuestiondes;
    @Bind(R.id.tv_stutus)
    TextView tvStutus;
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
    @Bind(R.id.tv_workticket)
    TextView tvWorkticket;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout_date)
    LinearLayout layoutDate;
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
    /**
     * Stays null until setOnItemClickListener runs; thumbnail clicks before then are ignored.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * The list the holder indexes by position; it is the same reference passed to the constructor,
     * so it must hold an entry at every position that is bound or clicked.
     */
    private ArrayList<WorkticketBean> list;
    private Context mContext;
    /**
     * Scratch list of the current ticket's image files, cleared and refilled on every setTimeLine
     * call so the thumbnails and their click indexes follow it.
     */
    List<WorkticketBean.FileListBean> imageBeanList = new ArrayList<>();
    private String mLocaleName ;

    public WorkticketListViewHolder(View itemView, ArrayList<WorkticketBean> mlist , Context context,String localeName) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        list = mlist;
        mContext = context ;
        mLocaleName = localeName ;
        //绑定imageview
        RxView.clicks(this.draweeView1).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                ((view) -> {
                    if (null != mItemClickListener) {
                        // getLayoutPosition is read at click time, so a recycled holder reports
                        // the row it currently shows. Index 0 here and 1 to 3 below count only
                        // image-type files, not positions in the full file list.
                        mItemClickListener.onViewClick(draweeView1, this.getLayoutPosition(),0);
                    }
                })
        );
        RxView.clicks(this.draweeView2).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                ((view) -> {
                    if (null != mItemClickListener) {
                        mItemClickListener.onViewClick(draweeView2, this.getLayoutPosition(),1);
                    }
                })
        );
        RxView.clicks(this.draweeView3).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                ((view) -> {
                    if (null != mItemClickListener) {
                        mItemClickListener.onViewClick(draweeView3, this.getLayoutPosition(),2);
                    }
                })
        );
        RxView.clicks(this.draweeView4).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                ((view) -> {
                    if (null != mItemClickListener) {
                        mItemClickListener.onViewClick(draweeView4, this.getLayoutPosition(),3);
                    }
                })
        );
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    //设置图片点击事件
    public interface OnItemClickListener {
        void onViewClick(View view, int position,int imageIndex);
    }



    @Override
    public void onBindViewHolder(int position) {
        List<WorkticketBean.FileListBean> fileList = list.get(position).getFileList();
        tvWorkticket.setText(mLocaleName);
        // The first ten characters of createTime give the date and characters 11 to 15 give the
        // time, so createTime needs at least 16 characters or substring throws.
        tvDate.setText(list.get(position).getCreateTime().substring(0,10));
        tvTime.setText(list.get(position).getCreateTime().substring(11,16));
        tvQuestiondes.setText(list.get(position).getRemarks());

        // Status "0" shows the waiting text with no audit time. "1" and "2" show approved or
        // rejected, with the first ten characters of the audit time when one is present. Any other
        // value leaves the status and audit time views as they were.
        if (list.get(position).getAuditStatus().equals("0")) {
            tvStutus.setText(mContext.getString(R.string.examinetype_wait));
            tvStutus.setTextColor(mContext.getResources().getColor(R.color.clolor_ff7f00));
            tvShenpiTime.setText("");
        } else if (list.get(position).getAuditStatus().equals("1")) {
            tvStutus.setText(mContext.getString(R.string.examinetype_yes));
            tvStutus.setTextColor(mContext.getResources().getColor(R.color.clolor_4dc451));
            if(StringUtil.isNotEmpty(list.get(position).getAuditTime())){
                tvShenpiTime.setText(list.get(position).getAuditTime().substring(0,10));
            }else {
                tvShenpiTime.setText("");
            }

        } else if (list.get(position).getAuditStatus().equals("2")) {
            tvStutus.setText(mContext.getString(R.string.examinetype_no));
            tvStutus.setTextColor(mContext.getResources().getColor(R.color.clolor_f34e4c));
            if(StringUtil.isNotEmpty(list.get(position).getAuditTime())){
                tvShenpiTime.setText(list.get(position).getAuditTime().substring(0,10));
            }else {
                tvShenpiTime.setText("");
            }

        }
        tvPerson.setText(list.get(position).getUserName());
        // The auditor line is formatted from the shenpiren string only when a name exists;
        // otherwise it is blanked so a recycled row shows no stale name.
        if(StringUtil.isEmpty(list.get(position).getAuditUserName())){
            tvShenpiperson.setText("");
        }else {
            tvShenpiperson.setText(mContext.getString(R.string.shenpiren,list.get(position).getAuditUserName()));
        }
        setTimeLine(position,fileList);
    }

    private void setTimeLine(int position, List<WorkticketBean.FileListBean> fileList) {
        // The date header shows on the first row and on any row whose createTime date differs from
        // the row above. For example, if rows 4 and 5 were created on the same day, row 5 gets no
        // header, so rows of one day group under a single header.
        if (position == 0) {
            layoutDate.setVisibility(View.VISIBLE);
        } else {
            if (position >= 1) {
                if (list.get(position).getCreateTime().substring(0,10).equals(list.get(position - 1).getCreateTime().substring(0,10))) {
                    layoutDate.setVisibility(View.GONE);
                } else {
                    layoutDate.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each file with type "1" is collected as an image, and any other type only reveals the
        // attachment icon. For types "1", "2", "1" this keeps two images and shows ivFile.
        imageBeanList.clear();
        if(fileList.size() >0 ){
            // reset for recycled holders; shown again below if a non-image file exists
            ivFile.setVisibility(View.GONE);
            for(int i = 0 ; i<fileList.size() ; i++){
                if(fileList.get(i).getFileType().equals("1")){
                    linearlayoutImageview.setVisibility(View.VISIBLE);
                    imageBeanList.add(fileList.get(i));
                }else{
                    ivFile.setVisibility(View.VISIBLE);
                }
            }
        }else {
            linearlayoutImageview.setVisibility(View.GONE);
            ivFile.setVisibility(View.GONE);
        }
        // With no images the strip is hidden even when other files exist. With one to three images
        // the unused thumbnails are hidden, and with more than four only the first four are shown.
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
            draweeView2.setDraweeViewUrl(imageBeanList.get(1).getFileUrl());
            draweeView3.setDraweeViewUrl(imageBeanList.get(2).getFileUrl());
            draweeView4.setDraweeViewUrl(imageBeanList.get(3).getFileUrl());
        }
    }

    /**
     * Opens the detail screen for the ticket at position, passing as extras the mode "detail", the
     * localized detail title, the ticket itself and the holder's locale label.
     */
    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(mContext , WorkticketActivity.class);
        intent.putExtra("submit","detail");
        intent.putExtra("localename",mContext.getString(R.string.detail));
        intent.putExtra("workticket",list.get(position));
        intent.putExtra("locale",mLocaleName);
        mContext.startActivity(intent);
    }
}
