/*
 * Shows one safety-accident entry in a pulled list and opens its detail screen on tap. The
 * constructor binds views and subscribes throttled clicks on four thumbnails, forwarding them to
 * an optional listener. onBindViewHolder fills text and colours for the entry at a position in the
 * shared list, then setTimeLine decides whether the date header shows and lays out up to four
 * images. The list is held by reference, so each position passed in must index the list as it
 * stands now, and onItemClick reads the same list to hand the chosen entry to
 * SafetyaccidentActivity.
 */
package com.almevel.klt.feature.safeaccident.adapter;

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
import com.almevel.klt.feature.safeaccident.activity.SafetyaccidentActivity;
import com.almevel.klt.feature.safeaccident.model.SafetyaccidentListBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SafetyactidentViewHolder extends BaseViewHolder {

    /**
     * 安全隐患
     */
    private List<SafetyaccidentListBean>list;

    /**
     *  when image type == "1"
     */
    List<SafetyaccidentListBean.FileListBean> imageBeanList=new ArrayList<>();

    @Bind(R.id.tv_time)
    TextView tvTime;      //时间
    @Bind(R.id.tv_safetyname )
    TextView tvSafetyname;
    @Bind(R.id.tv_questiondes)
    TextView tvQuestiondes;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout_date)
    LinearLayout Layoutdate;
    @Bind(R.id.iv_file)
    ImageView ivfile;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_typechild)
    TextView tvTypechild;
    @Bind(R.id.linearlayout_imageview)
    LinearLayout linearLayout;
    @Bind(R.id.view1)
    KSimpleDraweeView draweeView1;
    @Bind(R.id.view2)
    KSimpleDraweeView draweeView2;
    @Bind(R.id.view3)
    KSimpleDraweeView draweeView3;
    @Bind(R.id.view4)
    KSimpleDraweeView draweeView4;

    private  Context mContext;
    /**
     * Set after construction through setOnItemClickListener; thumbnail taps made before that, or
     * while it is null, are ignored.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Shown as the name line on every row, and forwarded to the detail screen under the extra key
     * locale.
     */
    private String mLocalename;

    public SafetyactidentViewHolder(View itemView, List<SafetyaccidentListBean>bean, Context context, String localename) {
        super(itemView);
        // Views must be bound before the click subscriptions below, which need draweeView1 to
        // draweeView4 to be non-null.
        ButterKnife.bind(this, itemView);
        list = bean;
        mContext = context;
        mLocalename = localename;

        // throttleFirst passes the first tap and drops further taps on the same thumbnail for one
        // second, so a double tap 300 ms apart fires once. getLayoutPosition is read at click
        // time, so it reflects the row's current position. Index 0 means the first image.
        RxView.clicks(draweeView1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {if (mItemClickListener != null) {
                    mItemClickListener.onViewClick(draweeView1, getLayoutPosition(), 0);
                }
                });

        RxView.clicks(draweeView2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {if (mItemClickListener != null) {
                    mItemClickListener.onViewClick(draweeView2, getLayoutPosition(), 1);
                }
                });

        RxView.clicks(draweeView3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {if (mItemClickListener != null) {
                    mItemClickListener.onViewClick(draweeView3, getLayoutPosition(), 2);
                }
                });

        RxView.clicks(draweeView4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {if (mItemClickListener != null) {
                    mItemClickListener.onViewClick(draweeView4, getLayoutPosition(), 3);
                }
                });


    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
    @Override
    public void onBindViewHolder(int pos) {

        final List<SafetyaccidentListBean.FileListBean> fileList = list.get(pos).getFileList();
        // A recycled holder keeps the previous entry's visibility, so both attachment views are
        // hidden first. setTimeLine turns them back on only when this entry has matching files.
        ivfile.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        tvSafetyname.setText(mLocalename);

        tvQuestiondes.setText(list.get(pos).getQuestionDesc());
        tvPerson.setText(list.get(pos).getSafetyPeople());
        tvTime.setText((list.get(pos).getDate()));
        // Creation time is parsed from a string with Long.valueOf and formatted by
        // DateUtils.LongToDate, and only the five characters at indexes 11 to 15 are shown. A
        // non-numeric createTime throws NumberFormatException, and a formatted string shorter than
        // 16 characters throws StringIndexOutOfBoundsException.
        tvDate.setText(DateUtils.LongToDate(Long.valueOf(list.get(pos).getCreateTime())).substring(11,16));
        tvType.setText(list.get(pos).getTypeName());
        tvTypechild.setText(list.get(pos).getTypeChileName());

        // type colour depends on the type id
        if(list.get(pos).getTypeId().equals("1")){
            // Type ids 1, 2 and 3 each give both type labels one colour. Any other id sets no
            // colour, so the labels keep whatever colour they currently have.
            tvType.setTextColor(mContext.getResources().getColor(R.color.color_f34e4c));
            tvTypechild.setTextColor(mContext.getResources().getColor(R.color.color_f34e4c));

        }else if(list.get(pos).getTypeId().equals("2")){
            tvType.setTextColor(mContext.getResources().getColor(R.color.title_008ff3));
            tvTypechild.setTextColor(mContext.getResources().getColor(R.color.title_008ff3));

        }else if(list.get(pos).getTypeId().equals("3")){
            tvType.setTextColor(mContext.getResources().getColor(R.color.circle_f4ca4f));
            tvTypechild.setTextColor(mContext.getResources().getColor(R.color.circle_f4ca4f));
        }



        setTimeLine(pos, fileList);

    }

    /**
     * Reads the list field as well as fileList because the date header depends on the neighbouring
     * entry. A header opens each run of entries with the same getDate string, compared by exact
     * equality with the previous entry. For dates A, A, B the header shows at positions 0 and 2
     * and is hidden at 1.
     */
    private void setTimeLine(int pos, List<SafetyaccidentListBean.FileListBean> fileList) {
        // if the date is change
        if (pos == 0) { // first item
            Layoutdate.setVisibility(View.VISIBLE);
        } else if (pos >= 1) {
            if (this.list.get(pos).getDate().equals(this.list.get(pos-1).getDate())) {
                // compare to the pre date
                Layoutdate.setVisibility(View.GONE);
            } else {
                Layoutdate.setVisibility(View.VISIBLE);
            }
        }

        // imageBeanList is a field reused across binds, so it is emptied before this entry's
        // images are collected.
        imageBeanList.clear();

        if(fileList.size()>0){

            for(int i=0;i<fileList.size();i++){
                // File type 1 counts as an image and goes into the thumbnail row; every other type
                // only reveals the single file icon. For types 1, 2, 1 the row shows two
                // thumbnails and the file icon.
                if(fileList.get(i).getFileType().equals("1")){    //图片类型

                    linearLayout.setVisibility(View.VISIBLE);
                    imageBeanList.add(fileList.get(i));
                }else {  //文件
                    ivfile.setVisibility(View.VISIBLE);
                }

            }
        }else {    //没有文件

            linearLayout.setVisibility(View.GONE);
            ivfile.setVisibility(View.GONE);
        }

        // Thumbnails fill the slots left to right. With no images the whole row is hidden and the
        // slot views keep their old state. With more than four images only the first four are
        // shown.
        if(imageBeanList.size()==0){

            linearLayout.setVisibility(View.GONE);
        }else if(imageBeanList.size()==1){

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.GONE);
            draweeView3.setVisibility(View.GONE);
            draweeView4.setVisibility(View.GONE);

        }else if(imageBeanList.size()==2){

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView2.setDraweeViewUrl(imageBeanList.get(1).getFileUrl());
            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.VISIBLE);
            draweeView3.setVisibility(View.GONE);
            draweeView4.setVisibility(View.GONE);

        }else if(imageBeanList.size()==3){

            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.VISIBLE);
            draweeView3.setVisibility(View.VISIBLE);
            draweeView4.setVisibility(View.GONE);

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView2.setDraweeViewUrl(imageBeanList.get(1).getFileUrl());
            draweeView3.setDraweeViewUrl(imageBeanList.get(2).getFileUrl());

        }else if(imageBeanList.size()>=4){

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
     * Starts the detail screen for the tapped entry, with submit set to detail and the entry
     * itself under safetylist. Its bean type must be Serializable or Parcelable for this putExtra
     * call to compile. localename carries a fixed title meaning detailed information.
     */
    @Override
    public void onItemClick(View view, int pos) {

        Intent intent=new Intent(mContext,SafetyaccidentActivity.class );
        intent.putExtra("submit","detail");
        intent.putExtra("safetylist",list.get(pos));
        intent.putExtra("locale",mLocalename);
        intent.putExtra("localename","详细信息");

        mContext.startActivity(intent);

    }
    /**
     * Receives the thumbnail view, the row's layout position and the slot index 0 to 3. The slot
     * index is also the index into that row's image list.
     */
    public interface OnItemClickListener {
        void onViewClick(View view, int position, int index);
    }
}
