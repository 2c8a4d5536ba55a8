/*
 * Binds a list of MessageBean records into selectable message rows for a RecyclerView. Each row
 * shows an icon, a heading, a detail line, a formatted time, an unread marker and a check mark.
 * onBindViewHolder picks the icon and text from the bean's string type code, and reads some types
 * from a JSON string on the bean. It then applies time, read state and selection the same way for
 * every type. Row clicks go to the listener given to setOnItemClickLitener, along with the row's
 * layout position.
 */
package com.almevel.klt.feature.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditMessageAdapter extends RecyclerView.Adapter<EditMessageAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied: every bind and count reads it afresh, so the caller owns it
     * and must notify the adapter after changing it.
     */
    private List<MessageBean> mDatas;
    /**
     * Created once from the context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Must be set before any row is clicked, because each row's click handler calls this listener
     * directly.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public EditMessageAdapter(Context context,List<MessageBean>datas){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    @Override
    public EditMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while passing parent
        // still resolves the layout params against it; every view type uses this one layout.
        return new EditMessageAdapter.ViewHolder(mInflater.inflate(
                R.layout.item_messagelist,parent,false));
    }

    @Override
    public void onBindViewHolder(EditMessageAdapter.ViewHolder holder, int position) {
        // The check button is made visible on every bound row, whatever its type.
        holder.ibtn_ischeck.setVisibility(View.VISIBLE);
        // The try/catch is itself the body of this if, so the else-if chain resumes after the
        // catch. Type 7 parses getWorkTicketString(): workTicketType 1, 2 or 3 picks one of three
        // headings, and localeName fills the matching detail template. A malformed string or a
        // missing key throws JSONException, which is only logged.
        if("7".equalsIgnoreCase(mDatas.get(position).getType())) try {
            JSONObject jsonObject = new JSONObject(mDatas.get(position).getWorkTicketString());
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_workticket_nor);
            if ("1".equalsIgnoreCase(jsonObject.getString("workTicketType"))) {
                holder.tvType.setText(mContext.getString(R.string.worktick_shenpi));
                holder.tvDetail.setText(mContext.getString(R.string.worktick_shenpiwait,jsonObject.getString("localeName")));
            } else if ("2".equalsIgnoreCase(jsonObject.getString("workTicketType"))) {
                holder.tvType.setText(mContext.getString(R.string.worktick_shenpisuccess));
                holder.tvDetail.setText(mContext.getString(R.string.worktick_shenpiyes,jsonObject.getString("localeName")));
            } else if ("3".equalsIgnoreCase(jsonObject.getString("workTicketType"))) {
                holder.tvType.setText(mContext.getString(R.string.worktick_shenpierror));
                holder.tvDetail.setText(mContext.getString(R.string.worktick_shenpino,jsonObject.getString("localeName")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }else if("8".equalsIgnoreCase(mDatas.get(position).getType())){
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_workticket_nor);
            if("0".equalsIgnoreCase(mDatas.get(position).getAuditStatus())){
                holder.tvType.setText(mContext.getString(R.string.engineer_shenpi));
            }else if("1".equalsIgnoreCase(mDatas.get(position).getAuditStatus())){
                holder.tvType.setText(mContext.getString(R.string.engineer_shenpiyes));
            }else if("2".equalsIgnoreCase(mDatas.get(position).getAuditStatus())){
                holder.tvType.setText(mContext.getString(R.string.engineer_shenpino));
            }else {
                holder.tvType.setText(mContext.getString(R.string.engineer_shenpi));
            }
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
        }else if ("9".equalsIgnoreCase(mDatas.get(position).getType())) try {
            JSONObject jsonObject = new JSONObject(mDatas.get(position).getWorkTicketString());
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_workticket_nor);
            holder.tvDetail.setText(jsonObject.getString("content"));
            holder.tvType.setText(jsonObject.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        } else if ("10".equalsIgnoreCase(mDatas.get(position).getType())) {
            holder.tvType.setText(mDatas.get(position).getTitle());
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
            holder.tvDetail.setText(mDatas.get(position).getCreateBy());
        } else if ("11".equalsIgnoreCase(mDatas.get(position).getType())) {
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_attendance_normal);
            holder.tvType.setText(mDatas.get(position).getCreateBy());
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
        } else if ("12".equalsIgnoreCase(mDatas.get(position).getType())) {
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_log_normal);
            holder.tvType.setText(mDatas.get(position).getCreateBy());
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
        } else if ("13".equalsIgnoreCase(mDatas.get(position).getType())) {
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
            holder.tvType.setText(mDatas.get(position).getTitle());
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
        } else if ("14".equalsIgnoreCase(mDatas.get(position).getType()) ||
                "15".equalsIgnoreCase(mDatas.get(position).getType())) {
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
            holder.tvType.setText(mDatas.get(position).getTitle());
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
        } else if ("16".equalsIgnoreCase(mDatas.get(position).getType())) {
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_notice_normal);
            holder.tvType.setText(mDatas.get(position).getTitle());
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
        }else if("17".equalsIgnoreCase(mDatas.get(position).getType())){
            holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
            holder.tvType.setText(mDatas.get(position).getTitle());
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
        } else {
            holder.tvDetail.setText(mDatas.get(position).getMessageContent());
            // Here getType() must be non-null, since equals is called on it rather than on the
            // literal.
            if((mDatas.get(position).getType()).equals("2")){//公告
                // A non-empty title is used as heading; otherwise a fixed notice heading.
                if(ObjUtil.isNotEmpty(mDatas.get(position).getTitle())){
                    holder.tvType.setText(mDatas.get(position).getTitle());
                }else {
                    holder.tvType.setText(mContext.getString(R.string.gonggao));
                }
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
            }else if((mDatas.get(position).getType()).equals("3")){//会议
                holder.tvType.setText(mContext.getString(R.string.huiyi));
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_notice_normal);
            }else if((mDatas.get(position).getType()).equals("4")){//巡检提醒
                holder.tvType.setText(mContext.getString(R.string.xunjiantixing));
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_notice_normal);
            }else if((mDatas.get(position).getType()).equals("5")){//报警
                // Only temp equal to "1" (any case) picks the alternate alarm heading; an empty or
                // any other value gives the plain one.
                if(StringUtil.isNotEmpty(mDatas.get(position).getTemp())&&"1".equalsIgnoreCase( mDatas.get(position).getTemp())){
                    holder.tvType.setText(mContext.getString(R.string.shenhebaojing));
                }else {
                    holder.tvType.setText(mContext.getString(R.string.baojing));
                }
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_alert_normal);
            }else {
                holder.tvType.setText(mContext.getString(R.string.xitong));
                holder.ivType.setBackgroundResource(R.drawable.msglist_img_sysmsg_normal);
            }
        }
        // The time string must hold a decimal long for DateUtils.LongToDate; an empty time leaves
        // tvTime as last set, and non-digit text throws NumberFormatException.
        if(StringUtil.isNotEmpty(mDatas.get(position).getTime())){
            holder.tvTime.setText(DateUtils.LongToDate(Long.valueOf(Long.parseLong(mDatas.get(position).getTime()))));
        }
        // Unread rows show the status marker and a fake-bold heading; read rows reset both,
        // because a recycled view may carry the unread look from another position.
        if (!mDatas.get(position).isRead()) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.tvType.getPaint().setFakeBoldText(true);
        } else {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvType.getPaint().setFakeBoldText(false);
        }
        // The check image follows the bean's isSelect flag on every bind, so selection lives on
        // the data, not the view.
        if(mDatas.get(position).isSelect()){
            holder.ibtn_ischeck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));
        }else {
            holder.ibtn_ischeck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when ObjUtil.isEmpty reports the list empty or its size is 0; otherwise
        // returns its size.
        if(ObjUtil.isEmpty(mDatas)||mDatas.size()==0){
            return 0;
        }
        return mDatas.size();
    }

    /**
     * Looks up the row's views once per inflated row, so that binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivType;
        TextView tvType,tvTime,tvDetail;
        RelativeLayout relativelayout;
        ImageView ivStatus;
        ImageButton ibtn_ischeck;

        public ViewHolder(View view){
            super(view);
            ibtn_ischeck = (ImageButton) view.findViewById(R.id.ibtn_ischeck);
            ivType = (ImageView)view.findViewById(R.id.iv_type);
            ivStatus = (ImageView)view.findViewById(R.id.iv_status);
            relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
            tvType = (TextView)view.findViewById(R.id.tv_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            // Set once per holder; getLayoutPosition() is read at click time, so it gives the
            // row's current position, not the one at creation.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(view,getLayoutPosition());
                }
            });
        }
    }
    /**
     * Receives the clicked row view and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
