/*
 * Feeds a two-level expandable list and also supplies the pinned header that the list view draws
 * on top. The groups are the strings in groupData, and each group's children are the
 * TrainDemandBean list stored under that string in childrenData. Group and child rows reuse their
 * convertView through a holder kept in the view's tag. The list view calls getHeaderState and
 * configureHeader to draw the pinned header, and it keeps a click status for each group through
 * setGroupClickStatus and getGroupClickStatus. refresh posts a message so that
 * notifyDataSetChanged runs on the handler's looper.
 */
package com.almevel.klt.feature.edutraining.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.feature.edutraining.bean.TrainDemandBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.PinnedHeaderExpandableListView;

import java.util.List;
import java.util.Map;

/**
 * Adapter for the grouped list with pinned group headers
 *
 * @see PinnedHeaderExpandableListView
 */
public class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter implements
        PinnedHeaderExpandableListView.HeaderAdapter {
    private List<String> groupData;
    /**
     * Children are looked up by group name, so two groups with the same name share one child list.
     */
    private Map<String, List<TrainDemandBean>> childrenData;
    private Context context;
    private PinnedHeaderExpandableListView listView;
    private LayoutInflater inflater;
    private Handler handler;
    /**
     * record pinned status array
     */
    private SparseIntArray groupStatusMap = new SparseIntArray();

    public PinnedHeaderExpandableAdapter(Map<String, List<TrainDemandBean>> childrenData, List<String> groupData, Context context, PinnedHeaderExpandableListView listView) {
        this.groupData = groupData;
        this.childrenData = childrenData;
        this.context = context;
        this.listView = listView;
        this.inflater = LayoutInflater.from(this.context);
        // Created with the no-argument constructor, so the handler is tied to the looper of the
        // thread that constructs the adapter.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Runs on the handler's looper, so observers of the list learn of data changes on
                // that thread.
                PinnedHeaderExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }

        };
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the map is empty or the group's list is missing or empty, instead of
        // indexing into it.
        if(ObjUtil.isNotEmpty(childrenData)&&ObjUtil.isNotEmpty(childrenData.get(groupData.get(groupPosition)))){
            return childrenData.get(groupData.get(groupPosition)).get(childPosition);
        }

        return null;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_traindemandchild, null);
            viewHolder = new ChildViewHolder();
            viewHolder.text = (TextView) convertView
                    .findViewById(R.id.tv_project_name);
            viewHolder.text_num = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.text_date = (TextView) convertView.findViewById(R.id.tv_date);
            // With the holder stored as the tag, a recycled row skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Unlike getChild, this indexes the child list directly, so it depends on the list only
        // asking for positions below getChildrenCount.
        viewHolder.text.setText(childrenData.get(groupData.get(groupPosition)).get(childPosition).getFileTitle());  //课程
        viewHolder.text_num.setText(childrenData.get(groupData.get(groupPosition)).get(childPosition).getViews());  //阅读人数
        String createTime=childrenData.get(groupData.get(groupPosition)).get(childPosition).getCreateTime();
        // Keeps the first 16 characters of the creation time, so the value must have at least 16
        // characters.
        viewHolder.text_date.setText(createTime.substring(0,16));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same guard as getChild, so a group whose list is missing or empty reports 0
        // children.
        if(ObjUtil.isNotEmpty(childrenData)&&ObjUtil.isNotEmpty(childrenData.get(groupData.get(groupPosition)))){
            return childrenData.get(groupData.get(groupPosition)).size();
        }
       return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.header_traindemand, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.groupIcon);
            holder.text = (TextView) convertView
                    .findViewById(R.id.groupto);
            holder.num = (TextView) convertView
                    .findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The arrow points down for an expanded group and right for a collapsed one.
        if (isExpanded) {
            holder.iv.setImageResource(R.drawable.list_icon_arrowdown_normal);
        } else {
            holder.iv.setImageResource(R.drawable.list_icon_rightarrow_normal);
        }
        String groupName = groupData.get(groupPosition);
        holder.text.setText(groupName);
        // Shows the group's child count as text, e.g. a group with 3 courses shows "3".
        holder.num.setText(getChildrenCount(groupPosition)+"");

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 2: pushed up, 0: gone, 1: visible
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // With 4 children, childPosition 3 is the last child and returns 2, so the header is
        // pushed up. A childPosition of -1 returns 0 when the group is collapsed, and every other
        // case returns 1. For a group with no children, childCount - 1 is -1, so -1 returns 2 even
        // when the group is collapsed.
        final int childCount = getChildrenCount(groupPosition);
        if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void configureHeader(View header, int groupPosition,
                                int childPosition, int alpha) {
        // Fills the pinned header with the same name and child count that getGroupView shows on
        // the group row.
        String groupName = groupData.get(groupPosition);
        ((TextView) header.findViewById(R.id.groupto)).setText(groupName);
        ((TextView) header.findViewById(R.id.tv_number)).setText(getChildrenCount(groupPosition)+"");
    }


    /**
     * Cached views of a group row: the name, the child count and the expand arrow.
     */
    private class ViewHolder {
        private TextView text;
        private TextView num;
        private ImageView iv;
    }

    /**
     * Cached views of a child row: the course title, the view count and the date.
     */
    private class ChildViewHolder {
        private TextView text;
        private TextView text_num;
        private TextView text_date;
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Replaces any status stored earlier for the same group position.
        groupStatusMap.put(groupPosition, status);

    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // A group that was never given a status reads as 0.
        if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }


    /**
     * Callable from any thread; the list redraws when the handler's looper processes the message.
     */
    public void refresh() {
        Message msg = new Message();
        handler.sendMessage(msg);
    }

}
