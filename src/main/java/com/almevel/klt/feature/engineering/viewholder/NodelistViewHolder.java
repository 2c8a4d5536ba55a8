/*
 * Feeds a list of NodelistBean entries into a RecyclerView as timeline rows. refreshData replaces
 * the backing list and requests a full redraw, and onCreateViewHolder inflates item_nodelist for
 * each new row. onBindViewHolder then fills that row's texts, connector visibility and status
 * icons from the bean at the given position. The inner ViewHolder binds its view fields once at
 * construction, so binding only writes to them. A tap on a row is passed to whatever listener was
 * last given to setOnItemListener, read at the moment of the click.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NodelistViewHolder extends RecyclerView.Adapter<NodelistViewHolder.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;
    /**
     * The adapter's own list: refreshData copies elements into it instead of keeping the caller's
     * list, so later edits to that list reach the rows only after another refreshData call.
     */
    private List<NodelistBean> mDatas = new ArrayList<>();

    public NodelistViewHolder(Context context) {
        this.mContext = context;
        // Built once from the context and reused by every onCreateViewHolder call.
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public NodelistViewHolder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the parent,
        // while RecyclerView itself attaches the view.
        return new NodelistViewHolder.ViewHolder(mInflater.inflate(R.layout.item_nodelist, parent, false));
    }

    @Override
    public void onBindViewHolder(NodelistViewHolder.ViewHolder holder, final int position) {
        NodelistBean bean = mDatas.get(position);
        holder.tvNodename.setText(bean.getNodeName());

        // Picks the connector pieces: the first row shows only topView, the last only lastView,
        // and middle rows only viewline. With three rows, position 0 shows top, 1 shows the line
        // and 2 shows last. With a single row, position 0 takes the first branch, so lastView
        // stays hidden. Each branch sets all three views because recycled holders keep their
        // previous visibility.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
            holder.lastView.setVisibility(View.INVISIBLE);
            holder.viewline.setVisibility(View.INVISIBLE);
        } else if (position == mDatas.size() - 1) {
            holder.topView.setVisibility(View.INVISIBLE);
            holder.lastView.setVisibility(View.VISIBLE);
            holder.viewline.setVisibility(View.INVISIBLE);
        } else {
            holder.topView.setVisibility(View.INVISIBLE);
            holder.lastView.setVisibility(View.INVISIBLE);
            holder.viewline.setVisibility(View.VISIBLE);
        }

        SpannableStringBuilder executebuilder = new SpannableStringBuilder();
        // The string resource is formatted with the executor's name, and then the first four
        // characters are tinted with color_black_999999.
        executebuilder.append(mContext.getString(R.string.engineer_nodeexecute, bean.getExecutorUserName()));
        // SPAN_EXCLUSIVE_INCLUSIVE keeps text inserted at the span's end inside the tint, but not
        // text inserted at its start.
        executebuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvNodeexecute.setText(executebuilder);

        SpannableStringBuilder examinebuilder = new SpannableStringBuilder();
        // Same formatting and four-character tint as the executor line, using the auditor's name.
        examinebuilder.append(mContext.getString(R.string.engineer_nodeexamine, bean.getAuditUserName()));
        examinebuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvNodeexamine.setText(examinebuilder);


        SpannableStringBuilder plantimebuilder = new SpannableStringBuilder();
        // Only the first ten characters are kept when the time has at least ten. A 19-character
        // value is cut to 10, while an 8-character or empty value goes to the else branch and is
        // passed to the format unchanged.
        if (StringUtil.isNotEmpty(bean.getPlanCompleteTime()) && bean.getPlanCompleteTime().length() >= 10) {
            String time = bean.getPlanCompleteTime().substring(0, 10);
            plantimebuilder.append(mContext.getString(R.string.engineer_nodeplantime, time));
        } else {
            plantimebuilder.append(mContext.getString(R.string.engineer_nodeplantime, bean.getPlanCompleteTime()));
        }

        plantimebuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvPlantime.setText(plantimebuilder);

        SpannableStringBuilder actualtimebuilder = new SpannableStringBuilder();
        // Unlike the plan time, an actual time that is empty or shorter than ten characters hides
        // the field instead of printing it. INVISIBLE keeps its space in the layout. The VISIBLE
        // call in the first branch restores a field hidden by an earlier bind of a recycled
        // holder.
        if (StringUtil.isNotEmpty(bean.getRealityCompleteTime()) && bean.getRealityCompleteTime().length() >= 10) {
            String time = bean.getRealityCompleteTime().substring(0, 10);
            actualtimebuilder.append(mContext.getString(R.string.engineer_nodeactualtime, time));
            actualtimebuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvActualtime.setText(actualtimebuilder);
            holder.tvActualtime.setVisibility(View.VISIBLE);
        } else {
            holder.tvActualtime.setVisibility(View.INVISIBLE);
        }
        // Status codes "0" to "6" each select a matching left icon and right image. Any other
        // value sets neither, so the holder keeps the drawables from its previous bind.
        if ("0".equalsIgnoreCase(mDatas.get(position).getStatus())) {
            holder.ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_wks_nor));
            holder.ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_wks_nor));
        } else if ("1".equalsIgnoreCase(mDatas.get(position).getStatus())) {
            holder.ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_zcwc_nor));
            holder.ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_zcwc_nor));
        } else if ("2".equalsIgnoreCase(mDatas.get(position).getStatus())) {
            holder.ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_yqwc_nor));
            holder.ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yqwc_nor));
        } else if ("3".equalsIgnoreCase(mDatas.get(position).getStatus())) {
            holder.ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_pause_nor));
            holder.ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_pause_nor));
        } else if ("4".equalsIgnoreCase(mDatas.get(position).getStatus())) {
            holder.ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_jxz_nor));
            holder.ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_jxz_nor));
        } else if ("5".equalsIgnoreCase(mDatas.get(position).getStatus())) {
            holder.ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_yj_nor));
            holder.ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yj_nor));
        } else if ("6".equalsIgnoreCase(mDatas.get(position).getStatus())) {
            holder.ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_yq_nor));
            holder.ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yq_nor));
        }

        // The listener receives the row's root view and the position captured when this row was
        // bound.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.itemView, position));
    }

    /**
     * Clearing first means the adapter then holds exactly the given elements. notifyDataSetChanged
     * redraws every row because no finer-grained change is reported.
     */
    public void refreshData(List<NodelistBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Its fields are package-private so the binder class can assign them, and the constructor's
     * ButterKnife.bind fills all of them from itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.topview)
        View topView;
        @Bind(R.id.lastview)
        View lastView;
        @Bind(R.id.tv_nodename)
        TextView tvNodename;
        @Bind(R.id.iv_leftstatus)
        ImageView ivLeftstatus;
        @Bind(R.id.iv_rightstatus)
        ImageView ivRightstatus;
        @Bind(R.id.tv_nodeexecute)
        TextView tvNodeexecute;
        @Bind(R.id.tv_nodeexamine)
        TextView tvNodeexamine;
        @Bind(R.id.linearLayout_person)
        LinearLayout linearLayoutPerson;
        @Bind(R.id.tv_plantime)
        TextView tvPlantime;
        @Bind(R.id.tv_actualtime)
        TextView tvActualtime;
        @Bind(R.id.viewline)
        View viewline;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for row taps, receiving the tapped row's root view and its position in the
     * adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
