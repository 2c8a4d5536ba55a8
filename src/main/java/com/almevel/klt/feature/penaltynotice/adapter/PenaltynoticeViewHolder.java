/*
 * Fills one penalty-notice row in a list from a shared list of beans, indexed by adapter position.
 * Binding hides the attachment views first, then sets the text, the signature state and a date
 * header that shows only when a row's day differs from the row above. It also fills up to four
 * image thumbnails from the row's files. The image taps and row taps come back through the
 * optional listener and through onItemClick, both using the current layout position.
 */
package com.almevel.klt.feature.penaltynotice.adapter;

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
import com.almevel.klt.feature.penaltynotice.activity.PenaltynoticeActivity;
import com.almevel.klt.feature.penaltynotice.model.PenaltynoticelistBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//罚通知单
public class PenaltynoticeViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_safetyname)
    TextView tvSafetyname;
    @Bind(R.id.tv_questiondes)
    TextView tvQuestiondes;
    @Bind(R.id.linearlayout_imageview)
    LinearLayout linearLayout;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout_date)
    LinearLayout Layoutdate;
    @Bind(R.id.iv_file)
    ImageView ivfile;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.view1)
    KSimpleDraweeView draweeView1;
    @Bind(R.id.view2)
    KSimpleDraweeView draweeView2;
    @Bind(R.id.view3)
    KSimpleDraweeView draweeView3;
    @Bind(R.id.view4)
    KSimpleDraweeView draweeView4;
    /**
     * Holds the images of the last bind that had files, and is reused across rebinds of this
     * holder; it is cleared only when the current row has at least one file.
     */
    List<PenaltynoticelistBean.FileListBean> imageBeanList = new ArrayList<>();
    /**
     * This is the same list the adapter shows, not a copy, so each position passed in must be a
     * valid index into it.
     */
    private List<PenaltynoticelistBean> list;
    private Context mContext;
    /**
     * The title is shown as the safety name on every row and passed to the detail screen.
     */
    private String mTitle;
    private OnItemClickListener mItemClickListener;

    public PenaltynoticeViewHolder(View view, List<PenaltynoticelistBean> safetylistBeen, Context mContext, String mTitle) {
        super(view);

        ButterKnife.bind(this, view);
        this.list = safetylistBeen;
        this.mContext = mContext;
        this.mTitle = mTitle;

        // Each thumbnail reports its slot index, 0 to 3, which matches the index of its entry in
        // imageBeanList, so a listener can find the tapped image.
        RxView.clicks(draweeView1)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟之内只能点击一次
                .subscribe(aVoid -> {
                    // The listener can be set or replaced after construction, so it is read when
                    // the tap happens and skipped while still null.
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView1, getLayoutPosition(),0);
                    }
                });
        RxView.clicks(draweeView2)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟之内只能点击一次
                .subscribe(aVoid -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView2, getLayoutPosition(),1);
                    }
                });
        RxView.clicks(draweeView3)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟之内只能点击一次
                .subscribe(aVoid -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView3, getLayoutPosition(),2);
                    }
                });
        RxView.clicks(draweeView4)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟之内只能点击一次
                .subscribe(aVoid -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView4, getLayoutPosition(),3);
                    }
                });
    }

    /**
     * Callback for a tap on a thumbnail, giving the tapped view, the row position and the image
     * slot index.
     */
    public interface OnItemClickListener {
        /**
         * item 里图片被单击
         * @param itemChild
         * @param position
         * @param index
         */
        void onViewClick(View itemChild, int position,int index);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(int position) {
        List<PenaltynoticelistBean.FileListBean> items = list.get(position).getFileList();
        ivfile.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        tvSafetyname.setText(mTitle);
        tvQuestiondes.setText(list.get(position).getPunishReason());
        tvPerson.setText(list.get(position).getCreateName());
        // createTime is parsed with Long.valueOf, so any value that is not numeric throws
        // NumberFormatException during binding.
        tvTime.setText(DateUtils.transferLongToDate(Long.valueOf(list.get(position).getCreateTime())));
        // Takes characters 11 to 15 of the formatted timestamp as the time of day, so LongToDate
        // must return at least 16 characters or substring throws.
        tvDate.setText(DateUtils.LongToDate(Long.valueOf(list.get(position).getCreateTime())).substring(11, 16));
        // Only the exact status "0" counts as unsigned and gets the sign_no text and colour; any
        // other value shows as signed, and a null status throws.
        if (list.get(position).getSignatureStatus().equals("0")) {
            tvType.setText(mContext.getString(R.string.sign_no));
            tvType.setTextColor(mContext.getResources().getColor(R.color.sign_no));
        } else {
            tvType.setText(mContext.getString(R.string.sign_yes));
            tvType.setTextColor(mContext.getResources().getColor(R.color.sign_yes));
        }
        setTimeLine(position, items);
    }

    private void setTimeLine(int position, List<PenaltynoticelistBean.FileListBean> items) {
        // The date header shows on the first row and on any later row whose formatted day differs
        // from the row above; for example, if rows 3 and 4 format to the same day, row 4 hides its
        // header.
        if (position == 0) {
            Layoutdate.setVisibility(View.VISIBLE);
        } else if (position >= 1) {
            if (DateUtils.transferLongToDate(list.get(position).getCreateTime())
                    .equals(DateUtils.transferLongToDate(list.get(position - 1).getCreateTime()))) {
                Layoutdate.setVisibility(View.GONE);
            } else {
                Layoutdate.setVisibility(View.VISIBLE);
            }
        }
        // Only files with type "2" count: fileType "1" adds the entry to the image list and shows
        // the image row, and any other fileType shows the file icon instead.
        if (items.size() > 0) {
            imageBeanList.clear();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType().equals("2")) {
                    if (items.get(i).getFileType().equals("1")) {
                        linearLayout.setVisibility(View.VISIBLE);
                        imageBeanList.add(items.get(i));
                    } else {
                        ivfile.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            ivfile.setVisibility(View.GONE);

        }
        // The thumbnail slots follow the image count: slots up to the count are shown with their
        // URLs and the rest are hidden. From four images on, all four slots fill from entries 0 to
        // 3 and any further images are not shown.
        if (imageBeanList.size() == 0) {//0张图片时，布局都隐藏。

            linearLayout.setVisibility(View.GONE);
        } else if (imageBeanList.size() == 1) {//1张图片显示一张
            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.GONE);
            draweeView3.setVisibility(View.GONE);
            draweeView4.setVisibility(View.GONE);
        } else if (imageBeanList.size() == 2) {//2张图片显示2张
            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView2.setDraweeViewUrl(imageBeanList.get(1).getFileUrl());
            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.VISIBLE);
            draweeView3.setVisibility(View.GONE);
            draweeView4.setVisibility(View.GONE);
        } else if (imageBeanList.size() == 3) {//3张图片布局
            draweeView1.setVisibility(View.VISIBLE);
            draweeView2.setVisibility(View.VISIBLE);
            draweeView3.setVisibility(View.VISIBLE);
            draweeView4.setVisibility(View.GONE);

            draweeView1.setDraweeViewUrl(imageBeanList.get(0).getFileUrl());
            draweeView2.setDraweeViewUrl(imageBeanList.get(1).getFileUrl());
            draweeView3.setDraweeViewUrl(imageBeanList.get(2).getFileUrl());

        } else if (imageBeanList.size() >= 4) {//4张图片布局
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
    public void onItemClick(View view, int position) {
        //项目布局的点击事件
        Intent intent = new Intent(mContext, PenaltynoticeActivity.class);
        intent.putExtra("submit", "detail");
        intent.putExtra("localename", mContext.getString(R.string.penaltynotice));
        // The bean is sent as an intent extra, so its type must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("penalty", list.get(position));
        intent.putExtra("locale", mTitle);
        // The activity is started from the stored context, which is the context passed in when the
        // holder was built.
        mContext.startActivity(intent);
    }

}
