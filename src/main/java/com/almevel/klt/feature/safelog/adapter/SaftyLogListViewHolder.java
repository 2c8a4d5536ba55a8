/*
 * Fills one row of the safety log list from a SafetylogListBean and routes taps. The constructor
 * binds the views and wires throttled clicks on four image slots to an optional
 * OnItemClickListener. onBindViewHolder writes the text fields and type icon, then setTimeLine
 * shows or hides the day header by comparing the entry with the previous one in the shared list,
 * and fills the image slots. Tapping the whole row opens SafetylogActivity with that entry, and
 * both bind and click read the shared data list by position.
 */
package com.almevel.klt.feature.safelog.adapter;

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
import com.almevel.klt.feature.safelog.activity.SafetylogActivity;
import com.almevel.klt.feature.safelog.model.SafetylogListBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SaftyLogListViewHolder extends BaseViewHolder {
    private ArrayList<SafetylogListBean> mDataList;
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private String mLocaleName;

    /**
     * Reused across binds: it is cleared at the start of each setTimeLine and filled with only the
     * attachments whose fileType is "1", in list order, so slot i shows element i.
     */
    List<SafetylogListBean.LogFileListBean> imageBeanList = new ArrayList();

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_safetyname)
    TextView tvSafetyname;
    @Bind(R.id.tv_questiondes)
    TextView tvQuestiondes;
    @Bind(R.id.linearlayout_imageview)
    LinearLayout linearLayout;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout_date)
    LinearLayout Layoutdate;
    @Bind(R.id.iv_file)
    ImageView ivfile;
    @Bind(R.id.view1)
    KSimpleDraweeView draweeView1;
    @Bind(R.id.view2)
    KSimpleDraweeView draweeView2;
    @Bind(R.id.view3)
    KSimpleDraweeView draweeView3;
    @Bind(R.id.view4)
    KSimpleDraweeView draweeView4;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.iv_type)
    ImageView ivType;

    public interface OnItemClickListener{
        /**
         * index is the image slot, 0 to 3, that was tapped, and postion is the holder's layout
         * position at the moment of the tap.
         */
        void  onViewClick(View view,int postion,int index);
    }


    public SaftyLogListViewHolder(View view,ArrayList<SafetylogListBean> mDataList,Context mContext,String localname) {
        super(view);
        ButterKnife.bind(this,view);
        this.mDataList=mDataList;
        this.mContext=mContext;
        mLocaleName=localname;

        // throttleFirst passes on only the first tap in each one-second window, so a double tap
        // reports once. Each slot reports its own fixed index.
        RxView.clicks(draweeView1).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onDraweeView1Clicked(v));
        RxView.clicks(draweeView2).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onDraweeView2Clicked(v));
        RxView.clicks(draweeView3).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onDraweeView3Clicked(v));
        RxView.clicks(draweeView4).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onDraweeView4Clicked(v));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    void onDraweeView1Clicked(Void unused) {
        // The listener is optional, and taps that arrive before setOnItemClickListener is called
        // are dropped.
        if (mItemClickListener != null) {
            mItemClickListener.onViewClick(draweeView1,getLayoutPosition(),0);
        }
    }

    void onDraweeView2Clicked(Void unused) {
        if (mItemClickListener != null) {
            mItemClickListener.onViewClick(draweeView2,getLayoutPosition(),1);
        }
    }

    void onDraweeView3Clicked(Void unused) {
        if (mItemClickListener != null) {
            mItemClickListener.onViewClick(draweeView3,getLayoutPosition(),2);
        }
    }

    void onDraweeView4Clicked(Void unused) {
        if (mItemClickListener != null) {
            mItemClickListener.onViewClick(draweeView4,getLayoutPosition(),3);
        }
    }

    @Override
    public void onBindViewHolder(int position) {
        List<SafetylogListBean.LogFileListBean> imagelist =mDataList.get(position).getLogFileList();
        // Holders are recycled, so the attachment views are hidden first, and only setTimeLine
        // turns them back on for rows that have attachments.
        ivfile.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        // Every row shows the same name passed to the constructor, not a value from the entry.
        tvSafetyname.setText(mLocaleName);
        tvPerson.setText(mDataList.get(position).getNikeName());
        tvQuestiondes.setText(mDataList.get(position).getSecureLog());
        tvTime.setText(DateUtils.transferLongToDate(Long.valueOf(mDataList.get(position).getCreateTime())));
        // Keeps characters 11 to 15 of the formatted time, five characters in all. A string
        // shorter than 16 characters would throw StringIndexOutOfBoundsException.
        tvDate.setText((DateUtils.LongToDate(Long.valueOf(mDataList.get(position).getCreateTime()))).substring(11,16));

        // Types "1", "2" and "3" pick the security, quality and work drawables, and a null type
        // also gets the work drawable. Any other non-null value leaves whatever background the
        // recycled view already had.
        if(mDataList.get(position).getType()!=null)
        {
            if(mDataList.get(position).getType().equals("1"))
            {
                ivType.setBackgroundResource(R.drawable.journal_icon_security_normal);
            }
            else if(mDataList.get(position).getType().equals("2"))
            {
                ivType.setBackgroundResource(R.drawable.journal_icon_quality_normal);
            }
            else if(mDataList.get(position).getType().equals("3"))
            {
                ivType.setBackgroundResource(R.drawable.journal_icon_work_normal);
            }
        }
        else
        {
            ivType.setBackgroundResource(R.drawable.journal_icon_work_normal);

        }

        setTimeLine(position, imagelist);
    }

    private void setTimeLine(int position, List<SafetylogListBean.LogFileListBean> imagelist) {

        // The day header shows on the first row and on each row whose formatted date differs from
        // the row above, so consecutive entries with the same date share one header.
        if (position == 0) {
            Layoutdate.setVisibility(View.VISIBLE);
        } else if (position >= 1) {
            if ((DateUtils.transferLongToDate(mDataList.get(position).getCreateTime())).equals(DateUtils.transferLongToDate(mDataList.get(position-1).getCreateTime()))) {
                Layoutdate.setVisibility(View.GONE);
            } else {
                Layoutdate.setVisibility(View.VISIBLE);
            }

        }
        //图片
        imageBeanList.clear();
        // Attachments with fileType "1" go to the image strip, and any other type only turns on
        // the ivfile icon, however many there are. For example, two images and one other file show
        // the strip with two slots plus ivfile.
        if (imagelist.size() > 0) {
            for (int i = 0; i < imagelist.size(); i++) {

                if (imagelist.get(i).getFileType().equals("1")) {
                    linearLayout.setVisibility(View.VISIBLE);
                    imageBeanList.add(imagelist.get(i));
                } else {
                    ivfile.setVisibility(View.VISIBLE);
                }
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            ivfile.setVisibility(View.GONE);
        }

        // Slots are filled from the left, and a count beyond four still shows only the first four;
        // six images fill slots 0 to 3 and leave out the last two. With no images the strip is
        // hidden, and the slot views keep their old state behind it.
        if (imageBeanList.size() == 0) {
            linearLayout.setVisibility(View.GONE);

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
        } else
        if (imageBeanList.size() == 3) {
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

    @Override
    public void onItemClick(View v, int position) {

        // Opens the entry in SafetylogActivity with "submit" set to "detail", a fixed title under
        // "localename", the entry object under "safetylog" and the row name under "locale".
        Intent intent = new Intent(mContext, SafetylogActivity.class);
        intent.putExtra("submit", "detail");
        intent.putExtra("localename", "日志管理");
        intent.putExtra("safetylog",mDataList.get(position));
        intent.putExtra("locale",mLocaleName);
        mContext.startActivity(intent);

    }
}
