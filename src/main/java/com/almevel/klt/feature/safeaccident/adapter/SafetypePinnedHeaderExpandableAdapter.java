/*
 * Feeds a two-level expandable list of safety types whose group headers can stay pinned at the
 * top. Group titles come from groupData in order, and each title is the key into childrenData for
 * that group's child types. Counts, child rows, the pinned header and its number all go through
 * this lookup. The header-state and click-status methods serve PinnedHeaderExpandableListView.
 * refresh posts to a Handler so that notifyDataSetChanged runs on the thread that built the
 * adapter.
 */
package com.almevel.klt.feature.safeaccident.adapter;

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
import com.almevel.klt.feature.safeaccident.model.SafetytypeBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.PinnedHeaderExpandableListView;

import java.util.List;
import java.util.Map;

public class SafetypePinnedHeaderExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

    private List<String> groupData;
    /**
     * Keyed by the group title string, so two groups with the same title share one child list.
     */
    private Map<String, List<SafetytypeBean.ChildTypeListBean>> childrenData;
    private LayoutInflater inflater;
    private Context context;
    private PinnedHeaderExpandableListView listView;
    /**
     * Per-group click status stored by the pinned list view. Groups that were never set read back
     * as 0.
     */
    private SparseIntArray groupStatusMap = new SparseIntArray();
    private Handler handler;

    public SafetypePinnedHeaderExpandableAdapter(Map<String, List<SafetytypeBean.ChildTypeListBean>> childrenData, List<String> groupData, Context context, PinnedHeaderExpandableListView listView) {
        this.groupData = groupData;
        this.childrenData = childrenData;
        this.context = context;
        this.listView = listView;

        inflater = LayoutInflater.from(this.context);

        // The no-argument Handler binds to the Looper of the constructing thread, which is where
        // the redraw then runs.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                SafetypePinnedHeaderExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the map or this group's list fails the emptiness checks, instead of
        // looking up a missing key.
        if (ObjUtil.isNotEmpty(childrenData) && ObjUtil.isNotEmpty(childrenData.get(groupData.get(groupPosition)))) {
            return childrenData.get(groupData.get(groupPosition)).get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Row views are inflated once and then reused. The holder stored in the tag avoids a
        // findViewById call on each rebind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_safetypechild, null);
            holder = new ChildViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_project_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.text.setText((childrenData.get(groupData.get(groupPosition)).get(childPosition).getTypeName()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Yields 0 when the groups, the group's title, the map or the group's child list fails its
        // check. A title with no entry in the map therefore shows as a group with count 0.
        if (ObjUtil.isNotEmpty(groupData) && ObjUtil.isNotEmpty(groupData.get(groupPosition))&&ObjUtil.isNotEmpty(childrenData) && ObjUtil.isNotEmpty(childrenData.get(groupData.get(groupPosition)))) {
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.header_traindemand, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.groupIcon);
            holder.text = (TextView) convertView.findViewById(R.id.groupto);
            holder.num = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The arrow image is set on every bind because convertView may come from a group in the
        // other expanded state.
        if (isExpanded) {
            holder.iv.setImageResource(R.drawable.list_icon_arrowdown_normal);
        } else {
            holder.iv.setImageResource(R.drawable.list_icon_rightarrow_normal);
        }
        holder.text.setText(groupData.get(groupPosition));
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

    /**
     * Returns 2 when childPosition is the group's last child, 0 when childPosition is -1 and the
     * group is collapsed, and 1 otherwise. With 3 children, child 2 gives 2 and child 0 gives 1.
     * The first test runs before the -1 check, so an empty group at position -1 gives 2, since 0 -
     * 1 equals -1.
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        final int childCount = getChildrenCount(groupPosition);
        if (childPosition == childCount - 1) {
            // header pushed up
            return 2;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            // header gone
            return 0;
        } else {
            // header visible
            return 1;
        }
    }

    /**
     * Fills the pinned header with the same title and child count as the group row; alpha is not
     * used.
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        String groupData = this.groupData.get(groupPosition);
        ((TextView) header.findViewById(R.id.groupto)).setText(groupData);
        ((TextView) header.findViewById(R.id.tv_number)).setText(getChildrenCount(groupPosition)+"");
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

    private class ViewHolder {
        private TextView text;
        private TextView num;
        private ImageView iv;
    }

    private class ChildViewHolder {
        private TextView text;
    }

    /**
     * May be called from any thread. The redraw happens later, when the Handler processes the
     * message on its own thread.
     */
    public void refresh() {
        handler.sendMessage(new Message());
    }
}
