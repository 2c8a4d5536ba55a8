/*
 * Fills one row of the safety log list from a shared list of SafetyschedulerBean. onBindViewHolder
 * reads the bean at the given position and sets the date header, the progress circle with its
 * colour band, the text fields and up to four thumbnails. The same list object is used by
 * onItemClick, which opens SafetyScheduleActivity for the tapped entry, and by the date check,
 * which reads the previous entry. Thumbnail taps go to a listener that must be set with
 * setOnItemClickListener.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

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
import com.almevel.klt.feature.safeschedule.activity.SafetyScheduleActivity;
import com.almevel.klt.feature.safeschedule.data.SafetyschedulerBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.roundprogressbar.SchedulerProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 安全日志的列表
 */

public class SafetyschedulerViewHolder extends BaseViewHolder  {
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
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.rpd_progress)
    SchedulerProgressBar rpdProgress;
    @Bind(R.id.view1)
    KSimpleDraweeView draweeView1;
    @Bind(R.id.view2)
    KSimpleDraweeView draweeView2;
    @Bind(R.id.view3)
    KSimpleDraweeView draweeView3;
    @Bind(R.id.view4)
    KSimpleDraweeView draweeView4;

    private Context mContext;
    private List<SafetyschedulerBean> list;
    /**
     * Reused on every bind; setImageView clears it first so a recycled row keeps no URLs from its
     * last item.
     */
    List<String> imageBeanList = new ArrayList<>();
    private String mLocalename;
    private String mlocaleid;

    public SafetyschedulerViewHolder(View itemview, List<SafetyschedulerBean> list, Context context, String localename, String localeid) {
        super(itemview);
        ButterKnife.bind(this, itemview);
        this.list = list;
        this.mContext = context;
        mLocalename=localename;
        this.mlocaleid=localeid;
        // Each thumbnail passes the listener its slot index 0 to 3 as the type argument;
        // throttleFirst drops any further taps within one second of the first one.
        RxView.clicks(draweeView1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The listener is set after construction, so a tap that comes before
                    // setOnItemClickListener is ignored.
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView1, getLayoutPosition(),0);
                    }
                });
        RxView.clicks(draweeView2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView2, getLayoutPosition(),1);
                    }
                });
        RxView.clicks(draweeView3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView3, getLayoutPosition(),2);
                    }
                });
        RxView.clicks(draweeView4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onViewClick(draweeView4, getLayoutPosition(),3);
                    }
                });
    }

    public interface OnItemClickListener {
        void onViewClick(View view, int position, int type);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Needs a createTime of at least 16 characters: the first 11 are the day part and characters
     * 11 to 15 are the time.
     */
    @Override
    public void onBindViewHolder(int position) {
        if (position == 0) {
            Layoutdate.setVisibility(View.VISIBLE);
        } else if (position >= 1) {
            // The day header is hidden when this entry shares its first 11 characters with the
            // entry just above it, so only the first row of each day shows the header.
            if (list.get(position).getCreateTime().substring(0, 11).equals(list.get(position - 1).getCreateTime().substring(0, 11))) {
                Layoutdate.setVisibility(View.GONE);
            } else {
                Layoutdate.setVisibility(View.VISIBLE);
            }

        }
        // With a maximum of 100 the progress value reads as a percentage.
        rpdProgress.setMax(100);
        // The progress circle shows only for a non-empty value other than "0". Integer.parseInt
        // throws on any value that is not a plain integer.
        if (StringUtil.isNotEmpty(list.get(position).getWorkProgress()) && !"0".equalsIgnoreCase(list.get(position).getWorkProgress())) {
            rpdProgress.setVisibility(View.VISIBLE);
            rpdProgress.setProgress(Integer.parseInt(list.get(position).getWorkProgress()));

        } else {
            rpdProgress.setVisibility(View.GONE);
        }

        // Three colour bands by progress: 0 to 10 use the first pair, 11 to 25 the second and 26
        // or more the third. For example, 20 fails the first test and passes the second.
        if (rpdProgress.getProgress() < 11) {
            rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_b80612), mContext.getResources().getColor(R.color.circle_e53944));
            rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_e53944));
        } else if (rpdProgress.getProgress() > 10 && rpdProgress.getProgress() < 26) {
            rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_e9ca76));
            rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_e7b72f), mContext.getResources().getColor(R.color.circle_e9ca76));
        } else {
            rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_75f702));
            rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_3c9c00), mContext.getResources().getColor(R.color.circle_75f702));
        }
        ivfile.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        tvSafetyname.setText(mLocalename);
        tvQuestiondes.setText(list.get(position).getWorkInfo());
        // Fills the person field from getScenePhotoId.
        tvPerson.setText(list.get(position).getScenePhotoId());
        // Characters 0 to 10 fill tvTime and characters 11 to 15 fill tvDate.
        tvTime.setText(list.get(position).getCreateTime().substring(0, 11));
        tvDate.setText(list.get(position).getCreateTime().substring(11, 16));
        // getCompanyId is read as the comma-separated image list.
        setImageView(list.get(position).getCompanyId());

    }

    /**
     * Splits a comma-separated string into URLs and shows one thumbnail per URL, with four at
     * most. For example, "a, b,c" becomes "a,b,c" once the spaces are removed, which gives three
     * entries: draweeView1 to 3 show a, b and c and draweeView4 is hidden.
     */
    private void setImageView(String Id) {

        imageBeanList.clear();
        if (StringUtil.isNotEmpty(Id)) {
            linearLayout.setVisibility(View.VISIBLE);
            Id = Id.replace(" ", "");
            imageBeanList.addAll(Arrays.asList(Id.split(",")));
            // A string of commas only, such as ",", passes the empty check but split drops
            // trailing empty parts, so it yields no entries and the strip is hidden.
            if (imageBeanList.size() == 0) {
                linearLayout.setVisibility(View.GONE);
            } else if (imageBeanList.size() == 1) {
                draweeView1.setDraweeViewUrl(imageBeanList.get(0));
                draweeView1.setVisibility(View.VISIBLE);
                draweeView2.setVisibility(View.GONE);
                draweeView3.setVisibility(View.GONE);
                draweeView4.setVisibility(View.GONE);
            } else if (imageBeanList.size() == 2) {
                draweeView1.setDraweeViewUrl(imageBeanList.get(0));
                draweeView2.setDraweeViewUrl(imageBeanList.get(1));
                draweeView1.setVisibility(View.VISIBLE);
                draweeView2.setVisibility(View.VISIBLE);
                draweeView3.setVisibility(View.GONE);
                draweeView4.setVisibility(View.GONE);
            } else if (imageBeanList.size() == 3) {
                draweeView1.setVisibility(View.VISIBLE);
                draweeView2.setVisibility(View.VISIBLE);
                draweeView3.setVisibility(View.VISIBLE);
                draweeView4.setVisibility(View.GONE);
                draweeView1.setDraweeViewUrl(imageBeanList.get(0));
                draweeView2.setDraweeViewUrl(imageBeanList.get(1));
                draweeView3.setDraweeViewUrl(imageBeanList.get(2));
            } else if (imageBeanList.size() >= 4) {
                draweeView1.setVisibility(View.VISIBLE);
                draweeView2.setVisibility(View.VISIBLE);
                draweeView3.setVisibility(View.VISIBLE);
                draweeView4.setVisibility(View.VISIBLE);
                draweeView1.setDraweeViewUrl(imageBeanList.get(0));
                draweeView2.setDraweeViewUrl(imageBeanList.get(1));
                draweeView3.setDraweeViewUrl(imageBeanList.get(2));
                draweeView4.setDraweeViewUrl(imageBeanList.get(3));
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens SafetyScheduleActivity in detail mode. The bean at the tapped position is sent as
     * "scheduler", together with the project name and id given to the constructor.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, SafetyScheduleActivity.class);
        intent.putExtra("submit", "detail");
        intent.putExtra("localename", mContext.getString(R.string.detail));
        intent.putExtra("scheduler", list.get(position));
        intent.putExtra("projectname", mLocalename);
        intent.putExtra("projectid", mlocaleid);
        mContext.startActivity(intent);
    }
}
