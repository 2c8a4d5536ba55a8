package com.almevel.klt.util.contactsutil.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 竖直列表的分组头：每组第一项上方留出头的高度画头，最上面一组的头吸顶，被下一组的头顶上去。
 * 头视图设为 GONE 时不留空也不画。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<Long, RecyclerView.ViewHolder>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (position != RecyclerView.NO_POSITION && hasHeader(position)) {
            View header = getHeader(parent, position);
            if (header.getVisibility() != View.GONE) {
                top = header.getHeight();
            }
        }
        outRect.set(0, top, 0, 0);
    }

    private boolean hasHeader(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(key, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i != 0 && !hasHeader(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            if (header.getVisibility() == View.GONE) {
                continue;
            }
            int height = header.getHeight();
            int top = child.getTop() - height;
            if (i == 0) {
                // 吸顶，下一组的头到了就被顶上去
                top = Math.max(0, top);
                for (int j = 1; j < count; j++) {
                    int next = parent.getChildAdapterPosition(parent.getChildAt(j));
                    if (next != RecyclerView.NO_POSITION && hasHeader(next)) {
                        top = Math.min(top, parent.getChildAt(j).getTop() - height * 2);
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
