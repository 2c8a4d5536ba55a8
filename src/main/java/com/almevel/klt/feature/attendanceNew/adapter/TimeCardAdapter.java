/*
 * Shows a list of attendance records as a vertical time-card timeline, one row per AttendanceBean.
 * refreshData replaces the adapter's own list and redraws. RecyclerView then creates rows from
 * item_timecard_new and calls init on each holder with the record at its position. init maps the
 * record's type, status and abnormal codes to an icon, a label and two flag views, and fills the
 * note, address, time, update area and a nested horizontal image strip. Row taps and update-area
 * taps go back through the adapter's single OnViewHolderClickListener, which is read at click
 * time, so a listener set later still receives them.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.attendanceNew.model.AttendanceBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeCardAdapter extends RecyclerView.Adapter<TimeCardAdapter.TimeCardViewHolder> {
    /**
     * refreshData copies incoming items into this list rather than keeping the caller's list.
     * Later changes to the caller's list therefore do not reach the display until refreshData runs
     * again.
     */
    private List<AttendanceBean> listBean = new ArrayList<>();
    private OnViewHolderClickListener listener;
    private Context context;

    private String begin, end;

    @Override
    public TimeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timecard_new, parent, false);
        TimeCardViewHolder holder = new TimeCardViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(TimeCardViewHolder holder, int position) {
        // All row content is set in init, so a recycled holder is rewritten for each new position.
        holder.init(listBean.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list; init also uses this count to find the last row.
        return listBean == null ? 0 : listBean.size();
    }

    public TimeCardAdapter(Context context) {
        this.context = context;
    }

    public OnViewHolderClickListener getListener() {
        return listener;
    }

    public void setListener(OnViewHolderClickListener listener) {
        this.listener = listener;
    }

    class TimeCardViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_note)
        TextView tvNote;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.img_recycler)
        RecyclerView imgRecycler;
        @Bind(R.id.view_time_line)
        View viewTimeLine;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_status_wz)
        TextView tv_status_wz;
        @Bind(R.id.tv_status_sb)
        TextView tv_status_sb;
        @Bind(R.id.ll_update)
        LinearLayout llUpdate;
        /**
         * Back-reference used to reach the current listener, the item count and the Context when
         * the row is bound or clicked.
         */
        TimeCardAdapter adapter;

        public TimeCardViewHolder(View itemView, TimeCardAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        /**
         * Runs on every bind, including rebinds of recycled holders, so the listeners are
         * reattached with the new bean captured in their closures.
         */
        public void init(final AttendanceBean bean) {
            // getAdapterPosition reports the row's current position at tap time, so a click passes
            // the bean from the latest bind together with that position.
            itemView.setOnClickListener(v -> {
                if (ObjUtil.isNotEmpty(adapter.getListener())) {
                    adapter.getListener().onClick(bean, getAdapterPosition());
                }
            });
            // throttleFirst lets through the first tap in each one-second window and drops the
            // rest, so a rapid double tap on the update area yields one onUpdateClick.
            RxView.clicks(llUpdate).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(v -> {
                        if (ObjUtil.isNotEmpty(adapter.getListener())) {
                            adapter.getListener().onUpdateClick(bean, getAdapterPosition());
                        }
                    });
            // When ObjUtil reports the bean empty, no view is changed, and a recycled row keeps
            // its previous content.
            if (ObjUtil.isNotEmpty(bean)) {
                // Type codes 1 to 3 pick the icon; any other code sets no image and leaves what
                // the recycled view showed.
                if ("1".equals(bean.getType())) {
                    ivStatus.setImageResource(R.drawable.attendance_img_gowork_nor);
                } else if ("2".equals(bean.getType())) {
                    ivStatus.setImageResource(R.drawable.attendance_img_afterwork_nor);
                } else if ("3".equals(bean.getType())) {
                    ivStatus.setImageResource(R.drawable.attendance_img_goout_nor);
                }

                // Status codes 0 to 8 each set a label text. Code 0 uses bg_attendance_late, code
                // 8 uses bg_attendance_nor, and codes 1 to 7 share bg_attendance_others. Any other
                // code leaves the label unchanged.
                if ("0".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_late);
                    tvStatus.setText("迟到");
                } else if ("1".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
                    tvStatus.setText("早退");
                } else if ("2".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
                    tvStatus.setText("请假");
                } else if ("3".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
                    tvStatus.setText("出差");
                } else if ("4".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
                    tvStatus.setText("其他");
                } else if ("5".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
                    tvStatus.setText("出勤");
                } else if ("6".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
                    tvStatus.setText("缺勤");
                } else if ("7".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
                    tvStatus.setText("应出勤");
                } else if ("8".equals(bean.getStatus())) {
                    tvStatus.setBackgroundResource(R.drawable.bg_attendance_nor);
                    tvStatus.setText("正常");
                }

                // The abnormal code acts as two flags: 1 shows only tv_status_wz, 2 shows only
                // tv_status_sb, and 3 shows both. Anything else, including null, hides both.
                if ("1".equalsIgnoreCase(bean.getAbnormal())) {
                    tv_status_wz.setVisibility(View.VISIBLE);
                    tv_status_sb.setVisibility(View.GONE);
                } else if ("2".equalsIgnoreCase(bean.getAbnormal())) {
                    tv_status_wz.setVisibility(View.GONE);
                    tv_status_sb.setVisibility(View.VISIBLE);
                } else if ("3".equalsIgnoreCase(bean.getAbnormal())) {
                    tv_status_wz.setVisibility(View.VISIBLE);
                    tv_status_sb.setVisibility(View.VISIBLE);
                } else {
                    tv_status_wz.setVisibility(View.GONE);
                    tv_status_sb.setVisibility(View.GONE);
                }

                // A non-empty remark is cut to one line with a trailing ellipsis. The empty case
                // sets only the text, so line limits from an earlier bind of the recycled view
                // stay applied.
                if (StringUtil.isNotEmpty(bean.getRemarks())) {
                    tvNote.setMaxLines(1);
                    tvNote.setEllipsize(TextUtils.TruncateAt.END);
                    tvNote.setText("备注: " + bean.getRemarks());
                } else {
                    tvNote.setText("备注: 无");
                }
                // The address is written when it is non-empty and cleared otherwise.
                if (StringUtil.isNotEmpty(bean.getLocationDesc())) {
                    tvAddress.setText(bean.getLocationDesc());
                } else {
                    tvAddress.setText("");
                }

                // The timeline connector is hidden on the last row so the line stops at the final
                // entry. For example, with 5 items position 4 hides it and positions 0 to 3 show
                // it.
                if (getAdapterPosition() == (adapter.getItemCount() - 1)) {
                    viewTimeLine.setVisibility(View.GONE);
                } else {
                    viewTimeLine.setVisibility(View.VISIBLE);
                }
                // Takes characters 11 to 15, which for a value shaped like yyyy-MM-dd HH:mm:ss is
                // the HH:mm part. A value shorter than 16 characters makes substring throw, and an
                // empty value leaves the previous time text in place.
                if (StringUtil.isNotEmpty(bean.getCreateTime())) {
                    tvTime.setText(bean.getCreateTime().substring(11, 16));
                }

                // isShowUpDate decides per record whether the update area, and so its throttled
                // click, is available.
                llUpdate.setVisibility(bean.isShowUpDate() ? View.VISIBLE : View.GONE);

                List<AttendanceBean.AttendanceFileListBean> listAttendanceFileList = bean.getAttendanceFileList();
                // Each bind with files builds a new horizontal LinearLayoutManager and a fresh
                // TimeCardImageAdapter filled with this record's files, so image state does not
                // carry over between rows.
                if (ObjUtil.isNotEmpty(listAttendanceFileList) && listAttendanceFileList.size() > 0) {
                    imgRecycler.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(adapter.context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imgRecycler.setLayoutManager(linearLayoutManager);
                    final TimeCardImageAdapter mTimecardImageAdapter = new TimeCardImageAdapter();
                    mTimecardImageAdapter.refreshData(listAttendanceFileList);
                    // Both image-strip callbacks are empty here, so taps on thumbnails in a
                    // time-card row have no effect.
                    mTimecardImageAdapter.setListener(new TimeCardImageAdapter.OnViewHolderClickListener() {
                        @Override
                        public void onClick(int position) {
                        }

                        @Override
                        public void onDefaultClick() {
                        }
                    });
                    imgRecycler.setAdapter(mTimecardImageAdapter);
                } else {
                    imgRecycler.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the live internal list; changes made through it are not followed by
     * notifyDataSetChanged unless the caller triggers one.
     */
    public List<AttendanceBean> getInfoBean() {
        return this.listBean;
    }

    /**
     * The list is cleared, then filled, then everything is redrawn. Passing the list from
     * getInfoBean would empty it before the copy and leave it empty. A null list makes addAll
     * throw after the clear has already happened.
     */
    public void refreshData(List<AttendanceBean> list) {
        this.listBean.clear();
        this.listBean.addAll(list);
        notifyDataSetChanged();
    }

    public void setWorkTime(String start, String end) {
        this.begin = start;
        this.end = end;
    }

    /**
     * onClick fires on a tap anywhere on the row and onUpdateClick on the throttled update area;
     * each passes the bound bean and its adapter position.
     */
    public interface OnViewHolderClickListener {
        void onClick(AttendanceBean bean, int pos);

        void onUpdateClick(AttendanceBean bean, int pos);
    }
}
