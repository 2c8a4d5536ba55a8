package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.SmoothScrollRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds each MessageBean to an item_messagelist row, choosing icon, title and detail text from the
 * message's type string.
 */
public class MessagelistAdapter extends RecyclerView.Adapter<MessagelistAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private List<MessageBean> list = new ArrayList<>();
    private Context mContext;
    private boolean canSelect;
    private int firstVis;
    private int lastVis;


    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public MessagelistAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_messagelist
                , parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stores the visible position range that onBindViewHolder compares each position against.
     */
    public void setVisibleItem(int firstVisibleItem, int lastVisibleItem) {
        firstVis = firstVisibleItem;
        lastVis = lastVisibleItem;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Views are recycled, so any field a branch below leaves unset keeps the text or icon of
        // the message bound there before.
        final MessageBean messageBean = list.get(position);
        if (ObjUtil.isNotEmpty(messageBean)) {
            if ("7".equalsIgnoreCase(messageBean.getType())) {
                // If the JSON cannot be parsed or a key is missing, JSONException is caught and
                // the row keeps its previous title and detail.
                try {
                    JSONObject jsonObject = new JSONObject(messageBean.getWorkTicketString());
                    Logger.e("我打印了消息里的JsonObject" + messageBean.getWorkTicketString());
                    holder.ivType.setBackgroundResource(R.drawable.msglist_img_workticket_nor);
                    // A workTicketType other than 1, 2 or 3 sets only the icon.
                    if ("1".equalsIgnoreCase(jsonObject.getString("workTicketType"))) {
                        holder.tvType.setText(mContext.getString(R.string.worktick_shenpi));
                        // The formatted string must put localeName right after a 4-character
                        // prefix. For example, with localeName "ABC" the name is blue over 4..7
                        // and the rest is gray from 7 to the end. A formatted string shorter than
                        // 4 plus the name's length makes setSpan throw IndexOutOfBoundsException,
                        // which the JSONException handler does not catch.
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        style.append(mContext.getString(R.string.worktick_shenpiwait,jsonObject.getString("localeName")));
                        if (StringUtil.isNotEmpty(jsonObject.getString("localeName"))) {
                            style.setSpan(new ForegroundColorSpan(Color.BLUE), 4, 4 + jsonObject.getString("localeName").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.GRAY), 4 + jsonObject.getString("localeName").length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        holder.tvDetail.setText(style);
                    } else if ("2".equalsIgnoreCase(jsonObject.getString("workTicketType"))) {
                        holder.tvType.setText(mContext.getString(R.string.worktick_shenpisuccess));
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        style.append(mContext.getString(R.string.worktick_shenpiyes,jsonObject.getString("localeName")));
                        if (StringUtil.isNotEmpty(jsonObject.getString("localeName"))) {
                            style.setSpan(new ForegroundColorSpan(Color.BLUE), 4, 4 + jsonObject.getString("localeName").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.GRAY), 4 + jsonObject.getString("localeName").length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        holder.tvDetail.setText(style);
                    } else if ("3".equalsIgnoreCase(jsonObject.getString("workTicketType"))) {
                        holder.tvType.setText(mContext.getString(R.string.worktick_shenpierror));
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        style.append(mContext.getString(R.string.worktick_shenpino,jsonObject.getString("localeName")));
                        if (StringUtil.isNotEmpty(jsonObject.getString("localeName"))) {
                            style.setSpan(new ForegroundColorSpan(Color.BLUE), 4, 4 + jsonObject.getString("localeName").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.GRAY), 4 + jsonObject.getString("localeName").length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        holder.tvDetail.setText(style);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("8".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_workticket_nor);
                // Any auditStatus other than 1 or 2, including null, shows the same title as 0.
                if ("0".equalsIgnoreCase(messageBean.getAuditStatus())) {
                    holder.tvType.setText(mContext.getString(R.string.engineer_shenpi));
                } else if ("1".equalsIgnoreCase(messageBean.getAuditStatus())) {
                    holder.tvType.setText(mContext.getString(R.string.engineer_shenpiyes));
                } else if ("2".equalsIgnoreCase(messageBean.getAuditStatus())) {
                    holder.tvType.setText(mContext.getString(R.string.engineer_shenpino));
                } else {
                    holder.tvType.setText(mContext.getString(R.string.engineer_shenpi));
                }
                holder.tvDetail.setText(messageBean.getMessageContent());
            }  else if ("9".equalsIgnoreCase(messageBean.getType())) {
                try {
                    JSONObject jsonObject = new JSONObject(messageBean.getWorkTicketString());
                    holder.ivType.setBackgroundResource(R.drawable.msglist_img_workticket_nor);
                    holder.tvDetail.setText(jsonObject.getString("content"));
                    // For status 1 and 2 the title is colored from index 4 to the end, so it must
                    // be at least 4 characters long or setSpan throws IndexOutOfBoundsException.
                    // Status 0 shows it uncolored, and any other status leaves the title
                    // unchanged.
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    style.append(jsonObject.getString("title"));
                    if ("0".equalsIgnoreCase(jsonObject.getString("status"))) {
                        holder.tvType.setText(style);
                    } else if ("1".equalsIgnoreCase(jsonObject.getString("status"))) {
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.clolor_4dc451)), 4, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.tvType.setText(style);
                    } else if ("2".equalsIgnoreCase(jsonObject.getString("status"))) {
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.clolor_f34e4c)), 4, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.tvType.setText(style);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("10".equalsIgnoreCase(messageBean.getType())) {
                // This type shows the creator in the detail line, not the message content.
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
                holder.tvType.setText(messageBean.getTitle());
                holder.tvDetail.setText(messageBean.getCreateBy());
            } else if ("11".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_attendance_normal);
                holder.tvType.setText(messageBean.getCreateBy());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else if ("12".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_log_normal);
                holder.tvType.setText(messageBean.getCreateBy());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else if ("13".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
                holder.tvType.setText(messageBean.getTitle());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else if ("14".equalsIgnoreCase(messageBean.getType()) || "15".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
                holder.tvType.setText(messageBean.getTitle());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else if ("16".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_notice_normal);
                holder.tvType.setText(messageBean.getTitle());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else if ("17".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
                holder.tvType.setText(messageBean.getTitle());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else if ("18".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
                holder.tvType.setText(messageBean.getTitle());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else if ("23".equalsIgnoreCase(messageBean.getType())) {
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
                holder.tvType.setText(messageBean.getTitle());
                holder.tvDetail.setText(messageBean.getMessageContent());
            } else {
                // Types 7 to 18 and 23 are handled above. In this branch getType() is called
                // directly, so type must be non-null here.
                holder.tvDetail.setText(messageBean.getMessageContent());
                if (messageBean.getType().equals("2")) {
                    if (StringUtil.isNotEmpty(messageBean.getTitle())) {
                        holder.tvType.setText(messageBean.getTitle());
                    } else {
                        holder.tvType.setText(mContext.getString(R.string.gonggao));
                    }
                    holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
                } else if (messageBean.getType().equals("3")) {
                    holder.tvType.setText(mContext.getString(R.string.huiyi));
                    holder.ivType.setBackgroundResource(R.drawable.msglist_img_notice_normal);
                } else if (messageBean.getType().equals("4")) {
                    holder.tvType.setText(mContext.getString(R.string.xunjiantixing));
                    holder.ivType.setBackgroundResource(R.drawable.msglist_img_notice_normal);
                } else if (messageBean.getType().equals("5")) {
                    // Only a temp of "1" selects the audit alarm title. Anything else, including
                    // empty, shows the plain alarm title.
                    if (StringUtil.isNotEmpty(messageBean.getTemp()) && "1".equalsIgnoreCase(messageBean.getTemp())) {
                        holder.tvType.setText(mContext.getString(R.string.shenhebaojing));
                    } else {
                        holder.tvType.setText(mContext.getString(R.string.baojing));
                    }
                    holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
                } else {
                    holder.tvType.setText(mContext.getString(R.string.xitong));
                    holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
                }
            }
            // The time must be a decimal epoch value for DateUtils. Any parse failure shows "---".
            // An empty time leaves the recycled text in place.
            if (StringUtil.isNotEmpty(messageBean.getTime())) {
                try {
                    holder.tvTime.setText(DateUtils.LongToDate(Long.valueOf(Long.parseLong(messageBean.getTime()))));
                } catch (Exception e) {
                    holder.tvTime.setText("---");
                }
            }
            // Bold is set in both branches because the paint belongs to the reused TextView.
            if (!messageBean.isRead()) {
                holder.rlStatus.setVisibility(View.VISIBLE);
                holder.tvType.getPaint().setFakeBoldText(true);
            } else {
                holder.rlStatus.setVisibility(View.GONE);
                holder.tvType.getPaint().setFakeBoldText(false);
            }

            // itemView is the same view the ViewHolder constructor gave a listener, so this
            // replaces it with one that reports the bound position.
            holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));
            // Selectable rows are scrolled to x = -40dp, which moves their content 40dp right.
            // Other rows are reset to 0 so a recycled view does not keep the offset. The same
            // offset is applied inside and outside the stored visible range.
            if (position > lastVis + 1 || position < firstVis) {
                if (messageBean.canSelect()) {
                    holder.rlAll.scrollTo(-1 * ScreenUtil.dip2px(40), 0);
                } else {
                    holder.rlAll.scrollTo(0, 0);
                }
            } else {
                if (messageBean.canSelect()) {
                    holder.rlAll.scrollTo(-1 * ScreenUtil.dip2px(40), 0);
                } else {
                    holder.rlAll.scrollTo(0, 0);
                }
            }

            // The checkbox is set in both cases because the recycled CheckBox keeps its old state.
            if (messageBean.isSelect()) {
                holder.ibtnIsCheck.setChecked(true);
            } else {
                holder.ibtnIsCheck.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list; otherwise the list size.
        if (ObjUtil.isEmpty(list) || list.size() == 0) return 0;
        return list.size();
    }

    /**
     * desc   刷新数据
     */
    public void refreshData(List<MessageBean> messageBeans) {
        // The adapter keeps its own list instance and copies the given items into it, so later
        // changes to the caller's list appear only after another refresh. messageBeans must be
        // non-null.
        list.clear();
        list.addAll(messageBeans);
        notifyDataSetChanged();
    }

    /**
     * Only notifies the item at i, with that element as payload. The adapter's own list is not
     * updated from messageBeans, and i must be a valid index in messageBeans.
     */
    public void refreshDataAt(List<MessageBean> messageBeans, int i) {
        notifyItemChanged(i, messageBeans.get(i));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivType;
        ImageView ivStatus;
        RelativeLayout relativelayout;
        TextView tvType;
        TextView tvTime;
        TextView tvDetail;
        CheckBox ibtnIsCheck;
       SmoothScrollRelativeLayout rlAll;
        RelativeLayout rlStatus;
        public ViewHolder(View view) {
            super(view);
            ivType = (ImageView) view.findViewById(R.id.iv_type);
            ivStatus = (ImageView) view.findViewById(R.id.iv_status);
            relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            ibtnIsCheck = (CheckBox) view.findViewById(R.id.ibtn_ischeck);
            rlAll = (SmoothScrollRelativeLayout) view.findViewById(R.id.rl_all); //全部页面
            rlStatus = (RelativeLayout) view.findViewById(R.id.rl_status); //状态背景

            // This listener reports getLayoutPosition() at click time. onBindViewHolder replaces
            // it on every bind.
            view.setOnClickListener(v -> mOnItemClickLitener.onItemClick(view, getLayoutPosition()));
        }
    }
}
