package com.almevel.klt.widget.wraprecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.almevel.klt.data.bean.AnquanyuanBean;

import java.util.List;

/**
 * 按首字母分组的联系人列表：每组第一个条目上方留出标题栏，写上该组字母(getLetters)
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final List<AnquanyuanBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<AnquanyuanBean> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    private boolean isGroupFirst(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return false;
        }
        String letter = mDatas.get(position).getLetters();
        return letter != null && (position == 0 || !letter.equals(mDatas.get(position - 1).getLetters()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupFirst(position)) {
                int bottom = child.getTop() - params.topMargin;
                mPaint.setColor(Color.parseColor("#FFEEEEEE"));
                c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
                String letter = mDatas.get(position).getLetters();
                mPaint.setColor(Color.parseColor("#FF666666"));
                mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
                c.drawText(letter, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isGroupFirst(position) ? mTitleHeight : 0, 0, 0);
    }
}
