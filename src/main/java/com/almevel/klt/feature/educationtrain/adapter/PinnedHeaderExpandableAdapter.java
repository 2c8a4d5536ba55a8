/*
 * Feeds an expandable list whose groups are String keys and whose rows are TrainDemandBean
 * entries, and fills the pinned header that the custom list view draws on top. Every group
 * position is first turned into a key through groupData, then looked up in childrenData. Group and
 * child rows reuse views through holders stored in the view tag. The header shows the same group
 * text and child count as the group row. A SparseIntArray keeps a click status for each group, and
 * refresh posts a message whose handler calls notifyDataSetChanged.
 */
package com.almevel.klt.feature.educationtrain.adapter;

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

public class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

    /**
     * Ordered group keys; list positions are indexes into this list.
     */
    private List<String> groupData;
    /**
     * Children for each group key. A key may be absent, and the group then counts as having no
     * children.
     */
    private Map<String, List<TrainDemandBean>> childrenData;
    private Context context;
    private PinnedHeaderExpandableListView listView;
    /**
     * Click status for each group position. Positions that were never set read back as 0.
     */
    private SparseIntArray groupStatusMap = new SparseIntArray();
    private LayoutInflater inflater;
    private Handler handler;

    public PinnedHeaderExpandableAdapter(Map<String, List<TrainDemandBean>> children,List<String> groupDatas,
                                         Context context,
                                         PinnedHeaderExpandableListView listView) {
        this.groupData = groupDatas;
        this.childrenData = children;

        this.context = context;
        this.listView = listView;
        inflater = LayoutInflater.from(this.context);

        // The Handler is created on the thread that runs the constructor, so notifyDataSetChanged
        // runs on that thread whenever refresh is called.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                PinnedHeaderExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };

    }
    // 返回父列表个数
    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    // 返回子列表个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when childrenData is empty or the group's key has no list or an empty one. For
        // example, with groups "A" and "B" and only "A" mapped to 3 items, position 0 gives 3 and
        // position 1 gives 0.
        if (ObjUtil.isNotEmpty(childrenData)&& ObjUtil.isNotEmpty(childrenData.get(groupData.get(groupPosition)))){   return  childrenData.get(groupData.get(groupPosition)).size();}
        else return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same checks as getChildrenCount and returns null when they fail.
        if (ObjUtil.isNotEmpty(childrenData)&& ObjUtil.isNotEmpty(childrenData.get(groupData.get(groupPosition)))){   return  childrenData.get(groupData.get(groupPosition)).get(childPosition);}
        else return null;
    }

    @Override
    public long getGroupId(int groupPosition) {

        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 重写ExpandableListAdapter中的各个方法
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New views get their holder built once. Reused views take it back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.header_demand_train, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.groupIcon);
            holder.text = (TextView) convertView.findViewById(R.id.groupto);
            holder.num= (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The arrow is set on every call because a reused view may still show the other state.
        if (isExpanded) {
            holder.iv.setImageResource(R.drawable.list_icon_arrowdown_normal);
        } else {
            holder.iv.setImageResource(R.drawable.list_icon_rightarrow_normal);
        }
        holder.text.setText(groupData.get(groupPosition));
        // The count comes from getChildrenCount, so a group missing from childrenData shows "0".
        holder.num.setText(getChildrenCount(groupPosition)+"");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_train_education, null);
            holder = new ChildViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_project_name);
            holder.text_num= (TextView) convertView.findViewById(R.id.tv_number);
            holder.text_date= (TextView) convertView.findViewById(R.id.tv_date);
            (convertView.findViewById(R.id.view_big_line)).setVisibility(View.VISIBLE);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // These lookups expect the group's list to exist. The list view asks for children only up
        // to getChildrenCount, which is 0 for groups without a list.
        holder.text.setText(childrenData.get(groupData.get(groupPosition)).get(childPosition).getFileTitle());
        holder.text_num.setText(childrenData.get(groupData.get(groupPosition)).get(childPosition).getViews());
        String date = childrenData.get(groupData.get(groupPosition)).get(childPosition).getCreateTime();
        // Keeps the first 16 characters of createTime, so the value must be at least 16 characters
        // long.
        holder.text_date.setText(date.substring(0, 16));



        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView text,num;
    }
    private class ChildViewHolder {

        private TextView text,text_num,text_date;
    }

    // 自定义HeaderView需要实现以下方法
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // The checks run in order. A group with 3 children and childPosition 2 gives 2.
        // childPosition -1 on a collapsed group gives 0. Anything else gives 1. For a group with
        // no children, childPosition -1 matches the first check, because the count minus 1 is also
        // -1.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return 2;
        } else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void configureHeader(View header, int groupPosition,
                                int childPosition, int alpha) {
        // Uses the same group text and child count as getGroupView, so the pinned header matches
        // the row it covers.
        String groupData = this.groupData.get(groupPosition);
        ((TextView) header.findViewById(R.id.groupto)).setText(groupData);
        ((TextView) header.findViewById(R.id.tv_number)).setText(getChildrenCount(groupPosition)+"");
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // put replaces any earlier status stored for this position.
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // indexOfKey tells an absent position apart from a stored value, and absent positions
        // report 0.
        if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

    /** 刷新状态 */
    public void refresh() {

        // Sending through the handler means the refresh happens when the handler's thread
        // processes the message, not at the time of the call.
        handler.sendMessage(new Message());

    }
}
